/*
 * Binds the header row of the preferences list. bind paints both the message and its links in the
 * theme's text color, enables link taps, then sets the label text.
 */
package app.consent;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/** The preferences list's header row: the preferences message, with its links clickable. */
public final class PurposeHeaderViewHolder extends ThemedViewHolder {
    private final HeaderTextBinding binding;

    public PurposeHeaderViewHolder(HeaderTextBinding binding, ThemeProvider themeProvider) {
        super(binding, themeProvider);
        this.binding = binding;
    }

    public final void bind(PurposeDisplayHeader data) {
        TextView textView = binding.getRoot();
        textView.setTextColor(getThemeProvider().getTextColor());
        textView.setLinkTextColor(getThemeProvider().getTextColor());
        // Without LinkMovementMethod, URL spans in the label would still render but would not
        // respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(data.getLabel());
    }
}

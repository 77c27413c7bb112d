// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.view.mobile;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.lifecycle.LifecycleOwner;

import app.consent.LogoProvider;
import app.consent.ThemeProvider;
import kotlin.Unit;
import io.didomi.sdk.Didomi;

/**
 * The header of the consent screens: the app's logo on the left (a drawable, a downloaded image,
 * or nothing) and the privacy-policy link text on the right.
 */
public class HeaderView extends LinearLayout {
    /** Set by the component's injection; colours the link. */
    public ThemeProvider themeProvider;

    private final ImageView logoView;
    private final TextView linkView;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        logoView = new ImageView(context);
        logoView.setAdjustViewBounds(true);
        logoView.setVisibility(GONE);
        addView(logoView, new LayoutParams(LayoutParams.WRAP_CONTENT, height));
        linkView = new TextView(context);
        linkView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
        addView(linkView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // The SDK injects its views (theme) once it is ready.
        if (Didomi.getInstance().isReady())
            Didomi.getInstance().getComponent().inject(this);
    }

    /** Shows the logo that logoProvider gives for this owner's lifetime, and the privacy link (HTML allowed). */
    public void bind(LogoProvider logoProvider, LifecycleOwner lifecycleOwner, String privacyLinkText) {
        logoProvider.updateLogo(lifecycleOwner, bitmap -> {
            logoView.setImageBitmap(bitmap);
            logoView.setVisibility(VISIBLE);
            return Unit.INSTANCE;
        }, resource -> {
            logoView.setImageResource(resource);
            logoView.setVisibility(VISIBLE);
            return Unit.INSTANCE;
        }, () -> {
            logoView.setVisibility(GONE);
            return Unit.INSTANCE;
        });
        boolean hasLink = privacyLinkText != null && !privacyLinkText.trim().isEmpty();
        linkView.setText(hasLink ? HtmlCompat.fromHtml(privacyLinkText, HtmlCompat.FROM_HTML_MODE_LEGACY) : null);
        linkView.setVisibility(hasLink ? VISIBLE : GONE);
        if (themeProvider != null) {
            linkView.setTextColor(themeProvider.getTextColor());
            linkView.setLinkTextColor(themeProvider.getAccentColor());
        }
    }
}

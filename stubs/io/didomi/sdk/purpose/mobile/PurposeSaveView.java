// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.purpose.mobile;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridemex.cdlusafreemium.R;

import app.consent.ThemeProvider;
import io.didomi.sdk.Didomi;

/**
 * The save bar under the purposes: a description and, beside a small logo, the save button. While
 * saving is not possible the button is disabled and the description says why; once it is, the
 * button is enabled and the description hidden.
 */
public class PurposeSaveView extends LinearLayout {
    /** Set by the component's injection; the screens theme the save button with it. */
    public ThemeProvider themeProvider;

    private final TextView descriptionView;
    private final ImageView logoImage;
    private final Button saveButton;

    public PurposeSaveView(Context context) {
        this(context, null);
    }

    public PurposeSaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        descriptionView = new TextView(context);
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        addView(descriptionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        logoImage = new ImageView(context);
        logoImage.setImageResource(R.drawable.didomi_save_logo);
        row.addView(logoImage, new LayoutParams(padding * 2, padding * 2));
        saveButton = new Button(context);
        saveButton.setText(R.string.didomi_save);
        LayoutParams buttonParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        buttonParams.setMarginStart(padding);
        row.addView(saveButton, buttonParams);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The SDK injects its views (theme) once it is ready.
        if (Didomi.getInstance().isReady())
            Didomi.getInstance().getComponent().inject(this);
    }

    public void setDescriptionText(CharSequence text) {
        descriptionView.setText(text);
    }

    public Button getSaveButton() {
        return saveButton;
    }

    public ImageView getLogoImage() {
        return logoImage;
    }

    public void enableSaveButton() {
        saveButton.setEnabled(true);
        saveButton.setAlpha(1f);
        descriptionView.setVisibility(GONE);
    }

    public void disableSaveButton() {
        saveButton.setEnabled(false);
        saveButton.setAlpha(0.5f);
        descriptionView.setVisibility(VISIBLE);
    }
}

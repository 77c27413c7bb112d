package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Part of the Google Mobile Ads stand-in: what its interstitial and app-open ads share. A load
 * answers on the main thread, loaded for any ad unit id and failed without one; a shown ad is a
 * plain placeholder, a full-screen dialog that the user closes, reported as shown and then, on
 * closing, as dismissed.
 */
public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Runs onLoaded, or onFailed with the error, on the main thread as the real SDK does. */
    protected static void answerLoad(String adUnitId, Runnable onLoaded, java.util.function.Consumer<LoadAdError> onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                onFailed.accept(new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "Missing ad unit id", AdError.DOMAIN));
            } else {
                onLoaded.run();
            }
        });
    }

    public void show(Activity activity) {
        FullScreenContentCallback events = callback;
        if (activity == null || activity.isFinishing()) {
            if (events != null) {
                events.onAdFailedToShowFullScreenContent(new AdError(4, "The activity is not showing", AdError.DOMAIN));
            }
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder(activity, dialog));
        dialog.setOnDismissListener(d -> {
            if (events != null) events.onAdDismissedFullScreenContent();
        });
        dialog.show();
        if (events != null) {
            events.onAdShowedFullScreenContent();
        }
    }

    private LinearLayout placeholder(Context context, Dialog dialog) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.rgb(0x22, 0x33, 0x55));
        TextView text = new TextView(context);
        text.setText("Advertisement");
        text.setTextColor(Color.WHITE);
        text.setTextSize(24);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(text);
        layout.addView(close);
        return layout;
    }
}

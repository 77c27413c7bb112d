/*
 * Tints an ImageView with one color in SRC_IN mode, so the color fills only the drawable's opaque
 * pixels. It uses BlendModeColorFilter from API 29 and the PorterDuff overload before that.
 */
package app.consent;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.os.Build;
import android.widget.ImageView;

public final class ImageViewUtilsKt {
  public static final void applyTint(ImageView imageView, int color) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "<this>");
    if (Build.VERSION.SDK_INT >= 29) {
      imageView.setColorFilter(new BlendModeColorFilter(color, BlendMode.SRC_IN));
    } else {
      imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
  }
}

/*
 * Static View helpers for theme-based backgrounds, an enabled or disabled look, fade animations,
 * and padding taken from dimension resources. Background colors are chosen by
 * ThemeProvider.isDarkTheme, and fade durations are multiplied by the value from
 * ContextUtilsKt.getAnimatorDurationScale. The $default variants fill in omitted arguments
 * according to a bit mask before delegating to the full method.
 */
package app.consent;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewExtensionsKt {
  public static final void applyBackground(@NonNull View view,
      @NonNull ThemeProvider themeProvider) {
    Intrinsics.checkNotNullParameter(view, "<this>");
    Intrinsics.checkNotNullParameter(themeProvider, "themeProvider");
    // The color resource is chosen by theme and then resolved against the view's own context, so
    // it follows that context's configuration.
    int it = themeProvider.isDarkTheme() ? ColorRes.background_dark : ColorRes.background_light;
    int color = ContextCompat.getColor(view.getContext(), it);
    view.setBackgroundColor(color);
  }

  public static final void applyVisibleBackground(@NonNull View view,
      @NonNull ThemeProvider themeProvider, boolean visible) {
    int i;
    Intrinsics.checkNotNullParameter(view, "<this>");
    Intrinsics.checkNotNullParameter(themeProvider, "themeProvider");
    // Only the visible branch sets a color; hiding keeps the previous background and uses GONE, so
    // the view also stops taking up layout space.
    if (visible) {
      i = themeProvider.isDarkTheme() ? ColorRes.visible_background_dark : ColorRes.visible_background_light;
      int color = ContextCompat.getColor(view.getContext(), i);
      view.setBackgroundColor(color);
      // Visibility is changed only when it differs from the target, which avoids a redundant
      // setVisibility call.
      if (view.getVisibility() != View.VISIBLE) {
        view.setVisibility(View.VISIBLE);
      }
    } else if (view.getVisibility() != View.GONE) {
      view.setVisibility(View.GONE);
    }
  }

  public static void applyVisibleBackground$default(View view, ThemeProvider themeProvider,
      boolean z, int i, Object obj) {
    // Bit 2 of the mask marks visible as omitted, so it defaults to true; for example, a mask of 2
    // shows the view even if z was passed as false.
    if ((i & 2) != 0) {
      z = true;
    }
    applyVisibleBackground(view, themeProvider, z);
  }

  public static final void disable(@NonNull View view) {
    Intrinsics.checkNotNullParameter(view, "<this>");
    // Half opacity together with setEnabled(false) gives the disabled look; enable restores full
    // opacity and re-enables, so the two calls undo each other.
    float f = 0.5f;
    view.setAlpha(f);
    view.setEnabled(false);
  }

  public static final void enable(@NonNull View view) {
    Intrinsics.checkNotNullParameter(view, "<this>");
    float f = 1.0f;
    view.setAlpha(f);
    view.setEnabled(true);
  }

  public static final void fadeIn(@NonNull View view, long duration,
      @Nullable Function0<Unit> onFadeIn) {
    Intrinsics.checkNotNullParameter(view, "<this>");
    // Any running animation is cleared first; if the view is already visible, the method then
    // stops there, so onFadeIn is not called in that case.
    view.clearAnimation();
    if (view.getVisibility() == View.VISIBLE) {
      return;
    }
    Animation animation = AnimationUtils.loadAnimation(view.getContext(), AnimRes.fade_in);
    Context context = view.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    // For example, a duration of 300 with a scale of 0.5 gives 150 ms; the cast truncates, so 333
    // times 0.5 gives 166, and a scale of 0 gives a zero-length animation.
    animation.setDuration((long) (duration * ContextUtilsKt.getAnimatorDurationScale(context)));
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationRepeat(@NonNull Animation animation) {
      }

      @Override
      public void onAnimationStart(@NonNull Animation animation) {
        // The view is made visible when the animation actually starts, not when it is scheduled.
        view.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationEnd(@NonNull Animation animation) {
        if (onFadeIn != null) {
          onFadeIn.invoke();
        }
      }
    });
    view.startAnimation(animation);
  }

  public static void fadeIn$default(View view, long j, Function0 function0, int i, Object obj) {
    if ((i & 2) != 0) {
      function0 = null;
    }
    fadeIn(view, j, function0);
  }

  public static final void fadeOut(@NonNull View view, long duration, int visibility,
      @Nullable Function0<Unit> onFadeOut) {
    Intrinsics.checkNotNullParameter(view, "<this>");
    view.clearAnimation();
    // Fading out applies only to a view that is currently visible; otherwise the method returns
    // after clearing animations, and onFadeOut is not called.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    Animation animation = AnimationUtils.loadAnimation(view.getContext(), AnimRes.fade_out);
    Context context = view.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    animation.setDuration((long) (duration * ContextUtilsKt.getAnimatorDurationScale(context)));
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationRepeat(@NonNull Animation animation) {
      }

      @Override
      public void onAnimationStart(@NonNull Animation animation) {
      }

      @Override
      public void onAnimationEnd(@NonNull Animation animation) {
        // The final visibility is applied only at the end, so the view stays visible while it
        // fades; the $default variant passes 8, the value of View.GONE.
        view.setVisibility(visibility);
        if (onFadeOut != null) {
          onFadeOut.invoke();
        }
      }
    });
    view.startAnimation(animation);
  }

  public static void fadeOut$default(View view, long j, int i, Function0 function0, int i2,
      Object obj) {
    if ((i2 & 2) != 0) {
      i = 8;
    }
    if ((i2 & 4) != 0) {
      function0 = null;
    }
    fadeOut(view, j, i, function0);
  }

  private static final int dimenOrZero(View view, int dimenId) {
    // A resource ID of 0 or less means no padding on that side, so callers pass 0 to skip a side
    // without a resource lookup.
    return dimenId > 0 ? view.getResources().getDimensionPixelSize(dimenId) : 0;
  }

  public static final void setPaddingRelativeRes(@NonNull View view,
      @DimenRes int startDimenId, @DimenRes int topDimenId, @DimenRes int endDimenId,
      @DimenRes int bottomDimenId) {
    Intrinsics.checkNotNullParameter(view, "<this>");
    view.setPaddingRelative(dimenOrZero(view, startDimenId), dimenOrZero(view, topDimenId), dimenOrZero(view, endDimenId), dimenOrZero(view, bottomDimenId));
  }

  /**
   * Mask bits 1, 2, 4 and 8 mark start, top, end and bottom as omitted, and an omitted side
   * becomes 0, which dimenOrZero turns into zero padding.
   */
  public static void setPaddingRelativeRes$default(View view, int i, int i2, int i3, int i4,
      int i5, Object obj) {
    if ((i5 & 1) != 0) {
      i = 0;
    }
    if ((i5 & 2) != 0) {
      i2 = 0;
    }
    if ((i5 & 4) != 0) {
      i3 = 0;
    }
    if ((i5 & 8) != 0) {
      i4 = 0;
    }
    setPaddingRelativeRes(view, i, i2, i3, i4);
  }
}

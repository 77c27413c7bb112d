/*
 * Base activity that fades a background view in and out. A subclass must assign background through
 * setBackground before calling fadeIn or fadeOut, or getBackground throws. The target alpha and
 * the duration are each read lazily from resources on first use and cached for the life of the
 * activity. fadeIn animates from fully transparent up to the configured alpha. fadeOut animates
 * from that alpha down to zero and then sets the view to GONE through HideOnEndListener.
 */
package app.consent;

import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public abstract class FadingActivity extends AppCompatActivity {
    /**
     * Read with resolveRefs set to true, so a resource that points to another resource still
     * resolves to a float. The value is computed once, on first use.
     */
    private final Lazy alpha = LazyKt.lazy(new Function0<Float>() {
        @Override
        public final Float invoke() {
            TypedValue outValue = new TypedValue();
            getResources().getValue(DimenRes.animationAlpha, outValue, true);
            return Float.valueOf(outValue.getFloat());
        }
    });

    private final Lazy duration = LazyKt.lazy(new Function0<Long>() {
        @Override
        public final Long invoke() {
            // The integer resource is widened to long, the type that setDuration takes.
            return (long) getResources().getInteger(ResourceIds2.fadeDurationResId);
        }
    });

    protected View background;

    protected final void fadeIn() {
        View view = getBackground();
        // The view is reset to alpha 0 and made visible before the animation starts, so the fade
        // always begins from fully transparent whatever state an earlier fade left.
        view.clearAnimation();
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // The listener is set to null because a ViewPropertyAnimator keeps its listener between
        // animations. Without this, a HideOnEndListener left by fadeOut would hide the view when
        // the fade-in ends.
        view.animate().alpha(getAnimationAlpha()).setDuration(getAnimationDuration()).setListener(null);
    }

    protected final void fadeOut() {
        View target = getBackground();
        target.clearAnimation();
        // Starts from the configured alpha rather than the current one, so an unfinished fade-in
        // jumps to full strength before it fades out.
        target.setAlpha(getAnimationAlpha());
        target.animate().alpha(0f).setDuration(getAnimationDuration()).setListener(
                new HideOnEndListener(target)
        );
    }

    private final float getAnimationAlpha() {
        return ((Number) alpha.getValue()).floatValue();
    }

    private final long getAnimationDuration() {
        return ((Number) duration.getValue()).longValue();
    }

    protected final void setBackground(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.background = view;
    }

    /**
     * Throws UninitializedPropertyAccessException when no background was set, so the return null
     * below is never reached.
     */
    protected final View getBackground() {
        View view = this.background;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("background");
        return null;
    }
}

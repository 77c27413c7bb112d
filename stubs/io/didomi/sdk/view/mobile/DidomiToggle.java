// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.view.mobile;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.consent.ThemeProvider;
import io.didomi.sdk.Didomi;

/**
 * A three-state toggle: DISABLED (thumb left, red), UNKNOWN (thumb in the middle, grey) and
 * ENABLED (thumb right, green). A click moves it to the next state: ENABLED to DISABLED, DISABLED
 * to UNKNOWN when the middle state is allowed (else to ENABLED), UNKNOWN to ENABLED. Every change
 * of state, by click or by setState, is reported to the callback.
 */
public class DidomiToggle extends View {
    /** The order matters: the screens index their label lists by ordinal. */
    public enum State {
        DISABLED,
        ENABLED,
        UNKNOWN
    }

    public interface Callback {
        void onStateChanged(DidomiToggle toggle, State state);
    }

    private static final int COLOR_DISABLED = Color.rgb(198, 40, 40);
    private static final int COLOR_UNKNOWN = Color.rgb(158, 158, 158);
    private static final int COLOR_ENABLED = Color.rgb(46, 125, 50);

    /** Set by the component's injection. */
    public ThemeProvider themeProvider;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private State state = State.UNKNOWN;
    private Callback callback;
    private boolean animate = true;
    private boolean hasMiddleState = true;
    private float thumbPosition = positionOf(State.UNKNOWN);
    private ValueAnimator animator;

    public DidomiToggle(Context context) {
        this(context, null);
    }

    public DidomiToggle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DidomiToggle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        setOnClickListener(view -> toggle());
        // The SDK injects its views (theme) once it is ready.
        if (Didomi.getInstance().isReady())
            Didomi.getInstance().getComponent().inject(this);
    }

    public State getState() {
        return state;
    }

    public void setState(State newState) {
        if (newState == null || newState == state) {
            return;
        }
        state = newState;
        moveThumb(positionOf(newState));
        if (callback != null) {
            callback.onStateChanged(this, newState);
        }
    }

    /** Moves to the next state, as a click does. */
    public void toggle() {
        switch (state) {
            case ENABLED:
                setState(State.DISABLED);
                break;
            case DISABLED:
                setState(hasMiddleState ? State.UNKNOWN : State.ENABLED);
                break;
            default:
                setState(State.ENABLED);
                break;
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Whether state changes slide the thumb (true) or jump (false). */
    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    /** Whether a click on DISABLED goes back to UNKNOWN. */
    public void setHasMiddleState(boolean hasMiddleState) {
        this.hasMiddleState = hasMiddleState;
    }

    private static float positionOf(State state) {
        return state == State.DISABLED ? 0f : state == State.ENABLED ? 1f : 0.5f;
    }

    private void moveThumb(float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (!animate || !isAttachedToWindow()) {
            thumbPosition = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(thumbPosition, target).setDuration(150);
        animator.addUpdateListener(animation -> {
            thumbPosition = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setColor(state == State.DISABLED ? COLOR_DISABLED : state == State.ENABLED ? COLOR_ENABLED : COLOR_UNKNOWN);
        paint.setAlpha(isEnabled() ? 255 : 110);
        canvas.drawRoundRect(track, height / 2, height / 2, paint);
        float radius = height / 2 - height / 8;
        float cx = track.left + height / 2 + (width - height) * thumbPosition;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), radius, paint);
    }
}

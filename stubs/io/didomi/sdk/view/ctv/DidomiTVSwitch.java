// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk.view.ctv;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The TV on/off switch: off is the thumb on the left over grey, on the thumb on the right over
 * green. A click (rows forward theirs with callOnClick) flips it while it is enabled; every change,
 * by click or by setChecked, is reported to the callback.
 */
public class DidomiTVSwitch extends View {
    public interface Callback {
        void onCheckedChanged(DidomiTVSwitch view, boolean isChecked);
    }

    private static final int COLOR_OFF = Color.rgb(117, 117, 117);
    private static final int COLOR_ON = Color.rgb(46, 125, 50);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private boolean animate = true;
    private Callback callback;
    private float thumbPosition;
    private ValueAnimator animator;

    public DidomiTVSwitch(Context context) {
        this(context, null);
    }

    public DidomiTVSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DidomiTVSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setOnClickListener(view -> {
            if (isEnabled()) {
                setChecked(!checked);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        moveThumb(checked ? 1f : 0f);
        if (callback != null) {
            callback.onCheckedChanged(this, checked);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Whether changes slide the thumb (true) or jump (false). */
    public void setAnimate(boolean animate) {
        this.animate = animate;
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
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        paint.setAlpha(isEnabled() ? 255 : 110);
        canvas.drawRoundRect(track, height / 2, height / 2, paint);
        paint.setColor(hasFocus() ? Color.YELLOW : Color.WHITE);
        canvas.drawCircle(track.left + height / 2 + (width - height) * thumbPosition, track.centerY(), height / 2 - height / 8, paint);
    }
}

/*
 * A text span that moves text vertically by half the font's ascent plus descent, plus a fixed
 * extra shift, for both measuring and drawing.
 */
package app.consent;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public class BaselineShiftSpan extends MetricAffectingSpan {
    private final int shift;

    private final int computeBaselineShift(TextPaint paint) {
        // ascent is negative and descent positive: ascent -20 and descent 6 give (int)(-7.0) = -7,
        // and a shift of 3 makes it -4.
        return (int)((paint.ascent() + paint.descent()) / 2) + this.shift;
    }

    public BaselineShiftSpan(int shift) {
        this.shift = shift;
    }

    @Override
    public void updateDrawState(@Nullable TextPaint paint) {
        if (paint != null) {
            int baselineShift = paint.baselineShift;
            // Adds to any shift already on the paint, so stacked spans accumulate.
            paint.baselineShift = baselineShift + this.computeBaselineShift(paint);
        }

    }

    @Override
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        int baselineShift = textPaint.baselineShift;
        textPaint.baselineShift = baselineShift + this.computeBaselineShift(textPaint);
    }
}

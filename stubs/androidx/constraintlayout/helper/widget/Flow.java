// Stand-in for ConstraintLayout 2's Flow helper (ConstraintLayout 2.x cannot be linked by aapt 1,
// so the build uses 1.1.3, which has no Flow). Here it is a plain container: it lays its child
// views out in rows of maxElementsWrap views (each row sharing the width), or one view a row
// when maxElementsWrap is 0 or less.
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class Flow extends ViewGroup {
    private int maxElementsWrap;

    public Flow(Context context) {
        super(context);
    }

    public Flow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxElementsWrap() {
        return maxElementsWrap;
    }

    public void setMaxElementsWrap(int maxElementsWrap) {
        this.maxElementsWrap = maxElementsWrap;
        requestLayout();
    }

    private int perRow() {
        return maxElementsWrap > 0 ? maxElementsWrap : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int perRow = perRow();
        int height = 0;
        int rowHeight = 0;
        int inRow = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(MeasureSpec.makeMeasureSpec(width / perRow, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (++inRow == perRow) {
                height += rowHeight;
                rowHeight = 0;
                inRow = 0;
            }
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int perRow = perRow();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int inRow = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (++inRow == perRow) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
                inRow = 0;
            }
        }
    }
}

/*
 * Tests whether a child's bottom edge lies within a ScrollView's visible area.
 */
package app.consent;

import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollViewKt {
    public static final boolean isChildVisible(ScrollView scrollView, View children) {
        Intrinsics.checkNotNullParameter(scrollView, "<this>");
        Intrinsics.checkNotNullParameter(children, "children");
        Rect scrollBounds = new Rect();
        scrollView.getDrawingRect(scrollBounds);
        // Only the bottom is checked: with a visible bottom of 800, a child at y 700 with height
        // 150 ends at 850, so the result is false.
        int childBottom = (int) (children.getY() + ((float)children.getHeight()));
        return scrollBounds.bottom >= childBottom;
    }
}

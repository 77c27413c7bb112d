/*
 * A Kotlin one-argument function that reports whether a RecyclerView position is a header. invoke
 * unboxes the position from a Number and asks the view's current adapter for that position's view
 * type.
 */
package app.consent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HeaderCheck extends Lambda implements Function1 {
    final RecyclerView recyclerView;

    HeaderCheck(RecyclerView recyclerView) {
        super(1);
        this.recyclerView = recyclerView;
    }

    /**
     * The adapter is read on each call, so an adapter swapped later is seen at once. With no
     * adapter the result is false. Only view type 1 counts as a header.
     */
    public final Boolean isHeaderPosition(int i) {
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        RecyclerView.Adapter checkedAdapter = adapter;
        boolean z = false;
        if (adapter != null && checkedAdapter.getItemViewType(i) == 1) {
            z = true;
        }
        return Boolean.valueOf(z);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return isHeaderPosition(((Number) obj).intValue());
    }
}

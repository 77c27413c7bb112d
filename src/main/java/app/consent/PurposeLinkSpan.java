/*
 * Clickable text span holding one partner entry; buildLinkedNames attaches one over each partner
 * name, and a tap passes that entry to the list callback's onLearnMore.
 */
package app.consent;

import app.consent.PurposeListAdapter.PurposeListCallback;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PurposeLinkSpan extends ClickableSpan {
    final PurposeListCallback callback;

    final DataProcessing selection;

    PurposeLinkSpan(PurposeListCallback purposeListCallback, DataProcessing additionalDataSelection) {
        this.callback = purposeListCallback;
        this.selection = additionalDataSelection;
    }

    @Override
    public void onClick(View widget) {
        // The widget is only null-checked; every tap goes to the stored callback with the stored
        // entry.
        Intrinsics.checkNotNullParameter(widget, "widget");
        callback.onLearnMore(selection);
    }
}

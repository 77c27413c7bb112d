/*
 * Represents the additional-data-processing row of a list as a ListItem that carries a styled
 * label. The type and id are the same for every instance, so equality and hashing depend only on
 * the label, and two instances with equal labels compare equal.
 */
package app.consent;

import android.text.Spannable;

public final class AdditionalDataPurposeDisplay implements ListItem {
    private final ListItem.Type type = ListItem.Type.AdditionalDataProcessing;
    /**
     * Constant id returned by getId for every instance; it does not change with the label.
     */
    private final long stableId = -4L;
    private final Spannable label;

    public AdditionalDataPurposeDisplay(Spannable label) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
        this.label = label;
    }

    @Override
    public ListItem.Type getType() {
        return this.type;
    }

    public final Spannable getLabel() {
        return this.label;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdditionalDataPurposeDisplay)) {
            return false;
        }
        // Only the label is compared, because type and id cannot differ between instances.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.label, ((AdditionalDataPurposeDisplay) other).label)) {
            return false;
        }
        return true;
    }

    @Override
    public long getId() {
        return this.stableId;
    }

    @Override
    public int hashCode() {
        return this.label.hashCode();
    }

    @Override
    public String toString() {
        return "PurposeDisplayAdditionalDataProcessing(label=" + this.label + ")";
    }
}

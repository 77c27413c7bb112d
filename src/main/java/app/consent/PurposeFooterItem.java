/*
 * List item for the footer of a purpose list, carrying only a label. Equality and hashing depend
 * on the label alone, while every instance reports the same fixed id and the Footer type.
 */
package app.consent;

import kotlin.jvm.internal.Intrinsics;

public final class PurposeFooterItem implements ListItem {
    private final String label;
    private final long footerId;
    private final ListItem.Type type;

    public PurposeFooterItem(String label) {
        Intrinsics.checkNotNullParameter(label, "label");
        this.label = label;
        // The id is the constant -5 whatever the label. Two footers with different labels
        // therefore share an id but are not equal.
        this.footerId = -5L;
        this.type = ListItem.Type.Footer;
    }

    @Override
    public ListItem.Type getType() {
        return this.type;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurposeFooterItem)) {
            return false;
        }
        PurposeFooterItem that = (PurposeFooterItem) other;
        if (!Intrinsics.areEqual(this.label, that.label)) {
            return false;
        }
        return true;
    }

    @Override
    public long getId() {
        return this.footerId;
    }

    @Override
    public int hashCode() {
        return this.label.hashCode();
    }

    @Override
    public String toString() {
        return "PurposeDisplayFooter(label=" + this.label + ")";
    }
}

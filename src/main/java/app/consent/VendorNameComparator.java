/*
 * Compares two vendors by name, ignoring letter case, and returns a negative, zero or positive
 * result. The single shared instance is the comparator that the view model uses to sort its vendor
 * list.
 */
package app.consent;

import io.didomi.sdk.Vendor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class VendorNameComparator extends Lambda<Integer> implements Function2<Vendor, Vendor, Integer> {
    public static final VendorNameComparator INSTANCE = new VendorNameComparator();

    VendorNameComparator() {
        super(2);
    }

    @Override
    public final Integer invoke(Vendor firstVendor, Vendor secondVendor) {
        return StringsKt.compareTo(firstVendor.getName(), secondVendor.getName(), true);
    }
}

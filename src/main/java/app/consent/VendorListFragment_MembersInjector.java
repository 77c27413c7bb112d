/*
 * Injects a VendorListModel by assigning the fragment's model field directly.
 */
package app.consent;

public final class VendorListFragment_MembersInjector {
    public static void bindModel(VendorListFragment target, VendorListModel value) {
        target.model = value;
    }
}

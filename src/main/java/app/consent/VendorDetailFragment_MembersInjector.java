/*
 * Static setters that write an injected disclosure formatter and a vendor list model directly into
 * a VendorDetailFragment's fields.
 */
package app.consent;

public final class VendorDetailFragment_MembersInjector {
    public static void injectDisclosuresModel(VendorDetailFragment vendorDetailFragment, DeviceStorageDisclosureFormatter deviceStorageDisclosureFormatter) {
        vendorDetailFragment.disclosuresModel = deviceStorageDisclosureFormatter;
    }

    public static void injectModel(VendorDetailFragment vendorDetailFragment, VendorListModel vendorListModel) {
        vendorDetailFragment.model = vendorListModel;
    }
}

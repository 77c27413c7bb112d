package app.consent;

public final class ModelBinder2 {
    public static void bindModel(VendorListFragment target, VendorListModel value) {
        target.model = value;
    }
}

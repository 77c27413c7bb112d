package app.consent;

/**
 * Rows of a vendor's detail list (the device-storage part that DeviceStorageViewModel builds).
 */
public abstract class VendorDetailItem {
    private final long id;

    protected VendorDetailItem(long id) {
        this.id = id;
    }

    public final long getId() {
        return id;
    }

    /** The device-storage section title; hidden when it is not the list's first section. */
    public static final class DeviceStorageTitleItem extends VendorDetailItem {
        private final boolean visible;
        private final String title;

        public DeviceStorageTitleItem(boolean visible, String title) {
            super(title.hashCode());
            this.visible = visible;
            this.title = title;
        }

        public boolean isVisible() {
            return visible;
        }

        public String getTitle() {
            return title;
        }
    }

    /** One disclosure, by identifier, with its index among the vendor's disclosures. */
    public static final class DeviceStorageDisclosureItem extends VendorDetailItem {
        private final String text;
        private final int index;

        public DeviceStorageDisclosureItem(String text, int index) {
            super(text.hashCode() * 31L + index);
            this.text = text;
            this.index = index;
        }

        public String getText() {
            return text;
        }

        public int getIndex() {
            return index;
        }
    }
}

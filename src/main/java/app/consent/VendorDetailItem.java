package app.consent;

/**
 * Rows of a vendor's detail list: the TV vendor menu (VendorListModel.getDetailItems) and its
 * device-storage part (DeviceStorageViewModel). The view type picks the row's holder in
 * VendorDetailAdapter; the item id is its stable id.
 */
public abstract class VendorDetailItem {
    private final long itemId;
    private final int viewType;

    protected VendorDetailItem(long itemId, int viewType) {
        this.itemId = itemId;
        this.viewType = viewType;
    }

    public final long getItemId() {
        return itemId;
    }

    public final int getViewType() {
        return viewType;
    }

    /** A row that shows one text. */
    public abstract static class TextRow extends VendorDetailItem {
        private final String text;

        TextRow(int type, String text) {
            super(type, type);
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /** A row with an on/off control: its title, the label of each state and the state. */
    public abstract static class SwitchRow extends VendorDetailItem {
        private final String title;
        private final String checkedLabel;
        private final String uncheckedLabel;
        private final boolean checked;

        SwitchRow(int type, String title, String checkedLabel, String uncheckedLabel, boolean checked) {
            super(type, type);
            this.title = title;
            this.checkedLabel = checkedLabel;
            this.uncheckedLabel = uncheckedLabel;
            this.checked = checked;
        }

        public String getTitle() {
            return title;
        }

        public String getCheckedLabel() {
            return checkedLabel;
        }

        public String getUncheckedLabel() {
            return uncheckedLabel;
        }

        public boolean isChecked() {
            return checked;
        }
    }

    /** The blank row above the menu. */
    public static final class HeaderItem extends VendorDetailItem {
        public HeaderItem() {
            super(12, 12);
        }
    }

    /** The vendor's disclaimer: its name and the disclaimer text. */
    public static final class DisclaimerItem extends VendorDetailItem {
        private final String title;
        private final String description;

        public DisclaimerItem(String title, String description) {
            super(1, 1);
            this.title = title;
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }

    /** The row that opens the vendor's privacy policy page. */
    public static final class PrivacyPolicyItem extends TextRow {
        public PrivacyPolicyItem(String text) {
            super(2, text);
        }
    }

    /** The row that opens the vendor's IAB page. */
    public static final class IabItem extends TextRow {
        public IabItem(String text) {
            super(3, text);
        }
    }

    /** A section title. */
    public static final class SettingsItem extends VendorDetailItem {
        private final String title;

        public SettingsItem(String title) {
            super(4L * 31 + title.hashCode(), 4);
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /** The vendor's consent switch. */
    public static final class ConsentItem extends SwitchRow {
        public ConsentItem(String title, String checkedLabel, String uncheckedLabel, boolean checked) {
            super(5, title, checkedLabel, uncheckedLabel, checked);
        }
    }

    /** The vendor's legitimate-interest checkbox, labelled like ConsentItem. */
    public static final class LegitimateInterestItem extends SwitchRow {
        public LegitimateInterestItem(String title, String checkedLabel, String uncheckedLabel, boolean checked) {
            super(6, title, checkedLabel, uncheckedLabel, checked);
        }
    }

    /** The row that opens the vendor's additional data processing. */
    public static final class AdditionalDataProcessingItem extends VendorDetailItem {
        private final String name;

        public AdditionalDataProcessingItem(String name) {
            super(7, 7);
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** The row that opens the vendor's essential purposes. */
    public static final class EssentialPurposeItem extends TextRow {
        public EssentialPurposeItem(String text) {
            super(8, text);
        }
    }

    /** How long the vendor stores cookies, and whether it uses other storage. */
    public static final class CookieItem extends TextRow {
        public CookieItem(String text) {
            super(9, text);
        }
    }

    /** The device-storage section title; hidden when it is not the list's first section. */
    public static final class DeviceStorageTitleItem extends VendorDetailItem {
        private final boolean visible;
        private final String title;

        public DeviceStorageTitleItem(boolean visible, String title) {
            super(10L * 31 + title.hashCode(), 10);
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

    /** One disclosure, by identifier; its id is its index among the vendor's disclosures. */
    public static final class DeviceStorageDisclosureItem extends VendorDetailItem {
        private final String text;
        private final int id;

        public DeviceStorageDisclosureItem(String text, int id) {
            super(11L * 31 * 31 + text.hashCode() * 31L + id, 11);
            this.text = text;
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public int getId() {
            return id;
        }
    }
}

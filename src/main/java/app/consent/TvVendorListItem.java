/*
 * Row model for a TV vendor list. The private constructor leaves the nested classes as the only
 * subtypes: Header, Title, Description, Section, Bulk, VendorItem and Footer. Their default type
 * ids run from 1 to 7 when they are built through the synthetic constructors. getTypeIdLong
 * returns the type id, except in Section and VendorItem, which derive it from their text so that
 * rows of the same kind get separate ids. Equality and hashing are by value over all fields.
 */
package app.consent;

import io.didomi.sdk.Vendor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TvVendorListItem {

    /**
     * Subclasses reach this through super(null), which goes through the marker constructor at the
     * end of the class.
     */
    private TvVendorListItem() {
    }

    /**
     * The default long id is the type id widened, so every Header shares one id, as do all
     * Footers, and all Titles or Descriptions with the same type id.
     */
    public long getTypeIdLong() {
        return getTypeId();
    }

    public abstract int getTypeId();

    /**
     * Content-free row identified only by its type id.
     */
    public static final class Header extends TvVendorListItem {
        public static final Companion companion = new Companion(null);
        private int typeId;

        /**
         * The no-arg form goes through the synthetic constructor with mask 1, giving type id 1.
         */
        public Header() {
            this(0, 1, null);
        }

        public Header(int typeId) {
            super(null);
            this.typeId = typeId;
        }

        /**
         * Bit 0 of the mask marks typeId as omitted: mask 1 yields 1, and mask 0 keeps the given
         * value.
         */
        public /* synthetic */ Header(int typeId, int i1, DefaultConstructorMarker marker) {
            this(((i1 & 1) != 0 ? 1 : typeId));
        }

        @Override 
        public int getTypeId() {
            return typeId;
        }

        /**
         * Headers are equal exactly when their type ids match; hashCode returns that id, which
         * keeps the two consistent.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (!(object instanceof Header)) {
                return false;
            }

            Header other = (Header) object;
            return getTypeId() == other.getTypeId();
        }

        public int hashCode() {
            return getTypeId();
        }

        public String toString() {
            return "Header(typeId=" + getTypeId() + ")";
        }

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

    }

    public static final class Title extends TvVendorListItem {
        public static final Companion companion = new Companion(null);
        private final String text;
        private int typeId;

        /**
         * Text must be non-null; typeId is taken as given, and the default applies only through
         * the synthetic constructor.
         */
        public Title(String text, int typeId) {
            super(null);
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
            this.typeId = typeId;
        }

        /**
         * Mask bit 2 stands for the second parameter, typeId: when it is set the id becomes 2,
         * otherwise the passed value is used.
         */
        public /* synthetic */ Title(String text, int typeId, int i1, DefaultConstructorMarker marker) {
            this(text, ((i1 & 2) != 0 ? 2 : typeId));
        }

        @Override 
        public int getTypeId() {
            return typeId;
        }

        public final String getText() {
            return text;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (!(object instanceof Title)) {
                return false;
            }

            Title other = (Title) object;
            // Text is compared first, then the type id, so a Title with the same text but another
            // type id is not equal.
            if (!Intrinsics.areEqual(text, other.text)) {
                return false;
            }

            return getTypeId() == other.getTypeId();
        }

        public int hashCode() {
            // Standard 31-based mix: a text hash of 10 and type id 2 give 10 * 31 + 2 = 312.
            return (text.hashCode() * 31) + getTypeId();
        }

        public String toString() {
            return "Title(text=" + text + ", typeId=" + getTypeId() + ")";
        }

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

    }

    /**
     * Body text row with the same fields, equality and hashing as Title.
     */
    public static final class Description extends TvVendorListItem {
        public static final Companion companion = new Companion(null);
        private final String text;
        private int typeId;

        public Description(String text, int typeId) {
            super(null);
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
            this.typeId = typeId;
        }

        public /* synthetic */ Description(String text, int typeId, int i1, DefaultConstructorMarker marker) {
            // Same mask rule as Title, with a default type id of 3.
            this(text, ((i1 & 2) != 0 ? 3 : typeId));
        }

        @Override 
        public int getTypeId() {
            return typeId;
        }

        public final String getText() {
            return text;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (!(object instanceof Description)) {
                return false;
            }

            Description other = (Description) object;
            if (!Intrinsics.areEqual(text, other.text)) {
                return false;
            }

            return getTypeId() == other.getTypeId();
        }

        public int hashCode() {
            return (text.hashCode() * 31) + getTypeId();
        }

        public String toString() {
            return "Description(text=" + text + ", typeId=" + getTypeId() + ")";
        }

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

    }

    /**
     * Heading row whose long id follows its text instead of its type id.
     */
    public static final class Section extends TvVendorListItem {
        public static final Companion companion = new Companion(null);
        private final String text;
        private int typeId;

        public Section(String text, int typeId) {
            super(null);
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
            this.typeId = typeId;
        }

        public /* synthetic */ Section(String text, int typeId, int i1, DefaultConstructorMarker marker) {
            // When bit 2 of the mask is set the type id is 4; otherwise the passed value is used.
            this(text, ((i1 & 2) != 0 ? 4 : typeId));
        }

        @Override 
        public long getTypeIdLong() {
            // The long id is text.hashCode() + 4 computed in int arithmetic and then widened, so a
            // hash near Integer.MAX_VALUE wraps negative first. The typeId field plays no part,
            // and two texts with equal hashes share an id.
            return text.hashCode() + 4;
        }

        @Override 
        public int getTypeId() {
            return typeId;
        }

        public final String getText() {
            return text;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (!(object instanceof Section)) {
                return false;
            }

            Section other = (Section) object;
            if (!Intrinsics.areEqual(text, other.text)) {
                return false;
            }

            return getTypeId() == other.getTypeId();
        }

        /**
         * The hash uses typeId while getTypeIdLong uses only the text, so equal-text sections with
         * different type ids differ here yet share a long id.
         */
        public int hashCode() {
            return (text.hashCode() * 31) + getTypeId();
        }

        public String toString() {
            return "Section(text=" + text + ", typeId=" + getTypeId() + ")";
        }

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

    }

    /**
     * Row with a title, a status text and a checked flag; the flag is fixed at construction
     * because nothing here changes it.
     */
    public static final class Bulk extends TvVendorListItem {
        public static final Companion companion = new Companion(null);
        private final String status;

        private final String title;
        private int typeId;
        private boolean isChecked;

        /**
         * Title and status are checked for null; isChecked and typeId are stored as given.
         */
        public Bulk(String title, String status, boolean isChecked, int typeId) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(status, "status");
            this.title = title;
            this.status = status;
            this.isChecked = isChecked;
            this.typeId = typeId;
        }

        public /* synthetic */ Bulk(String title, String status, boolean isChecked, int typeId, int i1, DefaultConstructorMarker marker) {
            // Bit 8 of the mask stands for the fourth parameter, typeId; when it is set the type
            // id is 5.
            this(title, status, isChecked, ((i1 & 8) != 0 ? 5 : typeId));
        }

        @Override 
        public int getTypeId() {
            return typeId;
        }

        public final String getStatus() {
            return status;
        }

        public final String getTitle() {
            return title;
        }

        public final boolean isChecked() {
            return isChecked;
        }

        /**
         * All four fields must match, checked in this order: title, status, checked flag and type
         * id.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (!(object instanceof Bulk)) {
                return false;
            }

            Bulk other = (Bulk) object;
            if (!Intrinsics.areEqual(title, other.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(status, other.status)) {
                return false;
            }
            if (isChecked != other.isChecked) {
                return false;
            }

            return getTypeId() == other.getTypeId();
        }

        public int hashCode() {
            // Folds title, status, checked (1 or 0) and type id with factor 31, the same fields
            // that equals compares.
            int result = (((title.hashCode() * 31) + status.hashCode()) * 31) + (isChecked ? 1 : 0);
            return (result * 31) + getTypeId();
        }

        public String toString() {
            return "Bulk(title=" + title + ", status=" + status + ", isChecked=" + isChecked + ", typeId=" + getTypeId() + ")";
        }

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

    }

    /**
     * Row for one Vendor with its title, its status text, whether it has a state and whether it is
     * checked.
     */
    public static final class VendorItem extends TvVendorListItem {
        public static final Companion companion = new Companion(null);
        private final Vendor vendor;
        private boolean hasState;

        private final String status;

        private final String title;
        private boolean isChecked;
        private int typeId;

        /**
         * vendor, title and status must be non-null; the two flags and typeId are stored as given.
         */
        public VendorItem(Vendor vendor, boolean hasState, String title, String status, boolean isChecked, int typeId) {
            super(null);
            Intrinsics.checkNotNullParameter(vendor, "vendor");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(status, "status");
            this.vendor = vendor;
            this.hasState = hasState;
            this.title = title;
            this.status = status;
            this.isChecked = isChecked;
            this.typeId = typeId;
        }

        public /* synthetic */ VendorItem(Vendor vendor, boolean hasState, String title, String status, boolean isChecked, int typeId, int i1, DefaultConstructorMarker marker) {
            // Bit 32 marks the sixth parameter, typeId, as omitted; the type id then defaults to
            // 6.
            this(vendor, hasState, title, status, isChecked, ((i1 & 32) != 0 ? 6 : typeId));
        }

        @Override 
        public long getTypeIdLong() {
            // The long id is the title's hash plus 6, in int arithmetic before widening. Rows with
            // equal titles share an id even for different vendors, and neither vendor nor typeId
            // plays a part.
            return title.hashCode() + 6;
        }

        @Override 
        public int getTypeId() {
            return typeId;
        }

        public final boolean hasState() {
            return hasState;
        }

        public final String getStatus() {
            return status;
        }

        public final String getTitle() {
            return title;
        }

        public final Vendor getVendor() {
            return vendor;
        }

        public final boolean isChecked() {
            return isChecked;
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (!(object instanceof VendorItem)) {
                return false;
            }

            VendorItem other = (VendorItem) object;
            // The vendor is compared through Intrinsics.areEqual, which uses Vendor's own equals,
            // before the flags and strings.
            if (!Intrinsics.areEqual(vendor, other.vendor)) {
                return false;
            }
            if (hasState != other.hasState) {
                return false;
            }
            if (!Intrinsics.areEqual(title, other.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(status, other.status)) {
                return false;
            }
            if (isChecked != other.isChecked) {
                return false;
            }

            return getTypeId() == other.getTypeId();
        }

        public int hashCode() {
            // The hash folds vendor, hasState, title, status, isChecked and type id with factor
            // 31, the same fields that equals checks.
            int result = (vendor.hashCode() * 31) + (hasState ? 1 : 0);
            result = (((((result * 31) + title.hashCode()) * 31) + status.hashCode()) * 31) + (isChecked ? 1 : 0);
            return (result * 31) + getTypeId();
        }

        public String toString() {
            // The label starts with "Vendor(" rather than the class name.
            return "Vendor(vendor=" + vendor + ", hasState=" + hasState + ", title=" + title + ", status=" + status + ", isChecked=" + isChecked + ", typeId=" + getTypeId() + ")";
        }

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

    }

    /**
     * Content-free row identified only by its type id, like Header.
     */
    public static final class Footer extends TvVendorListItem {
        public static final Companion companion = new Companion(null);
        private int typeId;

        /**
         * The no-arg form uses mask 1 and so gets type id 7.
         */
        public Footer() {
            this(0, 1, null);
        }

        public Footer(int typeId) {
            super(null);
            this.typeId = typeId;
        }

        public /* synthetic */ Footer(int typeId, int i1, DefaultConstructorMarker marker) {
            this(((i1 & 1) != 0 ? 7 : typeId));
        }

        @Override 
        public int getTypeId() {
            return typeId;
        }

        /**
         * Footers compare and hash by type id alone, like Header.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }

            if (!(object instanceof Footer)) {
                return false;
            }

            Footer other = (Footer) object;
            return getTypeId() == other.getTypeId();
        }

        public int hashCode() {
            return getTypeId();
        }

        public String toString() {
            return "Footer(typeId=" + getTypeId() + ")";
        }

        public static final class Companion {
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

    }

    /**
     * Target of every super(null) call; the marker parameter only separates it from the private
     * no-arg constructor.
     */
    public /* synthetic */ TvVendorListItem(DefaultConstructorMarker marker) {
        this();
    }

}

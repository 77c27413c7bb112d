/*
 * Models the rows of a vendor info list as three closed subtypes, each giving a numeric id and the
 * view type that picks its layout.
 */
package app.consent;

/** The rows of a TV vendor page listing purposes of one legal basis (VendorInfoAdapter): a header, a purpose, a text. */
public abstract class VendorInfoItem {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_TITLE = 2;
    public static final int TYPE_DESCRIPTION = 3;

    public abstract long getId();

    public abstract int getViewType();

    public static final class Header extends VendorInfoItem {
        @Override
        public long getId() {
            // A Header's id equals its view type, 1, so every Header row shares the id 1.
            return TYPE_HEADER;
        }

        @Override
        public int getViewType() {
            return TYPE_HEADER;
        }
    }

    public static final class Title extends VendorInfoItem {
        private final String title;
        private final String description;

        public Title(String title, String description) {
            this.title = title;
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        @Override
        public long getId() {
            // The id mixes the row type into the text hash: 31 * 2 = 62 plus the title's hash. A
            // Title and a Description with the same text therefore get different ids (62 + h
            // against 93 + h). Two Titles with the same title but different descriptions share an
            // id. A null title throws here.
            return 31L * TYPE_TITLE + title.hashCode();
        }

        @Override
        public int getViewType() {
            return TYPE_TITLE;
        }
    }

    public static final class Description extends VendorInfoItem {
        private final String text;

        public Description(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        @Override
        public long getId() {
            // 31 * 3 = 93 plus the text's hash. The int hash is added in long arithmetic, so the
            // sum cannot overflow.
            return 31L * TYPE_DESCRIPTION + text.hashCode();
        }

        @Override
        public int getViewType() {
            return TYPE_DESCRIPTION;
        }
    }
}

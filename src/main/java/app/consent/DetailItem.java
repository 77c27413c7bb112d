/*
 * Each row carries a view type fixed at construction and a long id derived from its content, so an
 * adapter can tell row kinds apart and keep a stable id per row. The constructors that take a mask
 * and a DefaultConstructorMarker replace the given viewType with the subclass's own type constant
 * when their bit is set, which is how a Kotlin default argument gets filled in.
 */
package app.consent;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The rows of a TV purpose detail page (TvPurposeInfoAdapter): a spacer, a title with its text, an action text. */
public abstract class DetailItem {
    public static final int TYPE_SPACER = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_ACTION = 2;

    private final int viewType;

    DetailItem(int viewType) {
        this.viewType = viewType;
    }

    public final int getViewType() {
        return viewType;
    }

    public abstract long getId();

    public static final class SpacerItem extends DetailItem {
        public SpacerItem(int viewType) {
            super(viewType);
        }

        /** Bit 1 of mask: viewType defaults to TYPE_SPACER. */
        public SpacerItem(int viewType, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? TYPE_SPACER : viewType);
        }

        @Override
        public long getId() {
            // Every spacer gets id 0, so two spacers in one list share the same id.
            return TYPE_SPACER;
        }
    }

    public static final class TextItem extends DetailItem {
        private final String title;
        private final String text;

        public TextItem(String title, String text, int viewType) {
            super(viewType);
            this.title = title;
            this.text = text;
        }

        /** Bit 4 of mask: viewType defaults to TYPE_TEXT. */
        public TextItem(String title, String text, int viewType, int mask, DefaultConstructorMarker marker) {
            this(title, text, (mask & 4) != 0 ? TYPE_TEXT : viewType);
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        @Override
        public long getId() {
            // The id comes from the title only: for title "A" (hashCode 65) it is 31 + 65 = 96.
            // Two text rows with the same title but different text share an id, and a null title
            // throws NullPointerException.
            return 31L * TYPE_TEXT + title.hashCode();
        }
    }

    public static final class ActionItem extends DetailItem {
        private final String text;

        public ActionItem(String text, int viewType) {
            super(viewType);
            this.text = text;
        }

        /** Bit 2 of mask: viewType defaults to TYPE_ACTION. */
        public ActionItem(String text, int viewType, int mask, DefaultConstructorMarker marker) {
            this(text, (mask & 2) != 0 ? TYPE_ACTION : viewType);
        }

        public String getText() {
            return text;
        }

        @Override
        public long getId() {
            return 31L * TYPE_ACTION + (text == null ? 0 : text.hashCode());
        }
    }
}

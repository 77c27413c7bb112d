/*
 * Models the rows of a TV purpose list as value classes, each carrying a view type id and a stable
 * id. Each row kind takes its type id explicitly or, through a mask constructor, falls back to a
 * fixed default: Header 1, Title 2, Description 3, Section 5, Bulk 6, Purpose 7,
 * AdditionalDataProcessingHeader 8, AdditionalDataProcessingItem 9, Footer 10. The stable id is
 * the type id unless a subclass derives it from content. Equality and hashing cover every stored
 * field, so two rows with the same content compare equal.
 */
package app.consent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TvPurposeListItem {
  private TvPurposeListItem() {
  }

  /**
   * The marker argument is ignored; every nested subclass passes null.
   */
  public TvPurposeListItem(DefaultConstructorMarker marker) {
    this();
  }

  public abstract int getTypeId();

  /**
   * Two rows of one kind with the same type id share this stable id; Section, Purpose and
   * AdditionalDataProcessingItem override it with content-based ids.
   */
  public long getStableId() {
    return getTypeId();
  }

  /**
   * Row with no content: its type id is also its stable id, its hash and the only thing equality
   * compares.
   */
  public static final class Header extends TvPurposeListItem {
    public Header(int typeId) {
      super(null);
      this.typeId = typeId;
    }

    // Falls back to the default type id when the mask bit is set.
    public Header(int typeId, int mask, DefaultConstructorMarker marker) {
      // The tested bit is 1 shifted by the typeId parameter's zero-based position, here first, so
      // 1. For example mask 1 gives type id 1 whatever typeId holds, and mask 0 keeps typeId.
      this((mask & 1) != 0 ? 1 : typeId);
    }

    /**
     * Sets mask bit 1, so a no-arg header gets type id 1.
     */
    public Header() {
      this(0, 1, null);
    }

    private int typeId;

    @Override
    public int getTypeId() {
      return typeId;
    }

    /**
     * Equal to any other Header with the same type id; hashCode returns that same id, keeping the
     * two consistent.
     */
    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Header)) return false;

      Header header = (Header)other;
      return getTypeId() == header.getTypeId();
    }

    @Override
    public int hashCode() {
      return getTypeId();
    }

    @Override
    public String toString() {
      return "Header(typeId=" + getTypeId() + ")";
    }

    /**
     * Companion holder with no members, created through the constructor that takes the unused
     * marker.
     */
    public static final Companion Companion = new Companion(null);


    public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
        this();
      }
    }
  }

  /**
   * Text row whose stable id is its type id; the text must be non-null.
   */
  public static final class Title extends TvPurposeListItem {
    public Title(String text, int typeId) {
      super(null);
      // Throws on a null text before any field is set.
      Intrinsics.checkNotNullParameter(text, "text");
      this.text = text;
      this.typeId = typeId;
    }

    // Falls back to the default type id when the mask bit is set.
    public Title(String text, int typeId, int mask, DefaultConstructorMarker marker) {
      // typeId is the second parameter, so bit 2 decides: mask 2 gives type id 2, while mask 1
      // leaves typeId as passed.
      this(text, (mask & 2) != 0 ? 2 : typeId);
    }

    private final String text;
    private int typeId;

    @Override
    public int getTypeId() {
      return typeId;
    }

    public final String getText() {
      return text;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Title)) return false;

      Title title = (Title)other;
      // areEqual is a null-tolerant equals; text is never null here because the constructor checks
      // it.
      if (!Intrinsics.areEqual(text, title.text)) return false;
      return getTypeId() == title.getTypeId();
    }

    @Override
    public int hashCode() {
      // Folds the text hash and the type id with multiplier 31, e.g. text "a" (hash 97) with type
      // id 2 gives 97 * 31 + 2 = 3009.
      return text.hashCode() * 31 + getTypeId();
    }

    @Override
    public String toString() {
      return "Title(text=" + text + ", typeId=" + getTypeId() + ")";
    }

    public static final Companion Companion = new Companion(null);


    public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
        this();
      }
    }
  }

  /**
   * Text row with the same shape as Title but its own default type id; its stable id is its type
   * id.
   */
  public static final class Description extends TvPurposeListItem {
    public Description(String text, int typeId) {
      super(null);
      Intrinsics.checkNotNullParameter(text, "text");
      this.text = text;
      this.typeId = typeId;
    }

    // Falls back to the default type id when the mask bit is set.
    public Description(String text, int typeId, int mask, DefaultConstructorMarker marker) {
      // Tests the same bit 2 as Title but maps it to 3, so the two kinds keep distinct default
      // ids.
      this(text, (mask & 2) != 0 ? 3 : typeId);
    }

    private final String text;
    private int typeId;

    @Override
    public int getTypeId() {
      return typeId;
    }

    public final String getText() {
      return text;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Description)) return false;

      Description description = (Description)other;
      if (!Intrinsics.areEqual(text, description.text)) return false;
      return getTypeId() == description.getTypeId();
    }

    @Override
    public int hashCode() {
      return text.hashCode() * 31 + getTypeId();
    }

    @Override
    public String toString() {
      return "Description(text=" + text + ", typeId=" + getTypeId() + ")";
    }

    public static final Companion Companion = new Companion(null);


    public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
        this();
      }
    }
  }

  /**
   * Text row whose stable id comes from its text rather than its type id.
   */
  public static final class Section extends TvPurposeListItem {
    public Section(String text, int typeId) {
      super(null);
      Intrinsics.checkNotNullParameter(text, "text");
      this.text = text;
      this.typeId = typeId;
    }

    // Falls back to the default type id when the mask bit is set.
    public Section(String text, int typeId, int mask, DefaultConstructorMarker marker) {
      // Bit 2 marks typeId as defaulted, giving 5.
      this(text, (mask & 2) != 0 ? 5 : typeId);
    }

    private final String text;
    private int typeId;

    @Override
    public long getStableId() {
      // The sum is done in int and then widened, so text "a" gives 97 + 5 = 102, and a hash near
      // Integer.MAX_VALUE wraps to a negative value first. Sections with the same text share a
      // stable id whatever their type ids.
      return text.hashCode() + 5;
    }

    @Override
    public int getTypeId() {
      return typeId;
    }

    public final String getText() {
      return text;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Section)) return false;

      Section section = (Section)other;
      if (!Intrinsics.areEqual(text, section.text)) return false;
      return getTypeId() == section.getTypeId();
    }

    @Override
    public int hashCode() {
      return text.hashCode() * 31 + getTypeId();
    }

    @Override
    public String toString() {
      return "Section(text=" + text + ", typeId=" + getTypeId() + ")";
    }

    public static final Companion Companion = new Companion(null);


    public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
        this();
      }
    }
  }

  /**
   * Row carrying a title, a status and a checked state; its stable id is its type id.
   */
  public static final class Bulk extends TvPurposeListItem {
    public Bulk(String title, String status, boolean isChecked, int typeId) {
      super(null);
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(status, "status");
      this.title = title;
      this.status = status;
      this.isChecked = isChecked;
      this.typeId = typeId;
    }

    // Falls back to the default type id when the mask bit is set.
    public Bulk(String title, String status, boolean isChecked, int typeId, int mask, DefaultConstructorMarker marker) {
      // typeId is the fourth parameter, so bit 8 decides: mask 8 gives type id 6, and masks 1, 2
      // or 4 leave typeId as passed.
      this(title, status, isChecked, (mask & 8) != 0 ? 6 : typeId);
    }

    private final String title;
    private final String status;
    private boolean isChecked;
    private int typeId;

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

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Bulk)) return false;

      Bulk bulk = (Bulk)other;
      if (!Intrinsics.areEqual(title, bulk.title)) return false;
      if (!Intrinsics.areEqual(status, bulk.status)) return false;
      if (isChecked != bulk.isChecked) return false;
      return getTypeId() == bulk.getTypeId();
    }

    @Override
    public int hashCode() {
      // Folds the fields in declaration order with multiplier 31; isChecked adds 1 when true and 0
      // when false.
      int result = title.hashCode();
      result = 31 * result + status.hashCode();
      result = 31 * result + (isChecked ? 1 : 0);
      result = 31 * result + getTypeId();
      return result;
    }

    @Override
    public String toString() {
      return "Bulk(title=" + title + ", status=" + status + ", isChecked=" + isChecked + ", typeId=" + getTypeId() + ")";
    }

    public static final Companion Companion = new Companion(null);


    public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
        this();
      }
    }
  }

  /**
   * Row wrapping an SDK purpose with its display title, status and checked state, read by
   * PurposeViewHolder when it binds a switch row.
   */
  public static final class Purpose extends TvPurposeListItem {
    public Purpose(io.didomi.sdk.Purpose purpose, String title, String status, boolean isChecked, int typeId) {
      super(null);
      Intrinsics.checkNotNullParameter(purpose, "purpose");
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(status, "status");
      this.purpose = purpose;
      this.title = title;
      this.status = status;
      this.isChecked = isChecked;
      this.typeId = typeId;
    }

    // Falls back to the default type id when the mask bit is set.
    public Purpose(io.didomi.sdk.Purpose purpose, String title, String status, boolean isChecked, int typeId, int mask, DefaultConstructorMarker marker) {
      // typeId is the fifth parameter, so bit 16 selects the default 7.
      this(purpose, title, status, isChecked, (mask & 16) != 0 ? 7 : typeId);
    }


    private final io.didomi.sdk.Purpose purpose;
    private final String title;
    private final String status;
    private boolean isChecked;
    private int typeId;

    @Override
    public long getStableId() {
      // Depends only on the wrapped purpose's hash plus 7, so changes to title, status or checked
      // state leave the stable id unchanged; the addition is done in int before widening.
      return purpose.hashCode() + 7;
    }

    @Override
    public int getTypeId() {
      return typeId;
    }

    public final io.didomi.sdk.Purpose getPurpose() {
      return purpose;
    }

    public final String getStatus() {
      return status;
    }

    public final String getTitle() {
      return title;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Purpose)) return false;

      Purpose purpose2 = (Purpose)other;
      // Delegates to the wrapped purpose's own equals.
      if (!Intrinsics.areEqual(purpose, purpose2.purpose)) return false;
      if (!Intrinsics.areEqual(title, purpose2.title)) return false;
      if (!Intrinsics.areEqual(status, purpose2.status)) return false;
      if (isChecked != purpose2.isChecked) return false;
      return getTypeId() == purpose2.getTypeId();
    }

    public final boolean isChecked() {
      return isChecked;
    }

    @Override
    public int hashCode() {
      // Same 31-multiplier fold as Bulk, with the wrapped purpose's hash as the starting value.
      int result = purpose.hashCode();
      result = 31 * result + title.hashCode();
      result = 31 * result + status.hashCode();
      result = 31 * result + (isChecked ? 1 : 0);
      result = 31 * result + getTypeId();
      return result;
    }

    @Override
    public String toString() {
      return "Purpose(purpose=" + purpose + ", title=" + title + ", status=" + status + ", isChecked=" + isChecked + ", typeId=" + getTypeId() + ")";
    }

    public static final Companion Companion = new Companion(null);


    public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
        this();
      }
    }
  }

  /**
   * Text row heading the additional data processing entries; its stable id is its type id.
   */
  public static final class AdditionalDataProcessingHeader extends TvPurposeListItem {
    public AdditionalDataProcessingHeader(String text, int typeId) {
      super(null);
      Intrinsics.checkNotNullParameter(text, "text");
      this.text = text;
      this.typeId = typeId;
    }

    // Falls back to the default type id when the mask bit is set.
    public AdditionalDataProcessingHeader(String text, int typeId, int mask, DefaultConstructorMarker marker) {
      // Bit 2 marks typeId as defaulted, giving 8.
      this(text, (mask & 2) != 0 ? 8 : typeId);
    }

    private final String text;
    private int typeId;

    @Override
    public int getTypeId() {
      return typeId;
    }

    public final String getText() {
      return text;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof AdditionalDataProcessingHeader)) return false;

      AdditionalDataProcessingHeader header = (AdditionalDataProcessingHeader)other;
      if (!Intrinsics.areEqual(text, header.text)) return false;
      return getTypeId() == header.getTypeId();
    }

    @Override
    public int hashCode() {
      return text.hashCode() * 31 + getTypeId();
    }

    @Override
    public String toString() {
      return "AdditionalDataProcessingHeader(text=" + text + ", typeId=" + getTypeId() + ")";
    }

    public static final Companion Companion = new Companion(null);


    public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
        this();
      }
    }
  }

  /**
   * Numbered row for one DataProcessing entry with its display text.
   */
  public static final class AdditionalDataProcessingItem extends TvPurposeListItem {
    public AdditionalDataProcessingItem(String text, int index, DataProcessing dataProcessing, int typeId) {
      super(null);
      Intrinsics.checkNotNullParameter(text, "text");
      // Throws on a null dataProcessing before any field is set, after text has been checked.
      Intrinsics.checkNotNullParameter(dataProcessing, "dataProcessing");
      this.text = text;
      this.index = index;
      this.dataProcessing = dataProcessing;
      this.typeId = typeId;
    }

    // Falls back to the default type id when the mask bit is set.
    public AdditionalDataProcessingItem(String text, int index, DataProcessing dataProcessing, int typeId, int mask, DefaultConstructorMarker marker) {
      // typeId is the fourth parameter, so bit 8 selects the default 9.
      this(text, index, dataProcessing, (mask & 8) != 0 ? 9 : typeId);
    }

    private final String text;
    private final int index;
    private final DataProcessing dataProcessing;
    private int typeId;

    @Override
    public long getStableId() {
      // Depends only on the index, e.g. index 0 gives 9 and index 3 gives 12; text and
      // dataProcessing do not affect it.
      return index + 9;
    }

    @Override
    public int getTypeId() {
      return typeId;
    }

    public final DataProcessing getDataProcessing() {
      return dataProcessing;
    }

    public final int getIndex() {
      return index;
    }

    public final String getText() {
      return text;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof AdditionalDataProcessingItem)) return false;

      AdditionalDataProcessingItem item = (AdditionalDataProcessingItem)other;
      if (!Intrinsics.areEqual(text, item.text)) return false;
      if (index != item.index) return false;
      // Delegates to the DataProcessing object's own equals.
      if (!Intrinsics.areEqual(dataProcessing, item.dataProcessing)) return false;
      return getTypeId() == item.getTypeId();
    }

    @Override
    public int hashCode() {
      int result = text.hashCode();
      result = 31 * result + index;
      result = 31 * result + dataProcessing.hashCode();
      result = 31 * result + getTypeId();
      return result;
    }

    @Override
    public String toString() {
      return "AdditionalDataProcessingItem(text=" + text + ", index=" + index + ", dataProcessing=" + dataProcessing + ", typeId=" + getTypeId() + ")";
    }

    public static final Companion Companion = new Companion(null);


    public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
        this();
      }
    }
  }

  /**
   * Row with no content, like Header; its type id is its stable id, hash and the only thing
   * equality compares.
   */
  public static final class Footer extends TvPurposeListItem {
    public Footer(int typeId) {
      super(null);
      this.typeId = typeId;
    }

    // Falls back to the default type id when the mask bit is set.
    public Footer(int typeId, int mask, DefaultConstructorMarker marker) {
      // typeId is the first parameter, so bit 1 selects the default 10.
      this((mask & 1) != 0 ? 10 : typeId);
    }

    /**
     * Sets mask bit 1, so a no-arg footer gets type id 10.
     */
    public Footer() {
      this(0, 1, null);
    }

    private int typeId;

    @Override
    public int getTypeId() {
      return typeId;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof Footer)) return false;

      Footer footer = (Footer)other;
      return getTypeId() == footer.getTypeId();
    }

    @Override
    public int hashCode() {
      return getTypeId();
    }

    @Override
    public String toString() {
      return "Footer(typeId=" + getTypeId() + ")";
    }

    public static final Companion Companion = new Companion(null);


    public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
        this();
      }
    }
  }
}

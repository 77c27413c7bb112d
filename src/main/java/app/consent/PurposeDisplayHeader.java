/*
 * List header item carrying a styled label. Its id and type are fixed, so every header reports the
 * same id and the Header type.
 */
package app.consent;

import android.text.Spanned;

public final class PurposeDisplayHeader implements ListItem {
  private final Spanned label;

  private final long stableId;

  private final Type type;

  public PurposeDisplayHeader(Spanned label) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
    this.label = label;
    // Every instance shares this id, so the id cannot tell two headers apart; equals and hashCode
    // compare only the label.
    this.stableId = -2L;
    this.type = Type.Header;
  }

  public final Spanned getLabel() {
    return this.label;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) return true;
    if (!(object instanceof PurposeDisplayHeader)) return false;
    PurposeDisplayHeader purposeDisplayHeader = (PurposeDisplayHeader)object;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(this.label, purposeDisplayHeader.label)) return false;
    return true;
  }

  @Override
  public long getId() {
    return this.stableId;
  }

  @Override
  public Type getType() {
    return this.type;
  }

  @Override
  public int hashCode() {
    return this.label.hashCode();
  }

  @Override
  public String toString() {
    return "PurposeDisplayHeader(label=" + this.label + ")";
  }
}

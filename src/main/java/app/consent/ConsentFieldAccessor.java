/*
 * Static setters that assign a ConsentDialogFragment's uiProvider and model fields directly from
 * outside the fragment.
 */
package app.consent;

public final class ConsentFieldAccessor {
  public static void setPrimaryAdapter(ConsentDialogFragment instance, UiProvider adapter) {
    instance.uiProvider = adapter;
  }

  public static void setSecondaryAdapter(ConsentDialogFragment instance, NoticePartnersViewModel adapter) {
    instance.model = adapter;
  }
}

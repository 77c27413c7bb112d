package app.consent;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

/**
 * Manages the visibility state of the notice and of the preferences.
 */
public interface UiProvider {

  /**
   * Returns the visibility state of the notice as a flow.
   */
  kotlinx.coroutines.flow.StateFlow<Boolean> noticeVisibilityFlow();

  /**
   * Hides the notice.
   */
  void hideNotice();

  /**
   * Returns the visibility state of the preferences as a flow.
   */
  kotlinx.coroutines.flow.StateFlow<Boolean> preferencesVisibilityFlow();

  /**
   * Returns whether the notice is currently visible.
   */
  boolean isNoticeVisible();

  /**
   * Hides the preferences.
   */
  void hidePreferences();

  /**
   * Returns whether the preferences are currently visible.
   */
  boolean isPreferencesVisible();

  /**
   * Shows the notice.
   *
   * @param activity The activity to show the notice in.
   */
  void showNotice(FragmentActivity activity);

  /**
   * Shows the preferences.
   *
   * @param activity The activity to show the preferences in.
   */
  void showPreferences(FragmentActivity activity, boolean isFromTVLayout);

  /**
   * Returns the mutable visibility state of the notice.
   */
  MutableStateFlow<Boolean> noticeVisibilityState();

  /**
   * Returns the mutable visibility state of the preferences.
   */
  MutableStateFlow<Boolean> preferencesVisibilityState();

  /**
   * Shared implementations written against the two mutable flows. An implementer only has to
   * supply noticeVisibilityState and preferencesVisibilityState, and every other method reads or
   * writes one of them.
   */
  final class UiProviderHelper {

    /**
     * Returns the visibility state of the notice as a flow.
     */
    public static kotlinx.coroutines.flow.StateFlow<Boolean> noticeVisibilityFlow(UiProvider instance) {
      // The mutable flow itself is returned, typed as a read-only flow, so collectors see every
      // later show and hide.
      return instance.noticeVisibilityState();
    }

    /**
     * Marks the notice as hidden.
     */
    public static void hideNotice(UiProvider instance) {
      // A state flow skips values equal to its current one, so hiding an already hidden notice
      // notifies no collector.
      instance.noticeVisibilityState().setValue(Boolean.FALSE);
    }

    /**
     * Returns the visibility state of the preferences as a flow.
     */
    public static kotlinx.coroutines.flow.StateFlow<Boolean> preferencesVisibilityFlow(UiProvider instance) {
      return instance.preferencesVisibilityState();
    }

    /**
     * Marks the notice as visible.
     */
    public static void showNotice(UiProvider instance, FragmentActivity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");

      // The notice and preferences flags are independent. Showing one never hides the other, so
      // both can be true at once.
      instance.noticeVisibilityState().setValue(Boolean.TRUE);
    }

    /**
     * Marks the preferences as hidden.
     */
    public static void hidePreferences(UiProvider instance) {
      instance.preferencesVisibilityState().setValue(Boolean.FALSE);
    }

    /**
     * Marks the preferences as visible.
     */
    public static void showPreferences(UiProvider instance, FragmentActivity activity, boolean isFromTVLayout) {
      Intrinsics.checkNotNullParameter(activity, "activity");

      instance.preferencesVisibilityState().setValue(Boolean.TRUE);
    }

    /**
     * Returns whether the notice is currently visible.
     */
    public static boolean isNoticeVisible(UiProvider instance) {
      // The Boolean is unboxed here. The flow must never hold null, or this call throws
      // NullPointerException.
      return instance.noticeVisibilityState().getValue();
    }

    /**
     * Returns whether the preferences are currently visible.
     */
    public static boolean isPreferencesVisible(UiProvider instance) {
      return instance.preferencesVisibilityState().getValue();
    }
  }
}

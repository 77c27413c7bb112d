/*
 * Assigns the view model straight into the fragment's model field, replacing any earlier one.
 */
package app.consent;

public final class DependencyInjector {
   public static void injectDependency(ConsentInfoFragment instance, NoticePartnersViewModel noticePartnersViewModel) {
      instance.model = noticePartnersViewModel;
   }
}

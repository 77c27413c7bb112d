/*
 * Declares the members-injection entry points of a dependency component. Every method takes one
 * object and fills its injectable fields, and the targets span fragments, dialogs, a TV activity,
 * custom views, a presenter and the Didomi object itself. Callers obtain a component and pass
 * this. ConsentTextFragment reaches it through
 * Didomi.Companion.getInstance().getComponent$android_release(). UserInfoDialogFragment uses
 * FragmentDidomiKt.requireComponent instead, and skips injection when that returns null.
 */
package app.consent;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.preferences.ctv.TVPreferencesDialogActivity;
import io.didomi.sdk.purpose.mobile.PurposeSaveView;
import io.didomi.sdk.view.mobile.DidomiToggle;
import io.didomi.sdk.view.mobile.HeaderView;

/**
 * One inject overload per target type. The overload is chosen by the argument's static type, so a
 * new injectable class needs its own method here. The fragments shown call inject(this) from onAttach
 * before their base class's onAttach runs.
 */
public interface ConsentComponent {
    void inject(ConsentDialogFragment consentDialogFragment);

    void inject(PreferencesFragment preferencesFragment);

    void inject(ConsentInfoFragment consentInfoFragment);

    void inject(ConsentNoticeFragment consentNoticeFragment);

    void inject(ConsentTextFragment consentTextFragment);

    void inject(ConsentToggleFragment consentToggleFragment);

    void inject(DataProcessingDetailFragment dataProcessingDetailFragment);

    void inject(DeviceStorageDisclosureFragment deviceStorageDisclosureFragment);

    void inject(DisclosureFragment disclosureFragment);

    void inject(PurposeCategoryDialog purposeCategoryDialog);

    void inject(PurposeDetailFragment purposeDetailFragment);

    void inject(VendorDetailSheetFragment vendorDetailSheetFragment);

    void inject(PurposesFragment purposesFragment);

    void inject(StorageDetailFragment storageDetailFragment);

    void inject(VendorDetailFragment vendorDetailFragment);

    void inject(VendorListFragment vendorListFragment);

    void inject(ConsentListFragment consentListFragment);

    void inject(VendorAdditionalDataFragment vendorAdditionalDataFragment);

    void inject(TvLegalTypeFragment tvLegalTypeFragment);

    void inject(PurposeListDialogFragment purposeListDialogFragment);

    void inject(VendorsFragment vendorsFragment);

    void inject(VendorConsentFragment vendorConsentFragment);

    void inject(TvPurposeDetailFragment tvPurposeDetailFragment);

    /**
     * The Didomi instance is itself a target, and it is also the object through which
     * ConsentTextFragment gets its component.
     */
    void inject(Didomi didomi);

    void inject(TVPreferencesDialogActivity tVPreferencesDialogActivity);

    void inject(UserInfoDialogFragment userInfoDialogFragment);

    /**
     * Custom views are targets too, so field injection here is not limited to fragments and
     * activities.
     */
    void inject(DidomiToggle didomiToggle);

    void inject(PurposeSaveView purposeSaveView);

    void inject(ScreenPresenter screenPresenter);

    void inject(HeaderView headerView);
}

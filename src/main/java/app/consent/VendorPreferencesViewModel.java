/*
 * Backs the vendor preferences screens. It reads vendors and purposes from the vendor repository,
 * turns them into translated texts and toggle states, and writes the user's choices into four
 * vendor sets held by the user-choices provider: agreed and disagreed for consent, and agreed and
 * disagreed for legitimate interest. Toggle handlers such as updateVendorConsent, setVendorConsent
 * and setVendorLegIntState change those sets and post click events to the events repository, while
 * notifyPreferencesUpdated and notifyPreferencesClosed send API events instead. The selected
 * vendor, its two toggle states and its disclosure flag live in LiveData fields that views
 * observe. Config flags, the sorted vendor list and every label are lazy: each is computed on
 * first read and then reused until the view model or, for labels, the VendorLabels instance is
 * replaced.
 */
package app.consent;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import io.didomi.sdk.Purpose;
import io.didomi.sdk.Vendor;
import io.didomi.sdk.events.Event;
import io.didomi.sdk.events.PreferencesClickAgreeToAllVendorsEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllVendorsEvent;
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent;
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent;
import io.didomi.sdk.models.DeviceStorageDisclosures;
import io.didomi.sdk.view.mobile.DidomiToggle;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VendorPreferencesViewModel extends ViewModel {
    /**
     * True only while selectVendor pushes the two toggle states, so code that reads
     * getUpdatingSelection during those LiveData updates can tell a refresh from a user change.
     */
    private boolean updatingSelection;
    private final ApiEventsRepository apiEventsRepository;
    private final ConfigLoader configurationRepository;
    private final EventsRepository eventsRepository;
    private final LanguagesHelper languagesHelper;
    private final UserChoicesInfoProvider userChoicesInfoProvider;
    private final VendorRepository vendorRepository;
    private final LogoProvider logoProvider;
    /**
     * Precompute the field once (instead of recomputing them every time they're used).
     */
    private final Lazy iabTagEnabled;
    /**
     * Not final because resetLabelsIfNeeded swaps in a new instance. A reference kept by a caller
     * goes on returning the old cached texts.
     */
    private VendorLabels labels;
    /**
     * Holds a copy of the repository's vendors, taken on first read and sorted by name without
     * regard to case. Vendors added to the repository later are not seen here.
     */
    private final Lazy sortedVendors;
    /**
     * True only when there are at least two vendors and at least one of them declares consent or
     * legitimate-interest purposes.
     */
    private final Lazy multipleVendorsCheckable;
    /**
     * The setters and updateSelectedVendor use setValue and must run on the main thread. The
     * background disclosure load uses postValue instead.
     */
    private final MutableLiveData<Vendor> selectedVendor;
    private final MutableLiveData<DidomiToggle.State> selectedVendorConsentState;
    private final MutableLiveData<DidomiToggle.State> selectedVendorLegIntState;
    private final MutableLiveData<Boolean> selectedVendorDisclosureComplete;
    /**
     * Precompute this value once and for all
     */
    private final Lazy vendorDetailsEnabled;

    public VendorPreferencesViewModel(ApiEventsRepository apiEventsRepository,
            ConfigLoader configurationRepository, EventsRepository eventsRepository,
            LanguagesHelper languagesHelper, UserChoicesInfoProvider userChoicesInfoProvider,
            VendorRepository vendorRepository, LogoProvider logoProvider) {
        super();
        this.apiEventsRepository = apiEventsRepository;
        this.configurationRepository = configurationRepository;
        this.eventsRepository = eventsRepository;
        this.languagesHelper = languagesHelper;
        this.userChoicesInfoProvider = userChoicesInfoProvider;
        this.vendorRepository = vendorRepository;
        this.logoProvider = logoProvider;
        // Boolean.TRUE.equals treats a null tag flag in the config as false, rather than failing
        // while unboxing it.
        iabTagEnabled = LazyKt.lazy(() -> Boolean.TRUE.equals(
                getConfigurationRepository(this).getAppConfig().getPreferences().getIab().getTagEnabled()));
        labels = new VendorLabels();
        sortedVendors = LazyKt.lazy(() -> {
            // toList copies the set, so sorting never touches the repository's own collection.
            List<Vendor> list = CollectionsKt.toList(getVendorRepository(this).getAllVendors());
            Function2<Vendor, Vendor, Integer> comparator = VendorNameComparator.INSTANCE;
            // Wraps the shared name comparator as a Java Comparator. Vendors whose names differ
            // only in case compare equal and keep their relative order from the copied list.
            return CollectionsKt.sortedWith(list, (o1, o2) -> comparator.invoke(o1, o2).intValue());
        });
        multipleVendorsCheckable = LazyKt.lazy(() -> {
            Set<Vendor> vendors = getVendorRepository(this).getAllVendors();
            boolean hasCheckableVendor = false;
            // The loop stops at the first vendor with any purpose. Example: vendors A (no
            // purposes) and B (one legitimate-interest id) give true at B; with B alone, the size
            // check below gives false.
            if (!vendors.isEmpty()) {
                for (Vendor vendor : vendors) {
                    if (hasAnyPurposes(vendor)) {
                        hasCheckableVendor = true;
                        break;
                    }
                }
            }
            // The repository is asked for its vendors a second time, here to get the count.
            return hasCheckableVendor && getVendorRepository(this).getAllVendors().size() > 1;
        });
        selectedVendor = new MutableLiveData<>();
        selectedVendorConsentState = new MutableLiveData<>();
        selectedVendorLegIntState = new MutableLiveData<>();
        selectedVendorDisclosureComplete = new MutableLiveData<>();
        vendorDetailsEnabled = LazyKt.lazy(() ->
                getConfigurationRepository(this).getAppConfig().getPreferences().isVendorDetailsEnabled());
    }

    /**
     * Runs on the background executor and fills the vendor's disclosures through the configuration
     * repository. It then signals completion with postValue, because it is off the main thread.
     * TRUE is posted whenever the load returns, whatever was found.
     */
    private static void loadDisclosuresAndNotify(VendorPreferencesViewModel viewModel, Vendor vendor) {
        viewModel.configurationRepository.loadDeviceStorageDisclosures(vendor);
        viewModel.selectedVendorDisclosureComplete.postValue(Boolean.TRUE);
    }

    /**
     * Applies one combined toggle to both kinds of purpose. Each set is touched only when the
     * vendor declares that kind. DISABLED and ENABLED post one click event even when the vendor
     * has neither kind.
     */
    public final void updateVendorConsent(Vendor vendor, DidomiToggle.State state) {
        switch (state) {
            case DISABLED:
                if (hasPurposes(vendor)) {
                    disableVendorConsent(vendor);
                }
                if (hasLegIntPurposes(vendor)) {
                    disableLegIntForVendor(vendor);
                }
                trackEvent(new PreferencesClickVendorDisagreeEvent(vendor.getId()));
                break;
            case ENABLED:
                if (hasPurposes(vendor)) {
                    enableVendorConsent(vendor);
                }
                if (hasLegIntPurposes(vendor)) {
                    enableLegIntForVendor(vendor);
                }
                trackEvent(new PreferencesClickVendorAgreeEvent(vendor.getId()));
                break;
            // UNKNOWN removes the vendor's consent choice but still agrees to legitimate interest.
            // An agree event is posted only for a vendor with legitimate-interest ids and no
            // consent ids. Example: consent ids [p1] and legitimate-interest ids [p2] give
            // removeVendor, then addAgreedLegIntVendor, and no event.
            case UNKNOWN: {
                boolean havePurposesBeenEnabled = hasPurposes(vendor);
                if (havePurposesBeenEnabled) {
                    clearVendorConsent(vendor);
                }
                if (hasLegIntPurposes(vendor)) {
                    enableLegIntForVendor(vendor);
                    if (!havePurposesBeenEnabled) {
                        trackEvent(new PreferencesClickVendorAgreeEvent(vendor.getId()));
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds the close and back-to-purposes accessibility labels, translated again on every call
     * rather than cached.
     */
    public final AccessibilityInfo purposeListButtons() {
        return new AccessibilityInfo(
                LanguagesHelper.getTranslation(languagesHelper, "close", null, null, null, 14, null),
                LanguagesHelper.getTranslation(languagesHelper, "go_back_to_purposes_list", null, null, null, 14, null),
                null, false, 0, null, 60, null);
    }

    /**
     * Empties all four sets, then rebuilds them for every sorted vendor, so earlier per-vendor
     * choices are lost. For consent, DISABLED adds to disagreed, ENABLED adds to agreed, and
     * UNKNOWN leaves the vendor in neither set. For legitimate interest, DISABLED adds to
     * disagreed and any other status adds to agreed. No events are posted here.
     */
    public final void applyStatusToAllVendors(DidomiToggle.State status) {
        UserChoicesInfoProvider provider = userChoicesInfoProvider;
        provider.getAgreedVendors().clear();
        provider.getDisagreedVendors().clear();
        provider.getAgreedLegIntVendors().clear();
        provider.getDisagreedLegIntVendors().clear();
        for (Vendor vendor : getSortedVendors()) {
            if (hasPurposes(vendor)) {
                if (status == DidomiToggle.State.DISABLED) {
                    provider.getDisagreedVendors().add(vendor);
                } else if (status == DidomiToggle.State.ENABLED) {
                    provider.getAgreedVendors().add(vendor);
                }
            }
            if (hasLegIntPurposes(vendor)) {
                if (status == DidomiToggle.State.DISABLED) {
                    provider.getDisagreedLegIntVendors().add(vendor);
                } else {
                    provider.getAgreedLegIntVendors().add(vendor);
                }
            }
        }
    }

    /**
     * Joins the names of the data processings that the repository links to the vendor into one
     * text.
     */
    public final String getVendorDisclosureTypes(Vendor vendor) {
        Set<DataProcessing> processings = vendorRepository.getDataProcessings(vendor);
        return DataProcessingTextFormatter.INSTANCE.joinProcessingNames(processings);
    }

    public final AccessibilityInfo partnersListButtons() {
        return new AccessibilityInfo(
                LanguagesHelper.getTranslation(languagesHelper, "close", null, null, null, 14, null),
                LanguagesHelper.getTranslation(languagesHelper, "go_back_to_partners_list", null, null, null, 14, null),
                null, false, 0, null, 60, null);
    }

    /**
     * Returns null, rather than an empty pair, when no consent purpose resolves. Otherwise it
     * returns the consent heading followed by the joined purpose names.
     */
    public final String[] getConsentPurposeDetails(Vendor vendor) {
        List<Purpose> purposes = getConsentPurposes(vendor);
        if (purposes.isEmpty()) {
            return null;
        }
        String purposesText = DataProcessingTextFormatter.INSTANCE.joinProcessingNames(purposes);
        return new String[]{labels.getDataProcessingBasedConsentLabel(), purposesText};
    }

    /**
     * Ids that the repository cannot resolve are skipped. The list keeps the vendor's id order and
     * may be shorter than getPurposeIds.
     */
    public final List<Purpose> getConsentPurposes(Vendor vendor) {
        ArrayList<Purpose> purposes = new ArrayList<>();
        for (String purposeId : vendor.getPurposeIds()) {
            Purpose purpose = getPurposeById(purposeId);
            if (purpose != null) {
                purposes.add(purpose);
            }
        }
        return purposes;
    }

    /**
     * Delegates to the static rule with this view model's languages helper.
     */
    public final String getStorageDurationText(Vendor vendor) {
        return getStorageDurationText(languagesHelper, vendor);
    }

    /** The rule above, for the TV vendor menu too (VendorListModel). */
    public static String getStorageDurationText(LanguagesHelper languagesHelper, Vendor vendor) {
        // The vendor name fills both duration texts. Example: 86400 seconds with non-cookie access
        // gives the vendor_storage_duration text with the humanized duration, a period, a space,
        // then the other-means sentence.
        Map<String, String> replacements = new HashMap<>();
        replacements.put("{vendorName}", vendor.getName());
        Long maxAgeSeconds = vendor.getCookieMaxAgeSeconds();
        String additionalSentence;
        if (vendor.getUsesNonCookieAccess()) {
            additionalSentence = LanguagesHelper.getPlainTranslation(languagesHelper, "other_means_of_storage", null,
                    null, 6, null);
        } else {
            additionalSentence = null;
        }
        // With no max age, the result is only the other-means sentence, or null for a vendor
        // without non-cookie access.
        if (maxAgeSeconds == null) {
            return additionalSentence;
        }
        String human;
        // A positive age is humanized and the sentence gets a trailing period. Zero or a negative
        // age selects the browsing-session text, which gets no period.
        if (maxAgeSeconds > 0L) {
            replacements.put("{humanizedStorageDuration}",
                    TimeFormatter.instance.formatDuration(languagesHelper, maxAgeSeconds));
            human = languagesHelper.getTranslatedText("vendor_storage_duration", TextCase.NONE,
                    replacements) + ".";
        } else {
            human = languagesHelper.getTranslatedText("browsing_session_storage_duration",
                    TextCase.NONE, replacements);
        }
        if (additionalSentence != null) {
            human = String.format("%s %s", human, additionalSentence);
        }
        return human;
    }

    /** The names of the vendor's essential purposes, as one line. */
    public final String getEssentialPurposesText(Vendor vendor) {
        ArrayList<Purpose> purposes = new ArrayList<>();
        // Ids that do not resolve are dropped, as in getConsentPurposes.
        for (String purposeId : vendor.getEssentialPurposeIds()) {
            Purpose purpose = getPurposeById(purposeId);
            if (purpose != null) {
                purposes.add(purpose);
            }
        }
        return DataProcessingTextFormatter.INSTANCE.joinProcessingNames(purposes);
    }

    public final String getVendorPurposesText(Vendor vendor) {
        // Takes the purposes the repository resolves for the vendor, not the vendor's own id
        // lists.
        Set<Purpose> purposes = vendorRepository.getPurposes(vendor);
        return DataProcessingTextFormatter.INSTANCE.joinProcessingNames(purposes);
    }

    public final List<Purpose> getLegIntPurposes(Vendor vendor) {
        ArrayList<Purpose> purposes = new ArrayList<>();
        // Same lookup as getConsentPurposes, over the legitimate-interest ids; unknown ids are
        // skipped.
        for (String purposeId : vendor.getLegIntPurposeIds()) {
            Purpose purpose = getPurposeById(purposeId);
            if (purpose != null) {
                purposes.add(purpose);
            }
        }
        return purposes;
    }

    public final String[] getLegIntPurposeDetails(Vendor vendor) {
        List<Purpose> purposes = getLegIntPurposes(vendor);
        // Returns null when nothing resolves, so callers can hide the section. Otherwise it
        // returns the legitimate-interest heading and the joined names.
        if (purposes.isEmpty()) {
            return null;
        }
        return new String[]{labels.getDataProcessingBasedLegitimateInterestLabel(),
                DataProcessingTextFormatter.INSTANCE.joinProcessingNames(purposes)};
    }

    public final String getVendorDisclaimer(Vendor vendor) {
        // Display IAB disclaimer only when it's a iab vendor and the tag IAB is enabled
        boolean iabDisclaimer = vendor.isIABVendor() && isIabTagEnabled();
        String disclaimerType = iabDisclaimer ? "iab_vendor_disclaimer" : "non_iab_vendor_disclaimer";
        Map<String, String> replacements = new HashMap<>();
        replacements.put("{name}", vendor.getName());
        replacements.put("{policyUrl}", vendor.getPrivacyPolicyUrl());
        // Only the IAB text gets the extra policy placeholder. The non-IAB text receives the name
        // and the vendor's privacy policy URL.
        if (iabDisclaimer) {
            replacements.put("{IABPolicyUrl}", "https://iabeurope.eu/tcf-2-0/");
        }
        return LanguagesHelper.getTranslation(languagesHelper, disclaimerType, null, replacements, null, 10, null);
    }

    public final DidomiToggle.State getVendorConsentState(Vendor vendor) {
        // ENABLED unless the vendor has consent ids without being agreed, or has
        // legitimate-interest ids and is disagreed. In that case it is UNKNOWN if any declared
        // kind is not disagreed, else DISABLED. Examples: consent ids only and in disagreed gives
        // DISABLED; in neither set gives UNKNOWN; no ids at all gives ENABLED.
        return !userChoicesInfoProvider.getAgreedVendors().contains(vendor) && hasPurposes(vendor)
                || userChoicesInfoProvider.getDisagreedLegIntVendors().contains(vendor) && hasLegIntPurposes(vendor)
                ? !userChoicesInfoProvider.getDisagreedVendors().contains(vendor) && hasPurposes(vendor)
                || !userChoicesInfoProvider.getDisagreedLegIntVendors().contains(vendor) && hasLegIntPurposes(vendor)
                ? DidomiToggle.State.UNKNOWN : DidomiToggle.State.DISABLED : DidomiToggle.State.ENABLED;
    }

    public final void selectVendor(Vendor selectedVendor) {
        // The legitimate-interest toggle is DISABLED only when the vendor is in the disagreed
        // legitimate-interest set, else ENABLED, even for a vendor with no legitimate-interest
        // ids. For consent, disagreed wins over agreed, and being in neither set gives UNKNOWN.
        updatingSelection = true;
        setSelectedVendorLegIntState(userChoicesInfoProvider.getDisagreedLegIntVendors().contains(selectedVendor)
                ? DidomiToggle.State.DISABLED : DidomiToggle.State.ENABLED);
        setSelectedVendorConsentState(userChoicesInfoProvider.getDisagreedVendors().contains(selectedVendor)
                ? DidomiToggle.State.DISABLED
                : userChoicesInfoProvider.getAgreedVendors().contains(selectedVendor)
                ? DidomiToggle.State.ENABLED : DidomiToggle.State.UNKNOWN);
        updatingSelection = false;
    }

    public final CharSequence getVendorNameWithIabTag(Context context, Vendor vendor, Bitmap iabTagMargin,
            Bitmap iabTagBitmap) {
        // Appends a space and the tag text, then covers the space with the margin image and the
        // tag text with the tag image. Example: for "Acme" (length 4), the margin span is [4,5)
        // and the tag span runs from 5 to the end.
        String name = vendor.getName();
        CharSequence sequence = name;
        // Display IAB tag bitmap only when it's a iab vendor and the tag IAB is enabled
        if (vendor.isIABVendor() && isIabTagEnabled()) {
            SpannableString string = new SpannableString(
                    name + " " + context.getResources().getString(ThemeRes.iabTagStringResId));
            string.setSpan(new ImageSpan(context, iabTagMargin), name.length(), name.length() + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new ImageSpan(context, iabTagBitmap), name.length() + 1, string.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sequence = string;
        }
        return sequence;
    }

    public final void updateSelectedVendor(Vendor vendor) {
        selectedVendor.setValue(vendor);
        // Resets the disclosure flag from the new vendor's own state, so a TRUE left by the
        // previous vendor does not carry over.
        selectedVendorDisclosureComplete.setValue(vendor.isDeviceStorageDisclosureComplete());
    }

    public final AccessibilityInfo getSelectedVendorConsentAccessibility(boolean isAccessible) {
        DidomiToggle.State state = selectedVendorConsentState.getValue();
        // A null state counts as UNKNOWN. Its ordinal indexes both three-entry label lists, so the
        // order of those lists must follow the enum's declaration order.
        int stateIndex = (state == null ? DidomiToggle.State.UNKNOWN : state).ordinal();
        return new AccessibilityInfo(labels.getDataProcessingBasedConsentLabel(),
                labels.getResetPartnerConsentOptions().get(stateIndex),
                labels.getPartnerStatusOptions().get(stateIndex), isAccessible, 0, null, 48, null);
    }

    public final void resetLabelsIfNeeded() {
        // Call this before showing labels. The cached texts are rebuilt only when the base class
        // reports the instance outdated, and a new instance re-translates each label on its next
        // read.
        if (labels.isOutdated()) {
            labels = new VendorLabels();
        }
    }

    public final boolean hasDeviceStorageLink(Vendor vendor) {
        String deviceStorageDisclosureUrl = vendor.getDeviceStorageDisclosureUrl();
        // True only for a web URL that is not a JSON URL. A null URL goes straight to the two
        // HtmlText checks.
        return HtmlText.isWebUrl(deviceStorageDisclosureUrl) && !HtmlText.isJsonUrl(deviceStorageDisclosureUrl);
    }

    public final void setVendorConsent(Vendor vendor, DidomiToggle.State consentStatus) {
        // Changes consent only; the legitimate-interest sets stay as they are. UNKNOWN clears the
        // consent choice and posts no event.
        switch (consentStatus) {
            case DISABLED:
                disableVendorConsent(vendor);
                trackEvent(new PreferencesClickVendorDisagreeEvent(vendor.getId()));
                break;
            case ENABLED:
                enableVendorConsent(vendor);
                trackEvent(new PreferencesClickVendorAgreeEvent(vendor.getId()));
                break;
            case UNKNOWN:
                clearVendorConsent(vendor);
                break;
            default:
                break;
        }
    }

    public final void setAllVendorsConsent(DidomiToggle.State state) {
        // Only posts the bulk click event and notifies the API; the choice sets are not changed
        // here. UNKNOWN posts no click event but still notifies.
        switch (state) {
            case DISABLED:
                trackEvent(new PreferencesClickDisagreeToAllVendorsEvent());
                break;
            case ENABLED:
                trackEvent(new PreferencesClickAgreeToAllVendorsEvent());
                break;
            default:
                break;
        }
        notifyPreferencesUpdated();
    }

    public final boolean areAllVendorsAllowed() {
        for (Vendor vendor : getSortedVendors()) {
            if (hasPurposes(vendor) && !userChoicesInfoProvider.getDisagreedVendors().contains(vendor)
                    || hasLegIntPurposes(vendor) && !userChoicesInfoProvider.getDisagreedLegIntVendors().contains(vendor)) {
                return false;
            }
        }
        return true;
    }

    public final AccessibilityInfo getSelectedVendorLegIntAccessibility(boolean isAccessible) {
        // A null state counts as ENABLED. The reset label uses ENABLED or else UNKNOWN, so
        // DISABLED shows the UNKNOWN slot's reset text, while the status label follows the actual
        // state.
        DidomiToggle.State state = selectedVendorLegIntState.getValue();
        if (state == null) {
            state = DidomiToggle.State.ENABLED;
        }
        DidomiToggle.State legIntState = state == DidomiToggle.State.ENABLED ? state : DidomiToggle.State.UNKNOWN;
        return new AccessibilityInfo(labels.getDataProcessingBasedLegitimateInterestLabel(),
                labels.getResetPartnerLiOptions().get(legIntState.ordinal()),
                labels.getPartnerStatusOptions().get(state.ordinal()), isAccessible, 0, null, 48, null);
    }

    public final void setVendorLegIntState(Vendor vendor, DidomiToggle.State legIntState) {
        // Posts the same vendor agree and disagree events as the consent toggle. UNKNOWN changes
        // nothing and posts nothing.
        switch (legIntState) {
            case DISABLED:
                disableLegIntForVendor(vendor);
                trackEvent(new PreferencesClickVendorDisagreeEvent(vendor.getId()));
                break;
            case ENABLED:
                enableLegIntForVendor(vendor);
                trackEvent(new PreferencesClickVendorAgreeEvent(vendor.getId()));
                break;
            default:
                break;
        }
    }

    public final boolean areAllVendorsLegIntAllowed() {
        // False as soon as a vendor with consent ids is not agreed, or a vendor with
        // legitimate-interest ids is disagreed. An empty vendor list gives true.
        for (Vendor vendor : getSortedVendors()) {
            if (hasPurposes(vendor) && !userChoicesInfoProvider.getAgreedVendors().contains(vendor)
                    || hasLegIntPurposes(vendor) && userChoicesInfoProvider.getDisagreedLegIntVendors().contains(vendor)) {
                return false;
            }
        }
        return true;
    }

    private void enableLegIntForVendor(Vendor vendor) {
        userChoicesInfoProvider.addAgreedLegIntVendor(vendor);
    }

    private boolean isIabTagEnabled() {
        // The first call reads the config; later calls reuse the cached value.
        return (Boolean) iabTagEnabled.getValue();
    }

    private Purpose getPurposeById(String purposeId) {
        // Returns what the repository finds, which can be null for an unknown id. Every caller
        // here drops nulls.
        return vendorRepository.findPurpose(purposeId);
    }

    // Applies the default value of isAccessible when bit 0 of the mask is set
    public static AccessibilityInfo getSelectedVendorConsentAccessibilityWithDefaults(
            VendorPreferencesViewModel viewModel, boolean isAccessible, int mask, Object marker) {
        // The default is false. A non-null marker is rejected by throwing before the method is
        // called.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSelectedVendorConsentAccessibility");
        }
        return viewModel.getSelectedVendorConsentAccessibility((mask & 1) != 0 ? false : isAccessible);
    }

    /**
     * Static accessor used by the lazy lambdas and by the supplier classes, which have no access
     * to the private field.
     */
    public static final ConfigLoader getConfigurationRepository(VendorPreferencesViewModel viewModel) {
        return viewModel.configurationRepository;
    }

    private void disableVendorConsent(Vendor vendor) {
        userChoicesInfoProvider.addDisagreedVendor(vendor);
    }

    // Applies the default value of isAccessible when bit 0 of the mask is set
    public static AccessibilityInfo getSelectedVendorLegIntAccessibilityWithDefaults(
            VendorPreferencesViewModel viewModel, boolean isAccessible, int mask, Object marker) {
        // The default is false. A non-null marker throws instead of calling the method.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSelectedVendorLegIntAccessibility");
        }
        return viewModel.getSelectedVendorLegIntAccessibility((mask & 1) != 0 ? false : isAccessible);
    }

    private void clearVendorConsent(Vendor vendor) {
        userChoicesInfoProvider.removeVendor(vendor);
    }

    public static final LanguagesHelper getLanguagesHelper(VendorPreferencesViewModel viewModel) {
        return viewModel.languagesHelper;
    }

    private void disableLegIntForVendor(Vendor vendor) {
        userChoicesInfoProvider.addDisagreedLegIntVendor(vendor);
    }

    public static final VendorRepository getVendorRepository(VendorPreferencesViewModel viewModel) {
        return viewModel.vendorRepository;
    }

    private void enableVendorConsent(Vendor vendor) {
        userChoicesInfoProvider.addAgreedVendor(vendor);
    }

    public final void setSelectedVendorLegIntState(DidomiToggle.State selectedVendorLegIntState) {
        this.selectedVendorLegIntState.setValue(selectedVendorLegIntState);
    }

    public final void setUpdatingSelection(boolean updatingSelection) {
        this.updatingSelection = updatingSelection;
    }

    public final boolean getUpdatingSelection() {
        return updatingSelection;
    }

    public final LogoProvider getLogoProvider() {
        return logoProvider;
    }

    public final MutableLiveData<Vendor> getSelectedVendor() {
        return selectedVendor;
    }

    public final Spanned getDeviceStorageLinkText(Vendor vendor) {
        String linkLabel = labels.getDeviceStorageLinkLabel();
        String deviceStorageDisclosureUrl = vendor.getDeviceStorageDisclosureUrl();
        // A null disclosure URL becomes an empty string, so buildLink always receives a non-null
        // target.
        return HtmlText.buildLink(linkLabel, deviceStorageDisclosureUrl == null ? "" : deviceStorageDisclosureUrl);
    }

    public final MutableLiveData<DidomiToggle.State> getSelectedVendorConsentState() {
        return selectedVendorConsentState;
    }

    public final MutableLiveData<Boolean> getSelectedVendorDisclosureComplete() {
        return selectedVendorDisclosureComplete;
    }

    public final MutableLiveData<DidomiToggle.State> getSelectedVendorLegIntState() {
        return selectedVendorLegIntState;
    }

    public final boolean getMultipleVendorsCheckable() {
        return (Boolean) multipleVendorsCheckable.getValue();
    }

    public final boolean getVendorDetailsEnabled() {
        return (Boolean) vendorDetailsEnabled.getValue();
    }

    public final VendorLabels getLabels() {
        return labels;
    }

    public final boolean hasSelectedVendorDisclosureComplete() {
        // A null or FALSE value both give false.
        return Intrinsics.areEqual(selectedVendorDisclosureComplete.getValue(), Boolean.TRUE);
    }

    public final boolean isVendorVisible(Vendor vendor) {
        // A vendor stays hidden only when VendorUtils reports that it has no purposes.
        return !VendorUtils.hasNoPurposes(vendor);
    }

    public final void notifyPreferencesUpdated() {
        apiEventsRepository.sendVendorChanged();
    }

    public final void loadDeviceStorageDisclosures(Vendor vendor) {
        // Returns at once. The caller learns of completion by observing
        // selectedVendorDisclosureComplete.
        VendorPreferencesViewModel viewModel = this;
        BackgroundExecutor.INSTANCE.execute(() -> loadDisclosuresAndNotify(viewModel, vendor));
    }

    public final void notifyPreferencesClosed() {
        apiEventsRepository.sendVendorsShown();
    }

    public final boolean hasDeviceStorageDisclosures(Vendor vendor) {
        DeviceStorageDisclosures disclosures = vendor.getDeviceStorageDisclosures();
        // True only when a disclosures object exists and its list is non-empty. A null at either
        // level gives false.
        if (disclosures != null) {
            Collection<?> disclosuresList = disclosures.getDisclosuresList();
            if (disclosuresList != null && !disclosuresList.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasPurposes(Vendor vendor) {
        // Based on the raw ids, so an id the repository cannot resolve still counts as a purpose
        // here.
        return !vendor.getPurposeIds().isEmpty();
    }

    public final void trackEvent(Event event) {
        eventsRepository.post(event);
    }

    public final boolean hasLegIntPurposes(Vendor vendor) {
        // Also id-based, like hasPurposes. These two checks decide which choice sets a vendor
        // enters.
        return !vendor.getLegIntPurposeIds().isEmpty();
    }

    public final boolean hasAnyPurposes(Vendor vendor) {
        return hasPurposes(vendor) || hasLegIntPurposes(vendor);
    }

    public final boolean hasDisclosureTypes(Vendor vendor) {
        // Asks the repository, so the result matches the set that getVendorDisclosureTypes joins.
        return !vendorRepository.getDataProcessings(vendor).isEmpty();
    }

    public final boolean hasEssentialPurposes(Vendor vendor) {
        return !vendor.getEssentialPurposeIds().isEmpty();
    }

    public final void setSelectedVendorConsentState(DidomiToggle.State selectedVendorConsentState) {
        this.selectedVendorConsentState.setValue(selectedVendorConsentState);
    }

    @SuppressWarnings("unchecked")
    public final List<Vendor> getSortedVendors() {
        // The first call copies and sorts the vendors; later calls return the same list.
        return (List<Vendor>) sortedVendors.getValue();
    }

    @SuppressWarnings("unchecked")
    public final class VendorLabels extends LabelsBase {
        /**
         * The config texts are fetched once and shared by the privacy policy text, the vendor
         * policies text and the save label.
         */
        private final Lazy details = LazyKt.lazy(new VendorDetailsSupplier(VendorPreferencesViewModel.this));
        private final Lazy privacyPolicyText;
        private final Lazy vendorPoliciesText;
        private final Lazy allPartnersTitle;
        private final Lazy switchAllLabel;
        private final Lazy resetAllPartnersOptions;
        private final Lazy resetThisPartnerOptions;
        private final Lazy openPartnerDetailsLabel;
        private final Lazy partnerStatusOptions;
        private final Lazy resetPartnerConsentOptions;
        private final Lazy resetPartnerLiOptions;
        private final Lazy vendorSummaryText;
        private final Lazy selectPartnersLabel;
        private final Lazy saveLabel;
        private final Lazy vendorPreferencesButtons;
        private final Lazy additionalDataProcessingLabel;
        private final Lazy dataProcessingBasedConsentLabel;
        private final Lazy requiredDataProcessingLabel;
        private final Lazy deviceStorageLabel;
        private final Lazy dataProcessingBasedLegitimateInterestLabel;
        private final Lazy userInformationButtons;
        private final Lazy deviceStorageLinkLabel;

        public VendorLabels() {
            super(getLanguagesHelper(VendorPreferencesViewModel.this));
            privacyPolicyText = LazyKt.lazy(() -> {
                // Without a configured map the text is null. Otherwise the map is translated and
                // turned into Spanned text, keeping list-item tags.
                Map<String, String> map = getDetails().getPrivacyPolicyMap();
                return map != null
                        ? HtmlText.toSpannedWithLiTags(
                                LanguagesHelper.getTranslationFromMap(getTranslationManager(), map, null, 2, null))
                        : null;
            });
            vendorPoliciesText = LazyKt.lazy(() -> {
                // Same pattern as the privacy policy text, converted with plain HTML handling.
                Map<String, String> map = getDetails().getVendorPoliciesMap();
                return map != null
                        ? HtmlText.htmlToSpanned(
                                LanguagesHelper.getTranslationFromMap(getTranslationManager(), map, null, 2, null))
                        : null;
            });
            // The vendor count is fixed at first read. Example: 12 sorted vendors give the
            // translated title followed by " (12)".
            allPartnersTitle = LazyKt.lazy(() ->
                    LanguagesHelper.getTranslation(getTranslationManager(), "all_partners", null, null, null, 14, null)
                            + " (" + VendorPreferencesViewModel.this.getSortedVendors().size() + ")");
            switchAllLabel = LazyKt.lazy(() ->
                    LanguagesHelper.getTranslation(getTranslationManager(), "switch_all", null, null, null, 14, null));
            // This and the other three-entry lists below are indexed by toggle ordinal in the
            // accessibility methods, so their order matters.
            resetAllPartnersOptions = LazyKt.lazy(() -> CollectionsKt.listOf(new String[]{
                    LanguagesHelper.getTranslation(getTranslationManager(), "reset_all_partners", null, null, null, 14, null),
                    LanguagesHelper.getTranslation(getTranslationManager(), "disable_all_partners", null, null, null, 14, null),
                    LanguagesHelper.getTranslation(getTranslationManager(), "enable_all_partners", null, null, null, 14, null)}));
            resetThisPartnerOptions = LazyKt.lazy(() -> CollectionsKt.listOf(new String[]{
                    LanguagesHelper.getTranslation(getTranslationManager(), "reset_this_partner", null, null, null, 14, null),
                    LanguagesHelper.getTranslation(getTranslationManager(), "disable_this_partner", null, null, null, 14, null),
                    LanguagesHelper.getTranslation(getTranslationManager(), "enable_this_partner", null, null, null, 14, null)}));
            openPartnerDetailsLabel = LazyKt.lazy(() ->
                    LanguagesHelper.getTranslation(getTranslationManager(), "open_partner_details", null, null, null, 14, null));
            partnerStatusOptions = LazyKt.lazy(() -> CollectionsKt.listOf(new String[]{
                    LanguagesHelper.getTranslation(getTranslationManager(), "disabled", null, null, null, 14, null),
                    LanguagesHelper.getTranslation(getTranslationManager(), "enabled", null, null, null, 14, null),
                    LanguagesHelper.getTranslation(getTranslationManager(), "unspecified", null, null, null, 14, null)}));
            resetPartnerConsentOptions = LazyKt.lazy(() -> CollectionsKt.listOf(new String[]{
                    LanguagesHelper.getTranslation(getTranslationManager(), "reset_partner_consent", null, null, null, 14, null),
                    LanguagesHelper.getTranslation(getTranslationManager(), "disable_partner_consent", null, null, null, 14, null),
                    LanguagesHelper.getTranslation(getTranslationManager(), "enable_partner_consent", null, null, null, 14, null)}));
            resetPartnerLiOptions = LazyKt.lazy(() -> CollectionsKt.listOf(new String[]{
                    LanguagesHelper.getTranslation(getTranslationManager(), "reset_partner_li", null, null, null, 14, null),
                    LanguagesHelper.getTranslation(getTranslationManager(), "disable_partner_li", null, null, null, 14, null),
                    LanguagesHelper.getTranslation(getTranslationManager(), "enable_partner_li", null, null, null, 14, null)}));
            // Built by a separate supplier that needs both the view model and these labels.
            vendorSummaryText = LazyKt.lazy(new VendorSummaryTextSupplier(VendorPreferencesViewModel.this, this));
            selectPartnersLabel = LazyKt.lazy(() ->
                    LanguagesHelper.getTranslation(getTranslationManager(), "select_partners", null, null, null, 14, null));
            saveLabel = LazyKt.lazy(() ->
                    LanguagesHelper.getTranslationOrDefault(getTranslationManager(), getDetails().getSaveLabelKey(),
                            "save_11a80ec3", null, 4, null));
            // Reuses saveLabel, so the button text and its accessibility label stay the same.
            vendorPreferencesButtons = LazyKt.lazy(() -> new AccessibilityInfo(getSaveLabel(),
                    LanguagesHelper.getTranslation(getTranslationManager(), "save_vendor_preferences_and_back_to_purpose",
                            null, null, null, 14, null), null, false, 0, null, 60, null));
            additionalDataProcessingLabel = LazyKt.lazy(() ->
                    LanguagesHelper.getTranslation(getTranslationManager(), "additional_data_processing", null, null, null, 14, null));
            dataProcessingBasedConsentLabel = LazyKt.lazy(() ->
                    LanguagesHelper.getTranslation(getTranslationManager(), "data_processing_based_consent", null, null, null, 14, null));
            requiredDataProcessingLabel = LazyKt.lazy(() ->
                    LanguagesHelper.getTranslation(getTranslationManager(), "required_data_processing", null, null, null, 14, null));
            deviceStorageLabel = LazyKt.lazy(() ->
                    LanguagesHelper.getTranslation(getTranslationManager(), "device_storage", null, null, null, 14, null));
            dataProcessingBasedLegitimateInterestLabel = LazyKt.lazy(() ->
                    LanguagesHelper.getTranslation(getTranslationManager(), "data_processing_based_legitimate_interest",
                            null, null, null, 14, null));
            userInformationButtons = LazyKt.lazy(() -> new AccessibilityInfo(
                    LanguagesHelper.getTranslation(getTranslationManager(), "user_information_title", null, null, null, 14, null),
                    LanguagesHelper.getTranslation(getTranslationManager(), "access_user_information", null, null, null, 14, null),
                    null, false, 0, null, 60, null));
            deviceStorageLinkLabel = LazyKt.lazy(() ->
                    LanguagesHelper.getTranslation(getTranslationManager(), "device_storage_link", null, null, null, 14, null));
        }

        private AppConfiguration.Texts.VendorDetailsTexts getDetails() {
            // The first call triggers the config lookup through VendorDetailsSupplier.
            return (AppConfiguration.Texts.VendorDetailsTexts) details.getValue();
        }

        public final List<String> getResetPartnerConsentOptions() {
            return (List<String>) resetPartnerConsentOptions.getValue();
        }

        public final List<String> getResetPartnerLiOptions() {
            return (List<String>) resetPartnerLiOptions.getValue();
        }

        public final String getOpenPartnerDetailsLabel() {
            return (String) openPartnerDetailsLabel.getValue();
        }

        public final List<String> getResetAllPartnersOptions() {
            return (List<String>) resetAllPartnersOptions.getValue();
        }

        public final List<String> getResetThisPartnerOptions() {
            return (List<String>) resetThisPartnerOptions.getValue();
        }

        public final List<String> getPartnerStatusOptions() {
            return (List<String>) partnerStatusOptions.getValue();
        }

        public final String getAdditionalDataProcessingLabel() {
            return (String) additionalDataProcessingLabel.getValue();
        }

        public final String getSwitchAllLabel() {
            return (String) switchAllLabel.getValue();
        }

        public final String getAllPartnersTitle() {
            return (String) allPartnersTitle.getValue();
        }

        public final String getVendorSummaryText() {
            return (String) vendorSummaryText.getValue();
        }

        public final String getDataProcessingBasedConsentLabel() {
            return (String) dataProcessingBasedConsentLabel.getValue();
        }

        public final String getDeviceStorageLabel() {
            return (String) deviceStorageLabel.getValue();
        }

        public final String getDeviceStorageLinkLabel() {
            return (String) deviceStorageLinkLabel.getValue();
        }

        public final String getRequiredDataProcessingLabel() {
            return (String) requiredDataProcessingLabel.getValue();
        }

        public final String getDataProcessingBasedLegitimateInterestLabel() {
            return (String) dataProcessingBasedLegitimateInterestLabel.getValue();
        }

        public final AccessibilityInfo getVendorPreferencesButtons() {
            return (AccessibilityInfo) vendorPreferencesButtons.getValue();
        }

        public final String getSaveLabel() {
            return (String) saveLabel.getValue();
        }

        public final Spanned getVendorPoliciesText() {
            return (Spanned) vendorPoliciesText.getValue();
        }

        public final Spanned getPrivacyPolicyText() {
            return (Spanned) privacyPolicyText.getValue();
        }

        public final String getSelectPartnersLabel() {
            return (String) selectPartnersLabel.getValue();
        }

        public final AccessibilityInfo getUserInformationButtons() {
            return (AccessibilityInfo) userInformationButtons.getValue();
        }
    }
}

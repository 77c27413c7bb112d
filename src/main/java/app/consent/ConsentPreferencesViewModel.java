/*
 * Backs the consent-preferences screen. At construction it reads purposes, categories,
 * legitimate-interest purposes and vendors from the vendor repository and configuration. It builds
 * the list rows the screen shows, and turns toggle changes into edits of the choice sets held by
 * userChoicesInfoProvider. Toggle handlers for a single purpose, a category or the bulk switch run
 * through applyPurposeState, applyPurposeConsentState or applyBulkState, publish click events on
 * eventsRepository and notify apiEventsRepository. Snapshots taken by saveInitialChoices or
 * saveChoices can be put back later, and applyPreferences, agreeToAll and disagreeToAll commit
 * every choice through consentRepository.updateConsentAndNotify.
 */
package app.consent;

import app.consent.PurposeListAdapter.PurposeListCallback;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.Purpose;
import io.didomi.sdk.Vendor;
import io.didomi.sdk.events.Event;
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllPurposesEvent;
import io.didomi.sdk.events.PreferencesClickCategoryAgreeEvent;
import io.didomi.sdk.events.PreferencesClickCategoryDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllPurposesEvent;
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent;
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent;
import io.didomi.sdk.events.PreferencesClickResetAllPurposesEvent;
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent;
import io.didomi.sdk.exceptions.DidomiNotReadyException;
import io.didomi.sdk.models.UserStatus;
import io.didomi.sdk.purpose.common.model.PurposeCategory;
import io.didomi.sdk.view.mobile.DidomiToggle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Subclasses can override the protected non-final members applyAgreeToAll, applyDisagreeToAll and
 * onPurposesAndCategoriesReady, and they reach shared state through the protected getters and
 * setPurposes.
 */
public class ConsentPreferencesViewModel extends ViewModel {

    /**
     * Snapshot written by saveChoices and read by restoreSavedChoices; while it is still null, a
     * restore only clears the selection LiveData.
     */
    private InitialPurposes savedChoices;
    /**
     * Snapshot written by saveInitialChoices and read by restoreInitialChoices; it stays null
     * until saveInitialChoices has run once.
     */
    private InitialPurposes initialChoices;
    /**
     * Set through setScrolledToEnd; once true, isScrollRequired returns false no matter what
     * choices are made.
     */
    private boolean scrolledToEnd;
    /**
     * Recomputed in getSortedPurposes, which resets it to false and lets updateIconFlag raise it.
     * While it is false, createPurposeItem and createCategoryItem pass -1 instead of a drawable
     * id.
     */
    private boolean showIcons;
    private final ApiEventsRepository apiEventsRepository;
    private final ConfigLoader configurationRepository;
    private final ConsentTokenManager consentRepository;
    private final DidomiConfigUrls contextHelper;
    private final EventsRepository eventsRepository;
    private final LanguagesHelper languagesHelper;
    private final UserChoicesInfoProvider userChoicesInfoProvider;
    private final UserStatusBuilder userStatusRepository;
    private final UiProvider uiProvider;
    private final VendorRepository vendorRepository;
    private final LogoProvider logoProvider;
    /**
     * Resolved through DidomiInstanceProvider on the first getDidomi call rather than at
     * construction, so building the view model does not fetch the SDK instance.
     */
    private final Lazy<Didomi> didomi;
    /**
     * True when RegulationKt.isCcpaApplicable holds for the configuration. It decides both
     * layoutStyle and linkLabelsVisible.
     */
    private final Lazy<Boolean> legIntAllowed;
    /**
     * Mutable working set of purposes. updateSelectedPurposes and setPurposes replace it, and
     * findPurposeById, filterSelectedPurposes and getSortedPurposes read it, so category lookups
     * follow the latest replacement.
     */
    private Set<Purpose> purposes;
    /**
     * Captured once at construction; findCategoryById searches this list, while
     * getConfiguredCategories reads the configuration again on each call.
     */
    private List<PurposeCategory> purposeCategories;
    private final Set<Purpose> allPurposes;
    /**
     * Used as the full leg-int universe by enableLegIntForAll, disableLegIntForAll and the count
     * checks, and by isLegIntPurpose to gate per-purpose leg-int changes.
     */
    private final Set<Purpose> legIntPurposes;
    private final Set<Vendor> allVendors;
    /**
     * Holds the purpose shown in detail. It is set by setSelectedPurpose and cleared by
     * clearSelectedData, and selectPurpose leaves it untouched.
     */
    private final MutableLiveData<Purpose> selectedPurposeData;
    private final MutableLiveData<PurposeCategory> selectedCategoryData;
    private final Lazy<Boolean> bulkActionEnabled;
    /**
     * Consent toggle state for the selected purpose; it is null after clearSelectedData, which the
     * accessibility getters read as UNKNOWN.
     */
    private final MutableLiveData<DidomiToggle.State> purposeConsentStateData;
    /**
     * Leg-int toggle state for the selected purpose; it is null after clearSelectedData, which
     * getSelectedPurposeLegIntAccessibility reads as ENABLED.
     */
    private final MutableLiveData<DidomiToggle.State> legIntConsentStateData;
    private final MutableLiveData<DidomiToggle.State> categoryStateData;
    private final Lazy<Boolean> canDisableLegInt;
    private final Lazy<Boolean> optOutFlowActive;
    /**
     * True only when the opt-out flow is enabled and the configuration does not allow leg-int to
     * be disabled.
     */
    private final Lazy<Boolean> legIntOptionalState;
    private final Lazy<AppConfiguration.PurposeSettings.VendorDetailsTexts> accessibilityLabels;
    /**
     * Holds the save-and-close texts when linkLabelsVisible is true and the plain save texts
     * otherwise; getDescriptionWithLinks translates from it.
     */
    private final Lazy<Map<String, ? extends String>> linkLabels;
    /**
     * True only when the save-and-close texts map is non-null and non-empty and isLegIntAllowed is
     * true.
     */
    private final Lazy<Boolean> linkLabelsVisible;
    /**
     * Key source for getDescriptionWithLinks: CcpaSaveAndCloseAction when isLegIntAllowed,
     * otherwise SaveKeyProvider.
     */
    private final Lazy<KeyProvider> layoutStyle;
    /**
     * Computed once from the purposes present at construction. Later replacements of purposes do
     * not update it, yet shouldShowBulkAction still reads it.
     */
    private final boolean nonEssentialPurposesPresent;

    /**
     * Each of the eleven dependencies is null-checked through Intrinsics, which throws on null.
     * The purpose, leg-int and vendor sets and the category list are read eagerly here, while the
     * configuration flags wait in lazies until first use.
     */
    public ConsentPreferencesViewModel(ApiEventsRepository apiEventsRepository, ConfigLoader configurationRepository, ConsentTokenManager consentRepository, DidomiConfigUrls contextHelper, EventsRepository eventsRepository, LanguagesHelper languagesHelper,
                                       UserChoicesInfoProvider userChoicesInfoProvider, UserStatusBuilder userStatusRepository, UiProvider uiProvider, VendorRepository vendorRepository, LogoProvider logoProvider) {
        Intrinsics.checkNotNullParameter(apiEventsRepository, "apiEventsRepository");
        Intrinsics.checkNotNullParameter(configurationRepository, "configurationRepository");
        Intrinsics.checkNotNullParameter(consentRepository, "consentRepository");
        Intrinsics.checkNotNullParameter(contextHelper, "contextHelper");
        Intrinsics.checkNotNullParameter(eventsRepository, "eventsRepository");
        Intrinsics.checkNotNullParameter(languagesHelper, "languagesHelper");
        Intrinsics.checkNotNullParameter(userChoicesInfoProvider, "userChoicesInfoProvider");
        Intrinsics.checkNotNullParameter(userStatusRepository, "userStatusRepository");
        Intrinsics.checkNotNullParameter(uiProvider, "uiProvider");
        Intrinsics.checkNotNullParameter(vendorRepository, "vendorRepository");
        Intrinsics.checkNotNullParameter(logoProvider, "logoProvider");
        this.apiEventsRepository = apiEventsRepository;
        this.configurationRepository = configurationRepository;
        this.consentRepository = consentRepository;
        this.contextHelper = contextHelper;
        this.eventsRepository = eventsRepository;
        this.languagesHelper = languagesHelper;
        this.userChoicesInfoProvider = userChoicesInfoProvider;
        this.userStatusRepository = userStatusRepository;
        this.uiProvider = uiProvider;
        this.vendorRepository = vendorRepository;
        this.logoProvider = logoProvider;
        // Kotlin's lazy computes the value once on first getValue and caches it. Every Lazy field
        // below follows the same pattern.
        this.didomi = LazyKt.lazy(DidomiInstanceProvider.INSTANCE);
        // Zero-argument function class handed to LazyKt.lazy; it reads the configuration through
        // the outer instance only when legIntAllowed is first read.
        final class LegIntAllowedProvider extends Lambda<Boolean> implements Function0<Boolean> {
            LegIntAllowedProvider() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return RegulationKt.isCcpaApplicable(ConsentPreferencesViewModel.this.getConfigurationRepository());
            }
        }
        legIntAllowed = LazyKt.lazy(new LegIntAllowedProvider());
        // toMutableSet makes a new set, so updateSelectedPurposes and setPurposes replace this
        // copy without touching the repository's own collection.
        this.purposes = CollectionsKt.toMutableSet(vendorRepository.getPurposes());
        this.purposeCategories = ConsentExtensionsKt.getPurposeCategories(configurationRepository.getAppConfig().getPurposeSettings());
        this.allPurposes = vendorRepository.getAllPurposes();
        // Copied into a read-only set, so later changes in the repository's leg-int list do not
        // reach the membership checks here.
        this.legIntPurposes = CollectionsKt.toSet(vendorRepository.getLegIntPurposes());
        this.allVendors = vendorRepository.getAllVendors();
        this.selectedPurposeData = new MutableLiveData<>();
        this.selectedCategoryData = new MutableLiveData<>();
        final class BulkActionEnabledProvider extends Lambda<Boolean> implements Function0<Boolean> {
            BulkActionEnabledProvider() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return ConsentPreferencesViewModel.this.getConfigurationRepository().getAppConfig().getPurposeSettings().isBulkActionEnabled();
            }
        }
        bulkActionEnabled = LazyKt.lazy(new BulkActionEnabledProvider());
        this.purposeConsentStateData = new MutableLiveData<>();
        this.legIntConsentStateData = new MutableLiveData<>();
        this.categoryStateData = new MutableLiveData<>();
        final class CanDisableLegIntProvider extends Lambda<Boolean> implements Function0<Boolean> {
            CanDisableLegIntProvider() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return ConsentPreferencesViewModel.this.getConfigurationRepository().getAppConfig().getPurposeSettings().canDisableLegInt();
            }
        }
        canDisableLegInt = LazyKt.lazy(new CanDisableLegIntProvider());
        final class OptOutFlowActiveProvider extends Lambda<Boolean> implements Function0<Boolean> {
            OptOutFlowActiveProvider() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                return ConsentPreferencesViewModel.this.getConfigurationRepository().getAppConfig().getPurposeSettings().isOptOutFlowEnabled();
            }
        }
        optOutFlowActive = LazyKt.lazy(new OptOutFlowActiveProvider());
        final class LegIntOptionalProvider extends Lambda<Boolean> implements Function0<Boolean> {
            LegIntOptionalProvider() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                AppConfiguration.PurposeSettings settings = ConsentPreferencesViewModel.this.getConfigurationRepository().getAppConfig().getPurposeSettings();
                return settings.isOptOutFlowEnabled() && !settings.canDisableLegInt();
            }
        }
        legIntOptionalState = LazyKt.lazy(new LegIntOptionalProvider());
        final class AccessibilityLabelsProvider extends Lambda<AppConfiguration.PurposeSettings.VendorDetailsTexts> implements Function0<AppConfiguration.PurposeSettings.VendorDetailsTexts> {
            AccessibilityLabelsProvider() {
                super(0);
            }

            @Override
            public final AppConfiguration.PurposeSettings.VendorDetailsTexts invoke() {
                return ConsentPreferencesViewModel.this.getConfigurationRepository().getAppConfig().getPurposeSettings().getTexts();
            }
        }
        accessibilityLabels = LazyKt.lazy(new AccessibilityLabelsProvider());
        final class LinkLabelsProvider extends Lambda<Map<String, ? extends String>> implements Function0<Map<String, ? extends String>> {
            LinkLabelsProvider() {
                super(0);
            }

            @Override
            public final Map<String, String> invoke() {
                // Calls the static accessors instead of the private members; the choice between
                // the two text maps is made once, when linkLabels is first read.
                return ConsentPreferencesViewModel.isLinkLabelsEnabled(ConsentPreferencesViewModel.this) ? ConsentPreferencesViewModel.getAccessibilityLabelsOf(ConsentPreferencesViewModel.this).getSaveAndCloseTexts() : ConsentPreferencesViewModel.getAccessibilityLabelsOf(ConsentPreferencesViewModel.this).getSaveTexts();
            }
        }
        this.linkLabels = LazyKt.lazy(new LinkLabelsProvider());
        final class LinkLabelsVisibleProvider extends Lambda<Boolean> implements Function0<Boolean> {
            LinkLabelsVisibleProvider() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                Map<String, String> map = ConsentPreferencesViewModel.getAccessibilityLabelsOf(ConsentPreferencesViewModel.this).getSaveAndCloseTexts();
                // A null map counts as empty, so the value is false whenever no save-and-close
                // texts are configured.
                return (map != null ? !map.isEmpty() : false) && ConsentPreferencesViewModel.this.isLegIntAllowed();
            }
        }
        linkLabelsVisible = LazyKt.lazy(new LinkLabelsVisibleProvider());
        final class LayoutStyleProvider extends Lambda<KeyProvider> implements Function0<KeyProvider> {
            LayoutStyleProvider() {
                super(0);
            }

            @Override
            public final KeyProvider invoke() {
                return ConsentPreferencesViewModel.this.isLegIntAllowed() ? CcpaSaveAndCloseAction.INSTANCE : SaveKeyProvider.INSTANCE;
            }
        }
        layoutStyle = LazyKt.lazy(new LayoutStyleProvider());
        // Must stay after purposes is assigned, because hasNonEssentialPurpose iterates it and
        // would fail on the still-null field.
        nonEssentialPurposesPresent = hasNonEssentialPurpose(purposes);
    }

    private final boolean hasLinkLabels() {
        // Unboxes linkLabelsVisible, forcing its lazy computation on the first call.
        return ((Boolean) linkLabelsVisible.getValue()).booleanValue();
    }

    private final DidomiToggle.State getLegIntToggleState(Purpose purpose) {
        // Only returns DISABLED or ENABLED and never UNKNOWN: a purpose missing from the disabled
        // leg-int set counts as enabled.
        DidomiToggle.State state = PurposeUtilsKt.containsPurposeId(userChoicesInfoProvider.getDisabledLegIntPurposes(), purpose) ? DidomiToggle.State.DISABLED : DidomiToggle.State.ENABLED;
        return state;
    }

    private final Map<String, String> getDescriptionMap() {
        Map<String, String> map = (Map<String, String>) linkLabels.getValue();
        return map;
    }

    /**
     * DidomiNotReadyException is caught and printed, so callers such as savePreferencesAndClose go
     * on to their following steps even when the SDK is not ready.
     */
    private final void hideNotice() {
        try {
            getDidomi().hideNotice();
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
        }
    }

    private final void hideDidomiPreferences() {
        try {
            getDidomi().hidePreferences();
        } catch (DidomiNotReadyException e) {
            e.printStackTrace();
        }
    }

    private final void updateIconFlag(PurposeCategory purposeCategory) {
        // Once the flag is true it stays true until getSortedPurposes resets it, so later
        // categories without icons cannot lower it again.
        if (showIcons) {
            return;
        }
        // A drawable id of 0 is treated as no icon; any category with a nonzero id turns icons on
        // for every row.
        showIcons = contextHelper.getDrawableId(purposeCategory.getIcon()) != 0;
    }

    private final String getSwitchAllLabel() {
        String label = LanguagesHelper.translate$default(languagesHelper, "switch_all", null, null, null, 14, null);
        return label;
    }

    /**
     * Counts non-essential purposes in allPurposes and legIntPurposes and compares them with the
     * sizes of the disabled sets. Example: 4 non-essential purposes with 4 disabled, and 2
     * non-essential leg-int purposes with 2 disabled, gives true. Unlike areAllPurposesDisabled,
     * both totals leave essential purposes out.
     */
    private final boolean isAllDisabled() {
        Set<Purpose> disableablePurpose = consentRepository.withoutEssentialPurposes(new HashSet<>(allPurposes));
        Set<Purpose> disableableLegInt = consentRepository.withoutEssentialPurposes(new HashSet<>(legIntPurposes));
        return disableablePurpose.size() == userChoicesInfoProvider.getDisabledPurposes().size() && disableableLegInt.size() == userChoicesInfoProvider.getDisabledLegIntPurposes().size();
    }

    /**
     * Each kind is changed only where it applies to the purpose, so a leg-int-only purpose keeps
     * its consent sets untouched.
     */
    private final void disableConsentAndLegInt(Purpose purpose) {
        if (isConsentApplicable(purpose)) {
            disagreeConsent(purpose);
        }
        if (isLegIntApplicable(purpose)) {
            disagreeToLegInt(purpose);
        }
    }

    /**
     * DISABLED disables every non-essential purpose and every leg-int purpose. UNKNOWN empties
     * both consent sets but re-enables leg-int for all. ENABLED agrees to all non-essential
     * purposes and enables leg-int; any other value changes nothing.
     */
    private final void applyBulkState(DidomiToggle.State bulkState) {
        switch (bulkState) {
            case DISABLED:
                resetPurposesToDisabled();
                disableLegIntForAll();
                break;
            case UNKNOWN:
                clearAllChoices();
                enableLegIntForAll();
                break;
            case ENABLED:
                agreeToAllPurposes();
                enableLegIntForAll();
                break;
            default:
                break;
        }
    }

    public final String getBulkActionLabel() {
        String label = LanguagesHelper.translate$default(languagesHelper, "bulk_action_on_purposes_mobile", null, null, null, 14, null);
        return label;
    }

    /**
     * Appends the names, separated by ", ", to the caller's builder and records each name's start
     * and end offsets for a PurposeLinkSpan. Example: a builder holding "Intro " (length 6) with
     * names "A" and "Bc" gets spans 6 to 7 and 9 to 11. The builder is changed in place, and
     * buildPurposesLinkText reads its final length afterwards.
     */
    private final Spannable buildLinkedNames(StringBuilder stringBuilder, List<? extends DataProcessing> list, PurposeListCallback purposeListCallback) {
        // Each key is a fresh span object, so entries never collide; HashMap order does not matter
        // because each span carries its own offsets.
        Map<ClickableSpan, Point> linkSpans = new HashMap<>();
        boolean isFirst = true;
        for (DataProcessing additionalDataSelection : list) {
            if (isFirst) {
                isFirst = false;
            } else {
                stringBuilder.append(", ");
            }
            // Taken before the name is appended, so the span starts right after any ", "
            // separator.
            int length = stringBuilder.length();
            stringBuilder.append(additionalDataSelection.getName());

            linkSpans.put(new PurposeLinkSpan(purposeListCallback, additionalDataSelection), new Point(length, stringBuilder.length()));
        }
        // The spannable copies the text as it stands once every name is appended; spans can only
        // be placed after this point.
        Spannable spannableString = new SpannableString(stringBuilder.toString());

        for (Map.Entry<ClickableSpan, Point> entry : linkSpans.entrySet()) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a name outside its
            // link.
            spannableString.setSpan(entry.getKey(), entry.getValue().x, entry.getValue().y, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Consent goes back to unset, while leg-int goes back to enabled, since leg-int has no unset
     * state in the shared sets.
     */
    private final void resetPurposeState(Purpose purpose) {
        if (isConsentApplicable(purpose)) {
            resetPurposeConsent(purpose);
        }
        if (isLegIntApplicable(purpose)) {
            enableLegInt(purpose);
        }
    }

    /**
     * Keeps the items that PurposeUtilsKt.containsPurposeId finds in the current purposes; an
     * empty input or no matches gives an empty set.
     */
    private final Set<Purpose> filterSelectedPurposes(Collection<Purpose> collection) {
        Collection<Purpose> result = new ArrayList<>();
        for (Purpose item : collection) {
            if (PurposeUtilsKt.containsPurposeId(purposes, item)) {
                result.add(item);
            }
        }
        return CollectionsKt.toSet(result);
    }

    private final BulkActionDisplayItem createSwitchAllItem(boolean logMissingToDemo) {
        // Passes null in the essential-label slot and takes its state from getBulkToggleState, so
        // the switch reflects every purpose, not one category.
        BulkActionDisplayItem item = new BulkActionDisplayItem(null, getBulkActionLabel(), getSwitchAllLabel(), getBulkToggleState(), getAllDataProcessingLabels(), getConsentStatusLabels(), logMissingToDemo, 1, null);
        return item;
    }

    private final BulkActionDisplayItem createCategoryToggleItem(boolean isEssential, DidomiToggle.State toggleState, boolean logMissingToDemo) {
        BulkActionDisplayItem item;
        // The essential label is filled in only for an essential category, and the caller supplies
        // the toggle state.
        item = new BulkActionDisplayItem(isEssential ? getEssentialPurposeLabel() : null, getBulkActionLabel(), getSwitchAllLabel(), toggleState, getAllDataProcessingLabels(), getConsentStatusLabels(), logMissingToDemo);
        return item;
    }

    private final List<String> getPurposeConsentLabels() {
        // Ordered reset, disable, enable; getSelectedPurposeConsentAccessibility picks an entry by
        // the toggle state's ordinal, so this order must match DidomiToggle.State.
        List<String> list = CollectionsKt.listOf(new String[]{LanguagesHelper.translate$default(languagesHelper, "reset_purpose_consent", null, null, null, 14, null),
                LanguagesHelper.translate$default(languagesHelper, "disable_purpose_consent", null, null, null, 14, null),
                LanguagesHelper.translate$default(languagesHelper, "enable_purpose_consent", null, null, null, 14, null)});
        return list;
    }

    private final void assignCategory(Purpose purpose, PurposeCategory purposeCategory) {
        // A blank purpose id never matches, even against a category whose purposeId is also blank.
        if (!StringsKt.isBlank(purpose.getId()) && Intrinsics.areEqual(purpose.getId(), purposeCategory.getPurposeId())) {
            purpose.setCategory(purposeCategory);
            updateIconFlag(purposeCategory);
        }
    }

    /**
     * Mirrors disableConsentAndLegInt: only the applicable kinds are enabled, and enableLegInt
     * also requires the purpose to be in legIntPurposes.
     */
    private final void applyPurposeAgreement(Purpose purpose) {
        if (isConsentApplicable(purpose)) {
            enableConsent(purpose);
        }
        if (isLegIntApplicable(purpose)) {
            enableLegInt(purpose);
        }
    }

    private final List<String> getLegIntLabels() {
        // Same three-entry order as the consent labels; getSelectedPurposeLegIntAccessibility
        // indexes it by ordinal.
        List<String> list = CollectionsKt.listOf(new String[]{LanguagesHelper.translate$default(languagesHelper, "reset_purpose_li", null, null, null, 14, null),
                LanguagesHelper.translate$default(languagesHelper, "disable_purpose_li", null, null, null, 14, null),
                LanguagesHelper.translate$default(languagesHelper, "enable_purpose_li", null, null, null, 14, null)});
        return list;
    }

    private final PurposeEntryItem createPurposeItem(Purpose purpose) {
        // A null purpose gives a null item, which getPurposeListItems later drops through
        // filterNotNull.
        PurposeEntryItem item = null;
        if (purpose != null) {
            int iconId;
            if (this.showIcons) {
                PurposeCategory category = purpose.getCategory();
                // A purpose without a category still calls getDrawableId, with a null icon name.
                iconId = this.contextHelper.getDrawableId(category != null ? category.getIcon() : null);
            } else {
                iconId = -1;
            }
            // The row id is the hashCode of the purpose id, so two purposes with the same id
            // produce rows with the same id.
            item = new PurposeEntryItem(purpose.getId().hashCode(), ListItem.Type.Purpose, purpose.getId(), iconId, getPurposeName(purpose), getEssentialPurposeLabel(), purpose.isEssential(), purpose.isLegitimateInterestOnly(), getKnowMoreLabel(), computePurposeToggleState(purpose), getThisPurposeLabels(), getConsentStatusLabels(), false);
        }
        return item;
    }

    private final PurposeEntryItem createCategoryItem(PurposeCategory purposeCategory) {
        PurposeEntryItem purposeEntryItem;
        if (purposeCategory != null) {
            // Marked essential through isEssentialCategory and given the shared state of its
            // children from getCategoryToggleState, with the row id taken from the category id's
            // hashCode.
            purposeEntryItem = new PurposeEntryItem(purposeCategory.getId().hashCode(), ListItem.Type.Category, purposeCategory.getId(), this.showIcons ? this.contextHelper.getDrawableId(purposeCategory.getIcon()) : -1, getCategoryName(purposeCategory), getEssentialPurposeLabel(), isEssentialCategory(purposeCategory), false, getKnowMoreLabel(), getCategoryToggleState(purposeCategory), getThisPurposeLabels(), getConsentStatusLabels(), false);
        } else {
            purposeEntryItem = null;
        }

        return purposeEntryItem;
    }

    private final Purpose getCategoryPurpose(PurposeCategory purposeCategory) {
        // Only categories of type Purpose resolve, by looking up their purposeId in the current
        // purposes; other category types and unknown ids give null.
        return PurposeCategoryFilter.getType(purposeCategory) == PurposeCategory.Type.Purpose ? findPurposeById(purposeCategory.getPurposeId()) : null;
    }

    private final boolean areAllPurposesDisabled() {
        // Compares raw sizes without removing essential purposes. Example: 5 purposes with 5
        // disabled and 2 leg-int purposes with 2 disabled gives true; with 4 disabled it gives
        // false.
        return purposes.size() == userChoicesInfoProvider.getDisabledPurposes().size() && legIntPurposes.size() == userChoicesInfoProvider.getDisabledLegIntPurposes().size();
    }

    private final DidomiToggle.State getPurposeConsentState(Purpose purpose) {
        // The disabled set is checked first, so a purpose found in both sets reads as DISABLED; in
        // neither it reads as UNKNOWN.
        DidomiToggle.State state = PurposeUtilsKt.containsPurposeId(userChoicesInfoProvider.getDisabledPurposes(), purpose) ? DidomiToggle.State.DISABLED : PurposeUtilsKt.containsPurposeId(userChoicesInfoProvider.getEnabledPurposes(), purpose) ? DidomiToggle.State.ENABLED : DidomiToggle.State.UNKNOWN;
        return state;
    }

    public String getEssentialPurposeLabel() {
        String label = LanguagesHelper.translate$default(languagesHelper, "essential_purpose_label", TextCase.UPPER_CASE, null, null, 12, null);
        return label;
    }

    private final List<String> getThisPurposeLabels() {
        List<String> list = CollectionsKt.listOf(new String[]{LanguagesHelper.translate$default(languagesHelper, "reset_this_purpose", null, null, null, 14, null),
                LanguagesHelper.translate$default(languagesHelper, "disable_this_purpose", null, null, null, 14, null),
                LanguagesHelper.translate$default(languagesHelper, "enable_this_purpose", null, null, null, 14, null)});
        return list;
    }

    public final String getAgreeToAllLabel() {
        // Text comes from the configured agree-to-all texts map through the language helper, with
        // the given key passed alongside.
        String translateFromMap = LanguagesHelper.translateFromMap$default(languagesHelper, configurationRepository.getAppConfig().getPurposeSettings().getTexts().getAgreeToAllTexts(), "agree_to_all_5b7ca45d", null, 4, null);
        return translateFromMap;
    }

    private final List<String> getAllDataProcessingLabels() {
        List<String> list = CollectionsKt.listOf(new String[]{LanguagesHelper.translate$default(languagesHelper, "reset_all_data_processing", null, null, null, 14, null),
                LanguagesHelper.translate$default(languagesHelper, "disable_all_data_processing", null, null, null, 14, null),
                LanguagesHelper.translate$default(languagesHelper, "enable_all_data_processing", null, null, null, 14, null)});
        return list;
    }

    public final String getPrivacyLinkText() {
        String format = PrivacyPolicyHelper.INSTANCE.format(configurationRepository, languagesHelper);
        return format;
    }

    // True when at least one of the given purposes is not essential
    private final boolean hasNonEssentialPurpose(Set<Purpose> purposeSet) {
        // An empty set returns false right away.
        if (purposeSet.isEmpty()) {
            return false;
        }
        for (Purpose item : purposeSet) {
            if (!item.isEssential()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects purpose ids of the direct children that resolve through getCategoryPurpose.
     * Duplicates merge in the set, and non-purpose or unknown children are dropped.
     */
    private final Set<String> getChildPurposeIds(PurposeCategory purposeCategory) {
        Collection<String> destination = new ArrayList<>();
        for (PurposeCategory item : purposeCategory.getChildren()) {
            Purpose purpose = getCategoryPurpose(item);
            String id = purpose != null ? purpose.getId() : null;
            if (id != null) {
                destination.add(id);
            }
        }
        return CollectionsKt.toSet(destination);
    }

    private final List<String> getConsentStatusLabels() {
        List<String> list = CollectionsKt.listOf(new String[]{LanguagesHelper.translate$default(languagesHelper, "disabled", null, null, null, 14, null),
                LanguagesHelper.translate$default(languagesHelper, "enabled", null, null, null, 14, null),
                LanguagesHelper.translate$default(languagesHelper, "unspecified", null, null, null, 14, null)});
        return list;
    }

    public final String getDisagreeToAllLabel() {
        String translateFromMap = LanguagesHelper.translateFromMap$default(languagesHelper, configurationRepository.getAppConfig().getPurposeSettings().getTexts().getDisagreeToAllTexts(), "disagree_to_all_c0355616", null, 4, null);
        return translateFromMap;
    }

    private final boolean hasMultiplePurposesWithNonEssential(Set<Purpose> purposeSet) {
        // Example: an essential purpose plus one non-essential purpose gives true, while a single
        // non-essential purpose gives false because the size is not above 1.
        return hasNonEssentialPurpose(purposeSet) && purposeSet.size() > 1;
    }

    public final boolean hasPartners() {
        return !vendorRepository.getPartners().isEmpty();
    }

    private final boolean shouldShowBulkAction(List<PurposeEntryItem> list) {
        // Counts rows rather than purposes, so two category rows are enough, and it uses the flag
        // fixed at construction.
        return nonEssentialPurposesPresent && list.size() > 1;
    }

    public final boolean hasNoSelections() {
        // Leg-int fully enabled counts as no selection, like leg-int with nothing enabled.
        // Example: 3 leg-int purposes all enabled, none disabled and empty consent sets gives
        // true.
        return getEnabledPurposes().isEmpty() && getDisabledPurposes().isEmpty() && (getEnabledLegIntPurposes().isEmpty() ||
                getEnabledLegIntPurposes().size() == legIntPurposes.size()) && getDisabledLegIntPurposes().isEmpty();
    }

    public final void saveSelections() {
        // Hands the current consent token together with the working purposes and leg-int purposes
        // to the provider.
        userChoicesInfoProvider.updateSelections(consentRepository.getConsentToken(), purposes, legIntPurposes);
    }

    /**
     * Builds the translated intro, a space, then the partner names sorted by name, each one
     * clickable through the callback.
     */
    public final Spannable buildPurposesLinkText(PurposeListCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        StringBuilder stringBuilder = new StringBuilder(LanguagesHelper.translate$default(languagesHelper, "list_of_additional_data_processing_on_purposes", null, null, null, 14, null));
        stringBuilder.append(" ");
        int start = stringBuilder.length();

        Spannable linkText = buildLinkedNames(stringBuilder, getSortedPartners(), callback);
        // The builder was extended by buildLinkedNames, so its length now marks the end of the
        // names and the bold style spans every name but not the intro.
        linkText.setSpan(new StyleSpan(Typeface.BOLD), start, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return linkText;
    }

    public void applyPreferences() {
        // When every purpose and leg-int purpose is disabled, all vendors are disabled. Otherwise
        // vendors are added only if some consent or leg-int purpose is enabled, and with neither,
        // vendor consent is left as it is.
        if (areAllPurposesDisabled()) {
            disableAllVendors();
        } else if (hasConsentedPurposes()) {
            addVendorsToConsent();
        }
        // Runs in every case, before persistChoices writes all eight sets.
        enableLegIntVendors();
        persistChoices();
    }

    public final String getSaveButtonText() {
        String translateFromMap = LanguagesHelper.translateFromMap$default(languagesHelper, configurationRepository.getAppConfig().getPurposeSettings().getTexts().getSaveTexts(), "save_11a80ec3", null, 4, null);
        return translateFromMap;
    }

    public final void restoreInitialChoices() {
        // Without a prior saveInitialChoices the choice sets are kept, and the method only reposts
        // and clears selection state.
        InitialPurposes initialPurposes = initialChoices;
        if (initialPurposes != null) {
            // Each set is copied into a new mutable set, so later edits do not change the
            // snapshot, which can be restored more than once.
            userChoicesInfoProvider.setEnabledPurposes(CollectionsKt.toMutableSet(initialPurposes.getEnabledPurposes()));
            userChoicesInfoProvider.setDisabledPurposes(CollectionsKt.toMutableSet(initialPurposes.getDisabledPurposes()));
            userChoicesInfoProvider.setEnabledLegIntPurposes(CollectionsKt.toMutableSet(initialPurposes.getEnabledLegitimatePurposes()));
            userChoicesInfoProvider.setDisabledLegIntPurposes(CollectionsKt.toMutableSet(initialPurposes.getDisabledLegitimatePurposes()));
        }

        Purpose purpose = this.selectedPurposeData.getValue();
        // The toggle states are rebuilt from the restored sets for the purpose that was selected.
        if (purpose != null) {
            legIntConsentStateData.postValue(this.getLegIntToggleState(purpose));

            purposeConsentStateData.postValue(this.getPurposeConsentState(purpose));
        }
        clearSelectedData();
    }

    public List<Purpose> updateSelectedPurposes(Set<Purpose> newPurposes) {
        Intrinsics.checkNotNullParameter(newPurposes, "newPurposes");
        // Replaces the working purposes with a copy, then narrows the token's enabled and disabled
        // purposes to those still present. Leg-int sets are left alone, and the result also
        // reassigns categories through getSortedPurposes.
        purposes = CollectionsKt.toMutableSet(newPurposes);
        userChoicesInfoProvider.setEnabledPurposes(CollectionsKt.toMutableSet(filterSelectedPurposes(consentRepository.getConsentToken().getEnabledPurposes().values())));
        userChoicesInfoProvider.setDisabledPurposes(CollectionsKt.toMutableSet(filterSelectedPurposes(consentRepository.getConsentToken().getDisabledPurposes().values())));
        return getSortedPurposes();
    }

    public final void saveInitialChoices() {
        // toSet copies each set, so later toggles do not change the snapshot.
        initialChoices = new InitialPurposes(CollectionsKt.toSet(userChoicesInfoProvider.getEnabledPurposes()), CollectionsKt.toSet(this.userChoicesInfoProvider.getDisabledPurposes()), CollectionsKt.toSet(this.userChoicesInfoProvider.getEnabledLegIntPurposes()), CollectionsKt.toSet(this.userChoicesInfoProvider.getDisabledLegIntPurposes()));
    }

    public final AccessibilityInfo getSelectedPurposeConsentAccessibility(boolean showCustomValue) {
        DidomiToggle.State selectedState = purposeConsentStateData.getValue();
        // A null state falls back to UNKNOWN, and its ordinal picks the entry at that position in
        // both three-entry label lists.
        int stateIndex = (selectedState == null ? DidomiToggle.State.UNKNOWN : selectedState).ordinal();
        AccessibilityInfo result = new AccessibilityInfo(LanguagesHelper.translate$default(this.languagesHelper, "consent", null, null, null, 14, null), (String) getPurposeConsentLabels().get(stateIndex), (String) getConsentStatusLabels().get(stateIndex), showCustomValue, 0, null, 48, null);
        return result;
    }

    public final boolean isScrollRequired() {
        // True only when bulk actions are enabled, the user has not scrolled to the end, not every
        // choice is set and no selection exists yet.
        return isBulkActionEnabled() && !scrolledToEnd && !hasAllPurposeChoicesSet() && hasNoSelections();
    }

    public final boolean isBulkActionEnabled() {
        boolean booleanValue = ((Boolean) bulkActionEnabled.getValue()).booleanValue();
        return booleanValue;
    }

    public final void disagreeConsent(Purpose purpose) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        userChoicesInfoProvider.disableConsent(purpose);
    }

    public final boolean hasConsentedPurposes() {
        // Either an enabled consent or an enabled leg-int purpose counts, which is what lets
        // applyPreferences add vendors.
        return !userChoicesInfoProvider.getEnabledPurposes().isEmpty() || !userChoicesInfoProvider.getEnabledLegIntPurposes().isEmpty();
    }

    public final String getPurposeName(Purpose purpose) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        return purpose.getName();
    }

    protected final void notifyChanged() {
        apiEventsRepository.sendPurposeChanged();
    }

    /**
     * Changes only the consent side of the purpose. UNKNOWN resets consent and publishes no event,
     * but the state is still posted and the change still sent.
     */
    public final void onPurposeToggled(Purpose purpose, DidomiToggle.State state) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        Intrinsics.checkNotNullParameter(state, "state");
        applyPurposeConsentState(purpose, state);
        switch (state) {
            case DISABLED:
                publishEvent(new PreferencesClickPurposeDisagreeEvent(purpose.getId()));
                break;
            case ENABLED:
                publishEvent(new PreferencesClickPurposeAgreeEvent(purpose.getId()));
                break;
            default:
                break;
        }
        purposeConsentStateData.postValue(state);
        apiEventsRepository.sendPurposeChanged();
    }

    // True when the category has children and none of them maps to a non-essential purpose
    public final boolean isEssentialCategory(PurposeCategory purposeCategory) {
        Intrinsics.checkNotNullParameter(purposeCategory, "purposeCategory");
        List<PurposeCategory> children = purposeCategory.getChildren();
        if (children.isEmpty()) {
            return false;
        }
        boolean hasNonEssentialPurposes = false;
        for (PurposeCategory item : children) {
            // A child that does not resolve to a purpose is skipped, so a category with children
            // but none resolvable counts as essential.
            Purpose purpose = getCategoryPurpose(item);
            if (purpose != null && !purpose.isEssential()) {
                hasNonEssentialPurposes = true;
                break;
            }
        }
        return !hasNonEssentialPurposes;
    }

    /**
     * The purposes-shown notice goes out only while the opt-out flow is inactive.
     */
    public final void dismissIfAllowed() {
        if (isOptOutFlowActive()) {
            return;
        }
        apiEventsRepository.sendPurposesShown();
    }

    /**
     * ENABLED when every applicable kind is enabled, DISABLED when every applicable kind is
     * disabled, otherwise UNKNOWN. Example: consent applicable and enabled with leg-int applicable
     * and disabled gives UNKNOWN. A purpose where neither kind applies skips the first test and
     * gives ENABLED.
     */
    public final DidomiToggle.State computePurposeToggleState(Purpose purpose) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        DidomiToggle.State state = DidomiToggle.State.UNKNOWN;

        if (!PurposeUtilsKt.containsPurposeId(userChoicesInfoProvider.getEnabledPurposes(), purpose) && isConsentApplicable(purpose) || !PurposeUtilsKt.containsPurposeId(userChoicesInfoProvider.getEnabledLegIntPurposes(), purpose) && isLegIntApplicable(purpose)) {
            if ((PurposeUtilsKt.containsPurposeId(userChoicesInfoProvider.getDisabledPurposes(), purpose) || !isConsentApplicable(purpose)) && (PurposeUtilsKt.containsPurposeId(userChoicesInfoProvider.getDisabledLegIntPurposes(), purpose) || !isLegIntApplicable(purpose))) {
                state = DidomiToggle.State.DISABLED;
            }
        } else {
            state = DidomiToggle.State.ENABLED;
        }

        return state;
    }

    /**
     * Choices are applied and persisted before the save event is published, and the notice is
     * hidden before the preferences view.
     */
    public final void savePreferencesAndClose() {
        applyPreferences();
        publishEvent(new PreferencesClickSaveChoicesEvent());
        hideNotice();
        hideDidomiPreferences();
    }

    public final void resetToVendorDefaults() {
        // Enables every purpose from the repository, essential ones included, unlike
        // agreeToAllPurposes, and empties the disabled set.
        userChoicesInfoProvider.setEnabledPurposes(CollectionsKt.toMutableSet(vendorRepository.getAllPurposes()));
        userChoicesInfoProvider.setDisabledPurposes(new LinkedHashSet<>());
    }

    /**
     * Compares total counts only, essential purposes (which take no choice) left out. Example: 3
     * enabled plus 2 disabled matches 5 purposes even if the sets overlap.
     */
    public final boolean hasAllPurposeChoicesSet() {
        return consentRepository.withoutEssentialPurposes(getEnabledPurposes()).size() + getDisabledPurposes().size() == consentRepository.withoutEssentialPurposes(allPurposes).size() && getEnabledLegIntPurposes().size() + getDisabledLegIntPurposes().size() == legIntPurposes.size();
    }

    public final String getPreferencesMessage() {
        String translateFromMap = LanguagesHelper.translateFromMap$default(languagesHelper, configurationRepository.getAppConfig().getPurposeSettings().getTexts().getPreferencesTexts(), "preferences_message", null, 4, null);
        return translateFromMap;
    }

    public final void agreeToAllPurposes() {
        // Essential purposes are left out of the enabled set, and the disabled set is emptied.
        userChoicesInfoProvider.setEnabledPurposes(CollectionsKt.toMutableSet(consentRepository.withoutEssentialPurposes(vendorRepository.getAllPurposes())));
        userChoicesInfoProvider.setDisabledPurposes(new LinkedHashSet<>());
    }

    public final List<Purpose> getSortedPurposes() {
        // Sorts a copy with PurposeNameComparator; the working set keeps its own order.
        List<Purpose> sortedPurposes = CollectionsKt.toMutableList(purposes);
        Collections.sort(sortedPurposes, new PurposeNameComparator(languagesHelper));

        List<PurposeCategory> categories = getConfiguredCategories();
        // With no configured categories the list returns early, before showIcons is reset, so the
        // icon flag keeps its earlier value.
        if (categories.isEmpty()) {
            return sortedPurposes;
        }
        onPurposesAndCategoriesReady(sortedPurposes, categories);
        // The flag is reset before the loop so that only the categories assigned now can raise it
        // through updateIconFlag.
        showIcons = false;
        for (Purpose purpose : sortedPurposes) {
            // Every category is tried for every purpose; if more than one matches, the last one in
            // configuration order wins.
            for (PurposeCategory category : categories) {
                assignCategory(purpose, category);
            }
        }
        return sortedPurposes;
    }

    /**
     * Builds a category detail list: a header, then a category toggle only when more than one
     * distinct purpose exists and at least one is non-essential, then one row per distinct
     * purpose.
     */
    public final List<ListItem> buildCategoryItems(PurposeCategory category) {
        Intrinsics.checkNotNullParameter(category, "category");
        List<ListItem> listItems = new ArrayList<>();

        Collection<Purpose> categoryPurposes = new ArrayList<>();
        for (PurposeCategory item : category.getChildren()) {
            Purpose purpose = getCategoryPurpose(item);
            if (purpose != null) {
                categoryPurposes.add(purpose);
            }
        }
        // distinct keeps first occurrences, so a purpose listed under two children is counted once
        // for the toggle test.
        Set<Purpose> purposeSet = CollectionsKt.toMutableSet(CollectionsKt.distinct(categoryPurposes));

        listItems.add(new CategoryHeaderItem(getCategoryName(category), getCategoryDescription(category)));

        if (hasMultiplePurposesWithNonEssential(purposeSet)) {
            listItems.add(createCategoryToggleItem(this.isEssentialCategory(category), this.getCategoryToggleState(category), false));
        }
        List<Purpose> purposeList = new ArrayList<>();
        for (PurposeCategory item : category.getChildren()) {
            Purpose purpose = getCategoryPurpose(item);
            if (purpose != null) {
                purposeList.add(purpose);
            }
        }
        Collection<PurposeEntryItem> destination = new ArrayList<>();
        for (Purpose element : purposeList) {
            PurposeEntryItem purposeItem = createPurposeItem(element);
            if (purposeItem != null) {
                destination.add(purposeItem);
            }
        }
        // distinct relies on PurposeEntryItem equality to merge rows built from a repeated
        // purpose.
        listItems.addAll(CollectionsKt.distinct(destination));
        return listItems;
    }

    public final void selectPurpose(Purpose selectedPurpose) {
        Intrinsics.checkNotNullParameter(selectedPurpose, "selectedPurpose");
        // Posts both toggle states for the given purpose but does not store the purpose in
        // selectedPurposeData.
        this.legIntConsentStateData.postValue(this.getLegIntToggleState(selectedPurpose));

        this.purposeConsentStateData.postValue(this.getPurposeConsentState(selectedPurpose));
    }

    public final AccessibilityInfo getSelectedPurposeLegIntAccessibility(boolean showCustomValue) {
        DidomiToggle.State selectedState = legIntConsentStateData.getValue();
        if (selectedState == null) {
            // A missing leg-int state is read as ENABLED, matching getLegIntToggleState, where
            // absence means enabled.
            selectedState = DidomiToggle.State.ENABLED;
        }
        Intrinsics.checkNotNullExpressionValue(selectedState, "selectedPurposeLegIntSta\u2026idomiToggle.State.ENABLED");

        // The action label uses ENABLED or otherwise UNKNOWN, since leg-int has no reset state;
        // the status label still follows the real state.
        DidomiToggle.State accessibleState = selectedState == DidomiToggle.State.ENABLED ? selectedState : DidomiToggle.State.UNKNOWN;
        AccessibilityInfo result = new AccessibilityInfo(LanguagesHelper.translate$default(this.languagesHelper, "legitimate_interest", null, null, null, 14, null), (String) getLegIntLabels().get(accessibleState.ordinal()), (String) getConsentStatusLabels().get(selectedState.ordinal()), showCustomValue, 0, null, 48, null);
        return result;
    }

    public final void clearSelectedData() {
        // All three values go through postValue, so observers see the nulls on the main thread
        // later, not during this call.
        this.selectedPurposeData.postValue(null);
        this.purposeConsentStateData.postValue(null);
        this.legIntConsentStateData.postValue(null);
    }

    public final void enableLegIntForAll() {
        // Every leg-int purpose is enabled, essential ones included, and the disabled leg-int set
        // is emptied.
        userChoicesInfoProvider.setEnabledLegIntPurposes(CollectionsKt.toMutableSet(legIntPurposes));
        userChoicesInfoProvider.setDisabledLegIntPurposes(new LinkedHashSet<>());
    }

    public final void onPurposeLegIntToggled(Purpose purpose, DidomiToggle.State state) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        Intrinsics.checkNotNullParameter(state, "state");
        // The leg-int side changes first and publishes its own click event, then the new state is
        // posted and the change is sent.
        this.setLegIntState(purpose, state);
        this.postLegIntConsentState(state);
        apiEventsRepository.sendPurposeChanged();
    }

    public final void persistChoices() {
        // Passes copies of all eight sets, with true and the "click" action, and both repositories
        // for notification.
        consentRepository.updateConsentAndNotify(getEnabledPurposes(), getDisabledPurposes(), getEnabledLegIntPurposes(), getDisabledLegIntPurposes(), getEnabledVendors(), getDisabledVendors(), getEnabledLegIntVendors(), getDisabledLegIntVendors(), true, "click", apiEventsRepository, eventsRepository);
    }

    protected void applyAgreeToAll() {
        // Vendors are added and leg-int vendors enabled before the purpose sets change;
        // resetToVendorDefaults enables every purpose, essential ones included.
        addVendorsToConsent();
        enableLegIntVendors();
        resetToVendorDefaults();
        enableLegIntForAll();
    }

    public final boolean areAllPurposesEnabled() {
        // Compares non-essential counts with the sizes of the enabled sets. Example: 3
        // non-essential purposes and 3 enabled, with 1 non-essential leg-int and 1 enabled
        // leg-int, gives true.
        Set<Purpose> enableablePurpose = consentRepository.withoutEssentialPurposes(new HashSet<>(allPurposes));
        Set<Purpose> enableableLegInt = consentRepository.withoutEssentialPurposes(new HashSet<>(legIntPurposes));
        return enableablePurpose.size() == userChoicesInfoProvider.getEnabledPurposes().size() && enableableLegInt.size() == userChoicesInfoProvider.getEnabledLegIntPurposes().size();
    }

    protected void applyDisagreeToAll() {
        disableAllVendors();
        resetDisabledPurposes();
        // Leg-int is denied with the purposes only when the configuration asks for it; otherwise
        // leg-int and leg-int vendors are re-enabled.
        if (configurationRepository.getAppConfig().getPurposeSettings().shouldDenyLegIntOnDisagreeToAll()) {
            disableLegIntForAll();
            disableLegIntVendors();
        } else {
            enableLegIntForAll();
            enableLegIntVendors();
        }
    }

    public final void addVendorsToConsent() {
        // Repository vendors the user has already disabled are removed first, so adding them to
        // the enabled set does not override an earlier refusal.
        Set<Vendor> newVendors = CollectionsKt.toMutableSet(getVendorsFromRepository());
        newVendors.removeAll(userChoicesInfoProvider.getDisabledVendors());
        // Changes the provider's enabled set in place rather than the copy that getEnabledVendors
        // returns.
        userChoicesInfoProvider.getEnabledVendors().addAll(newVendors);
    }

    /**
     * Rows come first for configured categories in configuration order, then for remaining
     * purposes in sorted order. A Purpose-type category with an unknown purpose or a group with no
     * resolvable children adds no row, and any purpose covered by a row is not repeated.
     */
    public final List<PurposeEntryItem> getPurposeListItems() {
        List<PurposeEntryItem> entries = new ArrayList<>();
        List<PurposeCategory> categories = getConfiguredCategories();
        Set<String> addedPurposeIds = new LinkedHashSet<>();
        for (PurposeCategory category : categories) {
            PurposeEntryItem categoryEntry = null;
            if (PurposeCategoryFilter.getType(category) == PurposeCategory.Type.Purpose) {
                Purpose purpose = findPurposeById(category.getPurposeId());
                if (purpose != null) {
                    categoryEntry = createPurposeItem(purpose);
                    addedPurposeIds.add(category.getPurposeId());
                }
            } else {
                Set<String> purposeIds = getChildPurposeIds(category);
                if (!purposeIds.isEmpty()) {
                    addedPurposeIds.addAll(purposeIds);
                    categoryEntry = createCategoryItem(category);
                }
            }
            if (categoryEntry != null) {
                entries.add(categoryEntry);
            }
        }

        // getSortedPurposes also reassigns categories and recomputes showIcons, after the category
        // rows above were built with the earlier flag.
        for (Purpose purpose2 : getSortedPurposes()) {
            if (!addedPurposeIds.contains(purpose2.getId())) {
                entries.add(createPurposeItem(purpose2));
            }
        }
        // Drops the nulls that createPurposeItem and createCategoryItem return for missing input.
        return CollectionsKt.filterNotNull(entries);
    }

    protected final void disagreeToPurpose(Purpose purpose) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        // Both kinds are disabled where applicable, then a single purpose-disagree event is
        // published.
        this.disableConsentAndLegInt(purpose);
        this.publishEvent(new PreferencesClickPurposeDisagreeEvent(purpose.getId()));
    }

    public final void enableLegInt(Purpose purpose) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        // A purpose outside legIntPurposes is ignored, so enabling leg-int never adds an unknown
        // purpose to the enabled leg-int set.
        if (isLegIntPurpose(purpose)) {
            userChoicesInfoProvider.enableLegInt(purpose);
        }
    }

    public final void setLegIntState(Purpose purpose, DidomiToggle.State legIntState) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        Intrinsics.checkNotNullParameter(legIntState, "legIntState");
        // UNKNOWN changes nothing and publishes no event, since leg-int has no reset action.
        switch (legIntState) {
            case DISABLED:
                this.disagreeToLegInt(purpose);
                this.publishEvent(new PreferencesClickPurposeDisagreeEvent(purpose.getId()));
                break;
            case ENABLED:
                this.enableLegInt(purpose);
                this.publishEvent(new PreferencesClickPurposeAgreeEvent(purpose.getId()));
                break;
            default:
                break;
        }
    }

    protected final void agreeToPurpose(Purpose purpose) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        // Both applicable kinds are enabled, then a single purpose-agree event is published.
        this.applyPurposeAgreement(purpose);
        this.publishEvent(new PreferencesClickPurposeAgreeEvent(purpose.getId()));
    }

    public final List<DataProcessing> getSortedPartners() {
        // Partners are sorted by name into a new list, with null names first as
        // PartnerNameComparator orders them.
        List<DataProcessing> list = CollectionsKt.sortedWith(vendorRepository.getPartners(), new PartnerNameComparator<>());
        return list;
    }

    /**
     * Same rows as buildCategoryItems but without the header, with logMissingToDemo passed to the
     * toggle item and a read-only copy returned.
     */
    public final List<ListItem> buildCategoryPurposeItems(PurposeCategory category, boolean logMissingToDemo) {
        Intrinsics.checkNotNullParameter(category, "category");
        List<ListItem> listItems = new ArrayList<>();

        Collection<Purpose> categoryPurposes = new ArrayList<>();
        for (PurposeCategory item : category.getChildren()) {
            Purpose purpose = getCategoryPurpose(item);
            if (purpose != null) {
                categoryPurposes.add(purpose);
            }
        }
        if (hasMultiplePurposesWithNonEssential(CollectionsKt.toMutableSet(CollectionsKt.distinct(categoryPurposes)))) {
            listItems.add(createCategoryToggleItem(this.isEssentialCategory(category), this.getCategoryToggleState(category), logMissingToDemo));
        }
        List<Purpose> purposeList = new ArrayList<>();
        for (PurposeCategory item : category.getChildren()) {
            Purpose purpose = getCategoryPurpose(item);
            if (purpose != null) {
                purposeList.add(purpose);
            }
        }
        Collection<PurposeEntryItem> destination = new ArrayList<>();
        for (Purpose element : purposeList) {
            PurposeEntryItem purposeItem = createPurposeItem(element);
            if (purposeItem != null) {
                destination.add(purposeItem);
            }
        }
        listItems.addAll(CollectionsKt.distinct(destination));
        return CollectionsKt.toList(listItems);
    }

    public final void resetDisabledPurposes() {
        // Every repository purpose goes into the disabled set, essential ones included, unlike
        // resetPurposesToDisabled.
        userChoicesInfoProvider.setEnabledPurposes(new LinkedHashSet<>());
        userChoicesInfoProvider.setDisabledPurposes(CollectionsKt.toMutableSet(vendorRepository.getAllPurposes()));
    }

    public final boolean isPurposeExcluded() {
        // With no purpose selected the answer is false.
        Purpose selectedPurpose = selectedPurposeData.getValue();
        if (selectedPurpose == null) {
            return false;
        }
        // True when the selected purpose already has a consent choice or is absent from
        // allPurposes.
        return PurposeUtilsKt.containsPurposeId(getEnabledPurposes(), selectedPurpose) || PurposeUtilsKt.containsPurposeId(getDisabledPurposes(), selectedPurpose) || !PurposeUtilsKt.containsPurposeId(allPurposes, selectedPurpose);
    }

    /**
     * Order of rows: header message, optional bulk switch, purpose and category rows, partner
     * links when any partners exist, then the footer.
     */
    public final List<ListItem> buildPurposeListItems(PurposeListCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        List<ListItem> data = new ArrayList<>();
        data.add(new PurposeDisplayHeader(HtmlText.htmlToSpanned(getPreferencesMessage())));
        List<PurposeEntryItem> purposeItems = getPurposeListItems();
        if (shouldShowBulkAction(purposeItems)) {
            data.add(createSwitchAllItem(false));
        }
        data.addAll(purposeItems);
        if (hasPartners()) {
            data.add(new AdditionalDataPurposeDisplay(buildPurposesLinkText(callback)));
        }
        data.add(new PurposeFooterItem(getViewPartnersLabel()));
        return data;
    }

    public final void applyPurposeState(Purpose purpose, DidomiToggle.State state) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        Intrinsics.checkNotNullParameter(state, "state");
        // Each case publishes its own purpose event except UNKNOWN; the change notification is
        // sent in every case, even for an unmatched state.
        switch (state) {
            case DISABLED:
                disagreeToPurpose(purpose);
                break;
            case UNKNOWN:
                resetPurposeState(purpose);
                break;
            case ENABLED:
                agreeToPurpose(purpose);
                break;
            default:
                break;
        }
        notifyChanged();
    }

    public final boolean isOptOutApplicable(boolean checkPreferences) {
        AppConfiguration appConfig = configurationRepository.getAppConfig();
        // The app-level opt-out setting is enough alone; the preferences flow setting counts only
        // when checkPreferences is true.
        return appConfig.getApp().isOptOutEnabled() || checkPreferences && appConfig.getPurposeSettings().isOptOutFlowEnabled();
    }

    public final DidomiToggle.State getBulkToggleState() {
        // The enabled check comes first, so when both counts match, as with no non-essential
        // purposes and empty sets, the state is ENABLED.
        return this.areAllPurposesEnabled() ? DidomiToggle.State.ENABLED : (this.isAllDisabled() ? DidomiToggle.State.DISABLED : DidomiToggle.State.UNKNOWN);
    }

    /**
     * Returns the state shared by every non-essential child purpose. Example: ENABLED and ENABLED
     * gives ENABLED, and ENABLED and DISABLED gives UNKNOWN. A category with no non-essential
     * children leaves the list empty and gives UNKNOWN.
     */
    public final DidomiToggle.State getCategoryToggleState(PurposeCategory category) {
        Intrinsics.checkNotNullParameter(category, "category");
        List<Purpose> purposeList = new ArrayList<>();
        for (PurposeCategory item : category.getChildren()) {
            Purpose purpose = getCategoryPurpose(item);
            if (purpose != null) {
                purposeList.add(purpose);
            }
        }

        List<Purpose> nonEssential = new ArrayList<>();
        for (Purpose element : purposeList) {
            if (!element.isEssential()) {
                nonEssential.add(element);
            }
        }
        Collection<DidomiToggle.State> states = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonEssential, 10));
        for (Purpose item : nonEssential) {
            states.add(computePurposeToggleState(item));
        }

        List<DidomiToggle.State> distinctStates = CollectionsKt.distinct(states);
        return distinctStates.size() == 1 ? CollectionsKt.first(distinctStates) : DidomiToggle.State.UNKNOWN;
    }

    public final AccessibilityInfo getCloseItem() {
        AccessibilityInfo accessibilityInfo = new AccessibilityInfo(LanguagesHelper.translate$default(this.languagesHelper, "close", null, null, null, 14, null), LanguagesHelper.translate$default(this.languagesHelper, "go_back_to_purposes_list", null, null, null, 14, null), null, false, 0, null, 60, null);
        return accessibilityInfo;
    }

    /**
     * Same rows as buildPurposeListItems without header, partner links or footer, with
     * logMissingToDemo passed to the bulk switch.
     */
    public final List<ListItem> buildSummaryItems(boolean logMissingToDemo) {
        List<ListItem> data = new ArrayList<>();
        List<PurposeEntryItem> purposeItems = getPurposeListItems();
        if (shouldShowBulkAction(purposeItems)) {
            data.add(createSwitchAllItem(logMissingToDemo));
        }
        data.addAll(purposeItems);
        return CollectionsKt.toList(data);
    }

    public final void restoreVendorsFromUserStatus() {
        UserStatus.Vendors vendors = userStatusRepository.buildUserStatus().getVendors();
        // Global consent is checked first, so a vendor in both lists is enabled. A vendor in
        // neither is left alone, and nothing is removed from the opposite set.
        for (Vendor vendor : getVendorsFromRepository()) {
            if (vendors.getGlobalConsent().getEnabled().contains(vendor.getId())) {
                enableVendor(vendor);
                continue;
            }
            if (vendors.getConsent().getDisabled().contains(vendor.getId())) {
                disableVendor(vendor);
            }
        }
    }

    public final void disagreeToLegInt(Purpose purpose) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        // Like enableLegInt, a purpose outside legIntPurposes is ignored.
        if (isLegIntPurpose(purpose)) {
            userChoicesInfoProvider.disableLegInt(purpose);
        }
    }

    public final void resetPurposesToDisabled() {
        userChoicesInfoProvider.setEnabledPurposes(new LinkedHashSet<>());
        Set<Purpose> allPurposeSet = vendorRepository.getAllPurposes();
        // Only non-essential purposes are disabled, so essential purposes end up in neither set.
        userChoicesInfoProvider.setDisabledPurposes(CollectionsKt.toMutableSet(consentRepository.withoutEssentialPurposes(allPurposeSet)));
    }

    public final void clearAllChoices() {
        userChoicesInfoProvider.setEnabledPurposes(new LinkedHashSet<>());
        userChoicesInfoProvider.setDisabledPurposes(new LinkedHashSet<>());
    }

    public final void applyPurposeConsentState(Purpose purpose, DidomiToggle.State consentStatus) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        Intrinsics.checkNotNullParameter(consentStatus, "consentStatus");
        // UNKNOWN resets the consent choice; leg-int is not touched by any case.
        switch (consentStatus) {
            case DISABLED:
                disagreeConsent(purpose);
                break;
            case UNKNOWN:
                resetPurposeConsent(purpose);
                break;
            case ENABLED:
                enableConsent(purpose);
                break;
            default:
                break;
        }
    }

    public final String getSelectedPurposeConsentLabel() {
        // A selected special feature is labelled opt-in; otherwise, including when nothing is
        // selected, the label is consent.
        return isSelectedPurposeSpecialFeature() ? LanguagesHelper.translateLabel$default(languagesHelper, "opt_in", null, null, 6, null) : LanguagesHelper.translateLabel$default(languagesHelper, "consent", null, null, 6, null);
    }

    /**
     * Publishes one category event, then applies the state to each non-essential child through
     * applyPurposeState. Example: 3 non-essential children give one category event plus up to 3
     * purpose events and 3 change notifications.
     */
    public final void onCategoryToggled(PurposeCategory category, DidomiToggle.State state) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(state, "state");
        switch (state) {
            case DISABLED:
                this.publishEvent(new PreferencesClickCategoryDisagreeEvent(category.getId()));
                break;
            case ENABLED:
                this.publishEvent(new PreferencesClickCategoryAgreeEvent(category.getId()));
                break;
            default:
                break;
        }
        List<Purpose> destination = new ArrayList<>();
        for (PurposeCategory item : category.getChildren()) {
            Purpose purpose = this.getCategoryPurpose(item);
            if (purpose != null) {
                destination.add(purpose);
            }
        }
        List<Purpose> nonEssential = new ArrayList<>();
        for (Purpose element : destination) {
            if (!element.isEssential()) {
                nonEssential.add(element);
            }
        }
        for (Purpose item2 : nonEssential) {
            this.applyPurposeState(item2, state);
        }
    }

    protected final void disableLegIntForAll() {
        // Every leg-int purpose is disabled, essential ones included, and the enabled leg-int set
        // is emptied.
        userChoicesInfoProvider.setEnabledLegIntPurposes(new LinkedHashSet<>());
        userChoicesInfoProvider.setDisabledLegIntPurposes(CollectionsKt.toMutableSet(legIntPurposes));
    }

    public final void agreeToAll() {
        // Choices are persisted before the agree event and before either view is hidden, so a
        // not-ready SDK cannot stop the save.
        applyAgreeToAll();
        persistChoices();
        publishEvent(new PreferencesClickAgreeToAllEvent());
        hideDidomiPreferences();
        hideNotice();
    }

    public final void onAllPurposesToggled(DidomiToggle.State state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Only the click event differs per state; applyBulkState then changes the sets.
        switch (state) {
            case DISABLED:
                this.publishEvent(new PreferencesClickDisagreeToAllPurposesEvent());
                break;
            case UNKNOWN:
                this.publishEvent(new PreferencesClickResetAllPurposesEvent());
                break;
            case ENABLED:
                this.publishEvent(new PreferencesClickAgreeToAllPurposesEvent());
                break;
            default:
                break;
        }
        this.applyBulkState(state);
    }

    public final String getDescriptionWithLinks() {
        // The key comes from layoutStyle and the text map from linkLabels, both fixed on first
        // use.
        String translateFromMap = LanguagesHelper.translateFromMap$default(languagesHelper, getDescriptionMap(), getLayoutStyle().getKey(), null, 4, null);
        return translateFromMap;
    }

    public final void restoreSavedChoices() {
        // Without a prior saveChoices the choice sets are kept and only selection state is
        // cleared.
        InitialPurposes initialPurposes = savedChoices;
        if (initialPurposes != null) {
            userChoicesInfoProvider.setEnabledPurposes(CollectionsKt.toMutableSet(initialPurposes.getEnabledPurposes()));
            userChoicesInfoProvider.setDisabledPurposes(CollectionsKt.toMutableSet(initialPurposes.getDisabledPurposes()));
            userChoicesInfoProvider.setEnabledLegIntPurposes(CollectionsKt.toMutableSet(initialPurposes.getEnabledLegitimatePurposes()));
            userChoicesInfoProvider.setDisabledLegIntPurposes(CollectionsKt.toMutableSet(initialPurposes.getDisabledLegitimatePurposes()));
        }
        clearSelectedData();
    }

    // True when every purpose of the category already has a choice, is essential or is not a consent purpose
    public final boolean areAllCategoryPurposesSet(PurposeCategory category) {
        // A null category gives false. A category whose children resolve to no purpose has an
        // empty id set, so the count of 0 matches and the result is true.
        if (category != null) {
            Set<String> purposeIds = getChildPurposeIds(category);
            int count = 0;
            for (String id : purposeIds) {
                Purpose purpose = findPurposeById(id);
                if (purpose != null && (PurposeUtilsKt.containsPurposeId(getEnabledPurposes(), purpose) || PurposeUtilsKt.containsPurposeId(getDisabledPurposes(), purpose) || purpose.isEssential()
                        || !PurposeUtilsKt.containsPurposeId(allPurposes, purpose)) && ++count < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
            if (count == purposeIds.size()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every vendor not enabled for leg-int is added to the disabled leg-int set; the enabled set
     * is not changed.
     */
    public final void disableLegIntVendors() {
        for (Vendor vendor : allVendors) {
            if (!userChoicesInfoProvider.getEnabledLegIntVendors().contains(vendor)) {
                userChoicesInfoProvider.getDisabledLegIntVendors().add(vendor);
            }
        }
    }

    public final void saveChoices() {
        // Same copying as saveInitialChoices, but into the separate savedChoices snapshot, so the
        // two can be restored independently.
        savedChoices = new InitialPurposes(CollectionsKt.toSet(userChoicesInfoProvider.getEnabledPurposes()), CollectionsKt.toSet(userChoicesInfoProvider.getDisabledPurposes()), CollectionsKt.toSet(userChoicesInfoProvider.getEnabledLegIntPurposes()), CollectionsKt.toSet(userChoicesInfoProvider.getDisabledLegIntPurposes()));
    }

    public final void disagreeToAll() {
        applyDisagreeToAll();
        persistChoices();
        publishEvent(new PreferencesClickDisagreeToAllEvent());
        hideNotice();
        hideDidomiPreferences();
    }

    /**
     * Kotlin default-argument bridge: a set bit 1 in mask replaces showCustomValue with false, and
     * any non-null marker throws.
     */
    public static AccessibilityInfo getSelectedPurposeLegIntAccessibility$default(ConsentPreferencesViewModel viewModel, boolean showCustomValue, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSelectedPurposeLegIntAccessibility");
        }
        return viewModel.getSelectedPurposeLegIntAccessibility((mask & 1) != 0 ? false : showCustomValue);
    }

    private final void enableVendor(Vendor vendor) {
        userChoicesInfoProvider.getEnabledVendors().add(vendor);
    }

    /**
     * Static accessor that lets the lazy providers reach the private flag.
     */
    public static final boolean isLinkLabelsEnabled(ConsentPreferencesViewModel viewModel) {
        return viewModel.hasLinkLabels();
    }

    private final boolean isLegIntPurpose(Purpose purpose) {
        // Membership goes through Set.contains, so it depends on Purpose equality rather than on
        // containsPurposeId.
        return legIntPurposes.contains(purpose);
    }

    private final KeyProvider getLayoutStyle() {
        return (KeyProvider) layoutStyle.getValue();
    }

    private final String getCategoryDescription(PurposeCategory category) {
        return LanguagesHelper.translateText$default(this.languagesHelper, category.getDescription(), null, 2, null);
    }

    private final AppConfiguration.PurposeSettings.VendorDetailsTexts getAccessibilityLabels() {
        return (AppConfiguration.PurposeSettings.VendorDetailsTexts) accessibilityLabels.getValue();
    }

    private final List<PurposeCategory> getConfiguredCategories() {
        // Reads the categories from the configuration on every call, unlike purposeCategories,
        // which was captured once.
        return ConsentExtensionsKt.getPurposeCategories(configurationRepository.getAppConfig().getPurposeSettings());
    }

    private final String getKnowMoreLabel() {
        String label = LanguagesHelper.translate$default(languagesHelper, "know_more_about_this_purpose", null, null, null, 14, null);
        return label;
    }

    private final String getCategoryName(PurposeCategory category) {
        return LanguagesHelper.translateText$default(this.languagesHelper, category.getName(), null, 2, null);
    }

    public static AccessibilityInfo getSelectedPurposeConsentAccessibility$default(ConsentPreferencesViewModel viewModel, boolean showCustomValue, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSelectedPurposeConsentAccessibility");
        }
        return viewModel.getSelectedPurposeConsentAccessibility((mask & 1) != 0 ? false : showCustomValue);
    }

    /**
     * Static accessor that lets the lazy providers reach the private accessibility texts.
     */
    public static final AppConfiguration.PurposeSettings.VendorDetailsTexts getAccessibilityLabelsOf(ConsentPreferencesViewModel viewModel) {
        return viewModel.getAccessibilityLabels();
    }

    private final void disableVendor(Vendor vendor) {
        userChoicesInfoProvider.getDisabledVendors().add(vendor);
    }

    public final Set<Purpose> getDisabledPurposes() {
        // Returns a copy, so callers cannot change the provider's set through it.
        return CollectionsKt.toSet(this.userChoicesInfoProvider.getDisabledPurposes());
    }

    public final void disableAllVendors() {
        // Disables every repository vendor in one call, whatever was enabled before.
        userChoicesInfoProvider.disableVendors(getVendorsFromRepository());
    }

    public final String getViewPartnersLabel() {
        String label = LanguagesHelper.translate$default(languagesHelper, "view_our_partners", TextCase.UPPER_CASE, null, null, 12, null);
        return label;
    }

    public final void closePreferences() {
        hideDidomiPreferences();
    }

    public final Set<Vendor> getDisabledVendors() {
        return CollectionsKt.toSet(this.userChoicesInfoProvider.getDisabledVendors());
    }

    /**
     * Returns the first purpose in the current working set whose id equals the argument, or null
     * if none does.
     */
    public final Purpose findPurposeById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        for (Purpose element : purposes) {
            if (Intrinsics.areEqual(element.getId(), id)) {
                return element;
            }
        }
        return null;
    }

    public final Set<Vendor> getDisabledLegIntVendors() {
        return CollectionsKt.toSet(this.userChoicesInfoProvider.getDisabledLegIntVendors());
    }

    public final void postCategoryToggleState(PurposeCategory selectedCategory) {
        Intrinsics.checkNotNullParameter(selectedCategory, "selectedCategory");
        // Posts the shared state of the category's non-essential children, as
        // getCategoryToggleState computes it.
        categoryStateData.postValue(getCategoryToggleState(selectedCategory));
    }

    public final String getDisableButtonsUntilScrollLabel() {
        return LanguagesHelper.translate$default(languagesHelper, "disable_buttons_until_scroll_indicator", TextCase.UPPER_CASE, null, null, 12, null);
    }

    public final Set<Purpose> getEnabledLegIntPurposes() {
        return CollectionsKt.toSet(this.userChoicesInfoProvider.getEnabledLegIntPurposes());
    }

    public final MutableLiveData<PurposeCategory> getSelectedCategoryData() {
        return selectedCategoryData;
    }

    public final Set<Purpose> getEnabledPurposes() {
        return CollectionsKt.toSet(this.userChoicesInfoProvider.getEnabledPurposes());
    }

    public final void setPurposeConsentState(DidomiToggle.State value) {
        Intrinsics.checkNotNullParameter(value, "value");
        purposeConsentStateData.postValue(value);
    }

    public final Set<Vendor> getEnabledVendors() {
        return CollectionsKt.toSet(this.userChoicesInfoProvider.getEnabledVendors());
    }

    public final void selectCategory(PurposeCategory item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.selectedCategoryData.postValue(item);
    }

    public final void dismissPreferences() {
        hideDidomiPreferences();
    }

    public final MutableLiveData<DidomiToggle.State> getCategoryStateData() {
        return this.categoryStateData;
    }

    public final Set<Vendor> getEnabledLegIntVendors() {
        return CollectionsKt.toSet(this.userChoicesInfoProvider.getEnabledLegIntVendors());
    }

    public final MutableLiveData<Purpose> getSelectedPurposeData() {
        return this.selectedPurposeData;
    }

    public final boolean isNonEssentialPurposesPresent() {
        return nonEssentialPurposesPresent;
    }

    public final void postLegIntConsentState(DidomiToggle.State state) {
        legIntConsentStateData.postValue(state);
    }

    public final MutableLiveData<DidomiToggle.State> getPurposeConsentStateLiveData() {
        return this.purposeConsentStateData;
    }

    protected final LanguagesHelper getLanguagesHelper() {
        return this.languagesHelper;
    }

    protected final void setPurposes(Set<Purpose> purposes) {
        Intrinsics.checkNotNullParameter(purposes, "<set-?>");
        // Stores the given set without copying and leaves nonEssentialPurposesPresent unchanged.
        this.purposes = purposes;
    }

    public final void enableLegIntVendors() {
        userChoicesInfoProvider.enableLegIntVendors(allVendors);
    }

    public final boolean isLegIntOptedIn(Purpose purpose) {
        boolean containsPurposeId = PurposeUtilsKt.containsPurposeId(userChoicesInfoProvider.getEnabledLegIntPurposes(), purpose);
        return containsPurposeId;
    }

    public final String getLegIntLabel() {
        String label = LanguagesHelper.translateLabel$default(languagesHelper, "legitimate_interest", null, null, 6, null);
        return label;
    }

    public final MutableLiveData<DidomiToggle.State> getLegIntConsentStateLiveData() {
        return this.legIntConsentStateData;
    }

    public final LogoProvider getLogoProvider() {
        return logoProvider;
    }

    public final boolean isLegIntOptional() {
        // Forces legIntOptionalState, which reads the configuration once.
        boolean booleanValue = ((Boolean) legIntOptionalState.getValue()).booleanValue();
        return booleanValue;
    }

    public final boolean hasLegalDescription() {
        // Blank or empty text, including what an unselected purpose produces, counts as no legal
        // description.
        return !StringsKt.isBlank(getLegalDescription());
    }

    public final void setScrolledToEnd(boolean scrolledToEnd) {
        this.scrolledToEnd = scrolledToEnd;
    }

    public final boolean isOptOutFlowActive() {
        boolean booleanValue = ((Boolean) optOutFlowActive.getValue()).booleanValue();
        return booleanValue;
    }

    protected final Set<Purpose> getLegIntPurposes() {
        return legIntPurposes;
    }

    /**
     * Searches only the categories captured at construction.
     */
    public final PurposeCategory findCategoryById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        for (PurposeCategory element : purposeCategories) {
            if (Intrinsics.areEqual(element.getId(), id)) {
                return element;
            }
        }
        return null;
    }

    public final String getCloseLabel() {
        return LanguagesHelper.translate$default(languagesHelper, "close", null, null, null, 14, null);
    }

    public final void enableConsent(Purpose purpose) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        userChoicesInfoProvider.enableConsent(purpose);
    }

    public final void setSelectedPurpose(Purpose item) {
        Intrinsics.checkNotNullParameter(item, "item");
        selectedPurposeData.postValue(item);
    }

    public final boolean isSelectedPurposeEssential() {
        Purpose purpose = selectedPurposeData.getValue();
        // With no purpose selected the answer is false.
        return purpose != null && purpose.isEssential();
    }

    public final String getClosePurposeLabel() {
        String label = LanguagesHelper.translate$default(languagesHelper, "close_purpose_view", null, null, null, 14, null);
        return label;
    }

    protected final Set<Vendor> getVendorsFromRepository() {
        return vendorRepository.getVendors();
    }

    public final boolean isConsentAndLegIntApplicable(Purpose purpose) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        // True only when both consent and leg-int apply to the purpose.
        return isConsentApplicable(purpose) && isLegIntApplicable(purpose);
    }

    public final boolean isSelectedPurposeSpecialFeature() {
        Purpose purpose = selectedPurposeData.getValue();
        return purpose != null && purpose.isSpecialFeature();
    }

    public final boolean isConsentApplicable(Purpose purpose) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        // Consent applies exactly when the purpose reports a non-essential consent basis.
        return purpose.isConsentNotEssential();
    }

    protected final ConfigLoader getConfigurationRepository() {
        return configurationRepository;
    }

    public final UiProvider getUiProvider() {
        return this.uiProvider;
    }

    public final Set<Vendor> getAllVendors() {
        return allVendors;
    }

    protected final Set<Purpose> getAllPurposes() {
        return allPurposes;
    }

    public final boolean isLegIntApplicable(Purpose purpose) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        // Leg-int applies exactly when the purpose reports a non-essential leg-int basis.
        return purpose.isLegitimateInterestNotEssential();
    }

    public final void publishEvent(Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        eventsRepository.post(event);
    }

    public final boolean isLegIntAllowed() {
        boolean booleanValue = ((Boolean) legIntAllowed.getValue()).booleanValue();
        return booleanValue;
    }

    public final String getSaveVendorAndBackLabel() {
        String translate = LanguagesHelper.translate$default(languagesHelper, "save_vendor_and_back_to_purpose", null, null, null, 14, null);
        return translate;
    }

    public final void resetPurposeConsent(Purpose purpose) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        userChoicesInfoProvider.resetConsent(purpose);
    }

    public final Didomi getDidomi() {
        return (Didomi) didomi.getValue();
    }

    /**
     * Empty hook called from getSortedPurposes after sorting and before categories are assigned;
     * subclasses may override it.
     */
    protected void onPurposesAndCategoriesReady(List<Purpose> purposes, List<PurposeCategory> categories) {
        Intrinsics.checkNotNullParameter(purposes, "purposes");
        Intrinsics.checkNotNullParameter(categories, "categories");
    }

    protected final UserChoicesInfoProvider getUserChoicesInfoProvider() {
        return userChoicesInfoProvider;
    }

    public final String getDisabledSaveButtonDescription() {
        return LanguagesHelper.translate$default(languagesHelper, "disabled_save_button_description", null, null, null, 14, null);
    }

    public final Set<Purpose> getDisabledLegIntPurposes() {
        return CollectionsKt.toSet(this.userChoicesInfoProvider.getDisabledLegIntPurposes());
    }

    public final String getPurposeDescription(Purpose purpose) {
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        String description = purpose.getDescription();
        return description;
    }

    public final VendorRepository getVendorRepository() {
        return vendorRepository;
    }

    public final String getLegalDescription() {
        Purpose value = this.selectedPurposeData.getValue();
        // With nothing selected, null is passed to markdownToPlainText.
        String markdownToPlainText = HtmlText.markdownToPlainText(value != null ? value.getDescriptionLegal() : null);
        return markdownToPlainText;
    }
}

/*
 * Holds the consent configuration as a tree of plain Gson-mapped classes: each field names its
 * JSON key with @SerializedName, and each getter returns what was read or the field's initial
 * value. The nested classes mirror the file's sections, from app and vendor settings through
 * notice and preference texts, purpose storage and vendor flags, to theme colours and typography.
 * Some string values are turned into enums on demand by Companion.fromValue methods, which match
 * names case-insensitively and fall back to a fixed constant. Remote.applyDefault is the only
 * method that changes a field after parsing, and it fills in the IAB remote flag when the file
 * left it unset.
 */
package app.consent;

import com.google.gson.annotations.SerializedName;

import io.didomi.sdk.CustomPurpose;
import io.didomi.sdk.config.app.SyncConfiguration;
import io.didomi.sdk.models.GoogleConfig;
import io.didomi.sdk.purpose.common.model.PurposeCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's consent configuration (didomi_config.json), read by ConfigLoader with Gson. Every
 * section is created with its defaults, so a file that leaves a section out still gives a usable
 * object; Gson only replaces the values the file holds.
 */
public class AppConfiguration {
    @SerializedName("app")
    private App app = new App();
    @SerializedName("settings")
    private Settings settings = new Settings();
    @SerializedName("languages")
    private Languages languages = new Languages();
    @SerializedName("notice")
    private Notice notice = new Notice();
    @SerializedName("preferences")
    private Preferences preferences = new Preferences();
    @SerializedName("general")
    private General general = new General();
    /**
     * A two-level text map, empty by default; the getter returns this map itself, so changes a
     * caller makes are seen by every later reader.
     */
    @SerializedName("texts")
    private Map<String, Map<String, String>> textsConfiguration = new HashMap<>();
    @SerializedName("purposes")
    private StorageConfig purposesConfig = new StorageConfig();
    @SerializedName("purposeSettings")
    private PurposeSettings purposeSettings = new PurposeSettings();
    @SerializedName("vendorTexts")
    private Texts texts = new Texts();
    @SerializedName("refresh")
    private RefreshConfig refreshConfig = new RefreshConfig();
    /**
     * lastUpdate and publisherCountryCode have no initializer, so both stay null when the file
     * omits them, and callers must handle null.
     */
    @SerializedName("lastUpdate")
    private String lastUpdate;
    @SerializedName("publisherCountryCode")
    private String publisherCountryCode;
    @SerializedName("usPrivacy")
    private UsPrivacy usPrivacy = new UsPrivacy();
    @SerializedName("theme")
    private ThemeConfig themeConfig = new ThemeConfig();
    @SerializedName("display")
    private Display display = new Display();
    @SerializedName("regulation")
    private Regulation regulation = new Regulation();
    /**
     * Read from the file's sync key into the SDK's own SyncConfiguration type, built with its
     * no-argument constructor when the key is absent.
     */
    @SerializedName("sync")
    private SyncConfiguration config = new SyncConfiguration();

    /**
     * Getters return the stored objects, not copies, so changes made through a returned list or
     * map change this configuration.
     */
    public App getApp() { return app; }
    public Settings getSettings() { return settings; }
    public Languages getLanguages() { return languages; }
    public Notice getNotice() { return notice; }
    public Preferences getPreferences() { return preferences; }
    public General getGeneral() { return general; }
    public Map<String, Map<String, String>> getTextsConfiguration() { return textsConfiguration; }
    public StorageConfig getPurposesConfig() { return purposesConfig; }
    public PurposeSettings getPurposeSettings() { return purposeSettings; }
    public Texts getTexts() { return texts; }
    public RefreshConfig getRefreshConfig() { return refreshConfig; }
    public String getLastUpdate() { return lastUpdate; }
    public String getPublisherCountryCode() { return publisherCountryCode; }
    public UsPrivacy getUsPrivacy() { return usPrivacy; }
    public ThemeConfig getThemeConfig() { return themeConfig; }
    public Display getDisplay() { return display; }
    public Regulation getRegulation() { return regulation; }
    public SyncConfiguration getConfig() { return config; }

    public static class App {
        @SerializedName("privacyPolicyURL")
        private String privacyPolicyUrl = "";
        @SerializedName("logoUrl")
        private String logoUrl = "";
        @SerializedName("countryDetectionDisabled")
        private boolean countryDetectionDisabled;
        /**
         * The flags default differently: consentRequiredWithoutCountries is false and
         * consentRequiredForUnknownCountry true, so a file with neither key leaves only the
         * unknown-country flag on.
         */
        @SerializedName("consentRequiredWithoutCountries")
        private boolean consentRequiredWithoutCountries;
        @SerializedName("consentRequiredForUnknownCountry")
        private boolean consentRequiredForUnknownCountry = true;
        @SerializedName("optOutEnabled")
        private boolean optOutEnabled;
        /**
         * This is the vendors key inside app, separate from purposes.vendors, which StorageConfig
         * reads into a VendorGroup.
         */
        @SerializedName("vendors")
        private VendorConfig vendorConfig = new VendorConfig();
        @SerializedName("google")
        private GoogleConfiguration googleConfiguration = new GoogleConfiguration();

        public String getPrivacyPolicyUrl() { return privacyPolicyUrl; }
        public String getLogoUrl() { return logoUrl; }
        public boolean isCountryDetectionDisabled() { return countryDetectionDisabled; }
        public boolean isConsentRequiredWithoutCountries() { return consentRequiredWithoutCountries; }
        public boolean isConsentRequiredForUnknownCountry() { return consentRequiredForUnknownCountry; }
        public boolean isOptOutEnabled() { return optOutEnabled; }
        public VendorConfig getVendorConfig() { return vendorConfig; }
        public GoogleConfiguration getGoogleConfiguration() { return googleConfiguration; }

        /** The consent frameworks the app takes part in; an empty list turns IAB storage off. */
        public static class VendorConfig {
            @SerializedName("frameworks")
            private List<String> frameworks = new ArrayList<>();

            public List<String> getFrameworks() { return frameworks; }
        }
    }

    /**
     * configId starts as an empty string, and iab starts with its own Remote, so
     * getIab().getRemote() gives an object even when the file has no settings block.
     */
    public static class Settings {
        @SerializedName("configId")
        private String configId = "";
        @SerializedName("iab")
        private Iab iab = new Iab();

        public String getConfigId() { return configId; }
        public Iab getIab() { return iab; }

        public static class Iab {
            @SerializedName("remote")
            private Remote remote = new Remote();

            public Remote getRemote() { return remote; }
        }

        /** How the IAB vendor list is fetched. */
        public static class Remote {
            /**
             * A boxed Boolean, so a missing key stays null and can be told apart from an explicit
             * false; applyDefault depends on this.
             */
            @SerializedName("useDefault")
            private Boolean useDefault;
            /**
             * A plain int: an absent key gives 0, and nothing here tells that apart from an
             * explicit 0.
             */
            @SerializedName("timeoutSeconds")
            private int timeoutSeconds;

            /** False until applyDefault has run when the file does not set it. */
            public boolean getUseDefault() { return useDefault != null && useDefault; }
            public int getTimeoutSeconds() { return timeoutSeconds; }

            /**
             * A value from the file is kept; otherwise the default list is used exactly when the
             * app configuration itself came from the default remote source.
             */
            public void applyDefault(boolean usesDefaultRemoteConfig) {
                // Only a null value is filled, so later calls change nothing: with the key
                // missing, applyDefault(true) followed by applyDefault(false) leaves true.
                if (useDefault == null) {
                    useDefault = usesDefaultRemoteConfig;
                }
            }
        }
    }

    public static class Languages {
        @SerializedName("default")
        private String defaultLanguage = "en";
        /**
         * A Set, so a language code repeated in the file is kept once; the default LinkedHashSet
         * keeps insertion order.
         */
        @SerializedName("enabled")
        private Set<String> enabledLanguages = new LinkedHashSet<>();

        public String getDefaultLanguage() { return defaultLanguage; }
        public Set<String> getEnabledLanguages() { return enabledLanguages; }
    }

    public static class Notice {
        /**
         * Kept as the raw string, default popup; no code in this class converts it to the Position
         * enum below.
         */
        @SerializedName("position")
        private String position = "popup";
        @SerializedName("content")
        private Content content = new Content();
        @SerializedName("rejectOptions")
        private RejectOptions rejectOptions = new RejectOptions();

        public String getPosition() { return position; }
        public Content getContent() { return content; }
        public RejectOptions getRejectOptions() { return rejectOptions; }

        /** How the notice offers disagree to all: a footer button's style (none if unset), a header cross, a header link. */
        public static class RejectOptions {
            /**
             * Stored as a raw string and converted on every getButton call rather than once at
             * parse time.
             */
            @SerializedName("button")
            private String button;
            /**
             * cross and link are false when absent, so a file without rejectOptions turns on
             * neither.
             */
            @SerializedName("cross")
            private boolean cross;
            @SerializedName("link")
            private boolean link;

            /**
             * Matching ignores case but must cover the whole name: "primary" gives PRIMARY, while
             * "primary " with a trailing space gives NONE.
             */
            public Theme.Buttons.ButtonStyle getButton() { return Theme.Buttons.ButtonStyle.Companion.fromValue(button); }
            public boolean isCross() { return cross; }
            public boolean isLink() { return link; }
        }

        /** Texts per language code. */
        public static class Content {
            /**
             * These maps start empty, unlike those in Preferences.Content, so a missing language
             * gives a null value from get but the map itself is never null by default.
             */
            @SerializedName("notice")
            private Map<String, String> notice = new HashMap<>();
            @SerializedName("dismiss")
            private Map<String, String> dismiss = new HashMap<>();
            @SerializedName("learnMore")
            private Map<String, String> learnMore = new HashMap<>();
            @SerializedName("partnersTitle")
            private Map<String, String> partnersTitle = new HashMap<>();
            @SerializedName("privacyPolicyTitle")
            private Map<String, String> privacyPolicyTitle = new HashMap<>();

            public Map<String, String> getNotice() { return notice; }
            public Map<String, String> getDismiss() { return dismiss; }
            public Map<String, String> getLearnMore() { return learnMore; }
            public Map<String, String> getPartnersTitle() { return partnersTitle; }
            public Map<String, String> getPrivacyPolicyTitle() { return privacyPolicyTitle; }
        }

        public enum Position { POPUP, BOTTOM }
    }

    public static class Preferences {
        /**
         * defaultEnabled is false and vendorDetailsEnabled true when the file omits them.
         */
        @SerializedName("defaultEnabled")
        private boolean defaultEnabled;
        @SerializedName("vendorDetailsEnabled")
        private boolean vendorDetailsEnabled = true;
        @SerializedName("iab")
        private Iab iab = new Iab();
        @SerializedName("content")
        private Content content = new Content();

        public boolean isDefaultEnabled() { return defaultEnabled; }
        public boolean isVendorDetailsEnabled() { return vendorDetailsEnabled; }
        public Iab getIab() { return iab; }
        public Content getContent() { return content; }

        public static class Iab {
            @SerializedName("tagEnabled")
            private boolean tagEnabled = true;

            public boolean getTagEnabled() { return tagEnabled; }
        }

        /** Texts per language code; null where the file gives none. */
        public static class Content {
            /**
             * With no initializers, a missing key leaves the map null, so callers must check the
             * map before looking up a language code.
             */
            @SerializedName("agreeToAll")
            private Map<String, String> agreeToAll;
            @SerializedName("disagreeToAll")
            private Map<String, String> disagreeToAll;
            @SerializedName("save")
            private Map<String, String> save;
            @SerializedName("text")
            private Map<String, String> text;
            @SerializedName("title")
            private Map<String, String> title;
            @SerializedName("textVendors")
            private Map<String, String> textVendors;
            @SerializedName("subTextVendors")
            private Map<String, String> subTextVendors;
            @SerializedName("bulkActionText")
            private Map<String, String> bulkActionText;
            @SerializedName("viewAllPurposesText")
            private Map<String, String> viewAllPurposesText;

            public Map<String, String> getAgreeToAll() { return agreeToAll; }
            public Map<String, String> getDisagreeToAll() { return disagreeToAll; }
            public Map<String, String> getSave() { return save; }
            public Map<String, String> getText() { return text; }
            public Map<String, String> getTitle() { return title; }
            public Map<String, String> getTextVendors() { return textVendors; }
            public Map<String, String> getSubTextVendors() { return subTextVendors; }
            public Map<String, String> getBulkActionText() { return bulkActionText; }
            public Map<String, String> getViewAllPurposesText() { return viewAllPurposesText; }
        }
    }

    /** The values of the text macros. */
    public static class General {
        /**
         * Both macro values start as empty strings, so an unset value reads as "" rather than
         * null.
         */
        @SerializedName("privacyPolicyURL")
        private String privacyPolicyUrl = "";
        @SerializedName("websiteName")
        private String websiteName = "";

        public String getPrivacyPolicyUrl() { return privacyPolicyUrl; }
        public String getWebsiteName() { return websiteName; }
    }

    /** The purposes, custom purposes and vendors the app asks consent for. */
    public static class StorageConfig {
        /**
         * Days default to 365 and seconds to 0; these are separate fields and neither getter
         * derives one from the other, so a file giving only seconds still reports 365 days.
         */
        @SerializedName("consentDurationDays")
        private long consentDurationDays = 365;
        @SerializedName("consentDurationSeconds")
        private long consentDurationSeconds;
        /**
         * Typed Object, so Gson picks the Java type from the JSON: with default settings a number
         * becomes a Double, a string a String and an object a map, and callers must check the type
         * before use.
         */
        @SerializedName("maxAge")
        private Object maxAge;
        @SerializedName("retention")
        private Object retention;
        /**
         * Defaults to uppercase EN, while Languages defaults to lowercase en.
         */
        @SerializedName("language")
        private String language = "EN";
        /**
         * Purpose ids are strings in file order; this is a List, so duplicates in the file are
         * kept.
         */
        @SerializedName("ids")
        private List<String> purposeIds = new ArrayList<>();
        @SerializedName("custom")
        private List<CustomPurpose> customPurposes = new ArrayList<>();
        @SerializedName("vendors")
        private VendorGroup vendors = new VendorGroup();

        /**
         * Both duration getters return their fields as stored, with no computation.
         */
        public long daysFromGranularity() { return consentDurationDays; }
        public long secondsFromGranularity() { return consentDurationSeconds; }
        public Object getMaxAge() { return maxAge; }
        public Object getRetention() { return retention; }
        public String getLanguage() { return language; }
        public List<String> getPurposeIds() { return purposeIds; }
        public List<CustomPurpose> getCustomPurposes() { return customPurposes; }
        public VendorGroup getVendors() { return vendors; }

        /** The custom vendors, and the IAB part. */
        public static class VendorGroup {
            /**
             * Custom vendors come from purposes.vendors.custom, and the IAB flags from
             * purposes.vendors.iab beside them.
             */
            @SerializedName("custom")
            private List<ConfigVendor> vendors = new ArrayList<>();
            @SerializedName("iab")
            private VendorFlags tcfConfig = new VendorFlags();

            public List<ConfigVendor> getVendors() { return vendors; }
            public VendorFlags getTcfConfig() { return tcfConfig; }

            public static class VendorFlags {
                /**
                 * Both flags default to true; the JSON key for included is all.
                 */
                @SerializedName("enabled")
                private boolean enabled = true;
                @SerializedName("all")
                private boolean included = true;
                /**
                 * Empty, not null, when the file gives no restrictions.
                 */
                @SerializedName("restrictions")
                private List<PublisherRestriction> restrictions = new ArrayList<>();

                public boolean isEnabled() { return enabled; }
                public boolean isIncluded() { return included; }
                public List<PublisherRestriction> getRestrictions() { return restrictions; }

                public static class PurposeRef {
                    /**
                     * The id stays a string; nothing in this class parses it into a number or a
                     * PurposeType.
                     */
                    @SerializedName("id")
                    private String id;

                    public String getId() { return id; }

                    public enum PurposeType {
                        PURPOSE, SPECIAL_FEATURE, UNKNOWN;

                        /**
                         * A static singleton, so callers write
                         * PurposeType.Companion.fromValue(...), the same call form as the other
                         * enums in this file.
                         */
                        public static final Companion Companion = new Companion();

                        public static final class Companion {
                            /**
                             * Matches constant names ignoring case: "special_feature" gives
                             * SPECIAL_FEATURE, while "special-feature" or null gives UNKNOWN.
                             */
                            public PurposeType fromValue(String value) {
                                for (PurposeType type : values()) {
                                    if (type.name().equalsIgnoreCase(value)) return type;
                                }
                                return UNKNOWN;
                            }
                        }
                    }
                }
            }
        }
    }

    /** How the purposes screen behaves and its texts. */
    public static class PurposeSettings {
        /**
         * Without file values, canDisableLegInt and bulkActionEnabled are true, and
         * optOutFlowEnabled and denyLegIntOnDisagreeToAll are false.
         */
        @SerializedName("canDisableLegInt")
        private boolean canDisableLegInt = true;
        @SerializedName("optOutFlowEnabled")
        private boolean optOutFlowEnabled;
        @SerializedName("bulkActionEnabled")
        private boolean bulkActionEnabled = true;
        @SerializedName("denyLegIntOnDisagreeToAll")
        private boolean denyLegIntOnDisagreeToAll;
        /**
         * Categories use the SDK's PurposeCategory type directly and are empty when the key is
         * absent.
         */
        @SerializedName("categories")
        private List<PurposeCategory> categories = new ArrayList<>();
        /**
         * This is PurposeSettings' own VendorDetailsTexts, not Texts.VendorDetailsTexts; the two
         * share a simple name but have different keys and defaults.
         */
        @SerializedName("texts")
        private VendorDetailsTexts texts = new VendorDetailsTexts();

        public boolean canDisableLegInt() { return canDisableLegInt; }
        public boolean isOptOutFlowEnabled() { return optOutFlowEnabled; }
        public boolean isBulkActionEnabled() { return bulkActionEnabled; }
        public boolean shouldDenyLegIntOnDisagreeToAll() { return denyLegIntOnDisagreeToAll; }
        public List<PurposeCategory> getCategories() { return categories; }
        public VendorDetailsTexts getTexts() { return texts; }

        /** Texts per language code; null where the file gives none. */
        public static class VendorDetailsTexts {
            @SerializedName("agreeToAll")
            private Map<String, String> agreeToAllTexts;
            @SerializedName("disagreeToAll")
            private Map<String, String> disagreeToAllTexts;
            @SerializedName("preferences")
            private Map<String, String> preferencesTexts;
            @SerializedName("save")
            private Map<String, String> saveTexts;
            @SerializedName("saveAndClose")
            private Map<String, String> saveAndCloseTexts;

            public Map<String, String> getAgreeToAllTexts() { return agreeToAllTexts; }
            public Map<String, String> getDisagreeToAllTexts() { return disagreeToAllTexts; }
            public Map<String, String> getPreferencesTexts() { return preferencesTexts; }
            public Map<String, String> getSaveTexts() { return saveTexts; }
            public Map<String, String> getSaveAndCloseTexts() { return saveAndCloseTexts; }
        }
    }

    /**
     * Read from the vendorTexts key; the top-level texts key goes to textsConfiguration instead.
     */
    public static class Texts {
        @SerializedName("vendorDetails")
        private VendorDetailsTexts vendorDetails = new VendorDetailsTexts();

        public VendorDetailsTexts getVendorDetails() { return vendorDetails; }

        public static class VendorDetailsTexts {
            /**
             * The two policy maps start empty, while saveLabelKey starts null.
             */
            @SerializedName("privacyPolicy")
            private Map<String, String> privacyPolicyMap = new HashMap<>();
            @SerializedName("vendorPolicies")
            private Map<String, String> vendorPoliciesMap = new HashMap<>();
            @SerializedName("saveLabelKey")
            private String saveLabelKey;

            public Map<String, String> getPrivacyPolicyMap() { return privacyPolicyMap; }
            public Map<String, String> getVendorPoliciesMap() { return vendorPoliciesMap; }
            public String getSaveLabelKey() { return saveLabelKey; }
        }
    }

    public static class RefreshConfig {
        /**
         * Defaults to 365, the same figure as consentDurationDays, but the two are independent
         * fields.
         */
        @SerializedName("maxAgeDays")
        private int maxAgeDays = 365;

        public int getMaxAgeDays() { return maxAgeDays; }
    }

    public static class UsPrivacy {
        /**
         * Nested in the file as ccpa.enabled under usPrivacy; a missing block leaves enabled
         * false.
         */
        @SerializedName("ccpa")
        private UsPrivacyConfiguration usPrivacy = new UsPrivacyConfiguration();

        public UsPrivacyConfiguration getUsPrivacy() { return usPrivacy; }

        public static class UsPrivacyConfiguration {
            @SerializedName("enabled")
            private boolean enabled;

            public boolean isEnabled() { return enabled; }
        }
    }

    public static class Display {
        /**
         * bottomPositionForced and banner.atBottom are separate keys, both false when absent; no
         * code here combines them.
         */
        @SerializedName("bottomPositionForced")
        private boolean bottomPositionForced;
        @SerializedName("banner")
        private Banner banner = new Banner();

        public boolean isBottomPositionForced() { return bottomPositionForced; }
        public Banner getBanner() { return banner; }

        public static class Banner {
            @SerializedName("atBottom")
            private boolean atBottom;

            public boolean isAtBottom() { return atBottom; }
        }
    }

    public static class Regulation {
        /**
         * name defaults to gdpr; ccpa has no initializer, stays null when absent, and holds its
         * values typed as Object.
         */
        @SerializedName("name")
        private String name = "gdpr";
        @SerializedName("ccpa")
        private Map<String, Object> ccpa;

        public String getName() { return name; }
        public Map<String, Object> getCcpa() { return ccpa; }
    }

    /**
     * Colours are "#RRGGBB" strings. a() background, b() the button variants, c() secondary text
     * colour, d() full-screen preferences, e() footer colour, f() the title/subtitle typography,
     * g() the body/label typography.
     */
    public static class ThemeConfig {
        /**
         * Each colour defaults to a fixed hex string and is returned as stored, not parsed, so a
         * malformed value in the file reaches the caller unchanged.
         */
        @SerializedName("color")
        private String color = "#05687B";
        @SerializedName("backgroundColor")
        private String backgroundColor = "#FFFFFF";
        /**
         * buttons, titles and texts start as objects, so a chained call such as b().a().b()
         * returns a null colour rather than throwing when the file sets nothing.
         */
        @SerializedName("buttons")
        private ButtonVariants buttons = new ButtonVariants();
        @SerializedName("secondaryTextColor")
        private String secondaryTextColor = "#666666";
        @SerializedName("fullscreen")
        private boolean fullscreen;
        @SerializedName("footerColor")
        private String footerColor = "#F2F2F2";
        @SerializedName("titles")
        private Typography titles = new Typography();
        @SerializedName("texts")
        private Typography texts = new Typography();

        public String getColor() { return color; }
        public String a() { return backgroundColor; }
        public ButtonVariants b() { return buttons; }
        public String c() { return secondaryTextColor; }
        public boolean d() { return fullscreen; }
        public String e() { return footerColor; }
        public Typography f() { return titles; }
        public Typography g() { return texts; }

        public static class ButtonVariants {
            @SerializedName("regular")
            private BorderStyle regular = new BorderStyle();
            @SerializedName("highlight")
            private BorderStyle highlight = new BorderStyle();

            /**
             * The accessor order is the reverse of the field order: a() returns highlight and b()
             * returns regular.
             */
            public BorderStyle a() { return highlight; }
            public BorderStyle b() { return regular; }

            /**
             * a() background, b() text colour, c() accent colour, d() border colour, e() corner
             * radius, f() border width, g() whether radius and width are in dp.
             */
            public static class BorderStyle {
                /**
                 * Every BorderStyle field starts null except sizesInDp, so an unset variant gives
                 * null colours and sizes.
                 */
                @SerializedName("backgroundColor")
                private String backgroundColor;
                @SerializedName("textColor")
                private String textColor;
                @SerializedName("accentColor")
                private String accentColor;
                @SerializedName("borderColor")
                private String borderColor;
                /**
                 * Radius and width are strings that the caller must parse; g() tells whether they
                 * are dp values and stays true unless the file says false.
                 */
                @SerializedName("borderRadius")
                private String borderRadius;
                @SerializedName("borderWidth")
                private String borderWidth;
                @SerializedName("sizesInDp")
                private boolean sizesInDp = true;

                public String a() { return backgroundColor; }
                public String b() { return textColor; }
                public String c() { return accentColor; }
                public String d() { return borderColor; }
                public String e() { return borderRadius; }
                public String f() { return borderWidth; }
                public boolean g() { return sizesInDp; }
            }
        }

        /**
         * Two roles share one block: a() style, c() font family, d() colour and e() size for the
         * first role, j() style, k() font family, l() colour and m() size for the second; b() a
         * second style, f() the shared font family, h() the shared colour, i() the shared size,
         * g() compact layout.
         */
        public static class Typography {
            @SerializedName("style")
            private String style;
            @SerializedName("alternateStyle")
            private String alternateStyle;
            @SerializedName("fontFamily")
            private String fontFamily;
            @SerializedName("color")
            private String color;
            /**
             * Sizes are boxed Integers, so a missing size stays null and is distinct from 0.
             */
            @SerializedName("size")
            private Integer size;
            @SerializedName("sharedFontFamily")
            private String sharedFontFamily;
            /**
             * compact is the only primitive field in Typography, so it alone reads false, not
             * null, when absent.
             */
            @SerializedName("compact")
            private boolean compact;
            @SerializedName("sharedColor")
            private String sharedColor;
            @SerializedName("sharedSize")
            private Integer sharedSize;
            @SerializedName("secondStyle")
            private String secondStyle;
            @SerializedName("secondFontFamily")
            private String secondFontFamily;
            @SerializedName("secondColor")
            private String secondColor;
            @SerializedName("secondSize")
            private Integer secondSize;

            public String a() { return style; }
            public String b() { return alternateStyle; }
            public String c() { return fontFamily; }
            public String d() { return color; }
            public Integer e() { return size; }
            public String f() { return sharedFontFamily; }
            public boolean g() { return compact; }
            public String h() { return sharedColor; }
            public Integer i() { return sharedSize; }
            public String j() { return secondStyle; }
            public String k() { return secondFontFamily; }
            public String l() { return secondColor; }
            public Integer m() { return secondSize; }

            /** How a text is aligned; JUSTIFY also spreads its lines to the full width. */
            public enum FontStyle {
                /**
                 * START maps to Gravity.START and CENTER to Gravity.CENTER_HORIZONTAL, so each
                 * value sets only the horizontal axis.
                 */
                START(android.view.Gravity.START), CENTER(android.view.Gravity.CENTER_HORIZONTAL),
                /**
                 * JUSTIFY carries Gravity.START, so getGravity returns the same number for START
                 * and JUSTIFY; code that must justify has to test the constant itself.
                 */
                END(android.view.Gravity.END), JUSTIFY(android.view.Gravity.START);

                public static final Companion Companion = new Companion();
                private final int gravity;

                FontStyle(int gravity) {
                    this.gravity = gravity;
                }

                public int getGravity() {
                    return gravity;
                }

                public static final class Companion {
                    /** Null or an unknown name gives START. */
                    public FontStyle fromValue(String value) {
                        // "center" or "CENTER" gives CENTER, while "centre" matches no name and
                        // gives START.
                        for (FontStyle style : values()) {
                            if (style.name().equalsIgnoreCase(value)) return style;
                        }
                        return START;
                    }
                }
            }
        }
    }

    /** The button style of a purpose, a notice button or a themed button. */
    public static class Theme {
        public static class Buttons {
            public enum ButtonStyle {
                PRIMARY, SECONDARY, NONE;

                public static final Companion Companion = new Companion();

                public static final class Companion {
                    /** An unknown or null name gives NONE. */
                    public ButtonStyle fromValue(String value) {
                        // Loops over values(), which returns a new array on each call; "Secondary"
                        // gives SECONDARY because case is ignored.
                        for (ButtonStyle style : values()) {
                            if (style.name().equalsIgnoreCase(value)) return style;
                        }
                        return NONE;
                    }
                }
            }
        }
    }

    public static class DateConfig {
        /**
         * A single string read from value, null when absent; nothing here parses it as a date.
         */
        @SerializedName("value")
        private String value;

        public String getValue() { return value; }
    }

    public static class PurposeConfig {
        /**
         * buttonConfig has no initializer, so for a purpose without a button key getButtonConfig
         * returns null.
         */
        @SerializedName("button")
        private ButtonConfig buttonConfig;
        @SerializedName("type")
        private String type;
        @SerializedName("required")
        private boolean required;
        @SerializedName("primary")
        private boolean primary;
        /**
         * Kept as the raw code; Regime.Companion.fromValue turns it into a constant.
         */
        @SerializedName("regime")
        private String regimeCode;

        public ButtonConfig getButtonConfig() { return buttonConfig; }
        public String getType() { return type; }
        public boolean isRequired() { return required; }
        public boolean isPrimary() { return primary; }
        public String getRegimeCode() { return regimeCode; }

        public static class ButtonConfig {
            @SerializedName("style")
            private String style;
            /**
             * enabled and optIn are false when absent, and style is a raw string that can be
             * passed to ButtonStyle.Companion.fromValue.
             */
            @SerializedName("enabled")
            private boolean enabled;
            @SerializedName("optIn")
            private boolean optIn;

            public String getStyle() { return style; }
            public boolean isEnabled() { return enabled; }
            public boolean isOptIn() { return optIn; }
        }

        public enum Regime {
            CONSENT, LEGITIMATE_INTEREST, UNKNOWN;

            public static final Companion Companion = new Companion();

            public static final class Companion {
                /**
                 * "consent" gives CONSENT and "legitimate_interest" gives LEGITIMATE_INTEREST;
                 * null or any other spelling gives UNKNOWN.
                 */
                public Regime fromValue(String code) {
                    for (Regime regime : values()) {
                        if (regime.name().equalsIgnoreCase(code)) return regime;
                    }
                    return UNKNOWN;
                }
            }
        }
    }
}

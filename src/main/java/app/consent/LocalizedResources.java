/*
 * Holds a Resources object rebuilt for a chosen locale, so that prefixed string resources can be
 * read in a language other than the device's. updateLocale copies the context's configuration,
 * sets the parsed locale, creates resources from a configuration context and stores the language
 * tag that results. getLocalizedString compares the requested language with that tag and rebuilds
 * only when they differ. Fonts load through the plain context, while tablet detection and density
 * read the localized resources.
 */
package app.consent;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;

import androidx.core.content.res.ResourcesCompat;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

public class LocalizedResources {
    public static final Companion Companion = new Companion(null);
    private final Context context;
    private String localeTag;
    private Resources resources;

    public LocalizedResources(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // Runs while localeTag is still null, so the first resources use whatever locale
        // parseLocale gives for a null tag; this call also sets the resources field that the other
        // methods need.
        updateLocale(this.localeTag);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultMarker) {
            this();
        }
    }

    private void updateLocale(String tag) {
        Configuration configuration = new Configuration(this.context.getResources().getConfiguration());
        int i = Build.VERSION.SDK_INT;
        LocaleUtils localeUtils = LocaleUtils.INSTANCE;
        Locale localeParseLocale = localeUtils.parseLocale(tag);
        configuration.setLocale(localeParseLocale);
        Resources resources = this.context.createConfigurationContext(configuration).getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "{\n            context.cr\u2026tion).resources\n        }");
        this.resources = resources;
        // Records the tag the configuration actually ended up with, chosen by API level: from 24
        // the first entry of the locale list, from 21 Locale.toLanguageTag, and below that the
        // language plus "-" plus the country, or the language alone when the country is blank;
        // French in Canada gives "fr-CA" and plain French gives "fr".
        this.localeTag = i >= 24 ? configuration.getLocales().get(0).toLanguageTag() : i >= 21 ? configuration.locale.toLanguageTag() : (configuration.locale.getCountry() == null || StringsKt.isBlank(configuration.locale.getCountry())) ? configuration.locale.getLanguage() : configuration.locale.getLanguage() + "-" + configuration.locale.getCountry();
    }

    public Typeface loadFont(String resourceName) {
        Intrinsics.checkNotNullParameter(resourceName, "resourceName");
        int resourceId = ContextUtilsKt.getResourceId(this.context, resourceName, "font");
        // A non-positive id means no font resource with that name was found, so the caller gets
        // null.
        if (resourceId <= 0) {
            return null;
        }
        return ResourcesCompat.getFont(this.context, resourceId);
    }

    public String getLocalizedString(String resourceName, String language) {
        Resources resources;
        Intrinsics.checkNotNullParameter(resourceName, "resourceName");
        // Checking against the stored tag lets repeated calls in the same language reuse the
        // cached resources; a mismatch replaces both the resources and localeTag.
        if (!LocaleUtils.INSTANCE.localesMatch(language, this.localeTag)) {
            updateLocale(language);
        }
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String key = String.format("didomi_%s", Arrays.copyOf(new Object[]{resourceName}, 1));
        Intrinsics.checkNotNullExpressionValue(key, "format(format, *args)");
        // Resource ids are the same in every configuration, so the id is found through the base
        // context and only the string read uses the localized resources; the requested name is
        // looked up with a fixed prefix in front of it.
        int resourceId = ContextUtilsKt.getResourceId(this.context, key, "string");
        String string = null;
        if (resourceId <= 0) {
            return null;
        }
        Resources resources2 = this.resources;
        if (resources2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            resources = null;
        } else {
            resources = resources2;
        }
        string = resources.getString(resourceId);
        return string;
    }

    public boolean isTablet() {
        Resources resources = this.resources;
        Resources resources2 = null;
        if (resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            resources = null;
        }
        int i = resources.getConfiguration().screenLayout;
        boolean z = true;
        // Masks out the screen size bits of screenLayout: 3 is the large size and 4 the
        // extra-large size, and either one counts as a tablet.
        boolean z2 = (i & 15) == 3;
        Resources resources3 = this.resources;
        if (resources3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
        } else {
            resources2 = resources3;
        }
        if ((resources2.getConfiguration().screenLayout & 15) != 4) {
            z = false;
        }
        return z || z2;
    }

    public float getDensity() {
        Resources resources = this.resources;
        if (resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            resources = null;
        }
        return resources.getDisplayMetrics().density;
    }
}

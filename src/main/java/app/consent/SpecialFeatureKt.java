/*
 * Converts a SpecialFeature into a Purpose by copying its id, IAB id, name, description and legal
 * description. The four booleans that follow are fixed, with the last set to true. The trailing
 * mask and null use Kotlin's default-argument mechanism, so the remaining Purpose parameters take
 * their defaults.
 */
package app.consent;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.models.SpecialFeature;
import kotlin.jvm.internal.Intrinsics;

public final class SpecialFeatureKt {
    public static final Purpose toPurpose(SpecialFeature specialFeature) {
        Intrinsics.checkNotNullParameter(specialFeature, "<this>");
        return new Purpose(specialFeature.getId(), specialFeature.getIabId(), specialFeature.getName(), specialFeature.getDescription(), specialFeature.getDescriptionLegal(), false, false, false, true, 224, null);
    }
}

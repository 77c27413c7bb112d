/*
 * Copies translated names and descriptions from InternalPurpose entries onto DataProcessing
 * objects, matching them by id.
 */
package app.consent;

import java.util.Map;
import java.util.Set;

public final class TranslationUtilsKt {
    /**
     * Items whose id has no entry in the map are left unchanged, and map entries with no matching
     * item are ignored.
     */
    public static final void applyTranslations(Set<? extends DataProcessing> set, Map<String, InternalPurpose> map) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(set, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "translations");
        for (DataProcessing dataProcessing : set) {
            InternalPurpose internalPurpose = map.get(dataProcessing.getId());
            if (internalPurpose != null) {
                applyTranslation(dataProcessing, internalPurpose);
            }
        }
    }

    public static final void applyTranslation(DataProcessing dataProcessing, InternalPurpose purpose) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataProcessing, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purpose, "translation");
        // Each field is copied only when non-null, so a partial translation keeps the rest. An
        // entry with just a name replaces the name, while the description and legal description
        // stay as before.
        String name = purpose.getName();
        if (name != null) {
            dataProcessing.setName(name);
        }
        String description = purpose.getDescription();
        if (description != null) {
            dataProcessing.setDescription(description);
        }
        String descriptionLegal = purpose.getDescriptionLegal();
        if (descriptionLegal != null) {
            dataProcessing.setDescriptionLegal(descriptionLegal);
        }
    }
}

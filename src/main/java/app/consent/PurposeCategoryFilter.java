/*
 * Cleans a purpose/category tree in place before display. A single pass over the top level records
 * purpose ids and category ids in sets shared across all entries. An id first met in an earlier
 * entry or its children causes later matches to be dropped, so list order decides which copy
 * survives. Both the input list and each kept entry's children list are modified, and a copy of
 * the result is returned.
 */
package app.consent;

import io.didomi.sdk.purpose.common.model.PurposeCategory;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PurposeCategoryFilter {
    // Drops repeated purposes and categories, repeated children, and non-purpose entries left without children
    public static final List<PurposeCategory> filterCategories(List<PurposeCategory> categories) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categories, "<this>");
        Set usedPurposeIds = new LinkedHashSet();
        Set usedCategoryIds = new LinkedHashSet();
        Set extraCategories = new LinkedHashSet();
        for (PurposeCategory purposeCategory : categories) {
            PurposeCategory.Type catType = getType(purposeCategory);
            // A top-level entry is removed if it is a purpose with a non-empty id or an empty or
            // already-seen purpose id. It is also removed if it is a category with an empty id, a
            // purpose id, or an already-seen id, or if its type is Unknown.
            if (isDuplicate(purposeCategory, usedCategoryIds, usedPurposeIds)) {
                extraCategories.add(purposeCategory);
            } else {
                if (catType == PurposeCategory.Type.Purpose) {
                    usedPurposeIds.add(purposeCategory.getPurposeId());
                } else if (catType == PurposeCategory.Type.Category) {
                    usedCategoryIds.add(purposeCategory.getId());
                }
                Set extraChildren = new LinkedHashSet();
                List<PurposeCategory> children = purposeCategory.getChildren();
                Iterator it = children.iterator();
                while (it.hasNext()) {
                    PurposeCategory child = (PurposeCategory) it.next();
                    // When shouldKeepChild returns true, the child goes into the removal set. Only
                    // a Purpose child with an empty id and a new, non-empty purpose id stays, and
                    // that purpose id is then marked as seen.
                    if (shouldKeepChild(child, usedPurposeIds)) {
                        extraChildren.add(child);
                    } else {
                        usedPurposeIds.add(child.getPurposeId());
                    }
                }
                children.removeAll(extraChildren);
                // Example: a category C with children [purpose "a", purpose "b"] follows a
                // top-level purpose "a". Child "a" is removed and "b" is kept, so C stays. With
                // only child "a", C would end up empty and be dropped.
                if (children.isEmpty() && catType != PurposeCategory.Type.Purpose) {
                    extraCategories.add(purposeCategory);
                }
            }
        }
        // Removal happens after the loop so the list is not modified while the for-each iterator
        // walks it.
        categories.removeAll(extraCategories);
        return kotlin.collections.CollectionsKt.toList(categories);
    }

    private static final boolean shouldKeepChild(PurposeCategory category, Set<String> set) {
        switch (getType(category)) {
            case Purpose:
                if (!(category.getId().length() > 0) && !(category.getPurposeId().length() == 0) && !set.contains(category.getPurposeId())) {
                    return false;
                }
                return true;
            case Category:
            case Unknown:
                return true;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    private static final boolean isDuplicate(PurposeCategory category, Set<String> set, Set<String> set2) {
        switch (getType(category)) {
            case Purpose:
                if (!(category.getId().length() > 0) && !(category.getPurposeId().length() == 0) && !set2.contains(category.getPurposeId())) {
                    return false;
                }
                return true;
            case Category:
                if (!(category.getId().length() == 0) && !(category.getPurposeId().length() > 0) && !set.contains(category.getId())) {
                    return false;
                }
                return true;
            case Unknown:
                return true;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public static final PurposeCategory.Type getType(PurposeCategory category) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(category, "<this>");
        // The type is parsed from the entry's type string. The switches above throw
        // NoWhenBranchMatchedException for any value other than Purpose, Category and Unknown.
        return PurposeCategory.Type.Companion.a(category.getTypeAsString$android_release());
    }
}

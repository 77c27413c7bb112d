/*
 * Helpers over consent purposes and special features. They merge special features into a purpose
 * map, collect purpose IDs, grant a vendor's special-feature purposes, and find or remove a
 * purpose by ID. Matching is by getId everywhere except addVendorSpecialFeaturePurposes, which
 * compares getIabId with the vendor's special feature IDs. That method also sets consent on the
 * Purpose objects stored in the map, so the change is visible to every other holder of those
 * objects.
 */
package app.consent;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import io.didomi.sdk.Purpose;
import io.didomi.sdk.Vendor;
import io.didomi.sdk.models.SpecialFeature;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PurposeUtilsKt {
    public static final Map<String, Purpose> withSpecialFeatures(Map<String, Purpose> map, Collection<SpecialFeature> collection) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        Intrinsics.checkNotNullParameter(collection, "specialFeatures");
        // The capacity is sized from the feature count but never goes below 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(collection, 10)), 16);
        Map result = new LinkedHashMap(capacity);
        for (SpecialFeature specialFeature : collection) {
            // Each special feature is converted to a Purpose and keyed by the feature's own ID.
            Pair<String, Purpose> pair = TuplesKt.to(specialFeature.getId(), SpecialFeatureKt.toPurpose(specialFeature));
            result.put(pair.getFirst(), pair.getSecond());
        }
        // plus returns a new map and leaves the input unchanged. On a shared key the converted
        // feature wins: map {"1": A} with a feature whose id is "1" yields "1" mapped to that
        // feature.
        return MapsKt.plus(map, result);
    }

    public static final Set<String> purposeIds(Collection<Purpose> collection) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Collection result = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10));
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            result.add(((Purpose) it.next()).getId());
        }
        // Duplicate IDs collapse into one entry, so the set can be smaller than the input
        // collection.
        return CollectionsKt.toSet(result);
    }

    public static final Set<Purpose> addVendorSpecialFeaturePurposes(Collection<Purpose> collection, Map<String, Purpose> map, Vendor vendor) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(map, "availablePurposes");
        Intrinsics.checkNotNullParameter(vendor, "vendor");
        // Works on a mutable copy, so the caller's collection is not changed. Only the consent
        // flags of purposes in the map change.
        Set<Purpose> result = CollectionsKt.toMutableSet(collection);
        for (String featureId : vendor.getSpecialFeatureIds()) {
            for (Purpose purpose : map.values()) {
                // Every map purpose whose IAB id matches is marked and added. A feature ID that
                // matches nothing adds nothing.
                if (Intrinsics.areEqual(purpose.getIabId(), featureId)) {
                    purpose.setConsent(true);
                    result.add(purpose);
                }
            }
        }
        return result;
    }

    public static final boolean containsPurposeId(Collection<Purpose> collection, Purpose purpose) {
        Object found = null;
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // A null purpose is compared as a null ID, so it matches an element whose ID is null.
            if (Intrinsics.areEqual(((Purpose) next).getId(), purpose != null ? (Object) purpose.getId() : (Object) null)) {
                found = next;
                break;
            }
        }
        return found != null;
    }

    public static final boolean removePurpose(Collection<Purpose> collection, Purpose purpose) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        Purpose first = null;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Purpose next = (Purpose) it.next();
            if (Intrinsics.areEqual(next.getId(), purpose.getId())) {
                first = next;
                break;
            }
        }
        // Removes the first element that has the same ID, even if it is a different object from
        // the one given. Returns false when there is no such element.
        return first != null && collection.remove(first);
    }
}

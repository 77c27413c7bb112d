/*
 * Turns lists of strings into one block of text, one entry per line, with each line optionally
 * prefixed by a marker and a space. joinProcessingNames collects the names of DataProcessing
 * entries and formats them with a bullet. joinLines does the same for plain strings. The $default
 * helpers supply the bullet when the caller leaves the marker out.
 */
package app.consent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DataProcessingTextFormatter {
    public static final DataProcessingTextFormatter INSTANCE = new DataProcessingTextFormatter();

    private final String formatLines(List<String> list, String str) {
        Iterable lines;
        // A null marker leaves each line as given. Otherwise ["Ads", "Analytics"] with "•" becomes
        // "• Ads\n• Analytics".
        if (str != null) {
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(str + ' ' + ((String) it.next()));
            }
            lines = (Iterable) arrayList;
        } else {
            lines = (Iterable) list;
        }
        // The limit of -1 means no truncation, so the "..." marker is never appended. An empty
        // list yields an empty string.
        return CollectionsKt.joinToString(CollectionsKt.toList(lines), "\n", "", "", -1, "...", null);
    }

    static String formatLines$default(DataProcessingTextFormatter dataProcessingTextFormatter, List list, String str, int i, Object obj) {
        // Bit 2 of the mask means the marker argument was omitted, so the bullet replaces whatever
        // str held.
        if ((i & 2) != 0) {
            str = "•";
        }
        return dataProcessingTextFormatter.formatLines(list, str);
    }

    private DataProcessingTextFormatter() {
    }

    public final String joinProcessingNames(Collection<? extends DataProcessing> collection) {
        Intrinsics.checkNotNullParameter(collection, "dataProcessings");
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10));
        Iterator<? extends DataProcessing> it = collection.iterator();
        while (it.hasNext()) {
            // Names are taken in the collection's iteration order. The resulting lines keep that
            // order.
            arrayList.add(it.next().getName());
        }
        return formatLines((List) arrayList, (String) "•");
    }

    public final String joinLines(List<String> list, String str) {
        Iterable lines;
        Intrinsics.checkNotNullParameter(list, "list");
        if (str != null) {
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(str + ' ' + ((String) it.next()));
            }
            lines = (Iterable) arrayList;
        } else {
            lines = (Iterable) list;
        }
        return CollectionsKt.joinToString(lines, "\n", "", "", -1, "...", null);
    }

    public static String joinLines$default(DataProcessingTextFormatter dataProcessingTextFormatter, List list, String str, int i, Object obj) {
        if ((i & 2) != 0) {
            str = "•";
        }
        return dataProcessingTextFormatter.joinLines(list, str);
    }
}

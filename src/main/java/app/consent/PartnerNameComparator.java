/*
 * Orders DataProcessing entries by getName through ComparisonsKt.compareValues, which places null
 * names before non-null ones.
 */
package app.consent;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class PartnerNameComparator<T> implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((DataProcessing) obj).getName(), ((DataProcessing) obj2).getName());
    }
}

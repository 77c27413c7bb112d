/*
 * Sorts purposes by their position in a depth-first walk of the category list. Each top-level
 * category takes the next index, then each of its direct children does. indexOf recomputes that
 * position with a linear scan on every compare.
 */
package app.consent;

import java.util.Comparator;
import java.util.List;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.purpose.common.model.PurposeCategory;

/** Orders purposes as the configured categories list them (a purpose in no category goes last). */
public final class PurposeCategoryComparator implements Comparator<Purpose> {
    private final List<PurposeCategory> categories;

    public PurposeCategoryComparator(List<PurposeCategory> categories) {
        this.categories = categories;
    }

    @Override
    public int compare(Purpose first, Purpose second) {
        return Integer.compare(indexOf(first), indexOf(second));
    }

    /**
     * Example: categories [A (children a1, a2), B] give A=0, a1=1, a2=2, B=3. Only one level of
     * children is walked. If an id appears more than once, the first match wins.
     */
    private int indexOf(Purpose purpose) {
        int index = 0;
        for (PurposeCategory category : categories) {
            if (purpose.getId().equals(category.getPurposeId())) {
                return index;
            }
            index++;
            for (PurposeCategory child : category.getChildren()) {
                if (purpose.getId().equals(child.getPurposeId())) {
                    return index;
                }
                index++;
            }
        }
        // Every unmatched purpose gets MAX_VALUE, so unmatched purposes compare equal to each
        // other and keep their input order under a stable sort.
        return Integer.MAX_VALUE;
    }
}

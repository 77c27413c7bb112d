/*
 * A Gson model holding two JSON arrays read from the "enabled" and "disabled" keys. equals and
 * hashCode depend on the contents of both arrays, so two instances built from the same JSON
 * compare equal.
 */
package app.consent;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonArray;

import kotlin.jvm.internal.Intrinsics;

public final class QueryStringItems {
    @SerializedName("disabled")
    private final JsonArray disabledList;
    @SerializedName("enabled")
    private final JsonArray enabledList;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QueryStringItems)) {
            return false;
        }
        QueryStringItems queryStringItems = (QueryStringItems) obj;
        // Intrinsics.areEqual uses JsonArray.equals, which compares elements rather than identity.
        return Intrinsics.areEqual(this.enabledList, queryStringItems.enabledList) && Intrinsics.areEqual(this.disabledList, queryStringItems.disabledList);
    }

    public int hashCode() {
        // The enabled hash is multiplied by 31 before the disabled hash is added. This order keeps
        // enabled ["a"] with disabled [] distinct from the swapped pair in most cases.
        return (this.enabledList.hashCode() * 31) + this.disabledList.hashCode();
    }

    public String toString() {
        // The label reads QueryStringItemsList, not the class name, so log searches must use that
        // label.
        return "QueryStringItemsList(enabledList=" + this.enabledList + ", disabledList=" + this.disabledList + ')';
    }

    public QueryStringItems(JsonArray enabledList, JsonArray disabledList) {
        Intrinsics.checkNotNullParameter(enabledList, "enabledList");
        Intrinsics.checkNotNullParameter(disabledList, "disabledList");
        this.enabledList = enabledList;
        this.disabledList = disabledList;
    }
}

/*
 * Keeps a user id in memory, backed by SharedPreferences. Construction loads the stored id, or
 * creates and stores a random UUID, and renewUserId replaces the id in both places.
 */
package app.consent;

import android.content.SharedPreferences;

import java.util.UUID;

public class UserIdStore {
    private final String idKey = "uuid";
    private final SharedPreferences preferences;
    private String userId;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public UserIdStore(SharedPreferences sharedPreferences) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.preferences = sharedPreferences;
        // loadUserId reads preferences, so the field assignment above must run first.
        this.userId = loadUserId();
    }

    private final String generateUserId() {
        String uuid = UUID.randomUUID().toString();
        // apply writes in the background, so the new value is returned and usable before the write
        // reaches disk.
        getPreferences().edit().putString("Didomi_User_Id", uuid).apply();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()\n\u2026       .apply()\n        }");
        return uuid;
    }

    public String renewUserId() {
        String generateUserId = generateUserId();
        setUserId(generateUserId);
        return generateUserId;
    }

    private final String loadUserId() {
        String string = getPreferences().getString("Didomi_User_Id", null);
        if (string == null) {
            // On a first run or after storage is cleared, a new UUID is generated and persisted,
            // so later constructions read the same id back.
            string = generateUserId();
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "sharedPreferences.getStr\u2026?: resetUserIdInStorage()");
        return string;
    }

    public SharedPreferences getPreferences() {
        return this.preferences;
    }

    /**
     * Changes only the in-memory id; unlike renewUserId, nothing is written to preferences.
     */
    public void setUserId(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.userId = str;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getIdKey() {
        return this.idKey;
    }
}

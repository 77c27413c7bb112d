/*
 * Removes a given set of keys from SharedPreferences in one edit, touching storage only when at
 * least one of the keys is present.
 */
package app.consent;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceCleaner {
  public static final PreferenceCleaner INSTANCE = new PreferenceCleaner();

  private PreferenceCleaner() {
  }

  public final void removeExistingKeys(@NonNull SharedPreferences sharedPreferences, @NonNull
      String[] keys) {
    Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
    Intrinsics.checkNotNullParameter(keys, "keys");
    // Keys are filtered first, so no editor is opened and no apply is issued when none of them
    // exist; a key listed twice is added twice, which remove handles without harm.
    ArrayList existing = new ArrayList();
    for (String key : keys) {
      if (sharedPreferences.contains(key)) {
        existing.add(key);
      }
    }
    if (!existing.isEmpty()) {
      SharedPreferences.Editor editor = sharedPreferences.edit();
      Iterator it = existing.iterator();
      while (it.hasNext()) {
        editor.remove((String) it.next());
      }
      // apply updates the in-memory preferences at once and writes to disk asynchronously, so the
      // method returns before the write finishes.
      editor.apply();
    }
  }
}

/*
 * Context helpers for the consent screens: reading the system animator speed setting, resolving a
 * resource identifier from its name and type, and loading a text asset. The two lookups that can
 * fail log the error and return a fallback value (-1 or empty text) rather than throwing, so
 * callers must check the result instead of catching.
 */
package app.consent;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

import io.didomi.sdk.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

public final class ContextUtilsKt {
    public static final float getAnimatorDurationScale(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Falls back to 1.0 (normal speed) when the global setting has never been written, so
        // callers always get a number to scale durations by.
        return Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F);
    }

    public static final int getResourceId(Context context, String name, String type) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        // -1 marks a lookup that threw. getIdentifier itself returns 0 for a name it cannot find,
        // so callers can see 0 for missing and -1 for failure.
        int identifier = -1;
        try {
            Resources resources = context.getResources();
            // The lookup is scoped to the app's own package name, so resources with the same name
            // in other packages are never matched.
            identifier = resources.getIdentifier(name, type, context.getPackageName());
        } catch (Exception exception) {
            Log.e("Can't get '" + name + "' as '" + type + "' from resources", exception);
        }
        return identifier;
    }

    public static final String readAssetText(Context context, String path) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(path, "path");
        try {
            InputStream inputStream = context.getAssets().open(path);
            Intrinsics.checkNotNullExpressionValue(inputStream, "assets.open(path)");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.UTF_8);
            // Either way the result is a BufferedReader with an 8192-character buffer wrapping the
            // UTF-8 reader.
            BufferedReader bufferedReader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
            String content;
            try {
                // Reads the whole asset into memory as one string, so very large assets cost
                // memory equal to their full text.
                content = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable throwable) {
                // Close the reader while keeping the read failure as the thrown exception
                CloseableKt.closeFinally(bufferedReader, throwable);
                throw throwable;
            }
            // The reader and the stream under it are closed on the success path too, before the
            // content is returned.
            CloseableKt.closeFinally(bufferedReader, null);
            return content;
        } catch (IOException ex) {
            Log.e("Can't open '" + path + "' from assets", ex);
        }
        // A missing or unreadable asset yields empty text, the same result an empty asset gives,
        // so callers cannot tell the two apart from the return value alone.
        return "";
    }
}

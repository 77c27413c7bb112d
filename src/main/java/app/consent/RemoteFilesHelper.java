/*
 * Resolves the text of a RemoteFile through a chain of cache, network and bundled asset. The cache
 * timestamp is kept in the default SharedPreferences under the file's cache date key. fetch
 * chooses the order of sources. download gets and validates the content, writes it to the app
 * files directory and stamps the time. isExpired compares that stamp with the file's expiration. A
 * null result means every source failed.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import io.didomi.sdk.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a RemoteFile: from its cache while that is younger than the file's expiration, else from
 * its URL when the device is online (stored in the cache), else from the expired cache, else from
 * the fallback asset. A file without a URL is read from its asset only.
 */
public class RemoteFilesHelper {
    private final Context context;
    private final ConnectivityHelper connectivityHelper;
    private final HttpRequestHelper httpRequestHelper;
    private final CoroutineDispatcher coroutineDispatcher;
    private final SharedPreferences preferences;

    public RemoteFilesHelper(Context context, ConnectivityHelper connectivityHelper, HttpRequestHelper httpRequestHelper,
            CoroutineDispatcher coroutineDispatcher) {
        this.context = context;
        this.connectivityHelper = connectivityHelper;
        this.httpRequestHelper = httpRequestHelper;
        this.coroutineDispatcher = coroutineDispatcher;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Example with a 3600 s expiration: a cache written 10 minutes ago is returned directly. A
     * cache written 2 hours ago is returned at once with a refresh in the background. If the file
     * asks to block or to update immediately, a download is tried first instead.
     */
    public String fetch(RemoteFile file) {
        if (!file.hasUrl()) {
            return readAsset(file);
        }
        String cached = file.hasCacheFileName() ? readCache(file) : null;
        if (cached != null && !isExpired(file)) {
            return cached;
        }
        if (cached != null && !file.shouldBlockOrUpdate() && !file.isUpdateCacheImmediately()) {
            // The stale copy is used now; a fresh one is stored for the next read.
            coroutineDispatcher.dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, () -> download(file));
            return cached;
        }
        // When the device is offline, no request is made. A failed download falls back to the
        // stale cache, then to the asset, which may itself give null.
        String downloaded = connectivityHelper.isConnected() ? download(file) : null;
        if (downloaded != null) {
            return downloaded;
        }
        return cached != null ? cached : readAsset(file);
    }

    private String download(RemoteFile file) {
        // The long timeout is cast to int. Content that is null, or not parseable JSON for files
        // flagged for validation, is rejected and nothing is cached.
        String content = httpRequestHelper.get(file.getUrl(), (int) file.getUpdateTimeout());
        if (content == null || (file.isValidateAsJson() && !isJson(content))) {
            Log.e("Unable to download " + file.getUrl());
            return null;
        }
        if (file.hasCacheFileName()) {
            try (FileOutputStream out = new FileOutputStream(cacheFile(file))) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
                // The date is stored only after the bytes are written without an exception. The
                // downloaded content is still returned when caching fails.
                preferences.edit().putLong(file.getCacheDateKey(), System.currentTimeMillis()).apply();
            } catch (IOException e) {
                Log.e("Unable to cache " + file.getCacheFileName(), e);
            }
        }
        return content;
    }

    private boolean isExpired(RemoteFile file) {
        // With no stored date, savedAt is 0, so the cache counts as expired for any realistic
        // expiration. An expiration of 0 makes every cache expired.
        long savedAt = preferences.getLong(file.getCacheDateKey(), 0L);
        return System.currentTimeMillis() - savedAt >= file.getCacheExpirationSeconds() * 1000L;
    }

    private File cacheFile(RemoteFile file) {
        return new File(context.getFilesDir(), file.getCacheFileName());
    }

    private String readCache(RemoteFile file) {
        File cache = cacheFile(file);
        // A missing or unreadable cache gives null, so fetch moves on to the network or the asset.
        if (!cache.exists()) {
            return null;
        }
        try {
            return new String(java.nio.file.Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private String readAsset(RemoteFile file) {
        String path = file.getFallbackAssetPath();
        if (path == null) {
            return null;
        }
        try {
            return ContextUtilsKt.readAssetText(context, path);
        } catch (Exception e) {
            Log.e("Unable to read the asset " + path, e);
            return null;
        }
    }

    /**
     * The first non-whitespace character decides between array and object parsing. Anything not
     * starting with "[" is parsed as an object, so a bare string or number is rejected.
     */
    private static boolean isJson(String content) {
        try {
            if (content.trim().startsWith("[")) {
                new JSONArray(content);
            } else {
                new JSONObject(content);
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}

/*
 * Use case that downloads an image from a URL and decodes it into a Bitmap, reporting failures as
 * a Result instead of throwing. execute casts its parameter to UrlParam and passes it to
 * loadBitmap. loadBitmap rejects blank URLs, opens the stream through the Firebase Performance URL
 * wrapper, decodes it and closes it. Each failure point gives its own error message: blank URL,
 * stream that cannot be opened, or data that cannot be decoded.
 */
package app.consent;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UrlBitmapFetcher extends BaseUseCase {

  /**
   * Value holder whose equality and hash rest only on the URL string.
   */
  public static final class UrlParam {

    private final String url;

    public UrlParam(String url) {
      Intrinsics.checkNotNullParameter(url, "url");

      this.url = url;
    }

    public final String getUrl() {
      return url;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }

      if (!(other instanceof UrlParam)) {
        return false;
      }

      UrlParam param = (UrlParam) other;
      if (!Intrinsics.areEqual(url, param.url)) {
        return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      return url.hashCode();
    }

    @Override
    public String toString() {
      return "Param(url=" + url + ")";
    }
  }

  protected Object loadBitmap(UrlParam params, Continuation<? super Result<Bitmap>> continuation) {
    // Whitespace-only URLs count as blank and are rejected before any network access.
    if (StringsKt.isBlank(params.getUrl())) {
      return Result.FACTORY.error("Url is empty");
    }
    // openStream turns any exception into null, so malformed URLs and connection failures both end
    // here.
    InputStream inputStream = openStream(params.getUrl());
    if (inputStream == null) {
      return Result.FACTORY.error("Unable to load " + params.getUrl());
    }
    Bitmap bitmap;
    // finally closes the stream whether decoding returns or throws.
    try {
      bitmap = decodeBitmap(inputStream);
    } finally {
      try {
        inputStream.close();
      } catch (IOException ignored) {
        // The bitmap has already been read, so a failed close is not reported.
      }
    }
    // BitmapFactory.decodeStream returns null when the data is not a decodable image.
    if (bitmap == null) {
      return Result.FACTORY.error("Unable to decode " + params.getUrl());
    }
    return Result.FACTORY.success(bitmap);
  }

  public UrlBitmapFetcher(CoroutineDispatcher coroutineDispatcher) {
    super(coroutineDispatcher);

    Intrinsics.checkNotNullParameter(coroutineDispatcher, "coroutineDispatcher");
  }

  @Override
  public Object execute(Object params, Continuation continuation) {
    // params must be a UrlParam, or the cast throws ClassCastException.
    return loadBitmap((UrlParam) params, continuation);
  }

  public final Bitmap decodeBitmap(InputStream inputStream) {
    Intrinsics.checkNotNullParameter(inputStream, "inputStream");
    return BitmapFactory.decodeStream(inputStream);
  }

  public final InputStream openStream(String url) {
    Intrinsics.checkNotNullParameter(url, "url");
    // Catching Exception covers both MalformedURLException from the URL constructor and
    // IOException from opening the connection.
    try {
      return FirebasePerfUrlConnection.openStream(new URL(url));
    } catch (Exception exception) {
      return null;
    }
  }
}

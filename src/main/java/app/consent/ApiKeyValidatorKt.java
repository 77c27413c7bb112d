/*
 * Throws a checked Exception unless the API key in the initialization parameters is exactly 36
 * characters long after trimming.
 */
package app.consent;

import io.didomi.sdk.DidomiInitializeParameters;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ApiKeyValidatorKt {

    public static final void validateApiKey(DidomiInitializeParameters parameters) throws Exception {
        Intrinsics.checkNotNullParameter(parameters, "<this>");

        // Only leading and trailing whitespace is removed, so a padded key of the right inner
        // length still passes.
        String apiKey = StringsKt.trim(parameters.apiKey).toString();

        if (apiKey.length() != 36) {
            throw new Exception("Invalid Acme API key");
        }
    }
}

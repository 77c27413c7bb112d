package app.consent;

import com.google.gson.annotations.SerializedName;

import io.didomi.sdk.models.GoogleConfig;

/** The Google additional-consent part of the app configuration (app.google). */
public class GoogleConfiguration {
    @SerializedName("config")
    private GoogleConfig config;

    public GoogleConfig getConfig() {
        return config;
    }
}

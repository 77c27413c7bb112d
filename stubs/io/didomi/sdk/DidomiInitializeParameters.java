// Stand-in for the consent SDK's public API (io.didomi.sdk, not served by any registry), written from the tree's callers.
package io.didomi.sdk;

/**
 * What the app hands to the SDK when it initializes it. The tree reads the values as fields, from
 * Java and Kotlin alike.
 */
public final class DidomiInitializeParameters {
    public final String apiKey;
    /** Asset path of the local configuration; null means the default file. */
    public final String localConfigurationPath;
    public final String remoteConfigurationUrl;
    public final String providerId;
    public final boolean disableDidomiRemoteConfig;
    public final String languageCode;
    public final String noticeId;
    public final String tvNoticeId;
    public final boolean androidTvEnabled;

    public DidomiInitializeParameters(String apiKey, String localConfigurationPath, String remoteConfigurationUrl,
            String providerId, boolean disableDidomiRemoteConfig, String languageCode, String noticeId,
            String tvNoticeId, boolean androidTvEnabled) {
        this.apiKey = apiKey;
        this.localConfigurationPath = localConfigurationPath;
        this.remoteConfigurationUrl = remoteConfigurationUrl;
        this.providerId = providerId;
        this.disableDidomiRemoteConfig = disableDidomiRemoteConfig;
        this.languageCode = languageCode;
        this.noticeId = noticeId;
        this.tvNoticeId = tvNoticeId;
        this.androidTvEnabled = androidTvEnabled;
    }
}

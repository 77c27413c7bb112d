/*
 * Builds the repository that sends API events. Two of its constructor arguments are derived first:
 * the required ids come from the vendor repository, and the notice position comes from the loaded
 * app configuration. The other arguments are passed through unchanged.
 */
package app.consent;

import java.util.Locale;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds the API events repository, with the ids the notice asks consent for and the notice's position.
 */
public class AppModule {
    public ApiEventsRepository provideApiEventsRepository(ApiEventBuilder apiEventBuilder, ConnectivityHelper connectivityHelper,
                                                          DidomiConfigUrls contextHelper, HttpRequestHelper httpRequestHelper,
                                                          CoroutineDispatcher coroutineDispatcher, VendorRepository vendorRepository,
                                                          ConfigLoader configurationRepository) {
        // The argument order matters: consent purposes, legitimate-interest purposes, consent
        // vendor ids, then legitimate-interest vendor ids.
        RequiredIds requiredIds = new RequiredIds(PurposeUtilsKt.purposeIds(vendorRepository.getConsentPurposes()),
                PurposeUtilsKt.purposeIds(vendorRepository.getLegitimatePurposes()),
                vendorRepository.getConsentVendorIds(), vendorRepository.getLegIntVendorIds());
        // The enum constant's name is lowercased with Locale.ROOT, so a constant named ABC becomes
        // "abc" whatever the device locale is.
        String noticePosition = NoticeExtensions.getPosition(configurationRepository.getAppConfig().getNotice())
                .name().toLowerCase(Locale.ROOT);
        return new ApiEventsRepository(apiEventBuilder, connectivityHelper, contextHelper, httpRequestHelper, requiredIds,
                noticePosition, coroutineDispatcher);
    }
}

package app.consent

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import io.didomi.sdk.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LogoProvider(
    private val configurationRepository: ConfigLoader,
    contextHelper: DidomiConfigUrls,
    private val imageUrlLoader: UrlBitmapFetcher,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Read once on first use; later config changes are not picked up.
     */
    private val logoUrl: String by lazy {
        configurationRepository.appConfig.app.logoUrl
    }

    /**
     * Resolved once from the same logo value; 0 means no drawable matched it.
     */
    private val logoResource: Int by lazy {
        contextHelper.getDrawableId(configurationRepository.appConfig.app.logoUrl)
    }

    private val logoBitmap = MutableLiveData<Bitmap>()
    private val noLogoFlag = MutableLiveData<Boolean>()

    /**
     * postValue lets this run on any dispatcher. Failure sets the no-logo flag, so later calls
     * skip the download.
     */
    private suspend fun loadLogoFromUrl() {
        val result = imageUrlLoader(UrlBitmapFetcher.UrlParam(logoUrl))
        if (result.isFailure()) {
            Log.e("Error loading logo from $logoUrl")
            noLogoFlag.postValue(true)
        } else {
            logoBitmap.postValue(result.value as Bitmap)
        }
    }

    private fun observeLogo(
        lifecycleOwner: LifecycleOwner,
        onLogoBitmapUpdated: (logoBitmap: Bitmap) -> Unit,
        onNoLogo: () -> Unit
    ) {
        logoBitmap.observe(lifecycleOwner, onLogoBitmapUpdated)

        // The LiveData holds a nullable Boolean, so only an explicit true counts.
        noLogoFlag.observe(lifecycleOwner) { noLogo ->
            if (noLogo == true) {
                onNoLogo()
            }
        }
    }

    fun updateLogo(
        lifecycleOwner: LifecycleOwner,
        onBitmap: (logoBitmap: Bitmap) -> Unit,
        onResource: (logoResource: Int) -> Unit,
        onNoLogo: () -> Unit
    ): Any {
        // A drawable resource takes priority over any URL.
        return if (logoResource != 0) {
            // We have a logo resource ID
            onResource(logoResource)
        } else {
            // We don't have a logo resource ID so we either have to use the logo bitmap (already downloaded) or download it ourselves
            val currentLogoBitmap = logoBitmap.value
            if (currentLogoBitmap != null) {
                // We already have the logo bitmap, so reuse it.
                onBitmap(currentLogoBitmap)
            } else if (noLogoFlag.value == true) {
                // The logo has already been marked as unavailable, so don't display any logo
                onNoLogo()
            } else if (logoUrl.isWebUrl()) {
                // The logo seems to be a web URL so try downloading it. Since this will take some time, don't set the logo just yet and observe the logo bitmap LiveData instead.
                observeLogo(lifecycleOwner, onBitmap, onNoLogo)

                // Launch a coroutine to load the logo, outside of the current scope.
                // The loadLogoFromUrl() method marks the logo as unavailable if loading it fails.
                CoroutineScope(coroutineDispatcher).launch {
                    loadLogoFromUrl()
                }
            } else {
                // We have no usable logo (probably the logo URL is blank). Don't display any logo.
                onNoLogo()
            }
        }
    }

    /**
     * Each download path in updateLogo adds observers, so callers must remove them when the owner
     * no longer needs updates.
     */
    fun removeObservers(lifecycleOwner: LifecycleOwner) {
        logoBitmap.removeObservers(lifecycleOwner)
        noLogoFlag.removeObservers(lifecycleOwner)
    }
}

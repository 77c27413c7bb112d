package app.consent;

import androidx.fragment.app.DialogFragment;

import io.didomi.sdk.Didomi;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentDidomiKt {
    /**
     * Returns null, after dismissing the fragment, when the SDK is not ready yet; callers must
     * handle null.
     */
    public static final ConsentComponent requireComponent(DialogFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Didomi instance = Didomi.Companion.getInstance();
        if (instance.isReady()) {
            return instance.getComponent$android_release();
        }
        fragment.dismiss();
        return null;
    }
}

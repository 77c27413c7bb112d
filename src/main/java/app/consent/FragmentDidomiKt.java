package app.consent;

import androidx.fragment.app.d_2;

import io.didomi.sdk.Didomi;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentDidomiKt {
    /**
     * Returns null, after calling S1 on the fragment, when the SDK is not ready yet; callers must
     * handle null.
     */
    public static final ConsentComponent requireComponent(d_2 fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Didomi instance = Didomi.Companion.getInstance();
        if (instance.isReady()) {
            return instance.getComponent$android_release();
        }
        fragment.S1();
        return null;
    }
}

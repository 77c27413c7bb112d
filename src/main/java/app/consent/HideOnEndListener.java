/*
 * Animator listener that sets its view to GONE when the animation ends, so the faded-out view also
 * stops taking layout space and receiving touches.
 */
package app.consent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideOnEndListener extends AnimatorListenerAdapter {
    final View view;

    HideOnEndListener(View view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the surrounding layout closes the gap the view leaves.
        view.setVisibility(View.GONE);
    }
}

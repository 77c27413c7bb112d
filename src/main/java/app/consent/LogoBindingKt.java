/*
 * Connects an image view to a logo provider by handing it three callbacks: one shows a decoded
 * bitmap, one shows a drawable resource by id, and one hides the view. The provider's updateLogo
 * decides which callback runs, and when it runs relative to the lifecycle owner. This code only
 * supplies the view updates.
 */
package app.consent;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

public final class LogoBindingKt {
   public static final void bindLogo(ImageView imageView, LifecycleOwner lifecycleOwner, LogoProvider logoProvider) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "<this>");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(logoProvider, "logoProvider");

      // Each local class captures imageView, so the callbacks keep the view referenced for as long
      // as the provider holds them.
      final class ShowBitmap extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         ShowBitmap() {
            super(1);
         }

         public final void showBitmap(Bitmap it) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            imageView.setImageBitmap(it);
         }

         @Override
         public Object invoke(Object bitmap) {
            showBitmap((Bitmap)bitmap);
            return kotlin.Unit.INSTANCE;
         }
      }

      final class ShowResource extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         ShowResource() {
            super(1);
         }

         public final void showResource(int resId) {
            imageView.setImageResource(resId);
         }

         @Override
         public Object invoke(Object resId) {
            // The provider must pass a boxed Number here; any other type fails the cast.
            showResource(((Number)resId).intValue());
            return kotlin.Unit.INSTANCE;
         }
      }

      final class HideLogo extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
         HideLogo() {
            super(0);
         }

         @Override
         public Object invoke() {
            hideLogo();
            return kotlin.Unit.INSTANCE;
         }

         public final void hideLogo() {
            // GONE also gives up the image's layout space. Neither show callback
            // sets the view visible again.
            imageView.setVisibility(View.GONE);
         }
      }

      // Fresh callback objects are built on every call, so binding again supplies new ones.
      logoProvider.updateLogo(lifecycleOwner, new ShowBitmap(), new ShowResource(), new HideLogo());
   }
}

package app.consent;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

public final class LogoBindingKt {
   /**
    * Gives updateLogo three callbacks that each act on imageView: show a bitmap, show a drawable
    * resource id, or hide the view.
    */
   public static final void bindLogo(ImageView imageView, LifecycleOwner lifecycleOwner, LogoProvider logoProvider) {
      rc.k_2.f(imageView, "<this>");
      rc.k_2.f(lifecycleOwner, "lifecycleOwner");
      rc.k_2.f(logoProvider, "logoProvider");

      final class ShowBitmap extends rc.l_2 implements qc.l_2 {
         ShowBitmap() {
            super(1);
         }

         public final void showBitmap(Bitmap it) {
            rc.k_2.f(it, "it");
            imageView.setImageBitmap(it);
         }

         @Override
         public Object i(Object bitmap) {
            showBitmap((Bitmap)bitmap);
            return fc.s_2.a;
         }
      }

      final class ShowResource extends rc.l_2 implements qc.l_2 {
         ShowResource() {
            super(1);
         }

         public final void showResource(int resId) {
            imageView.setImageResource(resId);
         }

         @Override
         public Object i(Object resId) {
            showResource(((Number)resId).intValue());
            return fc.s_2.a;
         }
      }

      final class HideLogo extends rc.l_2 implements qc.a_2 {
         HideLogo() {
            super(0);
         }

         @Override
         public Object a() {
            hideLogo();
            return fc.s_2.a;
         }

         public final void hideLogo() {
            // 8 is View.GONE, so the image also gives up its layout space. Neither show callback
            // sets the view visible again.
            imageView.setVisibility(8);
         }
      }

      // Which callback runs is decided inside LogoProvider, which also receives lifecycleOwner.
      logoProvider.updateLogo(lifecycleOwner, new ShowBitmap(), new ShowResource(), new HideLogo());
   }
}

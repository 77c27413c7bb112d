/*
 * Static helpers shared by the app's screens. They hold the selected permission with its category
 * list and the question entries, and they keep the pro-upgrade flag and a test counter in default
 * shared preferences. They also build alert dialogs, decode bitmaps at reduced size, and run the
 * in-app purchase of the pro upgrade. Every context-dependent call goes through getAppContext,
 * which returns the BaseActivity instance, so the class needs that instance to exist when first
 * used. A purchase flows from startProPurchase to launchPurchase once the billing product is
 * ready, then to handlePurchaseResult, which logs analytics, stores the pro flag and reloads
 * categories through setPermission.
 */
package com.bridemex.drivingtest;

import billing.BillingManager;
import billing.BillingProduct;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.renroren.ads.BannerView;
import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.firebase.FirebaseHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.database.Category;
import com.bridemex.drivingtest.model.Question;
import app.database.QuestionRepository;
import app.database.RegionInfo;
import app.main.AppSettings;


public class AppHelper {
    static public ArrayList<Question> entries = new ArrayList<>();
    static public ArrayList<Category> categories = new ArrayList<>();
    /**
     * The static block below replaces this default as soon as the class loads.
     */
    static public String permission = "CDL";
    static public boolean enabled;
    static public String pendingPermission = null;

    static {
        // Runs once at class load and reads the saved permission, so categories is filled before
        // any caller reads it.
        setPermission(AppSettings.getInstance(getAppContext()).getSelectPermission());
    }

    public static void startTestActivity(Activity from, boolean closeSelf) {
        // The repository's test state is reset before the intent is built, so it is cleared before
        // TestActivity is created.
        QuestionRepository.resetTest();
        Intent intent = new Intent(from, TestActivity.class);
        intent.putExtra("Mode", 1);
        intent.putExtra("Question", 0);
        from.startActivity(intent);
        // With closeSelf the caller finishes after launching, so back navigation does not return
        // to it.
        if (closeSelf) {
            from.finish();
        }
    }

    public static void setProUpgrade(boolean pro) {
        // Banners are allowed only when not pro. The flag is written where getProState reads it,
        // and categories are then reloaded for the unchanged permission.
        BannerView.setCanShow(!pro);
        BaseActivity.instance.updateBanner(pro);
        PreferenceManager.getDefaultSharedPreferences(getAppContext()).edit().putBoolean("PRO_UPGRADE_PREF_KEY", pro).apply();
        setPermission(permission);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        // Images already within the requested bounds are decoded at full size.
        if (height <= reqHeight && width <= reqWidth) return 1;

        // Divides the shorter side by its requested size: a 2000x1000 image with a 500x500 request
        // gives round(1000/500) = 2. When that side already fits, the result can round to 0, which
        // BitmapFactory treats like 1. The decoder rounds other values down to a power of two.
        return (width > height) ? Math.round((float) height / (float) reqHeight) : Math.round((float) width / (float) reqWidth);
    }

    public static void incrementTestCount() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        int totalTimes = prefs.getInt("TEST_COUNT_VAR", 0);
        // Pre-increment stores the new count, so a stored 4 becomes 5, and apply writes it
        // asynchronously.
        prefs.edit().putInt("TEST_COUNT_VAR", ++totalTimes).apply();
        Log.d("Global", "countTest: " + totalTimes);
    }

    public static AlertDialog createDialog(Context c, String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener positiveOnClickListener, DialogInterface.OnClickListener negativeOnClickListener) {
        AlertDialog alert = new AlertDialog.Builder(c).create();
        alert.setTitle(title);
        alert.setMessage(message);
        // A null label leaves that button out, while a null listener still gives a button that
        // only closes the dialog.
        if (positiveText != null) {
            alert.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveOnClickListener);
        }
        if (negativeText != null) {
            alert.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeOnClickListener);
        }
        return alert;
    }

    public static Bitmap loadScaledBitmap(String filepath, int reqWidth, int reqHeight) {
        // Returns null when the repository cannot open the file.
        InputStream in = QuestionRepository.openFile(filepath);
        if (in == null) return null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels, and fills outWidth
        // and outHeight for calculateInSampleSize.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        try {
            in.close();
        } catch (IOException exception) {
        }
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        in = QuestionRepository.openFile(filepath);
        options.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
        try {
            in.close();
        } catch (IOException exception) {
        }
        return bmp;
    }

    public static int getProState() {
        boolean state = PreferenceManager.getDefaultSharedPreferences(getAppContext()).getBoolean("PRO_UPGRADE_PREF_KEY", false);
        // Returns 1 for pro and 2 for not pro, and 2 when the flag was never stored.
        return state ? 1 : 2;
    }

    public static Bitmap loadAssetBitmap(String imagePath) {
        Bitmap bmp = null;
        try {
            // Returns null when the asset cannot be opened; decodeStream also gives null for data
            // it cannot decode.
            InputStream stream = getAppContext().getAssets().open(imagePath);
            bmp = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException exception) {
        }
        return bmp;
    }

    public static void showDialog(Context c, String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener positiveOnClickListener, DialogInterface.OnClickListener negativeOnClickListener) {
        AlertDialog alert = createDialog(c, title, message, positiveText, negativeText, positiveOnClickListener, negativeOnClickListener);
        alert.show();
    }

    private static void handlePurchaseResult(String sku, Activity from, BillingManager.PurchaseCallback callback, BillingManager.PurchaseResult result) {
        // On success an af_purchase event is sent with fixed revenue and currency and the sku as
        // channel. The app is then marked pro and a congratulation dialog is shown on the calling
        // activity.
        if (result == BillingManager.PurchaseResult.SUCCESS) {
            Map<String, Object> eventMap = new HashMap<>();
            eventMap.put("af_channel", sku);
            eventMap.put("af_content_type", "premium");
            eventMap.put("af_content_id", "pro_version");
            eventMap.put("af_revenue", 3.23);
            eventMap.put("af_currency", "EUR");
            AppsFlyerLib.getInstance().logEvent(DrivingApp.getInstance(), "af_purchase", eventMap);

            setProUpgrade(true);
            createSimpleDialog(from, from.getString(R.string.congratulation), from.getString(R.string.message_buy_full), from.getString(R.string.ok)).show();
        } else if (result == BillingManager.PurchaseResult.CANCELLED) {
            // A cancellation is logged one second later through a Handler on the current thread's
            // looper; other results log nothing here.
            new Handler().postDelayed(() -> onPurchaseCancelled(), 1000);
        }

        // The optional callback receives every result, after the handling above.
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public static void setPermission(String permission) {
        Log.d("Global", "setPermission: " + permission);
        AppHelper.permission = permission;
        // The list is replaced rather than refilled, so references held to the old categories list
        // keep the old contents.
        categories = QuestionRepository.getCategories(permission);
    }

    /**
     * A new state is applied at once: the current permission's categories are loaded again.
     */
    public static void onStateChanged() {
        setPermission(permission);
    }

    public static void showStateDialog(DialogInterface.OnDismissListener listener) {
        ArrayList<RegionInfo> regions = QuestionRepository.getRegions();
        // Names keep the repository order, so the clicked index equals the position in regions.
        final String[] names = new String[regions.size()];
        for (int i = 0; i < regions.size(); i++) {
            names[i] = regions.get(i).name;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getAppContext());
        alertDialog.setTitle(getAppContext().getString(R.string.opc_change_state));
        alertDialog.setPositiveButton(null, null);
        // Not cancelable, so only picking a state closes it, and that then fires the dismiss
        // listener.
        alertDialog.setCancelable(false);
        // An initial index of -1 starts with no item checked.
        alertDialog.setSingleChoiceItems(names, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The index is saved at once and the dialog closes on the first tap.
                AppSettings.getInstance(getAppContext()).setChangeState(which);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = alertDialog.create();
        dialog.setOnDismissListener(listener);
        dialog.show();
    }

    public static AlertDialog createSimpleDialog(Context c, String title, String message, String buttonText) {
        return createDialog(c, title, message, buttonText, null, null, null);
    }

    public static AlertDialog createDialogWithListener(Context c, String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        return createDialog(c, title, message, buttonText, null, listener, null);
    }

    public static InputStream openAssetStream(String path) {
        InputStream stream = null;
        try {
            stream = getAppContext().getAssets().open(path);
        } catch (IOException exception) {
        }
        return stream;
    }

    public static Context getAppContext() {
        return BaseActivity.getInstance();
    }

    public static String getAboutTitle() {
        // Fills the about-title format with the app name and a fixed version string.
        return getAppContext().getString(R.string.about_title_fmt, getAppContext().getString(R.string.app_name), "3.3");
    }

    public static String getPermissionLabel() {
        // Gives the localized permission label, a space, then the current permission, for example
        // the label followed by CDL.
        return String.format("%s %s", getAppContext().getString(R.string.permission), permission);
    }

    public static void purchaseProUpgrade(Activity fromActivity, String sku) {
        startProPurchase(fromActivity, sku, null);
    }

    public static void startProPurchase(Activity fromActivity, String sku, BillingManager.PurchaseCallback callback) {
        // The billing product always uses the SKU from the string resource, as a non-consumable
        // in-app item. The sku argument only reaches the analytics channel in
        // handlePurchaseResult. The purchase starts only when create calls back with the product.
        BillingProduct.create(fromActivity, fromActivity.getString(R.string.sku_pro_upgrade), BillingProduct.PurchaseType.NonConsumable, BillingProduct.SkuType.INAPP, billing -> launchPurchase(fromActivity, sku, callback, billing));
    }

    private static void onPurchaseCancelled() {
        FirebaseHelper.logSimpleEvent("cancel_purchase");
    }

    private static void launchPurchase(Activity fromActivity, String sku, BillingManager.PurchaseCallback callback, BillingProduct billing) {
        // The purchase result is routed back with the original activity, sku and callback.
        BillingManager.purchase(fromActivity, billing, result -> handlePurchaseResult(sku, fromActivity, callback, result));
    }

    public static void showMessage(Context c, String title, String message, String buttonText) {
        showDialog(c, title, message, buttonText, null, null, null);
    }

    public static void showMessageWithListener(Context c, String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        showDialog(c, title, message, buttonText, null, listener, null);
    }
}

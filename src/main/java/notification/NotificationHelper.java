/*
 * Gives notification builders tied to one channel, and the tap intent that launches the app. Both
 * use the application instance as their context.
 */
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bridemex.cdlusafreemium.R;
import com.bridemex.drivingtest.DrivingApp;

/**
 * Builds the app's notifications on its one channel; a tap opens the app at its start.
 */
public class NotificationHelper {
    static final String CHANNEL_ID = "reminders";

    public static NotificationCompat.Builder createBuilder() {
        Context context = DrivingApp.getInstance();
        // Channels exist from API 26 on. Creating one whose id already exists does not reset what
        // the user set, so calling this before each builder only repeats the work.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher);
    }

    public static PendingIntent createContentIntent() {
        Context context = DrivingApp.getInstance();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // FLAG_IMMUTABLE exists from API 23, and newer Android versions refuse a PendingIntent
        // that states neither mutability flag.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        // Request code 0 with FLAG_UPDATE_CURRENT means every call returns the same PendingIntent,
        // updated with this intent.
        return PendingIntent.getActivity(context, 0, intent, flags | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}

/*
 * Turns an alarm broadcast into a notification. It reads the title, text and id extras, shows the
 * text in expanded big-text style, and opens the default content intent when tapped.
 */
package com.bridemex.drivingtest.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import notification.NotificationHelper;

public class AlarmReceiver extends BroadcastReceiver {

    private static final String TAG = AlarmReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String text = intent.getStringExtra("com.bridemex.cdlusafreemium.NOTIFICATION_TEXT");
        String title = intent.getStringExtra("com.bridemex.cdlusafreemium.NOTIFICATION_ACTION");
        // The id defaults to 0 when the extra is absent.
        int id = intent.getIntExtra("com.bridemex.cdlusafreemium.NOTIFICATION_ID", 0);

        NotificationCompat.Builder builder = NotificationHelper.createBuilder()
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(NotificationHelper.createContentIntent())
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        // Tag and id together identify the notification, so alarms with different titles are shown
        // side by side while the same title and id replace each other.
        NotificationManagerCompat.from(context)
                .notify(title, id, builder.build());
    }
}

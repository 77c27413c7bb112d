/*
 * Receives Firebase Cloud Messaging pushes and turns each one that has both a title and a body
 * into a local notification. A tap opens the deeplink from the data payload when there is one, or
 * the default content intent otherwise. New registration tokens are cached in FirebaseHelper and
 * passed to AppsFlyer.
 */
package com.bridemex.drivingtest.firebase;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import notification.NotificationHelper;

public class AppFirebaseMessagingservice extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Messages without a notification block, title or body show nothing.
        if (notification != null && notification.getTitle() != null && notification.getBody() != null) {
            NotificationCompat.Builder nb = NotificationHelper.createBuilder()
                    .setContentTitle(notification.getTitle())
                    .setContentText(notification.getBody())
                    .setAutoCancel(true);
            String deeplink = remoteMessage.getData().get("deeplink");
            if (deeplink != null) {
                // From Android 12 a PendingIntent needs an explicit mutability flag.
                int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
                PendingIntent intent = PendingIntent.getActivity(this, 0, new Intent(Intent.ACTION_VIEW).setData(Uri.parse(deeplink)), flags);
                nb.setContentIntent(intent);
            } else {
                nb.setContentIntent(NotificationHelper.createContentIntent());
            }
            Notification newNotification = nb.build();
            // The fixed id 0 means each push replaces the previous one if it is still shown.
            NotificationManagerCompat.from(this)
                    .notify(0, newNotification);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // save cached token to be used for reference
        FirebaseHelper.setCachedToken(token);
        // Registers the token for AppsFlyer uninstall tracking and also sets it as the customer
        // user id.
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
        AppsFlyerLib.getInstance().setCustomerUserId(token);
    }
}

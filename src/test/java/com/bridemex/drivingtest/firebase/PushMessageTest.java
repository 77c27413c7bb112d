/*
 * Checks that a push with a notification part posts a notification whose tap opens the start
 * screen, carrying the message's deep link as its data when one is sent, and that a data-only push
 * posts nothing. The push helper drives the messaging service with a message intent and hands back
 * the intent saved in the posted notification's tap action. screenOpenedBy resolves that intent to
 * the activity it would start.
 */
package com.bridemex.drivingtest.firebase;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Title and body go in under the gcm.notification keys, the form in which a notification
     * message reaches the service; the deep link, when given, is a plain extra beside them.
     */
    private Intent push(String deeplink) {
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("gcm.notification.title", "Practice")
                .putExtra("gcm.notification.body", "Ten questions today?");
        if (deeplink != null) message.putExtra("deeplink", deeplink);
        Robolectric.buildService(AppFirebaseMessagingservice.class, message).create().startCommand(0, 1);
        // Reads the notification posted with id 0, so each call expects the service to post under
        // that id.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Practice", shadowOf(posted).getContentTitle());
        assertEquals("Ten questions today?", shadowOf(posted).getContentText());
        return shadowOf(posted.contentIntent).getSavedIntent();
    }

    private String screenOpenedBy(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        return info.activityInfo.name;
    }

    @Test
    public void aPushPostsANotificationThatOpensItsDeepLinkOrTheApp() {
        // A data-only message shows nothing.
        Robolectric.buildService(AppFirebaseMessagingservice.class,
                new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("deeplink", "cdlusafreemium://gopro")).create().startCommand(0, 1);
        // With no title or body in the message, the notification manager holds nothing.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        Intent withLink = push("cdlusafreemium://make_test?t=mock&nq=20");
        assertEquals(Intent.ACTION_VIEW, withLink.getAction());
        assertEquals(Uri.parse("cdlusafreemium://make_test?t=mock&nq=20"), withLink.getData());
        assertEquals("com.bridemex.drivingtest.SplashActivity", screenOpenedBy(withLink));

        Intent withoutLink = push(null);
        assertNull(withoutLink.getData());
        assertEquals("com.bridemex.drivingtest.SplashActivity", screenOpenedBy(withoutLink));
    }
}

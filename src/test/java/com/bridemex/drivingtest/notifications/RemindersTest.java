/*
 * Schedules the reminders with the default settings and checks that there are four alarms, each at
 * 19:00 and about 2, 7, 14 and 21 days away. It then clears every alarm, sends the boot broadcast
 * and expects the same four back. Finally it hands the next alarm's intent to the receiver and
 * expects one notification, with the app name as title and the alarm's text as body.
 */
package com.bridemex.drivingtest.notifications;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bridemex.cdlusafreemium.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs in a sandbox of its own (instrumentedPackages): Notifications keeps its alarms in memory for
 * the process, which other tests' homes would have filled while the preferences are new.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.bridemex.drivingtest.notifications")
public class RemindersTest {

    @Test
    public void remindersFollowTheRemoteConfigDefaultsAreReArmedOnBootAndPosted() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        Notifications.scheduleAll(app);

        // Defaults: 1 message after frec_notify_ordinary (2) days, 3 after 7, 14 and 21 days, at 19:00.
        List<Integer> days = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, at.get(Calendar.MINUTE));
            // Whole days from now, rounded. An alarm at 19:00 two days on is 2.54 days from 06:00
            // today and rounds to 3, but it is 1.88 days from 22:00 and rounds to 2.
            days.add((int) Math.round((alarm.getTriggerAtMs() - System.currentTimeMillis()) / 86400000.0));
        }
        assertEquals(4, days.size());
        // Each default day is accepted one day either way, since the rounding above depends on the
        // time of day the test runs.
        for (int expected : new int[] {2, 7, 14, 21}) {
            assertTrue(days + " lacks " + expected, days.contains(expected) || days.contains(expected + 1) || days.contains(expected - 1));
        }

        // A reboot drops every alarm; the boot broadcast re-arms the stored ones.
        ShadowAlarmManager.reset();
        // The shadow is looked up again after the reset, so the count below reads the cleared
        // alarm state.
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        new Notifications().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(4, alarms.getScheduledAlarms().size());

        // The alarm's broadcast posts the reminder.
        Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        new AlarmReceiver().onReceive(app, fired);
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.app_name), shadowOf(posted.get(0)).getContentTitle());
        // The body comes from the text extra that the scheduled intent carries.
        assertEquals(fired.getStringExtra("com.bridemex.cdlusafreemium.NOTIFICATION_TEXT"), shadowOf(posted.get(0)).getContentText());
        assertTrue(posted.get(0).contentIntent != null);
    }
}

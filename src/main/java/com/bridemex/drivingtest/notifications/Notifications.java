/*
 * Schedules local reminder notifications with AlarmManager and keeps a persistent record so they
 * survive a reboot. Each alarm is stored in the ALARMS preferences as an id|time|repeat|text|title
 * entry under ALARM_0 upward, with ALARM_COUNT, and is mirrored in the static alarmEntries list;
 * NEXT_ALARM_ID keeps ids unique across runs. scheduleAll clears everything and, when remote
 * config enables it, queues one random engagement message and a shuffled series of inactivity
 * messages. On BOOT_COMPLETED, onReceive re-registers the stored entries, and AlarmReceiver
 * displays each alarm when it fires.
 */
package com.bridemex.drivingtest.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.bridemex.cdlusafreemium.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import app.main.RemoteConfig;

public class Notifications extends BroadcastReceiver {

    private static final String TAG = Notifications.class.getSimpleName();

    /**
     * A value of 0 means the counter has not yet been read from preferences.
     */
    private static int nextAlarmId = 0;
    /**
     * Stays null until loadAlarms first reads the stored entries.
     */
    private static ArrayList<String> alarmEntries = null;

    static final String[] ENGAGEMENT_MESSAGES = {
            "\uD83D\uDCDD\uD83D\uDCAA" + "Do you dare to take a practice test?",
            "Try to do a themed test. It\u2019ll only take a few minutes! \u23F3\uD83D\uDE00",
            "Are you preparing for the test?\uD83C\uDFC5" + "Take a look at your statistics now \uD83D\uDCC8\uD83D\uDCCA",
            "Now\u2019s a good time to take a test \uD83D\uDD51\uD83D\uDCDD",
            "Make the most of dead time \u2620\uFE0F by taking a test \u2611\uFE0F",
            "Revise the questions that have most tripped you up \uD83D\uDC40\u274C",
            "Improve your pass rate by taking a test now \uD83D\uDCC8\uD83D\uDE45\u200D",
            "\u26A0\uFE0F Let\u2019s go! You\u2019ve got your phone in your hand. Stop playing\uD83D\uDD79\uD83D\uDC7E and... get studying!\uD83D\uDCDA",
            "\uD83D\uDE0E\uD83C\uDFD6\uD83D\uDE97\uD83C\uDFCD\uD83D\uDE9B\uD83D\uDE8C" + "I can already see you driving to the beach\u2026 and you? Where do you see yourself? Let\u2019s take a test \uD83D\uDC4D",
            "Your friend\u2019s already got a car \uD83D\uDE2C\uD83D\uDE98. Don\u2019t you want one too?\uD83D\uDE29\uD83D\uDEF4" + "Let\u2019s study!",
            "\uD83D\uDEAA\uD83D\uDE00Knock, knock! Who\u2019s there? Let\u2019s take a test \uD83D\uDCDD",
            "It\u2019s time to get your license! \uD83D\uDEE3\uD83D\uDE97 Shall we try a practice test?"
    };

    static final String[] INACTIVE_MESSAGES = {
            "\u26A0\uFE0F The App is gathering dust... \uD83D\uDCA4\uD83D\uDCA4\uD83D\uDCA4" + " Don\u2019t be lazy, get studying\uD83D\uDC69\u200D\uD83D\uDCBB\uD83D\uDC68\u200D\uD83D\uDCBB!",
            "It\u2019s been a while since you opened the App \uD83D\uDE15. Do you want to try a themed test?\uD83D\uDE80\uD83D\uDCDD",
            "Do you want to get your license or not\uD83E\uDD14? Be consistent and very soon you\u2019ll see the results.\uD83C\uDFC5\uD83D\uDE97",
    };

    private static void cancelAlarm(Context context, int id) {
        // Uses the same action, target class and request code as scheduleAlarm, so the
        // PendingIntent matches the registered one and cancel removes it. Extras play no part in
        // that match.
        Intent intent = new Intent("com.bridemex.cdlusafreemium.ACTION_DISPLAY_NOTIFICATION");
        intent.setClass(context, AlarmReceiver.class);
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, flag);
        AlarmManager am = getAlarmManager(context);
        am.cancel(pendingIntent);
    }

    private static void loadAlarms(Context context) {
        // Loads only once per process; later calls reuse the list in memory.
        if (alarmEntries == null) {
            alarmEntries = new ArrayList<String>();
            SharedPreferences pref = getPreferences(context);
            // The default keeps the current counter when no id has been stored.
            nextAlarmId = pref.getInt("NEXT_ALARM_ID", nextAlarmId);
            int total = pref.getInt("ALARM_COUNT", 0);
            for (int i = 0; i < total; ++i) {
                String entry = pref.getString(alarmKey(i), null);
                alarmEntries.add(entry);
            }
        }
    }

    public static void cancelAllAlarms(Context context) {
        loadAlarms(context);
        for (String entry : alarmEntries) {
            // The alarm id is the first field of the stored entry.
            cancelAlarm(context, Integer.parseInt(entry.split("\\|")[0]));
        }
        alarmEntries.clear();
        SharedPreferences pref = getPreferences(context);
        // Preferences are wiped but the id counter is written back, so later alarms do not reuse
        // earlier ids.
        nextAlarmId = pref.getInt("NEXT_ALARM_ID", 0);
        SharedPreferences.Editor editor = pref.edit().clear();
        if (nextAlarmId != 0) {
            editor.putInt("NEXT_ALARM_ID", nextAlarmId);
        }
        editor.apply();
    }

    private static void scheduleAlarm(Context context, int alarmId, Date date, long repeat, String text, String title, boolean store) {
        loadAlarms(context);
        Intent intent = new Intent("com.bridemex.cdlusafreemium.ACTION_DISPLAY_NOTIFICATION");
        intent.setClass(context, AlarmReceiver.class);
        intent.putExtra("com.bridemex.cdlusafreemium.NOTIFICATION_TEXT", text);
        intent.putExtra("com.bridemex.cdlusafreemium.NOTIFICATION_ACTION", title);
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, flag);
        AlarmManager am = getAlarmManager(context);
        // A non-zero repeat gives an inexact repeating alarm with that interval in milliseconds;
        // zero gives a one-shot alarm.
        if (repeat != 0) {
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP, date.getTime(), repeat, pendingIntent);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, date.getTime(), pendingIntent);
        }
        if (store) {
            // The new entry goes at index size() and the count becomes size()+1 before the
            // in-memory list grows, which keeps the two in step.
            String entry = buildEntry(alarmId, date.getTime(), repeat, text, title);
            SharedPreferences pref = getPreferences(context);
            pref.edit().putInt("ALARM_COUNT", alarmEntries.size()+1)
                    .putString(alarmKey(alarmEntries.size()), entry)
                    .apply();
            alarmEntries.add(entry);
        }
    }

    private static void restoreAlarm(Context context, String entry, boolean store) {
        String [] parts = entry.split("\\|");
        int alarmId = Integer.parseInt(parts[0]);
        Date date = new Date(Long.parseLong(parts[1]));
        long repeat = Long.parseLong(parts[2]);
        // One-shot alarms whose time has passed are dropped rather than rescheduled; repeating
        // ones are always re-registered.
        if (repeat == 0 && date.getTime() < System.currentTimeMillis()) {
            return;
        }
        // Field 3 is the text and field 4 the title, matching the order in buildEntry.
        String title = parts[4];
        String text = parts[3];
        scheduleAlarm(context, alarmId, date, repeat, text, title, store);
    }

    public static void scheduleNotification(Context context, Date date, long repeat, String text, String title) {
        int alarmId = newAlarmId(context);
        scheduleAlarm(context, alarmId, date, repeat, text, title, true);
    }

    private static int newAlarmId(Context context) {
        // Reads the counter lazily, starting at 1; a stored 0 is also turned into 1, so ids stay
        // positive.
        if (nextAlarmId == 0) {
            nextAlarmId = getPreferences(context).getInt("NEXT_ALARM_ID", 1);
            if (nextAlarmId == 0) {
                nextAlarmId = 1;
            }
        }
        // Returns the current id and stores the next one: with a stored 5, this returns 5 and
        // saves 6.
        int res = nextAlarmId++;
        getPreferences(context).edit().putInt("NEXT_ALARM_ID", nextAlarmId).apply();
        return res;
    }

    private static void scheduleRandomMessage(Context context, int period, String[] messages) {
        scheduleMessage(context, period, messages, -1);
    }

    private static void scheduleMessage(Context context, int period, String[] messages, int index) {
        if (index == -1) {
            // An index of -1 picks a random message.
            index = (int)(Math.random() * messages.length);
        }

        Calendar cal = Calendar.getInstance();
        // Targets a time period days ahead at the configured hour, with minute and second 0:
        // period 3 and hour 18 give 18:00:00 three days from now.
        cal.add(Calendar.DAY_OF_MONTH, period);
        setTime(cal, RemoteConfig.getTimeNotify(), 0, 0);
        scheduleNotification(context, cal.getTime(), 0, messages[index], context.getString(R.string.app_name));
    }

    public static void scheduleAll(Context context) {
        // Existing alarms are cancelled even when notifications are off, so turning them off also
        // stops pending ones.
        cancelAllAlarms(context);

        if (!isEnabled()) return;

        int period = RemoteConfig.getFrecNotifyOrdinary();
        scheduleRandomMessage(context, period, ENGAGEMENT_MESSAGES);

        String[] messages = shuffle(INACTIVE_MESSAGES);
        for (int i = 0; i < INACTIVE_MESSAGES.length; ++i) {
            // Inactivity messages are spaced by the long period: with a long period of 7, the
            // three messages fall 7, 14 and 21 days ahead.
            period = RemoteConfig.getFrecNotifyLarge() * (i + 1);
            scheduleMessage(context, period, messages, i);
        }
    }

    private static void setTime(Calendar cal, int h, int m, int s) {
        cal.set(Calendar.HOUR_OF_DAY, h);
        cal.set(Calendar.MINUTE, m);
        cal.set(Calendar.SECOND, s);
    }

    private static String[] shuffle(String[] messages) {
        // Draws without replacement from a copy, which returns a random permutation and leaves the
        // input untouched.
        ArrayList<String> pending = new ArrayList<>(Arrays.asList(messages));
        String [] values = new String[messages.length];
        for (int i = 0; i < values.length; ++i) {
            int index = (int)(Math.random() * pending.size());
            values[i] = pending.get(index);
            pending.remove(index);
        }
        return values;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            loadAlarms(context);
            for (String entry : alarmEntries) {
                // Passing store as false re-registers each alarm without appending a duplicate
                // entry.
                restoreAlarm(context, entry, false);
            }
        }
    }

    /**
     * Fields are joined with '|' in the order restoreAlarm parses them.
     */
    private static String buildEntry(int id, long date, long repeat, String text, String title) {
        return String.valueOf(id) +
                '|' +
                date +
                '|' +
                repeat +
                '|' +
                text +
                '|' +
                title;
    }

    private static String alarmKey(int i) {
        return "ALARM_" + i;
    }

    public static boolean isEnabled() {
        return RemoteConfig.isLocalNotifyEnabled();
    }

    private static AlarmManager getAlarmManager(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        return am;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("ALARMS", Context.MODE_PRIVATE);
    }
}

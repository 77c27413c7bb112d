/*
 * Checks the timer's two modes with a 1000 ms interval: a 3000 ms limit ticks and then finishes,
 * and a limit of 0 ticks on with no end until it is cancelled.
 */
package com.bridemex.drivingtest.timer;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TickTimerTest {
    private int ticks;
    private int finishes;

    private TickTimer timer(long limit) {
        return new TickTimer(limit, 1000) {
            @Override public void onTick(long millisUntilFinished) { ticks++; }
            @Override public void onFinish() { finishes++; }
        };
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aLimitFinishesOnceAndNoLimitTicksUntilCancelled() {
        timer(3000).start();
        idle(10);
        // Idling well past the 3 s limit still gives only two ticks and one finish, so nothing
        // runs after the finish.
        assertEquals(2, ticks);
        assertEquals(1, finishes);

        ticks = finishes = 0;
        TickTimer clock = timer(0);
        clock.start();
        idle(100);
        // With no limit, 100 s at 1000 ms gives exactly 100 ticks; after cancel, no further tick
        // comes and no finish.
        assertEquals(100, ticks);
        clock.cancel();
        idle(10);
        assertEquals(100, ticks);
        assertEquals(0, finishes);
    }
}

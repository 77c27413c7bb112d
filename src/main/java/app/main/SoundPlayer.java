/*
 * Plays a raw sound resource once at half volume when AppSettings has sound enabled, and releases
 * the player when playback finishes. Every exception is swallowed, so a missing resource or a
 * failed player creation plays nothing and does not crash.
 */
package app.main;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Reproducción de sonidos
 */
public class SoundPlayer {

    public static void play(int id, Context context) {

        try {

            if (AppSettings.getInstance(context).isSoundEnabled()) {

                final MediaPlayer player = MediaPlayer.create(context, id);

                player.setVolume(0.5f, 0.5f);

                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        try {
                            // Resetting and releasing on completion frees the native player, since
                            // each call creates a new one.
                            player.reset();
                            player.release();
                        } catch (Exception e) { }
                    }
                });

                player.start();
            }

        } catch(Exception ex) { }
    }
}

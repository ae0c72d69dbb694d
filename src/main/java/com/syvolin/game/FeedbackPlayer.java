/*
 * Plays a short sound for each game figure and drives the device vibrator as move feedback.
 * initialize must run first: it builds both sound players from raw resources and looks up the
 * vibrator service from the given context. release stops and frees both players and drops every
 * reference, so initialize must run again before more feedback.
 */
package com.syvolin.game;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.syvolin.model.Figure;

import java.io.IOException;

import tictac.com.tictactoe.R;

public class FeedbackPlayer {

    private Context context;
    private MediaPlayer xSound;
    private MediaPlayer zeroSound;
    private Vibrator vibrator;

    /**
     * Each player is stopped before it is released, and the fields are nulled so a second call
     * skips them.
     */
    public void release() {
        context = null;

        if (xSound != null) {
            xSound.stop();
            xSound.release();
        }
        xSound = null;

        if (zeroSound != null) {
            zeroSound.stop();
            zeroSound.release();
        }
        zeroSound = null;

        vibrator = null;
    }

    /**
     * Does nothing until initialize has set the vibrator; any exception from the system call is
     * printed, not passed to the caller.
     */
    public void vibrate(long durationMillis) {
        try {
            if (vibrator != null) {
                vibrator.vibrate(durationMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initialize(Context context) {
        this.context = context;

        // MediaPlayer.create returns an already prepared player, so start can be called with no
        // separate prepare step.
        xSound = MediaPlayer.create(this.context, R.raw.lines_x);
        xSound.setVolume(1.0f, 1.0f);
        xSound.setLooping(false);

        zeroSound = MediaPlayer.create(this.context, R.raw.lines_zero);
        zeroSound.setVolume(1.0f, 1.0f);
        zeroSound.setLooping(false);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Any figure other than ZERO, including null, plays the X sound. A sound that is still playing
     * is stopped and prepared again, so it starts over.
     */
    public void playFigureSound(Figure figure) throws IOException {
        if (figure == Figure.ZERO) {
            if (zeroSound != null && zeroSound.isPlaying()) {
                zeroSound.stop();
                // After stop a MediaPlayer must be prepared again before start will play; prepare
                // is the call that can throw IOException.
                zeroSound.prepare();
            }

            zeroSound.start();
        } else {
            if (xSound != null) {
                if (xSound.isPlaying()) {
                    xSound.stop();
                    xSound.prepare();
                }
                xSound.start();
            }
        }
    }

}

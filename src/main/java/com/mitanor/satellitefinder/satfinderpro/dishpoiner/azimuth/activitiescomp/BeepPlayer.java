/*
 * Keeps one shared MediaPlayer loaded with the beep sound and plays short beeps on it. Callers get
 * the instance through Companion.getInstance(Context), which creates it on first use. playBeep
 * pauses any running sound, starts playback and posts a PauseRunnable that calls pausePlayer 500
 * ms later.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;

public final class BeepPlayer {

    private MediaPlayer player;

    public static final Companion Companion = new Companion();
    private static BeepPlayer instance;

    private BeepPlayer(Context context) {
        // MediaPlayer.create returns null if the player cannot be built, and then every playBeep
        // or pausePlayer call throws a NullPointerException through throwNpe.
        this.player = MediaPlayer.create(context, R.raw.beep);
    }


    public static final BeepPlayer getInstance() {
        return instance;
    }

    public static final void setInstance(BeepPlayer beepPlayer) {
        instance = beepPlayer;
    }


    public static final class Companion {
        /**
         * Only the first call's context is used to build the player; later calls return the stored
         * instance whatever context they pass.
         */
        public BeepPlayer getInstance(Context context) {
            if (BeepPlayer.getInstance() == null) {
                BeepPlayer.setInstance(new BeepPlayer(context));
            }
            BeepPlayer beepPlayer = BeepPlayer.getInstance();
            if (beepPlayer == null) {
                Intrinsics.throwNpe();
            }
            return beepPlayer;
        }

        private Companion() {
        }
    }

    public final void playBeep() {
        pausePlayer();
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer == null) {
            Intrinsics.throwNpe();
        }

        // Since pause does not rewind, playback resumes where the last beep was cut. The Handler
        // created next binds to the calling thread's Looper, so playBeep must run on a thread that
        // has one.
        mediaPlayer.start();
        (new Handler()).postDelayed(new PauseRunnable(this), 500L);
    }

    public final void pausePlayer() {
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer == null) {
            Intrinsics.throwNpe();
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer = this.player;
            if (mediaPlayer == null) {
                Intrinsics.throwNpe();
            }

            mediaPlayer.pause();
        }

    }
}

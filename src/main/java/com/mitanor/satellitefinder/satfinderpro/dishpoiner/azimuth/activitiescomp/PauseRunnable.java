/*
 * Runnable posted by playBeep that pauses the held BeepPlayer, cutting the beep after 500 ms.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp;

final class PauseRunnable implements Runnable {
    final BeepPlayer beepPlayer;

    public final void run() {
        this.beepPlayer.pausePlayer();
    }

    PauseRunnable(BeepPlayer beepPlayer) {
        this.beepPlayer = beepPlayer;
    }
}

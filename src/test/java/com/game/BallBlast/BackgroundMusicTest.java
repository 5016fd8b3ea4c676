/*
 * Runs the background-music singleton, fetched for the test application, through a full play,
 * pause, resume and end sequence on a track that does not exist, and expects no exception and
 * nothing reported as playing.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicTest {

    @Test
    public void aMissingTrackLeavesTheMusicOffWithoutFailing() {
        BackgroundMusic music = BackgroundMusic.getInstance(RuntimeEnvironment.getApplication());
        music.play();
        music.playBackgroundMusic("no_such_track.mp3", true);
        music.pauseBackgroundMusic();
        music.resumeBackgroundMusic();
        assertFalse(music.isBackgroundMusicPlaying());
        music.end();
    }
}

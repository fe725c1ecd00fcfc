/*
 * Drives the Player singleton through Robolectric's MediaPlayer shadow. Every song is registered
 * with a 60-second duration, and advancing the main looper by 61 seconds finishes the current one.
 * A callback records each event as a string, so the final assertion checks the exact order of
 * play, completion, stop and release.
 */
package com.musiclib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.musiclib.data.model.PlayList;
import com.musiclib.data.model.Song;
import com.musiclib.player.IPlayback;
import com.musiclib.player.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A LIST play list plays its songs one after another, then stops; release hides the player. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private final List<String> events = new ArrayList<>();

    private final IPlayback.Callback callback = new IPlayback.Callback() {
        @Override
        public void onSwitchLast(Song last) {
            events.add("last " + last.getTitle());
        }

        @Override
        public void onSwitchNext(Song next) {
            events.add("next " + next.getTitle());
        }

        @Override
        public void onComplete(Song next) {
            events.add("complete " + (next == null ? null : next.getTitle()));
        }

        @Override
        public void onPlayStatusChanged(boolean isPlaying) {
            events.add("playing " + isPlaying);
        }

        @Override
        public void onHiddenMusicView() {
            events.add("hidden");
        }
    };

    private static Song song(String title) {
        Song song = new Song();
        song.setTitle(title);
        song.setPath("http://media.test/" + title + ".mp3");
        // Registers the source with the shadow MediaPlayer: a 60000 ms duration and a 0 ms
        // preparation delay, so preparing finishes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return song;
    }

    @Test
    public void playsTheListInOrderThenStopsAtItsStart() {
        Player player = Player.getInstance();
        // The singleton keeps its state between tests, so it is released first to start from a
        // clean state.
        player.releasePlayer();
        player.registerCallback(callback);
        PlayList list = new PlayList(song("a"));
        list.getSongs().add(song("b"));

        assertTrue(player.play(list, 0));
        // Lets queued main-thread work run before isPlaying is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(player.isPlaying());

        // 61 seconds passes the 60-second duration, so song a completes and playback moves to b.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("b", player.getPlayingSong().getTitle());
        assertTrue(player.isPlaying());

        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertFalse(player.isPlaying());
        assertTrue(player.isPauce());
        assertEquals("b", player.getPlayingSong().getTitle());

        player.releasePlayer();
        assertNull(player.getPlayingSong());
        // Completing b reports no next song; playback then stops, and release hides the view.
        assertEquals(List.of("playing true", "complete b", "playing true", "complete null", "playing false", "hidden"), events);
    }
}

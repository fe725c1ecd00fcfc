/*
 * Builds small play lists of songs titled s0, s1, … and checks next, hasNext and last for each
 * play mode. In these tests, next(true) stands for a song that finished and next(false) for a
 * skip.
 */
package com.musiclib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.musiclib.data.model.PlayList;
import com.musiclib.data.model.Song;
import com.musiclib.player.PlayMode;

import org.junit.Test;

/** Which song follows or precedes the current one, by play mode. */
public class PlayListTest {

    private static PlayList list(PlayMode mode, int size, int current) {
        PlayList list = new PlayList();
        for (int i = 0; i < size; i++) {
            Song song = new Song();
            song.setTitle("s" + i);
            list.getSongs().add(song);
        }
        list.setPlayMode(mode);
        list.setPlayingIndex(current);
        return list;
    }

    @Test
    public void listModeStopsAfterTheLastFinishedSongButASkipWraps() {
        // Index 2 is the last of three songs, so LIST mode has nothing after a finished song, yet
        // a skip wraps around to s0.
        PlayList list = list(PlayMode.LIST, 3, 2);
        assertFalse(list.hasNext(true));
        assertNull(list.next(true));
        assertEquals("s0", list.next(false).getTitle());
    }

    @Test
    public void loopModeStartsOverAfterTheLastSong() {
        assertEquals("s0", list(PlayMode.LOOP, 3, 2).next(true).getTitle());
    }

    @Test
    public void singleModeRepeatsAFinishedSongButASkipMovesOn() {
        PlayList list = list(PlayMode.SINGLE, 3, 1);
        assertSame(list.getCurrentSong(), list.next(true));
        assertEquals("s2", list.next(false).getTitle());
    }

    @Test
    public void shuffleNeverPicksTheCurrentSongAgain() {
        PlayList list = list(PlayMode.SHUFFLE, 3, 1);
        // Thirty draws make a repeat likely to show if shuffle could return the current index;
        // each round compares against the index just before that call.
        for (int i = 0; i < 30; i++) {
            int before = list.getPlayingIndex();
            list.next(true);
            assertNotEquals(before, list.getPlayingIndex());
        }
    }

    @Test
    public void lastFromTheFirstSongIsTheLastSong() {
        assertEquals("s2", list(PlayMode.LIST, 3, 0).last().getTitle());
    }
}

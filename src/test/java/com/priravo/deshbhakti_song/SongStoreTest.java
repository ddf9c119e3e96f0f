/*
 * Checks SongStore against the bundled database. getInstance must return the same object on
 * repeated calls, and there must be at least one song and one message. Titles and lyrics must have
 * equal counts, and each song's lyrics must begin with its own title.
 */
package com.priravo.deshbhakti_song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.priravo.deshbhakti_song.database.SongStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SongStoreTest {

    @Test
    public void titlesLineUpWithLyricsAndMessagesComeBack() {
        Application app = RuntimeEnvironment.getApplication();
        SongStore songStore = SongStore.getInstance(app);
        assertSame(songStore, SongStore.getInstance(app));

        songStore.open();
        ArrayList<String> titles = songStore.getTitles();
        ArrayList<String> lyrics = songStore.getLyrics();
        ArrayList<String> messages = songStore.getMessages();
        songStore.close();

        assertFalse(titles.isEmpty());
        assertEquals(titles.size(), lyrics.size());
        for (int i = 0; i < titles.size(); i++) {
            // Because both queries order by id, row i of each belongs to the same song; a mismatch
            // would pair a title with another song's lyrics.
            assertTrue(lyrics.get(i).startsWith(titles.get(i)));
        }
        assertFalse(messages.isEmpty());
    }
}

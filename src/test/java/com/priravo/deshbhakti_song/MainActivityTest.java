/*
 * Starts MainActivity and reads the titles straight from SongStore. It then checks the toolbar
 * title and that the list shows every title in order. It also checks that tapping row 1 starts
 * ViewPagerActivity with that row's title and position 1 as extras.
 */
package com.priravo.deshbhakti_song;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.priravo.deshbhakti_song.database.SongStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listShowsEveryTitleAndRowOpensItsSong() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SongStore songStore = SongStore.getInstance(activity.getApplicationContext());
        songStore.open();
        ArrayList<String> titles = songStore.getTitles();
        songStore.close();

        assertEquals("देशभक्ति गीत", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        ListView listView = activity.findViewById(R.id.listview);
        ListAdapter adapter = listView.getAdapter();
        assertEquals(titles.size(), adapter.getCount());
        for (int i = 0; i < titles.size(); i++) {
            // A null convertView makes the adapter inflate a fresh row. The cast holds because
            // each row is a TextView.
            assertEquals(titles.get(i), ((TextView) adapter.getView(i, null, listView)).getText().toString());
        }

        shadowOf(listView).performItemClick(1);
        // getNextStartedActivity returns the intent recorded by the click; no activity is actually
        // launched.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(titles.get(1), intent.getStringExtra("Title"));
        // A missing Position extra would give -1 and fail this check.
        assertEquals(1, intent.getIntExtra("Position", -1));
    }
}

/*
 * Drives the lyrics and message pager screens under Robolectric. Expected titles, lyrics and
 * messages come straight from SongStore, and each test checks which page and title show before and
 * after a simulated swipe. swipeLeft fakes a finger drag, then advances the main looper and the
 * scroll animation. pageText finds the page whose left edge equals the pager's scroll offset. Two
 * tests swap in the interstitial ad shadows: one checks that back still finishes when an ad cannot
 * show, the other that a failed load is retried after a delay.
 */
package com.priravo.deshbhakti_song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.priravo.deshbhakti_song.database.SongStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PagerActivityTest {
    /**
     * One shared instance; each test opens and closes it around its own reads.
     */
    SongStore songStore = SongStore.getInstance(RuntimeEnvironment.getApplication());

    /**
     * Drags leftward from 90% to 10% of the pager width at y 100, in eight moves 20 ms apart,
     * lifting at 200 ms. With a width of 1000, the moves land at 800, 700 and so on down to 100
     * px, a drag of 80% of the width.
     */
    private void swipeLeft(ViewPager pager) {
        long time = SystemClock.uptimeMillis();
        int width = pager.getWidth();
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, width * 0.9f, 100, 0));
        for (int step = 1; step <= 8; step++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE,
                    width * (0.9f - step * 0.1f), 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, width * 0.1f, 100, 0));
        // 60 frames of 16 ms move the clock about 960 ms. Each idleFor runs the work that is due,
        // and computeScroll applies the scroller's position for that time so the pager settles on
        // its target page.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    /**
     * Neighbouring pages are kept as children too, so the page on screen is picked by position:
     * the child whose left edge equals getScrollX. Returns null if no child lines up, for example
     * mid-scroll.
     */
    private String pageText(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return ((TextView) page.findViewById(R.id.page_text)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void lyricsOpenOnPositionAndTitleFollowsSwipe() {
        songStore.open();
        ArrayList<String> titles = songStore.getTitles();
        ArrayList<String> lyrics = songStore.getLyrics();
        songStore.close();
        // Opening at position 1 with that song's title matches what a tap on the second list row
        // sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class)
                .putExtra("Title", titles.get(1)).putExtra("Position", 1);
        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        TextView titleView = activity.findViewById(R.id.toolbar_title);

        assertEquals(titles.size(), pager.getAdapter().getCount());
        assertEquals(titles.get(1), titleView.getText().toString());
        assertEquals(lyrics.get(1), pageText(pager));

        swipeLeft(pager);
        // One swipe left must move from item 1 to 2, and the toolbar title must follow the page.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(titles.get(2), titleView.getText().toString());
        assertEquals(lyrics.get(2), pageText(pager));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lyricsWithoutPositionShowFirstSong() {
        songStore.open();
        ArrayList<String> titles = songStore.getTitles();
        songStore.close();
        // Built with no extras; the test expects item 0 and the first title.
        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();

        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(titles.get(0), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void shareSendsMessageOnScreenWithAppLink() {
        songStore.open();
        ArrayList<String> messages = songStore.getMessages();
        songStore.close();
        ViewPagerActivityMsg activity = Robolectric.buildActivity(ViewPagerActivityMsg.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);

        assertEquals(messages.size(), pager.getAdapter().getCount());
        assertEquals(messages.get(0), pageText(pager));
        swipeLeft(pager);
        assertEquals(messages.get(1), pageText(pager));

        // The share button must wrap an ACTION_SEND plain-text intent in a chooser. Its text is
        // the message on screen, a blank line, then the download line and the store link.
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(messages.get(1) + "\n\nDownload App -\nदेशभक्ति गीत और सन्देश\n"
                        + "https://play.google.com/store/apps/details?id=com.priravo.deshbhakti_song",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(shadows = InterstitialAdShadows.FailsToShow.class)
    public void backLeavesWhenAdFailsToShow() {
        // Under FailsToShow every ad load succeeds but showing fails; both screens must still
        // finish on back.
        ViewPagerActivity lyricsActivity = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
        lyricsActivity.onBackPressed();
        assertTrue(lyricsActivity.isFinishing());

        ViewPagerActivityMsg messageActivity = Robolectric.buildActivity(ViewPagerActivityMsg.class).setup().get();
        messageActivity.onBackPressed();
        assertTrue(messageActivity.isFinishing());
    }

    @Test
    @Config(shadows = InterstitialAdShadows.NoFill.class)
    public void failedAdLoadRetriesAfterDelay() {
        // Setup triggers one load, which fails at once. After 30 simulated seconds, exactly one
        // more load is expected, so one retry fires within that time and no second retry does.
        InterstitialAdShadows.NoFill.loads = 0;
        Robolectric.buildActivity(ViewPagerActivityMsg.class).setup();
        assertEquals(1, InterstitialAdShadows.NoFill.loads);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, InterstitialAdShadows.NoFill.loads);
    }
}

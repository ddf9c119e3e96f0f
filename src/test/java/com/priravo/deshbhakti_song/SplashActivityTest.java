/*
 * Starts whatever activity the manifest declares as launcher and waits, in real time, for it to
 * finish. It then checks that its progress bar reached 100 and that it started SelectionActivity.
 * The class is resolved by name from the launch intent, so the test follows the manifest.
 */
package com.priravo.deshbhakti_song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherStartFillsProgressThenOpensSelection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        ProgressBar progressBar = splash.findViewById(R.id.progressbar);

        // Polls for up to 100 passes of 100 ms of wall-clock time, about 10 s, idling the main
        // looper after each pass so posted work runs. It stops early once the splash is finishing.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle runs anything posted after the loop's final check.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        assertEquals(100, progressBar.getProgress());
        assertEquals(SelectionActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks the choice screen. Its two buttons must start MainActivity and ViewPagerActivityMsg, and
 * must do so even under the shadow whose ads fail to show. Back opens an exit dialog with a title,
 * message and icon, where the negative button keeps the activity open and the positive one
 * finishes it. The field initializer builds a fresh activity for each test, since JUnit creates a
 * new test instance per method.
 */
package com.priravo.deshbhakti_song;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest {
    SelectionActivity activity = Robolectric.buildActivity(SelectionActivity.class).setup().get();

    /**
     * Returns the last dialog created in this test, and fails unless back has left it showing.
     */
    private AlertDialog pressBack() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void assertButtonsOpenSongsAndMessages() {
        // getNextStartedActivity removes the intent it returns, so the two checks see the two
        // starts in click order.
        activity.findViewById(R.id.btSongs).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btMsg).performClick();
        assertEquals(ViewPagerActivityMsg.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buttonsOpenSongsAndMessages() {
        assertButtonsOpenSongsAndMessages();
    }

    @Test
    @Config(shadows = InterstitialAdShadows.FailsToShow.class)
    public void adThatFailsToShowStillOpensEachChosenScreen() {
        assertButtonsOpenSongsAndMessages();
    }

    @Test
    public void backAsksBeforeClosingAndNoStays() {
        AlertDialog dialog = pressBack();
        // The title view comes from appcompat's ids because this is the androidx AlertDialog.
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("देशभक्ति गीत", title.getText().toString());
        assertEquals("आप एप्लीकेशन बंद करना चाहते हो ?", message.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(android.R.id.icon).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The button click posts the dismiss, so the looper must run before isShowing changes.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void yesClosesTheApp() {
        AlertDialog dialog = pressBack();
        // The positive label is checked as well, so a swapped button order would be caught.
        assertEquals("हां", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

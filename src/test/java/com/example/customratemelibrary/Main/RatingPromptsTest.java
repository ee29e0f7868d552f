/*
 * Checks the rate-me library's prompts against a bare Robolectric Activity. RatingDialog is tested
 * by launch count, by days since the first launch and by its remind-later link. DialogRating is
 * tested for a low rating leading to a feedback mail and a high one to the store page.
 * RatingMaster is tested against its launch threshold. Launches are imitated by calling onStart
 * and then showIfNeeded, and shown dialogs are counted through ShadowDialog.
 */
package com.example.customratemelibrary.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RatingBar;

import com.example.customratemelibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptsTest {

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Read from the library's resources, so the tests follow whatever erd_launch_times holds.
     */
    private final int launchLimit = host.getResources().getInteger(R.integer.erd_launch_times);

    private int shown() {
        return ShadowDialog.getShownDialogs().size();
    }

    private void launch(RatingDialog rating, int times) {
        for (int i = 0; i < times; i++) {
            rating.onStart();
            rating.showIfNeeded();
        }
    }

    @Test
    public void ratingDialogShowsOnlyOnceTheLaunchCountOrTheDayLimitIsPassed() {
        RatingDialog rating = new RatingDialog(host);
        // Exactly the limit shows nothing; only the next launch shows the dialog, so the count
        // must pass the limit.
        launch(rating, launchLimit);
        assertEquals(0, shown());
        launch(rating, 1);
        assertEquals(1, shown());

        SharedPreferences counts = host.getSharedPreferences("erd_rating", 0);
        // Clearing the erd_rating preferences drops the stored count, so one more launch adds no
        // dialog.
        counts.edit().clear().commit();
        launch(rating, 1);
        assertEquals(1, shown());
        // the first launch lies more days back than erd_max_days_after
        long day = 24L * 60 * 60 * 1000;
        long daysBack = host.getResources().getInteger(R.integer.erd_max_days_after) + 1;
        // daysBack is one more than erd_max_days_after, so the first hit lies just past the day
        // limit. A plain showIfNeeded, with no new launch, then shows the second dialog.
        counts.edit().putLong("KEY_FIRST_HIT_DATE", System.currentTimeMillis() - daysBack * day).commit();
        rating.showIfNeeded();
        assertEquals(2, shown());
    }

    @Test
    public void fewStarsLeadToFeedbackAndManyStarsToTheStorePage() {
        // Launch times 1 and zero days to wait, so the second onStart below is past the count; the
        // 10 s idle lets anything the prompt posted run.
        DialogRating prompt = new DialogRating(host).setapplicationIcon(R.drawable.happy_star).setLaunchTimes(1).setDayUtillPromt(0);
        prompt.onStart(host);
        prompt.onStart(host);
        prompt.showIfNeeded(host);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Dialog stars = ShadowDialog.getLatestDialog();

        ((RatingBar) stars.findViewById(R.id.dialog_rating_rating_bar)).setRating(2);
        stars.findViewById(R.id.btnProceed).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtGiveFeedback).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // giving feedback brings the stars back
        assertTrue(stars.isShowing());
        ((RatingBar) stars.findViewById(R.id.dialog_rating_rating_bar)).setRating(5);
        stars.findViewById(R.id.btnProceed).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + host.getPackageName(),
                shadowOf(host).getNextStartedActivity().getDataString());

        // rated: no further prompt
        int before = shown();
        // After a rating of five, another launch and 10 s idle add no dialog.
        prompt.onStart(host);
        prompt.showIfNeeded(host);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(before, shown());
    }

    @Test
    public void remindLaterClosesThePromptAndStartsTheCountAgain() {
        RatingDialog rating = new RatingDialog(host);
        launch(rating, launchLimit + 1);
        Dialog stars = ShadowDialog.getLatestDialog();

        // Remind later hides the dialog.
        stars.findViewById(R.id.txtRemind).performClick();

        assertFalse(stars.isShowing());
        // A full limit of launches after the reminder shows nothing more; one beyond it shows the
        // second dialog.
        launch(rating, launchLimit);
        assertEquals(1, shown());
        launch(rating, 1);
        assertEquals(2, shown());
    }

    @Test
    public void ratingMasterShowsOnTheLaunchItWasToldTo() {
        // With launch times 2 and zero days, the first app_launched shows nothing and the second
        // shows the dialog, with no looper idling in between.
        RatingMaster master = new RatingMaster().setapplicationIcon(R.drawable.happy_star).setLaunchTimes(2).setDayUtillPromt(0);
        master.app_launched(host);
        assertEquals(0, shown());
        master.app_launched(host);
        assertEquals(1, shown());
    }
}

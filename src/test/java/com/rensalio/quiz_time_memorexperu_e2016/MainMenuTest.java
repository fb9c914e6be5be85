/*
 * Robolectric tests of the main menu: the saved best score and level it shows, the notice dialog
 * on first start, the tutorial, share, reset, and the exit dialog. State is set up through the
 * app's SharedPreferences files and the setters of the application object before the menu opens.
 * Dialogs are reached through ShadowDialog, and the activity a screen starts is read from its
 * shadow rather than opened.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class MainMenuTest extends Screens {

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, 0);
    }

    private static boolean shows(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Clicks through the tutorial's first three steps, checking each title, then back and forth. */
    private static void walkTheTutorial(Dialog tutorial) {
        assertTrue(shows(tutorial, R.id.title_tutorial1));
        assertFalse(shows(tutorial, R.id.title_tutorial2));
        tutorial.findViewById(R.id.next).performClick();
        assertTrue(shows(tutorial, R.id.title_tutorial2));
        tutorial.findViewById(R.id.next2).performClick();
        assertTrue(shows(tutorial, R.id.title_tutorial3));
        tutorial.findViewById(R.id.next3).performClick();
        assertTrue(shows(tutorial, R.id.title_tutorial4));
        assertTrue(shows(tutorial, R.id.next4));
        // Going back three steps must return to the first title with the second one hidden again.
        tutorial.findViewById(R.id.back3).performClick();
        tutorial.findViewById(R.id.back2).performClick();
        tutorial.findViewById(R.id.back).performClick();
        assertTrue(shows(tutorial, R.id.title_tutorial1));
        assertFalse(shows(tutorial, R.id.title_tutorial2));
        tutorial.findViewById(R.id.next).performClick();
        tutorial.findViewById(R.id.next2).performClick();
        tutorial.findViewById(R.id.next3).performClick();
    }

    @Test
    public void startShowsSavedBestAndTheNoticeUntilItsButtonHidesIt() {
        prefs("your_prefs").edit().putString("score", "1234.5").putInt("your_int_key", 12).commit();
        Act1_main menu = open(Act1_main.class);
        // The stored score string "1234.5" is shown with two decimals, as "1234.50".
        assertEquals("1234.50", text(menu, R.id.main_menu_iq_number));
        assertEquals("12", text(menu, R.id.level_number));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());

        notice.findViewById(R.id.textviewCookiesbutton).performClick();
        assertFalse(notice.isShowing());
        open(Act1_main.class);
        // After its button was clicked the notice does not come back: reopening the menu adds no
        // second dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void shareHoldsTheBestScoreAndLevelAndShowsTheToast() {
        prefs("your_prefs").edit().putString("score", "321.0").putInt("your_int_key", 9).commit();
        // The stored "321.0" must appear as "321.00" in the share title.
        sharesScoreAndLevel(open(Act1_main.class), R.string.sharelink_title1, "321.00", R.string.sharelink_title2, "9");
    }

    @Test
    public void backOnTheNoticeClosesTheMenuAndKeepsTheNotice() {
        Act1_main menu = open(Act1_main.class);
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
        // Back on the notice closes the menu but leaves "firstrun" at its default true, so the
        // notice shows again next time.
        assertTrue(prefs("PREFERENCE").getBoolean("firstrun", true));
    }

    @Test
    public void howToPlayWalksItsFourStepsAndItsLastStepClosesIt() {
        Act1_main menu = open(Act1_main.class);
        menu.findViewById(R.id.howtoplay_button).performClick();
        Dialog tutorial = ShadowDialog.getLatestDialog();
        // Opened from How to play, the tutorial can be cancelled, unlike the one on the first
        // Start.
        assertTrue(shadowOf(tutorial).isCancelable());
        walkTheTutorial(tutorial);
        tutorial.findViewById(R.id.next4).performClick();
        assertFalse(tutorial.isShowing());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void theFirstStartShowsTheTutorialThatOpensTheLevelAndLaterStartsOpenItAtOnce() {
        Act1_main menu = open(Act1_main.class);
        menu.findViewById(R.id.main_menu_button_play).performClick();
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(tutorial).isCancelable());
        walkTheTutorial(tutorial);
        // Nothing is started before the last step, so the level opens only from next4.
        assertNull(shadowOf(menu).getNextStartedActivity());
        tutorial.findViewById(R.id.next4).performClick();
        assertEquals(Lvl_ppk_a19.class.getName(), next(menu));

        // The second menu relies on the tutorial having been completed above, so Start opens the
        // saved current level at once and closes the menu.
        app().setActualLevel(Lvl_keiko_a15.class);
        Act1_main later = open(Act1_main.class);
        later.findViewById(R.id.main_menu_button_play).performClick();
        assertEquals(Lvl_keiko_a15.class.getName(), next(later));
        assertTrue(later.isFinishing());
    }

    @Test
    public void resetAsksThenClearsTheProgressOrKeepsItOnNo() {
        prefs("your_prefs").edit().putString("score", "900.0").putInt("your_int_key", 7).commit();
        app().setLvl(7);
        app().setLastCheckpoint(Check_0.class);
        app().setActualLevel(Lvl_toledo_a09.class);
        Act1_main menu = open(Act1_main.class);
        menu.findViewById(R.id.reset_button).performClick();
        // No keeps the stored score and the checkpoint exactly as they were.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_no).performClick();
        assertEquals("900.0", prefs("your_prefs").getString("score", null));
        assertEquals(Check_0.class, app().getLastCheckpoint());

        menu.findViewById(R.id.reset_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        // Yes removes the score key and resets the level counter to 0, the checkpoint to the main
        // menu and the current level to the first one.
        assertFalse(prefs("your_prefs").contains("score"));
        assertEquals(0, app().getLvl());
        assertEquals(Act1_main.class, app().getLastCheckpoint());
        assertEquals(Lvl_ppk_a19.class, app().getActualLevel());
        assertEquals(menu.getString(R.string.main_highscore_score_reset), text(menu, R.id.main_menu_iq_number));
        assertEquals(menu.getString(R.string.main_highscore_lvl_reset), text(menu, R.id.level_number));
        Dialog confirmation = ShadowDialog.getLatestDialog();
        assertTrue(confirmation.isShowing());
        // The confirmation closes by itself within 1.1 seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(confirmation.isShowing());
    }

    @Test
    public void backOpensTheExitDialogWhoseQuitGoesHome() {
        Act1_main menu = open(Act1_main.class);
        menu.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // exit_2 only closes the exit dialog and starts nothing.
        exit.findViewById(R.id.exit_2).performClick();
        assertFalse(exit.isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());

        menu.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_1).performClick();
        Intent home = shadowOf(menu).getNextStartedActivity();
        // exit_1 starts the home screen intent, ACTION_MAIN with CATEGORY_HOME.
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void theBestScoreAndLevelSavedOnPauseShowInTheMenu() {
        app().setActualIQ(5000);
        app().setLvl(95);
        // Pausing Check_9 saves the best score and sets the level counter to 80, even though it
        // was 95 before.
        start(Check_9.class, null).pause();
        assertEquals(80, app().getLvl());
        app().setActualIQ(4000);
        app().setLvl(30);
        // The second pass saves a lower IQ, 4000; the menu must still show the earlier best
        // 5000.00 and level 80.
        start(Check_9.class, null).pause();

        Act1_main menu = open(Act1_main.class);
        assertEquals("5000.00", text(menu, R.id.main_menu_iq_number));
        assertEquals("80", text(menu, R.id.level_number));
    }
}

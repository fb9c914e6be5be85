/*
 * Robolectric tests of the quiz level screens, built on the Screens helper, which opens each
 * activity through its lifecycle and closes it after the test. A level's bar is a counter in the
 * field progress that a timer counts down on the real clock. So the tests either wait on it with
 * short sleeps or set it under the level's own lock, then idle the main looper to run the view
 * changes the timer posted. Levels are opened either from the main menu, with the countdown before
 * play, or straight away with the "promo" flag set so the bar runs at once.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LevelTest extends Screens {

    /** Opens the current level as Start in the main menu does, with the tutorial already seen. */
    private Act7_15seg_level startFromMenu() throws Exception {
        // With this flag false, Start skips the tutorial dialog that a first start shows and
        // starts the level directly.
        app().getSharedPreferences("tutoralOnStart", 0).edit().putBoolean("firstOnClickStart", false).commit();
        Act1_main menu = open(Act1_main.class);
        menu.findViewById(R.id.main_menu_button_play).performClick();
        // The menu only started the level; the intent it queued is opened here and cast, because
        // every level extends Act7_15seg_level.
        return (Act7_15seg_level) open(shadowOf(menu).getNextStartedActivity());
    }

    /** A level whose bar starts at once, as after a tap on the big quote. */
    private Act7_15seg_level playing(Class<? extends Act7_15seg_level> type) {
        // The "promo" flag with "click" true is what makes the level skip its countdown; the back
        // test checks that the level removes it again.
        app().getSharedPreferences("promo", 0).edit().putBoolean("click", true).commit();
        return open(type);
    }

    /**
     * Waits for two ticks of the bar's timer, which runs on the real clock: the first one has then
     * posted its changes to the views, which run here.
     */
    private static void tick(Act7_15seg_level level) throws InterruptedException {
        // Two ticks are awaited so that at least one full tick has finished and posted its view
        // updates; e.g. from 300 the loop waits until progress is 298 or lower.
        int target = level.progress - 2;
        // At most 200 sleeps of 10 ms, about two seconds; if the bar never moves the loop just
        // ends and the asserts that follow decide.
        for (int i = 0; i < 200 && level.progress > target; i++) {
            Thread.sleep(10);
        }
        // The timer's updates are posted to the main looper, which Robolectric only runs when it
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the bar under the lock that its timer takes, so that a tick cannot undo it. */
    private static void setProgress(Act7_15seg_level level, int progress) {
        // The timer's tick locks on the level object, so holding the same lock keeps a tick from
        // overwriting the new value halfway.
        synchronized (level) {
            level.progress = progress;
        }
    }

    /** A finger's tap at the middle of where the view is in the level's window. */
    private static void tap(Act7_15seg_level level, View view) {
        int[] at = new int[2];
        // Window coordinates are used because the events go to the decor view, which routes them
        // by position like a real touch; a view that is not on screen gets no click this way,
        // unlike performClick.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = level.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // The click handler of a view runs from a post after ACTION_UP, so the looper is idled for
        // it to happen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the visible children of each given row in order, skipping GONE or INVISIBLE ones;
     * each child is cast to TextView.
     */
    private static List<TextView> shown(Act7_15seg_level level, int... rows) {
        List<TextView> answers = new ArrayList<>();
        for (int row : rows) {
            LinearLayout layout = level.findViewById(row);
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                    answers.add((TextView) layout.getChildAt(i));
                }
            }
        }
        return answers;
    }

    @Test
    public void startOpensTheFirstLevelWithItsQuoteAndSixAnswers() throws Exception {
        Act7_15seg_level level = startFromMenu();
        // Lvl_ppk_a19 is the first level that Start opens on a fresh game.
        assertTrue(level instanceof Lvl_ppk_a19);
        assertEquals(level.getString(R.string.ppk_a19q), text(level, R.id.bquote));
        List<TextView> answers = shown(level, R.id.top_compte, R.id.bottom_calculator);
        assertEquals(6, answers.size());
        List<String> names = new ArrayList<>();
        for (TextView answer : answers) {
            names.add(answer.getText().toString());
        }
        assertTrue(names.contains(level.getString(R.string.ppk)));
        // All six answer texts must differ, so the right answer appears once among five wrong
        // ones.
        assertEquals(6, names.stream().distinct().count());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void aLevelOnAScreenOfAnotherDensityShowsItsSixAnswers() {
        Act7_15seg_level level = playing(Lvl_ppk_a19.class);
        assertEquals(6, shown(level, R.id.top_compte, R.id.bottom_calculator).size());
    }

    @Test
    public void theRightAnswerOpensTheNextLevelWithTheScoreKept() throws Exception {
        Act7_15seg_level level = startFromMenu();
        // Answer id 1 is the right one, so this click should move to the next level.
        answer(level, 1).performClick();
        Intent next = shadowOf(level).getNextStartedActivity();
        assertEquals(Lvl_verovero_a12.class.getName(), next.getComponent().getClassName());
        // Before the next level opens the initial IQ is 1000 and the level counter is 1; opening
        // the next level then gives an actual IQ of 2000.
        assertEquals(1000, app().getInitialIQ(), 0.001);
        assertEquals(1, app().getLvl());

        open(next);
        assertEquals(2000, app().getActualIQ(), 0.001);
    }

    @Test
    public void aWrongAnswerCosts64TicksAndVibrates() throws Exception {
        Act7_15seg_level level = startFromMenu();
        answer(level, 4).performClick();
        // Answer 4 is wrong, and one wrong answer leaves the bar at 256 ticks.
        assertEquals(256, (int) level.progress);
        Vibrator vibrator = (Vibrator) level.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());

        setProgress(level, 10);
        answer(level, 2).performClick();
        // From 10 ticks a wrong answer does not go negative: 10 minus 64 ends at 0.
        assertEquals(0, (int) level.progress);
    }

    @Test
    public void anEmptyBarOpensGameOver() throws Exception {
        Act7_15seg_level level = playing(Lvl_alan_a26.class);
        setProgress(level, 0);
        Intent next = null;
        // Polls for up to about two seconds, in 20 ms steps, until the timer on its own thread
        // starts the game over screen.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            next = shadowOf(level).getNextStartedActivity();
        }
        assertEquals(Act4_gameover.class.getName(), next.getComponent().getClassName());
        Thread.sleep(300);
        // After 300 ms more no second activity was started, so an empty bar opens game over once.
        assertNull(shadowOf(level).getNextStartedActivity());
    }

    @Test
    public void hintsOpenAtHalfAndQuarterTimeAndTheQuoteBoxesOpenAndClose() throws Exception {
        Act7_15seg_level level = playing(Lvl_guzman_b12.class);
        View fiftyFifty = level.findViewById(R.id.f5050);
        View hint = level.findViewById(R.id.level_show_hint);
        tick(level);
        // Right after the start neither hint can be clicked yet.
        assertFalse(fiftyFifty.isClickable());
        assertFalse(hint.isClickable());

        // At 120 ticks the 50/50 becomes clickable while the answer hint does not; at 60 ticks
        // both are.
        setProgress(level, 120);
        tick(level);
        assertTrue(fiftyFifty.isClickable());
        assertFalse(hint.isClickable());

        setProgress(level, 60);
        tick(level);
        assertTrue(fiftyFifty.isClickable());
        assertTrue(hint.isClickable());

        View medium = level.findViewById(R.id.mediumquoteshow);
        // Tapping the quote box opens the medium quote, and a tap on that quote closes it.
        level.findViewById(R.id.box_quote).performClick();
        assertEquals(View.VISIBLE, medium.getVisibility());
        medium.performClick();
        assertEquals(View.GONE, medium.getVisibility());
    }

    @Test
    public void theHintsAreNotOnScreenDuringTheCountdownAndATapTakesNeither() throws Exception {
        // Started from the menu the level is still in its countdown, so the hint buttons exist but
        // are not shown.
        Act7_15seg_level level = startFromMenu();
        for (int id : new int[] {R.id.f5050, R.id.level_show_hint}) {
            View hint = level.findViewById(id);
            assertFalse(hint.isShown());
            // A real touch at a hidden view must not trigger it; performClick would bypass that
            // check.
            tap(level, hint);
        }
        assertEquals(View.VISIBLE, level.findViewById(R.id.f5050).getVisibility());
        assertEquals(View.VISIBLE, level.findViewById(R.id.level_show_hint).getVisibility());
        // Neither hint was charged: both costs stay 0.
        assertEquals(0, level.puntosPerdidos5050);
        assertEquals(0, level.puntosPerdidos);
    }

    @Test
    public void fiftyFiftyLeavesThreeAnswersWithTheRightOneAndCosts250() throws Exception {
        Act7_15seg_level level = playing(Lvl_ppk_a19.class);
        level.findViewById(R.id.f5050).performClick();
        // The 50/50 hides the full grid and shows its own rows, with three answers left, one of
        // them the right answer id 1, at a cost of 250.
        assertEquals(View.GONE, level.findViewById(R.id.top_compte).getVisibility());
        List<TextView> left = shown(level, R.id.top_compte5050, R.id.bottom_calculator5050);
        assertEquals(3, left.size());
        assertTrue(left.stream().anyMatch(answer -> answer.getId() == 1));
        assertEquals(250, level.puntosPerdidos5050);
    }

    @Test
    public void theAnswerHintShowsTheAnswerCosts500AndClosesAfterThreeSeconds() throws Exception {
        Act7_15seg_level level = playing(Lvl_ppk_a19.class);
        level.findViewById(R.id.level_show_hint).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(level.getString(R.string.ppk),
                ((TextView) dialog.findViewById(R.id.hint_dialog_answer)).getText().toString());
        assertEquals(500, level.puntosPerdidos);
        // Looper time is advanced past the three seconds after which the hint dialog closes
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aPauseWhileTheAnswerHintIsShownLeavesOneTimerThatThePauseStops() throws Exception {
        app().getSharedPreferences("promo", 0).edit().putBoolean("click", true).commit();
        ActivityController<Lvl_ppk_a19> controller = start(Lvl_ppk_a19.class, null);
        Act7_15seg_level level = controller.get();
        level.findViewById(R.id.level_show_hint).performClick();
        // Pausing and resuming while the hint's three second timer is pending must not leave a
        // second bar timer running.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        controller.pause();
        int stopped = level.progress;
        Thread.sleep(300);
        // Once paused, the bar does not move for 300 ms, so the pause stopped every timer the
        // level had.
        assertEquals(stopped, (int) level.progress);
    }

    @Test
    public void tappingTheBigQuoteSkipsTheCountdownOnceOnTheRelaunchedLevel() throws Exception {
        Act7_15seg_level level = startFromMenu();
        // From the menu the level waits 3000 ms before the bar starts.
        assertEquals(3000, level.startDelay);
        level.findViewById(R.id.bigquoteshow).performClick();
        // The first tap on the big quote finishes the level and relaunches the same level class.
        assertTrue(level.isFinishing());
        Intent again = shadowOf(level).getNextStartedActivity();
        assertEquals(Lvl_ppk_a19.class.getName(), again.getComponent().getClassName());

        Act7_15seg_level relaunched = (Act7_15seg_level) open(again);
        // The relaunched level starts with no delay, and a second tap on its big quote neither
        // finishes it nor starts anything.
        assertEquals(0, relaunched.startDelay);
        relaunched.findViewById(R.id.bigquoteshow).performClick();
        assertFalse(relaunched.isFinishing());
        assertNull(shadowOf(relaunched).getNextStartedActivity());
    }

    @Test
    public void backGoesToTheLastCheckpointAndBringsTheCountdownBack() throws Exception {
        app().setLastCheckpoint(Check_1.class);
        app().setCh(15);
        Act7_15seg_level level = playing(Lvl_kenji_a03.class);
        level.onBackPressed();
        // Back goes to the stored checkpoint and sets the level counter to the checkpoint value 15
        // given by setCh.
        assertEquals(Check_1.class.getName(), next(level));
        assertEquals(15, app().getLvl());
        // The "click" key is removed, so the next start of a level shows its countdown again.
        assertFalse(app().getSharedPreferences("promo", 0).contains("click"));
    }

    @Test
    public void everyScreenOfTheLevelListIsDeclaredAndEveryLevelShowsItsOwnQuoteAndAnswer() throws Exception {
        Set<String> quotes = new HashSet<>();
        for (Class<?> type : app().getLevels()) {
            // getActivityInfo throws NameNotFoundException when the class is not declared in the
            // manifest, which fails the test.
            app().getPackageManager().getActivityInfo(new ComponentName(app(), type), 0);
            // The level list also holds screens that are not levels, such as checkpoints; those
            // are only checked for being declared.
            if (!Act7_15seg_level.class.isAssignableFrom(type)) {
                continue;
            }
            ActivityController<? extends Act7_15seg_level> controller = start(type.asSubclass(Act7_15seg_level.class), null);
            Act7_15seg_level level = controller.get();
            // HashSet.add returns false for a quote already seen, so a repeated quote fails with
            // the class name as message.
            assertTrue(type.getSimpleName(), quotes.add(text(level, R.id.bquote)));
            assertEquals(level.getString(level.getHintId()), answer(level, 1).getText().toString());
            assertEquals(6, shown(level, R.id.top_compte, R.id.bottom_calculator).stream()
                    .map(answer -> answer.getText().toString()).distinct().count());
            // Each level is closed right away so that its timer does not keep running while the
            // next ones open.
            controller.close();
        }
        // The list must hold exactly 100 levels, each with its own quote.
        assertEquals(100, quotes.size());
    }
}

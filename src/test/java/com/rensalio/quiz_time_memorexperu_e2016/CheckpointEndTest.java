/*
 * Robolectric tests for the checkpoint, game-over and end-game screens. They are driven through
 * the open, answer, text, next and app helpers inherited from Screens. Each test first sets app
 * state or answers a level, then opens the resulting activity and checks stored progress, the
 * shown text and shares. It ends by clicking a button and checking the class name of the next
 * activity started. The checkpoint and end screens are opened from the intent the finished level
 * started, so they see the state that answer produced.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import java.util.Arrays;

public class CheckpointEndTest extends Screens {

    @Test
    public void aCheckpointReachedFromALevelRecordsItselfAndGoesOn() throws Exception {
        Lvl_alan_a26 level = open(Lvl_alan_a26.class);
        // Button 1 is the correct answer here, and clicking it makes the level start Check_0.
        answer(level, 1).performClick();
        Intent reached = shadowOf(level).getNextStartedActivity();
        Check_0 checkpoint = (Check_0) open(reached);

        assertEquals(Check_0.class, app().getLastCheckpoint());
        assertEquals(1000, app().getLastCheckPointIQ(), 0.001);
        assertEquals(1, app().getCh());
        // Shown values are formatted text: the IQ of 1000 appears with two decimals as "1000.00",
        // and the level as "1".
        assertEquals("1000.00", text(checkpoint, R.id.check_point_actualIQ));
        assertEquals("1", text(checkpoint, R.id.check_point_actualLevelnum));
        assertEquals(checkpoint.getString(R.string.highscore_wow), text(checkpoint, R.id.checkpoint_newHighscore));
        assertTrue(Arrays.asList(checkpoint.getResources().getStringArray(R.array.checkpoint_array))
                .contains(text(checkpoint, R.id.check_point_msn1)));
        sharesScoreAndLevel(checkpoint, R.string.sharelink_checkpoint_title1, "1000.00",
                R.string.sharelink_checkpoint_title2, "1");

        checkpoint.findViewById(R.id.checkpoint_button_continue).performClick();
        // Continue leads from Check_0 to Lvl_toledo_a09, and back leads to Act1_main.
        assertEquals(Lvl_toledo_a09.class.getName(), next(checkpoint));
        Check_0 again = open(Check_0.class);
        again.findViewById(R.id.checkpoint_button_back).performClick();
        assertEquals(Act1_main.class.getName(), next(again));
    }

    @Test
    public void aCheckpointBelowTheSavedBestSaysNoWow() {
        // A saved best of 5000.0 under "score" in "your_prefs" is above the actual IQ of 3000. So
        // the high-score line holds a single space instead of highscore_wow.
        app().getSharedPreferences("your_prefs", 0).edit().putString("score", "5000.0").commit();
        app().setActualIQ(3000);
        Check_4 checkpoint = open(Check_4.class);
        assertEquals(" ", text(checkpoint, R.id.checkpoint_newHighscore));
    }

    @Test
    public void gameOverReturnsToTheLastCheckpointOrToTheMenuWhenNoneWasReached() {
        // With no checkpoint recorded, game over sets the actual level to Lvl_ppk_a19, and the
        // last-checkpoint image leads to Act1_main. Once Check_2 is recorded, the actual level
        // becomes Check_2 and the back key returns there.
        Act4_gameover gameOver = open(Act4_gameover.class);
        assertEquals(Lvl_ppk_a19.class, app().getActualLevel());
        assertTrue(Arrays.asList(gameOver.getResources().getStringArray(R.array.gameover_array))
                .contains(text(gameOver, R.id.gameover_text_mensaje1)));
        gameOver.findViewById(R.id.gameover_image_last_checkpoint).performClick();
        assertEquals(Act1_main.class.getName(), next(gameOver));

        app().setLastCheckpoint(Check_2.class);
        gameOver = open(Act4_gameover.class);
        assertEquals(Check_2.class, app().getActualLevel());
        gameOver.onBackPressed();
        assertEquals(Check_2.class.getName(), next(gameOver));
    }

    @Test
    public void theLastLevelOpensTheEndGameThatShowsScoreAndLevelOffersProAndShares() throws Exception {
        // Worked numbers: from an initial IQ of 75543.21 and level 91, one correct answer shows
        // 76543.21, which is 1000 more, and level 92.
        app().setInitialIQ(75543.21);
        Lvl_barne_a04 last = open(Lvl_barne_a04.class);
        app().setLvl(91);
        answer(last, 1).performClick();
        Act5_endgame end = (Act5_endgame) open(shadowOf(last).getNextStartedActivity());
        assertEquals("76543.21", text(end, R.id.end_game_text_score));
        assertEquals("92", text(end, R.id.end_game_text_lvl));
        sharesScoreAndLevel(end, R.string.sharelink_end_title1, "76543.21", R.string.sharelink_end_title2, "92");

        // Buy pro starts an ACTION_VIEW intent to a store page, and back returns to Act1_main.
        end.findViewById(R.id.end_game_buy_pro).performClick();
        Intent store = shadowOf(end).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://market.android.com/details?id=com.example.app004", store.getDataString());
        end.findViewById(R.id.end_game_button_back).performClick();
        assertEquals(Act1_main.class.getName(), next(end));
    }
}

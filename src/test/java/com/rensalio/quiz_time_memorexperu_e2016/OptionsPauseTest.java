/*
 * Robolectric tests of the options screen and the pause screen, which share the music, effects and
 * vibration switches held by the application object, and of how the pause screen hands its result
 * back to the level. One helper runs the same switch test on both screens by taking the ids of
 * each screen's labels and state texts. The level and pause screen are joined by hand: the pause
 * intent the level started is opened, and its result is fed back to the level with receiveResult.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class OptionsPauseTest extends Screens {

    /** A state text, without the space that one of them ends with. */
    private static String label(Activity screen, int id) {
        // The state texts are compared as the Spanish words they hold, so trim removes any
        // trailing space.
        return text(screen, id).trim();
    }

    /**
     * Turns music, effects and vibration off from the labels, restarts the screen, checks the
     * state texts, then turns them on again from the state texts.
     */
    private void togglesFlipAndSurviveARestart(Class<? extends Tool3_main> type, int music, int musicState,
                                               int sfx, int sfxState, int vibration, int vibrationState) {
        ActivityController<? extends Tool3_main> controller = start(type, null);
        Tool3_main screen = controller.get();
        // Music and effects start switched on; the vibration state is only checked after the
        // restart.
        assertEquals("Activada", label(screen, musicState));
        assertEquals("Activado", label(screen, sfxState));
        screen.findViewById(music).performClick();
        screen.findViewById(sfx).performClick();
        screen.findViewById(vibration).performClick();
        // A click on each label turns its switch off, and all three must then be off.
        assertFalse(app().isMusicActive() || app().isSfxActive() || app().isVibrationActive());
        controller.close();

        // The closed screen is opened again, so the labels it shows must come from the kept state.
        screen = open(type);
        assertEquals("Desactivada", label(screen, musicState));
        assertEquals("Desactivado", label(screen, sfxState));
        assertEquals("Desactivada", label(screen, vibrationState));
        screen.findViewById(musicState).performClick();
        screen.findViewById(sfxState).performClick();
        screen.findViewById(vibrationState).performClick();
        // Clicks on the state texts turn all three back on.
        assertTrue(app().isMusicActive() && app().isSfxActive() && app().isVibrationActive());
        assertEquals("Activada", label(screen, vibrationState));
        Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
        // Switching vibration on vibrates once for 200 ms.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void optionsTogglesFlipMusicEffectsAndVibrationAndKeepThem() {
        togglesFlipAndSurviveARestart(Act2_options.class, R.id.option_music, R.id.option_toggle_music,
                R.id.option_sfx, R.id.option_toggle_sfx, R.id.option_vibration, R.id.option_toggle_vibration);
    }

    @Test
    public void pauseTogglesFlipMusicEffectsAndVibrationAndKeepThem() {
        togglesFlipAndSurviveARestart(Act6_pause.class, R.id.pause_music, R.id.pause_toggle_music,
                R.id.pause_sfx, R.id.pause_toggle_sfx, R.id.pause_vibration, R.id.pause_toggle_vibration);
    }

    @Test
    public void creditsOpenAndCloseAndBackOpensTheMainMenu() {
        Act2_options options = open(Act2_options.class);
        options.findViewById(R.id.option_credits).performClick();
        Dialog credits = ShadowDialog.getLatestDialog();
        assertTrue(credits.isShowing());
        credits.findViewById(R.id.credits_dialog_button).performClick();
        // The credits button closes the dialog, and back on the options screen starts the main
        // menu and finishes options.
        assertFalse(credits.isShowing());

        options.findViewById(R.id.option_back).performClick();
        assertEquals(Act1_main.class.getName(), next(options));
        assertTrue(options.isFinishing());
    }

    /** Opens the pause screen from a level's pause button, as the level starts it. */
    private static Intent pauseFrom(Activity level) {
        // The level's pause button starts the pause screen; the intent is returned so that the
        // test can open it and later pass its result back to the level.
        level.findViewById(R.id.level_show_pause).performClick();
        Intent pause = shadowOf(level).getNextStartedActivity();
        assertEquals(Act6_pause.class.getName(), pause.getComponent().getClassName());
        return pause;
    }

    @Test
    public void pauseMainMenuAsksThenEndsWith500AndTheLevelOpensTheMainMenu() throws Exception {
        ActivityController<Lvl_nano_a02> level = start(Lvl_nano_a02.class, null);
        Intent intent = pauseFrom(level.get());
        Act6_pause pause = (Act6_pause) open(intent);
        pause.findViewById(R.id.pause_botton_main_menu).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dialog_no).performClick();
        // No keeps the pause screen open.
        assertFalse(pause.isFinishing());

        pause.findViewById(R.id.pause_botton_main_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertTrue(pause.isFinishing());
        // Yes finishes the pause screen with result code 500.
        assertEquals(500, shadowOf(pause).getResultCode());

        // The result is delivered by hand, and on 500 the level starts the main menu.
        shadowOf(level.get()).receiveResult(intent, 500, null);
        assertEquals(Act1_main.class.getName(), next(level.get()));
    }

    @Test
    public void resumeReturnsToTheLevelWhoseBarGoesOn() throws Exception {
        // With this flag the level skips its countdown, so its bar runs from the start.
        app().getSharedPreferences("promo", 0).edit().putBoolean("click", true).commit();
        ActivityController<Lvl_nano_a01> level = start(Lvl_nano_a01.class, null);
        Intent intent = pauseFrom(level.get());
        level.pause();
        // After pause the bar must stand still: 100 ms lets any tick in progress end, then 200 ms
        // more must leave it the same.
        Thread.sleep(100);
        int stopped = level.get().progress;
        Thread.sleep(200);
        assertEquals(stopped, (int) level.get().progress);

        Act6_pause pause = (Act6_pause) open(intent);
        pause.findViewById(R.id.pause_botton_resume).performClick();
        assertTrue(pause.isFinishing());
        // Resume finishes the pause screen; with RESULT_CANCELED the level starts nothing.
        shadowOf(level.get()).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(level.get()).getNextStartedActivity());
        level.resume();
        // After resume, waits up to about two seconds for the bar to count down again.
        for (int i = 0; i < 100 && level.get().progress == stopped; i++) {
            Thread.sleep(20);
        }
        assertTrue(level.get().progress < stopped);
    }

    @Test
    public void musicTurnedOffStopsAndTurnedOnPlaysARebuiltPlayer() {
        for (int sound : new int[] {R.raw.music_background, R.raw.sound_next_level}) {
            // ShadowMediaPlayer can only prepare sources it knows, so both sound resources are
            // registered, each with a 150 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(150, 0));
        }
        Act2_options options = open(Act2_options.class);
        Tool2_media music = app().getBackgroundMusic();
        assertTrue(music.getMedia().isPlaying());
        options.findViewById(R.id.option_music).performClick();
        // Turning music off releases the player, so its media becomes null; turning it on again
        // builds a new one that plays, which is why it is fetched from the app again.
        assertNull(music.getMedia());
        options.findViewById(R.id.option_music).performClick();
        assertTrue(app().getBackgroundMusic().getMedia().isPlaying());

        options.findViewById(R.id.option_sfx).performClick();
        // Effects off empties the list of audios, and effects on fills it with one again.
        assertTrue(app().getAudios().isEmpty());
        options.findViewById(R.id.option_sfx).performClick();
        assertEquals(1, app().getAudios().size());
    }
}

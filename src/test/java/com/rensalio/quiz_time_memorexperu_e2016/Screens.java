package com.rensalio.quiz_time_memorexperu_e2016;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.share.widget.ShareButton;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: opens the game's screens through their lifecycle and closes them after each test,
 * so that no timer of theirs runs on into the next one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.close();
        }
    }

    static Tool1_singleton app() {
        return (Tool1_singleton) RuntimeEnvironment.getApplication();
    }

    <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    <T extends Activity> T open(Class<T> type) {
        return start(type, null).get();
    }

    /** Opens the activity that the intent names, as the host would. */
    Activity open(Intent intent) throws ClassNotFoundException {
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The answer of the level's full grid that has the id: 1 is the right one. */
    static TextView answer(Act7_15seg_level level, int id) {
        return level.buttonList.stream().filter(button -> button.getId() == id).findFirst().get();
    }

    /** The share button's link title is made of the two title strings, and a tap shows the toast. */
    static void sharesScoreAndLevel(Activity screen, int title1, String score, int title2, String level) {
        ShareButton share = screen.findViewById(R.id.share_btn);
        assertEquals(screen.getString(title1, score) + screen.getString(title2, level),
                share.getShareContent().getContentTitle());
        share.performClick();
        assertEquals(screen.getString(R.string.sharelinl_toast), ShadowToast.getTextOfLatestToast());
    }

    /** The class name of the next activity that the screen started. */
    static String next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }
}

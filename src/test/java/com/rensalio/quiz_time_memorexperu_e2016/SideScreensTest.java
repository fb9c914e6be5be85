/*
 * Robolectric tests for four secondary screens: the splash, the coming-soon page, the tilt ball
 * and the tweet page. Each test opens a screen through helpers inherited from Screens (open,
 * start, next, app), then drives it by clicks, a sensor event or lifecycle steps. It then checks
 * the views, the ball's state or the name of the activity started next. The timer and ball work
 * changes state while the test thread sleeps, so the tests poll with Thread.sleep instead of only
 * idling the main looper.
 */
package com.rensalio.quiz_time_memorexperu_e2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

public class SideScreensTest extends Screens {

    @Test
    public void theSplashOpensTheMainMenuAndEnds() {
        Z0_Splash splash = open(Z0_Splash.class);
        // The splash finishes itself as soon as it has been opened.
        assertTrue(splash.isFinishing());
        assertEquals(Act1_main.class.getName(), next(splash));
    }

    @Test
    public void comingSoonSlidesItsMessageInThenShowsItsButtons() throws Exception {
        Z1_ComingSoon comingSoon = open(Z1_ComingSoon.class);
        View message = comingSoon.findViewById(R.id.coming_soon_image_message);
        View rateUs = comingSoon.findViewById(R.id.coming_soon_button_rate_us);
        // Before the animation, a negative bottom margin keeps the message off its final place,
        // and the rate-us button is not yet visible.
        assertTrue(((FrameLayout.LayoutParams) message.getLayoutParams()).bottomMargin < 0);
        assertTrue(rateUs.getVisibility() != View.VISIBLE);
        // Waits at most 150 × 20 ms = 3 s, stopping early once the screen clears its timer. If the
        // timer is never cleared, the asserts below fail.
        for (int i = 0; i < 150 && comingSoon.timer != null; i++) {
            Thread.sleep(20);
        }
        // Runs the UI updates posted to the main looper, so the layout params read below are the
        // final ones.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout.LayoutParams placed = (FrameLayout.LayoutParams) message.getLayoutParams();
        assertEquals(0, placed.topMargin);
        assertEquals(0, placed.bottomMargin);
        assertEquals(View.VISIBLE, rateUs.getVisibility());
        assertEquals(View.VISIBLE, comingSoon.findViewById(R.id.coming_soon_button_main_menu).getVisibility());

        rateUs.performClick();
        Intent store = shadowOf(comingSoon).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://market.android.com/details?id=com.example.app002", store.getDataString());
        comingSoon.findViewById(R.id.coming_soon_button_main_menu).performClick();
        assertEquals(Act1_main.class.getName(), next(comingSoon));
        // The back key goes to the stored checkpoint, here Check_5, while the main-menu button
        // always goes to Act1_main.
        app().setLastCheckpoint(Check_5.class);
        comingSoon.onBackPressed();
        assertEquals(Check_5.class.getName(), next(comingSoon));
    }

    @Test
    public void tiltReadingsMoveTheBallWhichStaysInsideItsArea() throws Exception {
        Z4_LevelTest tilt = open(Z4_LevelTest.class);
        SensorManager sensors = (SensorManager) tilt.getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer reading of x = -30, y = 20 gives dx = 30 and dy = 20, so x is negated
        // and y is kept as it is.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {-30, 20, 0}).build());
        assertEquals(30, tilt.ball.getDx(), 0.001);
        assertEquals(20, tilt.ball.getDy(), 0.001);
        // Checks 50 times over about 0.5 s that the ball stays within 0..500 on both axes.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            assertTrue(tilt.ball.getX() >= 0 && tilt.ball.getX() <= 500);
            assertTrue(tilt.ball.getY() >= 0 && tilt.ball.getY() <= 500);
        }
        assertTrue(tilt.ball.getX() > 0);
        // dx is now below 30, so the ball's own updates change its speed, not only sensor events.
        assertTrue(tilt.ball.getDx() < 30);
    }

    @Test
    public void theBallStopsOnceTheTiltScreenIsClosed() throws Exception {
        ActivityController<Z4_LevelTest> controller = start(Z4_LevelTest.class, null);
        Z4_LevelTest tilt = controller.get();
        controller.pause().stop().destroy();
        // The pause gives any update already running time to end. With dx set to 10, any update
        // still running would move x within the 100 ms that follows.
        Thread.sleep(50);
        tilt.ball.setDx(10);
        float x = tilt.ball.getX();
        Thread.sleep(100);
        assertEquals(x, tilt.ball.getX(), 0.001);
    }

    @Test
    public void theTweetPageHoldsTheScoreAndTheStoreAddress() {
        // The score is set before the page is opened, because the test expects it in the HTML
        // loaded when the page is created.
        app().setActualIQ(103.5);
        Z6_TwitterTest tweet = open(Z6_TwitterTest.class);
        // The activity's content view holds the WebView as its first child.
        WebView page = (WebView) ((ViewGroup) tweet.findViewById(android.R.id.content)).getChildAt(0);
        String html = shadowOf(page).getLastLoadData().data;
        // The score is written as 103.5, and the '&' before the store address is escaped as &amp;
        // in the loaded HTML.
        assertTrue(html.contains("text=My score is 103.5 at&amp;url=http://market.android.com/details?id=com.example.app002"));
    }
}

package com.rensalio.quiz_time_memorexperu_e2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static Act1_main openMenu() {
        return Robolectric.buildActivity(Act1_main.class).setup().get();
    }

    private static String text(Act1_main menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsSavedBestAndTheNoticeUntilItsButtonHidesIt() {
        prefs("your_prefs").edit().putString("score", "1234.5").putInt("your_int_key", 12).commit();
        Act1_main menu = openMenu();
        assertEquals("1234.50", text(menu, R.id.main_menu_iq_number));
        assertEquals("12", text(menu, R.id.level_number));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());

        notice.findViewById(R.id.textviewCookiesbutton).performClick();
        assertFalse(notice.isShowing());
        openMenu();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backOnTheNoticeClosesTheMenuAndKeepsTheNotice() {
        Act1_main menu = openMenu();
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
        assertTrue(prefs("PREFERENCE").getBoolean("firstrun", true));
    }
}

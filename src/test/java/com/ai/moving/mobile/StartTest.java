/*
 * Robolectric tests for the first-launch privacy consent dialog and the main screen's tabs.
 * Agreeing should lead on to MainActivity, disagreeing should finish without starting anything,
 * and a later start should skip the dialog. Robo.next follows each started intent by waiting for
 * it and then building the activity it names.
 */
package com.ai.moving.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ai.moving.mobile.activity.LauncherActivity;
import com.ai.moving.mobile.activity.StartActivity;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Start and privacy consent, main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Every test starts against the live loopback server.
        Robo.api(true);
    }

    private StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void agreeingReachesMainWhoseTabsShowTheirPages() {
        StartActivity start = start();
        // The button is clicked directly; Robo.next pumps the main looper anyway while it waits
        // for the next activity.
        Robo.dialog().findViewById(R.id.btn_agree).performClick();
        assertTrue(start.isFinishing());
        // Follows two hops, from StartActivity to the activity it starts and from there to the one
        // that activity starts, which should be MainActivity.
        Activity main = Robo.next(Robo.next(start));
        assertEquals(MainActivity.class, main.getClass());

        QMUIViewPager pager = main.findViewById(R.id.pager);
        String[] tabs = {"首页", "功能", "个人"};
        int[] pageViews = {R.id.qib3, R.id.ll_all_file, R.id.qib_about};
        // Goes from the last tab to the first, and after each click exactly one page's marker view
        // should be shown.
        for (int i = tabs.length - 1; i >= 0; i--) {
            Robo.click(main.findViewById(R.id.tabs), tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < tabs.length; j++) {
                // isShown is true only when the view and all its ancestors are visible; for
                // example, with i = 1 only ll_all_file should be shown, and qib3 and qib_about
                // should not.
                assertEquals(i == j, main.findViewById(pageViews[j]).isShown());
            }
        }
    }

    @Test
    public void disagreeingClosesTheApp() {
        StartActivity start = start();
        Robo.dialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(start.isFinishing());
        // Nothing should be started after disagreeing.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void laterStartSkipsTheDialog() {
        start();
        Robo.dialog().findViewById(R.id.btn_agree).performClick();
        // Counts the dialogs shown so far, so any new dialog from the second start would raise the
        // count.
        int shown = ShadowDialog.getShownDialogs().size();
        StartActivity again = start();
        // An unchanged count shows the agreement was kept, and the second start goes straight to
        // LauncherActivity.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}

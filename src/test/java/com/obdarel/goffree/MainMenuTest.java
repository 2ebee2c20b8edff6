/*
 * Drives the main screen's options menu under Robolectric and follows each started intent into its
 * activity: the source-code tabs, the About dialog and screen, and the help overlay. Each test
 * starts a fresh main screen on its Overview page and reads started intents, toasts and dialogs
 * through Robolectric shadows.
 */
package com.obdarel.goffree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private ActivityController<DesignPatternsMain> controller;
    private DesignPatternsMain main;

    @Before
    public void startMainScreen() {
        // setup runs create, start and resume and makes the window visible, so the menu and drawer
        // are ready.
        controller = Robolectric.buildActivity(DesignPatternsMain.class).setup();
        main = controller.get();
    }

    /**
     * Picks a pattern in the drawer, taps the source-code item and returns the intent it started,
     * or null when none was started.
     */
    private Intent sourceCode(String pattern) {
        MainScreenTest.pick(main, pattern);
        shadowOf(main).clickMenuItem(R.id.sourcecode);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void sourceCodeTabsShowTheirOwnPagesAndFollowThePager() {
        Intent intent = sourceCode("Prototype");
        // Prototype maps to page id 3 in the extra that the tab screen reads.
        assertEquals(3, intent.getIntExtra("webpageId", 0));
        SourceCodeTabActivity tabs = Robolectric.buildActivity(SourceCodeTabActivity.class, intent).setup().get();
        ActionBar bar = tabs.getSupportActionBar();
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.pager);
        PagerAdapter adapter = pager.getAdapter();
        String[] languages = { "C++", "C#", "Java" };
        for (int i = 0; i < 3; i++) {
            bar.getTabAt(i).select();
            // Lets the tab change reach the pager before its position is checked.
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(languages[i], bar.getTabAt(i).getText());
            // instantiateItem returns the fragment the pager already holds at that position, so
            // that page's own WebView is read.
            WebView page = (WebView) ((Fragment) adapter.instantiateItem(pager, i)).getView()
                    .findViewById(R.id.webView_source_code);
            assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Prototype in " + languages[i]));
        }
        // The opposite direction: a page change has to move the selected tab too.
        pager.setCurrentItem(1);
        assertEquals(1, bar.getSelectedNavigationIndex());
    }

    @Test
    public void sourceCodeOnOverviewToastsAndOnUnmappedPageCloses() {
        // On Overview no pattern is picked, so no screen is started and a toast explains why.
        shadowOf(main).clickMenuItem(R.id.sourcecode);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("To See Source code please select pattern from drawer", ShadowToast.getTextOfLatestToast());

        // Only create is run, because the tab screen finishes itself there for a pattern with no
        // source pages, Adapter here.
        SourceCodeTabActivity tabs = Robolectric.buildActivity(SourceCodeTabActivity.class,
                sourceCode("Adapter")).create().get();
        assertEquals("Not implemented yet", ShadowToast.getTextOfLatestToast());
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void aboutDialogShowsTheFreeEditionAndItsButtonsSendTheirIntents() {
        shadowOf(main).clickMenuItem(R.id.about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Design Patterns", ((TextView) about.findViewById(R.id.tvappname)).getText().toString());
        assertTrue(shadowOf((WebView) about.findViewById(R.id.wbvVersionChanges))
                .getLastLoadDataWithBaseURL().data.contains("free edition"));

        about.findViewById(R.id.imageViewShare).performClick();
        // The share button starts a chooser whose EXTRA_INTENT holds the SEND intent.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Design Patterns", send.getStringExtra(Intent.EXTRA_SUBJECT));

        about.findViewById(R.id.imgrate).performClick();
        assertEquals("market://details?id=com.example.goffree",
                shadowOf(main).getNextStartedActivity().getDataString());

        // With checkActivities on, starting an intent that no activity resolves throws, so the
        // third button falls back to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.imgfacebook).performClick();
        assertEquals("Application is not found to complete request.  ", ShadowToast.getTextOfLatestToast());

        // Stopping the host dismisses the dialog, so it does not outlive the screen.
        controller.pause().stop();
        assertFalse(about.isShowing());

        // The separate About screen must show the same edition name and page as the dialog.
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Design Patterns", ((TextView) aboutScreen.findViewById(R.id.tvappname)).getText().toString());
        assertTrue(shadowOf((WebView) aboutScreen.findViewById(R.id.wbvVersionChanges))
                .getLastLoadDataWithBaseURL().data.contains("free edition"));
    }

    @Test
    public void helpOverlayShowsTheMainHelpAndClosesOnTouch() {
        shadowOf(main).clickMenuItem(R.id.help);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The overlay is the first child of the content frame.
        TextView overlay = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(overlay.getText().toString().startsWith("Open the drawer"));
        // A single touch down closes the overlay.
        help.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(help.isFinishing());
    }
}

/*
 * Checks the main screen under Robolectric: the licence dialog on first start, the drawer's rows
 * and icons, and how a drawer pick sets the page and title and survives recreation. Its static
 * helpers page and pick are also used by the other test classes, to read the loaded HTML and to
 * choose a drawer row by its label.
 */
package com.obdarel.goffree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.ListView;

import com.obdarel.goffree.drawerhelper.NavigationDrawerInterface;
import com.obdarel.goffree.drawerhelper.NavigationDrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Returns the HTML last passed to loadDataWithBaseURL on the main WebView.
     */
    static String page(android.app.Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
    }

    static void pick(DesignPatternsMain main, String label) {
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        // Every row with the label is clicked, not only the first; a label that matches no row
        // clicks nothing.
        for (int i = 0; i < drawer.getCount(); i++) {
            if (((NavigationDrawerInterface) drawer.getItemAtPosition(i)).getLabel().equals(label)) {
                drawer.performItemClick(null, i, 0);
            }
        }
        // Runs queued main-thread work so the page load and title change are done before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void eulaAcceptedOnceLetsTheOverviewShow() {
        DesignPatternsMain main = Robolectric.buildActivity(DesignPatternsMain.class).setup().get();
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(eula.isShowing());
        // Accepting stores the flag that the second start below reads.
        eula.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(eula.isShowing());
        assertFalse(main.isFinishing());
        assertEquals("Overview", main.getSupportActionBar().getTitle());
        assertTrue(page(main).contains("<h2>Overview</h2>"));
        // A positive measured height shows the WebView was laid out with room on screen.
        assertTrue(main.findViewById(R.id.webView1).getMeasuredHeight() > 0);

        // Clears the last dialog, so a null below means the second start showed none.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(DesignPatternsMain.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void eulaDeclinedClosesTheApp() {
        DesignPatternsMain main = Robolectric.buildActivity(DesignPatternsMain.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerHoldsFourSectionsAndTwentyFourItemsProBadgedFromAdapterOn() {
        DesignPatternsMain main = Robolectric.buildActivity(DesignPatternsMain.class).setup().get();
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        int sections = 0, items = 0, badged = 0;
        for (int i = 0; i < drawer.getCount(); i++) {
            NavigationDrawerInterface row = (NavigationDrawerInterface) drawer.getItemAtPosition(i);
            // Adapter and row have to agree, or the list could let a heading be tapped.
            assertEquals(row.isEnabled(), drawer.getAdapter().isEnabled(i));
            if (row instanceof NavigationDrawerItem) {
                items++;
                int icon = ((NavigationDrawerItem) row).getIcon();
                // Items with id 200 or above carry the pro badge and lower ids carry no icon; the
                // label serves as the failure message.
                assertEquals(row.getLabel(), row.getId() >= 200 ? R.drawable.ic_pro : 0, icon);
                badged += icon == 0 ? 0 : 1;
            } else {
                sections++;
                assertFalse(row.isEnabled());
            }
        }
        assertEquals(4, sections);
        assertEquals(24, items);
        // 18 of the 24 items have ids of 200 or more.
        assertEquals(18, badged);
    }

    @Test
    public void drawerPickLoadsItsPageAndTitleWhichSurviveRecreation() {
        ActivityController<DesignPatternsMain> controller =
                Robolectric.buildActivity(DesignPatternsMain.class).setup();
        pick(controller.get(), "Builder");
        assertTrue(page(controller.get()).contains("<h2>Builder</h2>"));
        // The page id Builder loads is kept in a static field.
        assertEquals(4, DesignPatternsMain.mWebViewLoadId);
        pick(controller.get(), "Iterator");
        assertTrue(page(controller.get()).contains("<h2>Iterator</h2>"));
        assertEquals("Iterator", controller.get().getSupportActionBar().getTitle());

        // Recreation passes a saved state, so the base class skips selecting the first row and the
        // last pick stays.
        controller.recreate();
        assertEquals("Iterator", controller.get().getSupportActionBar().getTitle());
        assertTrue(page(controller.get()).contains("<h2>Iterator</h2>"));

        // With the stored page id cleared, recreation starts the main screen anew instead of
        // restoring it.
        DesignPatternsMain.mWebViewLoadId = 0;
        controller.recreate();
        assertEquals(DesignPatternsMain.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}

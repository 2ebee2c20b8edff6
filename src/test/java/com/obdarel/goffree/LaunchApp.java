package com.obdarel.goffree;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.obdarel.goffree.drawerhelper.NavigationDrawerInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app in its host here: Robolectric launches DesignPatternsMain, and what the screen
 * shows is printed. Run it with the start command in README.md; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        DesignPatternsMain main = Robolectric.buildActivity(DesignPatternsMain.class).setup().get();
        AlertDialog eula = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("Dialog: " + shadowOf(eula).getTitle() + " - " + shadowOf(eula).getMessage());
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            rows.append(i == 0 ? "" : " | ").append(((NavigationDrawerInterface) drawer.getAdapter()
                    .getItem(i)).getLabel());
        }
        System.out.println("Drawer: " + rows);
        System.out.println("Page: " + MainScreenTest.page(main));
    }
}

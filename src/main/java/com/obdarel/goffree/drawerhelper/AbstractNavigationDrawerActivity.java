/*
 * Builds a drawer screen in onCreate from the configuration the subclass returns, which is fetched
 * once and kept for every later callback. The adapter's rows and the configuration's item array
 * are read by the same position, so both have to list the same rows in the same order. A tap, or
 * the first enabled row on a fresh start, goes through selectItem to the subclass hook, the
 * checked row, the title and the shared current-pattern label. The drawer toggle rebuilds the
 * options menu as the drawer opens and closes, and onPrepareOptionsMenu then hides or shows the
 * configured action items.
 */
package com.obdarel.goffree.drawerhelper;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obdarel.goffree.MyApplication;

/**
 * A screen with a left navigation drawer built from getNavDrawerConfiguration(). Picking a row
 * calls onNavItemSelected with the row's id; the home button opens and closes the drawer.
 */
public abstract class AbstractNavigationDrawerActivity extends ActionBarActivity {

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;
    private NavDrawerActivityConfiguration navConf;

    protected abstract NavDrawerActivityConfiguration getNavDrawerConfiguration();

    protected abstract void onNavItemSelected(int id);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since the layout id and every view id below are read
        // from it.
        navConf = getNavDrawerConfiguration();
        setContentView(navConf.getMainLayout());

        mDrawerLayout = (DrawerLayout) findViewById(navConf.getDrawerLayoutId());
        mDrawerList = (ListView) findViewById(navConf.getLeftDrawerId());
        mDrawerList.setAdapter(navConf.getBaseAdapter());
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the row position is used; the id reaches the subclass from the item itself,
                // not from the adapter.
                selectItem(position);
            }
        });
        mDrawerLayout.setDrawerShadow(navConf.getDrawerShadow(), GravityCompat.START);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The action items come back or go away as the drawer closes or opens.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                navConf.getDrawerOpenDesc(), navConf.getDrawerCloseDesc()) {
            @Override
            public void onDrawerClosed(View view) {
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                supportInvalidateOptionsMenu();
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // A new screen opens on the first row that can be picked; a re-created one keeps its page.
        if (savedInstanceState == null) {
            NavigationDrawerInterface[] items = navConf.getNavItems();
            // For rows section, item, item the loop picks position 1; with no enabled row nothing
            // is picked and no title is set.
            for (int position = 0; position < items.length; position++) {
                if (items[position].isEnabled()) {
                    selectItem(position);
                    break;
                }
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Puts the home indicator in line with the drawer state once any saved state has been
        // restored.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
        // Each id has to be an item of the inflated menu, since findItem's result is used without
        // a check.
        for (int id : navConf.getActionMenuItemsToHideWhenDrawerOpen()) {
            menu.findItem(id).setVisible(!drawerOpen);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes taps on the home button to open or close the drawer.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does what a tap on an enabled row does: the page, the checked row, the title, and the
     * drawer closes.
     */
    private void selectItem(int position) {
        NavigationDrawerInterface item = navConf.getNavItems()[position];
        onNavItemSelected(item.getId());
        mDrawerList.setItemChecked(position, true);
        // Sections return false here, and items created with the flag off change neither the title
        // nor the shared label.
        if (item.updateActionBarTitle()) {
            getSupportActionBar().setTitle(item.getLabel());
            ((MyApplication) getApplication()).mCurrentPattern = item.getLabel();
        }
        mDrawerLayout.closeDrawer(mDrawerList);
    }
}

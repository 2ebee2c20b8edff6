/*
 * Holds, behind plain getters and setters, everything AbstractNavigationDrawerActivity reads in
 * onCreate and later callbacks. Nothing is checked or defaulted, so unset ints stay 0 and unset
 * arrays stay null.
 */
package com.obdarel.goffree.drawerhelper;

import android.widget.BaseAdapter;

/**
 * What an AbstractNavigationDrawerActivity is built from: its layout, drawer ids, rows, adapter,
 * shadow, accessibility descriptions and the action items hidden while the drawer is open.
 */
public class NavDrawerActivityConfiguration {

    /**
     * Resource ids: the content layout, then the DrawerLayout and ListView ids found in it.
     */
    private int mainLayout;
    private int drawerLayoutId;
    private int leftDrawerId;
    /**
     * Must line up position for position with the rows baseAdapter shows, since the activity
     * indexes this array with the tapped row's position.
     */
    private NavigationDrawerInterface[] navItems;
    /**
     * Menu item ids; must not be null, because onPrepareOptionsMenu iterates it on every menu
     * rebuild.
     */
    private int[] actionMenuItemsToHideWhenDrawerOpen;
    /**
     * This and the next two are resource ids for the drawer shadow and the toggle's open and close
     * descriptions.
     */
    private int drawerShadow;
    private int drawerOpenDesc;
    private int drawerCloseDesc;
    private BaseAdapter baseAdapter;

    public int getMainLayout() { return mainLayout; }
    public void setMainLayout(int mainLayout) { this.mainLayout = mainLayout; }

    public int getDrawerLayoutId() { return drawerLayoutId; }
    public void setDrawerLayoutId(int drawerLayoutId) { this.drawerLayoutId = drawerLayoutId; }

    public int getLeftDrawerId() { return leftDrawerId; }
    public void setLeftDrawerId(int leftDrawerId) { this.leftDrawerId = leftDrawerId; }

    public NavigationDrawerInterface[] getNavItems() { return navItems; }
    public void setNavItems(NavigationDrawerInterface[] navItems) { this.navItems = navItems; }

    public int[] getActionMenuItemsToHideWhenDrawerOpen() { return actionMenuItemsToHideWhenDrawerOpen; }
    public void setActionMenuItemsToHideWhenDrawerOpen(int[] ids) { this.actionMenuItemsToHideWhenDrawerOpen = ids; }

    public int getDrawerShadow() { return drawerShadow; }
    public void setDrawerShadow(int drawerShadow) { this.drawerShadow = drawerShadow; }

    public int getDrawerOpenDesc() { return drawerOpenDesc; }
    public void setDrawerOpenDesc(int drawerOpenDesc) { this.drawerOpenDesc = drawerOpenDesc; }

    public int getDrawerCloseDesc() { return drawerCloseDesc; }
    public void setDrawerCloseDesc(int drawerCloseDesc) { this.drawerCloseDesc = drawerCloseDesc; }

    public BaseAdapter getBaseAdapter() { return baseAdapter; }
    public void setBaseAdapter(BaseAdapter baseAdapter) { this.baseAdapter = baseAdapter; }
}

package com.obdarel.goffree.drawerhelper;

import android.content.Context;

/**
 * A selectable drawer row: label, id, an optional icon (0 for none) and whether picking it sets
 * the action bar title.
 */
public class NavigationDrawerItem implements NavigationDrawerInterface {

    public static final int ITEM_TYPE = 1;

    private int id;
    private String label;
    private int icon;
    private boolean updateActionBarTitle;

    private NavigationDrawerItem(int id, String label, int icon, boolean updateActionBarTitle) {
        this.id = id;
        this.label = label;
        this.icon = icon;
        this.updateActionBarTitle = updateActionBarTitle;
    }

    /**
     * Looks the icon up among the app's drawables by name; "" means no icon.
     */
    public static NavigationDrawerItem create(int id, String label, String icon,
            boolean updateActionBarTitle, Context context) {
        int iconId = icon.length() == 0 ? 0 : context.getResources().getIdentifier(icon,
                "drawable", context.getPackageName());
        return create(id, label, iconId, updateActionBarTitle, context);
    }

    public static NavigationDrawerItem create(int id, String label, int icon,
            boolean updateActionBarTitle, Context context) {
        return new NavigationDrawerItem(id, label, icon, updateActionBarTitle);
    }

    public int getIcon() { return icon; }

    @Override
    public int getType() { return ITEM_TYPE; }

    @Override
    public String getLabel() { return label; }

    @Override
    public int getId() { return id; }

    @Override
    public boolean updateActionBarTitle() { return updateActionBarTitle; }

    @Override
    public boolean isEnabled() { return true; }
}

/*
 * Contract for one navigation drawer entry: type, label, id, enabled state and title update.
 */
package com.obdarel.goffree.drawerhelper;

public interface NavigationDrawerInterface {

    public int getType();
    public String getLabel();
    public int getId();
    public boolean updateActionBarTitle();
    public boolean isEnabled();
}

/*
 * A drawer heading with a label and an id; it is never enabled and never sets the title, so the
 * adapter draws it bold and the activity never selects it.
 */
package com.obdarel.goffree.drawerhelper;

/**
 * A drawer heading: a label that cannot be picked.
 */
public class NavigationDrawerSection implements NavigationDrawerInterface {

    /**
     * Also serves as its adapter view type, so it must stay below the adapter's count of two.
     */
    public static final int SECTION_TYPE = 0;

    private int id;
    private String label;

    private NavigationDrawerSection(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public static NavigationDrawerSection create(int id, String label) {
        return new NavigationDrawerSection(id, label);
    }

    @Override
    public int getType() { return SECTION_TYPE; }

    @Override
    public String getLabel() { return label; }

    @Override
    public int getId() { return id; }

    @Override
    public boolean updateActionBarTitle() { return false; }

    @Override
    public boolean isEnabled() { return false; }
}

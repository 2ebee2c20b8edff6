/*
 * Shows a fixed array of drawer rows, each inflated from one TextView layout, and reports per row
 * whether it can be picked, so the ListView skips headings.
 */
package com.obdarel.goffree.drawerhelper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Drawer rows from one TextView layout: sections as bold disabled rows, items with their icon at
 * the end when they have one.
 */
public class NavigationDrawerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private int layoutId;
    private NavigationDrawerInterface[] items;

    public NavigationDrawerAdapter(Context context, int layoutId, NavigationDrawerInterface[] items) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public int getCount() { return items.length; }

    @Override
    public NavigationDrawerInterface getItem(int position) { return items[position]; }

    @Override
    public long getItemId(int position) { return items[position].getId(); }

    /**
     * The two types match getType values 0 for sections and 1 for items; a type value outside 0
     * and 1 would be out of the range the ListView allows.
     */
    @Override
    public int getViewTypeCount() { return 2; }

    @Override
    public int getItemViewType(int position) { return items[position].getType(); }

    /**
     * False makes the ListView ask isEnabled for each row, which keeps section rows from being
     * clicked or checked.
     */
    @Override
    public boolean areAllItemsEnabled() { return false; }

    @Override
    public boolean isEnabled(int position) { return items[position].isEnabled(); }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views come only from rows of the same view type, so a section row never
        // receives an item's icon; text and enabled state are set anew for every row.
        TextView row = (TextView) (convertView != null ? convertView
                : inflater.inflate(layoutId, parent, false));
        NavigationDrawerInterface item = items[position];
        row.setText(item.getLabel());
        row.setEnabled(item.isEnabled());
        if (item instanceof NavigationDrawerItem) {
            row.setTypeface(null, Typeface.NORMAL);
            // The icon goes at the end of the text; 0 sets no drawable.
            row.setCompoundDrawablesWithIntrinsicBounds(0, 0, ((NavigationDrawerItem) item).getIcon(), 0);
        } else {
            row.setTypeface(null, Typeface.BOLD);
        }
        return row;
    }
}

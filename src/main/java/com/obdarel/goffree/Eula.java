/*
 * Shows a licence dialog on the given activity unless a boolean in the default shared preferences
 * says it was already accepted. Accept stores that flag, so every later show returns at once.
 * Decline finishes the activity and stores nothing, so the dialog comes back on the next launch.
 */
package com.obdarel.goffree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The end-user licence agreement, shown until it is accepted once. Declining closes the activity.
 */
public class Eula {

    private static final String PREFERENCE_EULA_ACCEPTED = "eula.accepted";

    private Activity mActivity;

    public Eula(Activity activity) {
        mActivity = activity;
    }

    public void show() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // Defaults to false, so a fresh install or cleared app data shows the dialog.
        if (preferences.getBoolean(PREFERENCE_EULA_ACCEPTED, false)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("License Agreement");
        builder.setMessage("This application is provided as is, without warranty of any kind. "
                + "Its pages, source code and quiz may be used for personal learning only. "
                + "Accept to use the application; decline to close it.");
        // Back and outside taps cannot dismiss it; only the two buttons close it.
        builder.setCancelable(false);
        builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // commit writes synchronously, so a show on the next screen already sees the flag.
                preferences.edit().putBoolean(PREFERENCE_EULA_ACCEPTED, true).commit();
            }
        });
        builder.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mActivity.finish();
            }
        });
        builder.show();
    }
}

package com.obdarel.goffree;

import android.util.Log;

/*
 * Custom Logger file. Set mLog value true to enable logs
 */
public class CustomLogger {

    public static final boolean mLog = false;

    /**
     * Nothing is written unless mLog is true; the tag is the name with "=" appended.
     */
    public static void logW(String name, String object) {
        if (mLog)
            Log.w(name + "=", "--->> " + object.toString());
    }
}

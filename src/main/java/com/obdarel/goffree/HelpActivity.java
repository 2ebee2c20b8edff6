package com.obdarel.goffree;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

/**
 * Full-window help overlay. Its layout is chosen from the value MyApplication stores, and the
 * first touch closes it.
 */
public class HelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyApplication application = (MyApplication)getApplication();
        // Values 2 and 3 both show the quiz overlay and 1 shows the main one. Any other value sets
        // no layout.
        if (application.getHelpOverlay() == 2) {
            setContentView(R.layout.overlay_help_quiz);
        } else if (application.getHelpOverlay() == 3) {
            setContentView(R.layout.overlay_help_quiz);
        } else if (application.getHelpOverlay() == 1) {
            setContentView(R.layout.overlay_help_main);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch finishes the activity, and the event is still passed on.
        finish();
        return super.dispatchTouchEvent(ev);
    }
}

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
        // The quiz and its explanations both show the quiz overlay, the main screen its own. Any
        // other value sets no layout.
        if (application.getHelpOverlay() == MyApplication.HELP_QUIZ) {
            setContentView(R.layout.overlay_help_quiz);
        } else if (application.getHelpOverlay() == MyApplication.HELP_QUIZ_EXPLANATION) {
            setContentView(R.layout.overlay_help_quiz);
        } else if (application.getHelpOverlay() == MyApplication.HELP_MAIN) {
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

package com.obdarel.goffree;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * The About page as a screen of its own, for API 10 and below, where the main screen opens it
 * instead of the About dialog. It shows the edition's name and About page as the dialog does.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_about_dialog);
        WebView webView = (WebView) findViewById(R.id.wbvVersionChanges);
        TextView tx = (TextView) findViewById(R.id.tvappname);

        if (((MyApplication) getApplication()).IS_PRO) {
            tx.setText(R.string.app_name);
            new HtmlLoader(webView, R.raw.aboutfile, this).loadOld();
            findViewById(R.id.imgdesignpatternpro).setVisibility(View.INVISIBLE);
        } else {
            tx.setText(R.string.app_name_free);
            new HtmlLoader(webView, R.raw.aboutfreev, this).loadOld();
        }
    }
}

/*
 * Hosts the navigation drawer that lists pattern topics, turning each selection into a numeric
 * page id held in the static mWebViewLoadId and swapping a fresh FragmentLoader into the content
 * frame, which reads the id back through getId(). The options menu opens the quiz, the source view
 * for the current id, the help overlay or an about screen, with the menu resource and the about
 * form picked by platform version. The about dialog wires all its icons to one shared listener
 * that opens sharing, store pages or social pages, showing a toast where no app can handle the
 * request. The application's IS_PRO flag decides badges, labels, icons and which about text loads.
 */
package com.obdarel.goffree;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdarel.goffree.drawerhelper.AbstractNavigationDrawerActivity;
import com.obdarel.goffree.drawerhelper.NavDrawerActivityConfiguration;
import com.obdarel.goffree.drawerhelper.NavigationDrawerAdapter;
import com.obdarel.goffree.drawerhelper.NavigationDrawerInterface;
import com.obdarel.goffree.drawerhelper.NavigationDrawerItem;
import com.obdarel.goffree.drawerhelper.NavigationDrawerSection;

/**
 * Implements FragmentLoader.ItemId so the fragment, which casts its host to that interface on
 * attach, can ask which page to show.
 */
public class DesignPatternsMain extends AbstractNavigationDrawerActivity implements
        FragmentLoader.ItemId {

    /**
     * Application object cast in onCreate; supplies IS_PRO, the current pattern title and the help
     * overlay setting.
     */
    private MyApplication            mApplication;
    /**
     * Kept so onStop can dismiss the dialog if it is still showing.
     */
    private AlertDialog              mAboutDlg;
    /**
     * Static, so the value is shared by every instance of this activity and outlives any one of
     * them. 100 stands for the overview page and 1 to 23 for pattern pages, as mapped in
     * onNavItemSelected; starting at 100 makes the source code item refuse until a pattern is
     * chosen.
     */
    public static int                mWebViewLoadId      = 100;
    /**
     * Ids of the action-bar items handed to the drawer configuration to be hidden while the drawer
     * is open.
     */
    private int                      mActionBarItems[]   = { R.id.sourcecode,
            R.id.help, R.id.about, R.id.quiz           };

    /**
     * One listener instance serves every icon in the about dialog and tells them apart by view id.
     */
    private DlgAppIconsClickListener mAppIconsClickListener;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Eula(this).show();
        mApplication = (MyApplication)getApplication();
        // An empty current pattern leaves the action bar title as it already is.
        if (mApplication.mCurrentPattern.length() != 0) {
            getSupportActionBar().setTitle(mApplication.mCurrentPattern);
        }
        // Created here so it exists before createAboutDialog attaches it to the dialog icons.
        mAppIconsClickListener = new DlgAppIconsClickListener();
    }

    /**
     * Supplies the drawer base class with its layout ids, shadow, descriptions and items; the same
     * menu array feeds both the item list and the adapter, so adapter positions and item ids stay
     * in step.
     */
    @Override
    protected NavDrawerActivityConfiguration getNavDrawerConfiguration() {

        NavigationDrawerInterface[] menu = getVersionSpecific();

        NavDrawerActivityConfiguration navDrawerActivityConfiguration = new NavDrawerActivityConfiguration();
        navDrawerActivityConfiguration
                .setMainLayout(R.layout.design_patterns);
        navDrawerActivityConfiguration.setDrawerLayoutId(R.id.drawer_layout);
        navDrawerActivityConfiguration.setLeftDrawerId(R.id.left_drawer);
        navDrawerActivityConfiguration.setNavItems(menu);
        navDrawerActivityConfiguration
                .setActionMenuItemsToHideWhenDrawerOpen(mActionBarItems);
        navDrawerActivityConfiguration
                .setDrawerShadow(R.drawable.drawer_shadow);
        navDrawerActivityConfiguration.setDrawerOpenDesc(R.string.drawer_open);
        navDrawerActivityConfiguration
                .setDrawerCloseDesc(R.string.drawer_close);
        navDrawerActivityConfiguration
                .setBaseAdapter(new NavigationDrawerAdapter(this,
                        R.layout.navdrawer_item, menu));
        return navDrawerActivityConfiguration;
    }

    /**
     * Builds the drawer entries in display order: sections carry ids 1, 100, 200 and 300, and
     * items carry the ids that onNavItemSelected maps to page ids. Creational items always pass 0
     * for the icon; structural and behavioral items pass R.drawable.ic_pro unless IS_PRO is set.
     * Iterator keeps id 311 although it is listed between Interpreter and Mediator, so its page id
     * is 23, not 16.
     */
    private NavigationDrawerInterface[] getVersionSpecific() {

        MyApplication app = (MyApplication) getApplication();

        NavigationDrawerInterface[] menu = { NavigationDrawerSection.create(1,
                "Introduction"),
                NavigationDrawerItem.create(1, "Overview", "", true, this),
                NavigationDrawerSection.create(100, "Creational"),
                NavigationDrawerItem.create(101, "Factory Method",
                        0, true, this),
                NavigationDrawerItem.create(102, "Abstract Factory",
                        0, true, this),
                NavigationDrawerItem.create(103, "Prototype", 0,
                        true, this),
                NavigationDrawerItem.create(104, "Builder", 0, true,
                        this),
                NavigationDrawerItem.create(105, "Singleton", 0, true,
                        this), NavigationDrawerSection.create(200,
                        "Structural"),
                NavigationDrawerItem.create(201, "Adapter",
                        app.IS_PRO ? 0 : R.drawable.ic_pro, true, this),
                NavigationDrawerItem.create(202, "Facade",
                        app.IS_PRO ? 0 : R.drawable.ic_pro, true, this),
                NavigationDrawerItem.create(203, "Proxy",
                        app.IS_PRO ? 0 : R.drawable.ic_pro, true, this),
                NavigationDrawerItem.create(204, "Decorator",
                        app.IS_PRO ? 0 : R.drawable.ic_pro, true, this),
                NavigationDrawerItem.create(205, "Composite",
                        app.IS_PRO ? 0 : R.drawable.ic_pro, true, this),
                NavigationDrawerItem.create(206, "Flyweight",
                        app.IS_PRO ? 0 : R.drawable.ic_pro, true, this),
                NavigationDrawerItem.create(207, "Bridge",
                        app.IS_PRO ? 0 : R.drawable.ic_pro, true, this),
                NavigationDrawerSection.create(300, "Behavioral"),
                NavigationDrawerItem.create(301, "Command",
                        app.IS_PRO ? 0 : R.drawable.ic_pro, true, this),
                NavigationDrawerItem.create(302, "Visitor",
                        app.IS_PRO ? 0 : R.drawable.ic_pro, true, this),
                NavigationDrawerItem.create(303, "Interpreter",
                        app.IS_PRO ? 0 : R.drawable.ic_pro, true, this),
                NavigationDrawerItem.create(311, "Iterator",
                        app.IS_PRO ? 0 : R.drawable.ic_pro, true, this),
                NavigationDrawerItem.create(304, "Mediator",
                        app.IS_PRO ? 0 : R.drawable.ic_pro, true, this),
                NavigationDrawerItem.create(305, "Memento",
                        app.IS_PRO ? 0 : R.drawable.ic_pro, true, this),
                NavigationDrawerItem.create(306, "Observer",
                        app.IS_PRO ? 0 : R.drawable.ic_pro, true, this),
                NavigationDrawerItem.create(307, "State",
                        app.IS_PRO ? 0 : R.drawable.ic_pro, true, this),
                NavigationDrawerItem.create(308, "Strategy",
                        app.IS_PRO ? 0 : R.drawable.ic_pro, true, this),
                NavigationDrawerItem.create(309, "Template method",
                        app.IS_PRO ? 0 : R.drawable.ic_pro, true, this),
                NavigationDrawerItem.create(310,
                        "Chain of Responsibility", app.IS_PRO ? 0
                                : R.drawable.ic_pro, true, this), };
        return menu;
    }

    @Override
    protected void onNavItemSelected(int id) {
        // Maps drawer ids to page ids: 1 gives 100, 101 to 105 give 1 to 5, 201 to 207 give 6 to
        // 12, 301 to 310 give 13 to 22 and 311 gives 23. Any other id leaves the previous value in
        // place, and the fragment below still reloads that page.
        switch (id) {
        case 1:
            mWebViewLoadId = 100;
            break;
        case 101:
            mWebViewLoadId = 1;
            break;
        case 102:
            mWebViewLoadId = 2;
            break;
        case 103:
            mWebViewLoadId = 3;
            break;
        case 104:
            mWebViewLoadId = 4;
            break;
        case 105:
            mWebViewLoadId = 5;
            break;
        case 201:
            mWebViewLoadId = 6;
            break;
        case 202:
            mWebViewLoadId = 7;
            break;
        case 203:
            mWebViewLoadId = 8;
            break;
        case 204:
            mWebViewLoadId = 9;
            break;
        case 205:
            mWebViewLoadId = 10;
            break;
        case 206:
            mWebViewLoadId = 11;
            break;
        case 207:
            mWebViewLoadId = 12;
            break;
        case 301:
            mWebViewLoadId = 13;
            break;
        case 302:
            mWebViewLoadId = 14;
            break;
        case 303:
            mWebViewLoadId = 15;
            break;
        case 304:
            mWebViewLoadId = 16;
            break;
        case 305:
            mWebViewLoadId = 17;
            break;
        case 306:
            mWebViewLoadId = 18;
            break;
        case 307:
            mWebViewLoadId = 19;
            break;
        case 308:
            mWebViewLoadId = 20;
            break;
        case 309:
            mWebViewLoadId = 21;
            break;
        case 310:
            mWebViewLoadId = 22;
            break;
        case 311:
            mWebViewLoadId = 23;
            break;
        default:
            break;
        }
        // A new fragment is made on every selection; it reads mWebViewLoadId through getId() when
        // it builds its view, so the assignment above has to come first.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new FragmentLoader()).commit();

    }

    /**
     * Answers FragmentLoader's request for the page to show, returning the static field set by the
     * last drawer selection.
     */
    public int getId() {
        return mWebViewLoadId;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onCreateOptionsMenu(Menu menu) {
        // Up to API 10, and from 11 to 13, main_optionlowapi is always used; from 14 on,
        // main_optionlowapi is used only where the device has a hardware menu key and main_options
        // otherwise. Returning true lets the menu be shown in every case.
        if (Build.VERSION.SDK_INT <= 10) {

            getMenuInflater().inflate(R.menu.main_optionlowapi, menu);

        } else if (Build.VERSION.SDK_INT >= 11
                && Build.VERSION.SDK_INT <= 13) {

            Log.w("gof", " build version is greater than 11");
            getMenuInflater().inflate(R.menu.main_optionlowapi, menu);

        } else if (Build.VERSION.SDK_INT >= 14) {
            boolean hasMenuKey = ViewConfiguration.get(this)
                    .hasPermanentMenuKey();
            if (hasMenuKey) {
                getMenuInflater().inflate(R.menu.main_optionlowapi, menu);
            } else {
                getMenuInflater().inflate(R.menu.main_options, menu);
            }
        }
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers an about dialog that was never opened; dismissing here keeps the
        // dialog from staying up after the activity stops.
        if (mAboutDlg != null && mAboutDlg.isShowing()) {
            mAboutDlg.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every branch falls through to the superclass call at the end, so the base class also
        // sees each item.
        switch (item.getItemId()) {
        case R.id.quiz:
            Intent quiz = new Intent(this, QuizMain.class);
            startActivity(quiz);
            break;
        case R.id.sourcecode:

            // Id 100 means the overview is showing, which has no source code; any other id, such
            // as 6 for Adapter, is passed to SourceCodeTabActivity under the extra key webpageId.
            if (mWebViewLoadId == 100) {
                Toast.makeText(DesignPatternsMain.this,
                        "To See Source code please select pattern from drawer",
                        Toast.LENGTH_SHORT).show();
            } else {
                Intent source = new Intent(this, SourceCodeTabActivity.class);
                source.putExtra("webpageId", mWebViewLoadId);
                startActivity(source);
            }
            break;

        case R.id.about:

            // Up to API 10 the about content opens as a separate activity; later versions get the
            // dialog built in createAboutDialog.
            if (Build.VERSION.SDK_INT <= 10) {
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
            } else {
                createAboutDialog();
            }
            break;
        case R.id.help:
            // The overlay choice is stored in the application object before HelpActivity starts,
            // because HelpActivity reads it in its onCreate to choose the main-screen layout.
            mApplication.setHelpOverlay(MyApplication.HELP_MAIN);
            Intent help = new Intent(this, HelpActivity.class);
            startActivity(help);
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates the about layout into a dialog, wires every icon to the shared listener, and fills
     * the app name, icon and version notes by IS_PRO before showing it; the dialog is kept in
     * mAboutDlg so onStop can dismiss it.
     */
    private void createAboutDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.layout_about_dialog, null);
        builder.setTitle("About");
        builder.setInverseBackgroundForced(true);
        builder.setView(view);

        WebView webView = (WebView) view.findViewById(R.id.wbvVersionChanges);

        ImageView share = (ImageView) view.findViewById(R.id.imageViewShare);
        ImageView rate = (ImageView) view.findViewById(R.id.imgrate);
        ImageView facebook = (ImageView) view.findViewById(R.id.imgfacebook);
        ImageView googleplus = (ImageView) view
                .findViewById(R.id.imggoogleplus);

        ImageView productLinux = (ImageView) view.findViewById(R.id.imglinux);
        ImageView productLivemockup = (ImageView) view
                .findViewById(R.id.imglivemockup);
        ImageView productDesignPatternPro = (ImageView) view
                .findViewById(R.id.imgdesignpatternpro);

        ImageView productLiveWallPaperRiverSide = (ImageView) view
                .findViewById(R.id.imgriverside);
        ImageView productFunnyFarm = (ImageView) view
                .findViewById(R.id.imgfunnyfarm);

        TextView tx = (TextView) view.findViewById(R.id.tvappname);

        // All nine icons share mAppIconsClickListener, which dispatches on the clicked view's id.
        share.setOnClickListener(mAppIconsClickListener);
        rate.setOnClickListener(mAppIconsClickListener);
        facebook.setOnClickListener(mAppIconsClickListener);
        googleplus.setOnClickListener(mAppIconsClickListener);

        productLivemockup.setOnClickListener(mAppIconsClickListener);
        productLinux.setOnClickListener(mAppIconsClickListener);
        productDesignPatternPro.setOnClickListener(mAppIconsClickListener);

        productLiveWallPaperRiverSide.setOnClickListener(mAppIconsClickListener);
        productFunnyFarm.setOnClickListener(mAppIconsClickListener);

        // The pro edition hides the upgrade icon and loads its own about text; the free edition
        // loads the free text, gives the upgrade icon the launcher image and shows the free app
        // name.
        if (mApplication.IS_PRO) {
            tx.setText(R.string.app_name);
            builder.setIcon(R.drawable.ic_launcher);
            new HtmlLoader(webView, R.raw.aboutfile, this).loadOld();
            productDesignPatternPro.setVisibility(View.INVISIBLE);

        } else {
            builder.setIcon(R.drawable.ic_launcher_free);
            new HtmlLoader(webView, R.raw.aboutfreev, this).loadOld();
            productDesignPatternPro.setImageResource(R.drawable.ic_launcher);
            tx.setText(R.string.app_name_free);
        }

        // An empty handler is enough, since an AlertDialog button dismisses the dialog after its
        // listener runs.
        builder.setNegativeButton("Close",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        mAboutDlg = builder.create();
        mAboutDlg.show();
    }

    /**
     * Non-static inner class, so it can call startActivity and share() and read mApplication on
     * the enclosing activity.
     */
    class DlgAppIconsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            case R.id.imageViewShare:

                share();
                break;
            case R.id.imgrate:
                // The rate icon opens the store page of the edition in use, chosen by IS_PRO.
                if (mApplication.IS_PRO) {
                    startStoreActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=com.example.gofpro")));
                } else {
                    startStoreActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.example.goffree")));
                }

                break;

            case R.id.imgfacebook:
                String url = "www.facebook.com/sampledeveloper";
                if (!url.startsWith("https://") && !url.startsWith("http://")) {
                    url = "http://" + url;
                }
                // Catches any exception, not only ActivityNotFoundException, shows the same toast
                // as startStoreActivity and also prints the stack trace.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                } catch (Exception e) {
                    Toast.makeText(DesignPatternsMain.this,
                            "Application is not found to complete request.  ",
                            Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

                break;
            case R.id.imggoogleplus:
                // Same handling as the previous social link: any failure to start the view intent
                // ends in a toast.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://plus.google.com/+SampleDeveloper")));
                } catch (Exception e) {
                    Toast.makeText(DesignPatternsMain.this,
                            "Application is not found to complete request.  ",
                            Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

                break;

            case R.id.imglinux:

                // Store links go through startStoreActivity, so a device with no app for the
                // market scheme gets a toast instead of an uncaught ActivityNotFoundException.
                startStoreActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.linuxreferencepro")));

                break;
            case R.id.imglivemockup:

                startStoreActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.livemockup")));

                break;

            case R.id.imgdesignpatternpro:

                startStoreActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.gofpro")));

                break;
            case R.id.imgriverside:
                startStoreActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.lwp.riverside")));

                break;
            case R.id.imgfunnyfarm:
                startStoreActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.lwp.funnyfarmfree")));

                break;
            default:
                break;
            }
        }

        /**
         * Opens a store link; where no app handles it, a toast tells so, as for the social links.
         */
        private void startStoreActivity(Intent intent) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(DesignPatternsMain.this,
                        "Application is not found to complete request.  ",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends plain text through a chooser titled by R.string.share_this_app_via; subject and
     * message come from the pro or free strings according to IS_PRO.
     */
    private void share() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        if (mApplication.IS_PRO) {
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message));
        } else {
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name_free));
            i.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.share_message_free));
        }
        startActivity(Intent.createChooser(i,
                getString(R.string.share_this_app_via)));
    }
}

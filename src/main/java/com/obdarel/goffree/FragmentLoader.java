/*
 * Shows one HTML page, chosen by the host activity, in a zoomable WebView with a banner ad below
 * it. On attach the host is cast to ItemId; when the view is created, the id it returns picks an
 * asset path in a folder per pattern, and an HtmlLoader fills the WebView. When no case matches, a
 * new DesignPatternsMain is started instead of loading a page.
 */
package com.obdarel.goffree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class FragmentLoader extends Fragment {

    private WebView     mWebView;
    private View        mView;
    private int         mWebViewLoaderId;
    /**
     * Loader picked by LoadHtml; stays null until a case in its switch matches.
     */
    private HtmlLoader  mHtmlloader;
    /**
     * Host activity seen through ItemId; set in onAttach, which runs before onCreateView, so
     * LoadHtml can use it.
     */
    private ItemId      mItemId;

    /**
     * Contract the host implements to name the page to show: 100 for the overview, 1 to 23 for
     * patterns.
     */
    public interface ItemId {
        int getId();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root view.
        mView = inflater.inflate(R.layout.webviewloader, null);
    
        mWebView = (WebView) mView.findViewById(R.id.webView1);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        
        // A new ad request is made each time the view is created, which happens after every drawer
        // selection.
        AdView adView = (AdView) mView.findViewById(R.id.adView);
        adView.loadAd(new AdRequest());
        
        // Runs after the WebView is found and its zoom is set, since the loader writes into that
        // view.
        LoadHtml();
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement ItemId makes this cast throw ClassCastException.
        mItemId = (ItemId) activity;
    }

    /**
     * Reads the host's id each time the view is built and maps it to an asset path; for example,
     * id 6 creates a loader for Adapter/Adapter.enc, and id 100 one for Overview/overview.enc.
     */
    private void LoadHtml() {
        mWebViewLoaderId = mItemId.getId();

        switch (mWebViewLoaderId) {
        case 100:
            mHtmlloader = new HtmlLoader(mWebView, "Overview/overview.enc",
                    getActivity());
            break;
        case 1:
            mHtmlloader = new HtmlLoader(mWebView,
                    "FactoryMethod/FactoryMethod.enc", getActivity());
            break;
        case 2:
            mHtmlloader = new HtmlLoader(mWebView,
                    "AbstractFactory/abstractfactory.enc", getActivity());
            break;
        case 3:
            mHtmlloader = new HtmlLoader(mWebView, "Prototype/Prototype.enc",
                    getActivity());
            break;
        case 4:
            mHtmlloader = new HtmlLoader(mWebView, "Builder/Builder.enc",
                    getActivity());
            break;
        case 5:
            mHtmlloader = new HtmlLoader(mWebView, "Singleton/Singleton.enc",
                    getActivity());
            break;
        case 6:
            mHtmlloader = new HtmlLoader(mWebView, "Adapter/Adapter.enc",
                    getActivity());
            break;
        case 7:
            mHtmlloader = new HtmlLoader(mWebView, "Facade/Facade.enc",
                    getActivity());
            break;
        case 8:
            mHtmlloader = new HtmlLoader(mWebView, "Proxy/Proxy.enc",
                    getActivity());
            break;
        case 9:
            mHtmlloader = new HtmlLoader(mWebView, "Decoder/Decoder.enc",
                    getActivity());
            break;
        case 10:
            mHtmlloader = new HtmlLoader(mWebView, "Composite/Composite.enc",
                    getActivity());
            break;
        case 11:
            mHtmlloader = new HtmlLoader(mWebView, "Flyweight/Flyweight.enc",
                    getActivity());
            break;
        case 12:
            mHtmlloader = new HtmlLoader(mWebView, "Bridge/Bridge.enc",
                    getActivity());
            break;
        case 13:
            mHtmlloader = new HtmlLoader(mWebView, "Command/Command.enc",
                    getActivity());
            break;
        case 14:
            mHtmlloader = new HtmlLoader(mWebView, "Visitor/Visitor.enc",
                    getActivity());
            break;
        case 15:
            mHtmlloader = new HtmlLoader(mWebView,
                    "Interpreter/Interpreter.enc", getActivity());
            break;
        case 16:
            mHtmlloader = new HtmlLoader(mWebView, "Mediator/Mediator.enc",
                    getActivity());
            break;
        case 17:
            mHtmlloader = new HtmlLoader(mWebView, "Memento/Memento.enc",
                    getActivity());
            break;
        case 18:
            mHtmlloader = new HtmlLoader(mWebView, "Observer/Observer.enc",
                    getActivity());
            break;
        case 19:
            mHtmlloader = new HtmlLoader(mWebView, "State/State.enc",
                    getActivity());
            break;
        case 20:
            mHtmlloader = new HtmlLoader(mWebView, "Strategy/Strategy.enc",
                    getActivity());
            break;
        case 21:
            mHtmlloader = new HtmlLoader(mWebView,
                    "TemplateMethod/TemplateMethod.enc", getActivity());
            break;
        case 22:
            mHtmlloader = new HtmlLoader(mWebView,
                    "Cor/ChainOfResponsibility.enc", getActivity());
            break;
        case 23:
            mHtmlloader = new HtmlLoader(mWebView, "Iterator/Iterator.enc",
                    getActivity());
            break;
        default:
            break;
        }
        // When no case set a loader, a new DesignPatternsMain is started rather than leaving the
        // WebView empty.
        if (mHtmlloader == null) {
            Intent intent = new Intent(getActivity(), DesignPatternsMain.class);
            startActivity(intent);
        } else {
            mHtmlloader.load();
        }
    }

}

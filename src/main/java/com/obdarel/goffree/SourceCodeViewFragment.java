/*
 * Shows one raw source file in a zoomable WebView: the resource id comes from the fragment's "key"
 * argument, and HtmlLoader loads it into the view.
 */
package com.obdarel.goffree;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class SourceCodeViewFragment extends Fragment{
	
	public static final String WEBKEY ="key";
	
	@Override
	public View onCreateView(LayoutInflater inflater, 
			ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.source_code, null);
		
		WebView webView = (WebView)view.findViewById(R.id.webView_source_code);
		 webView.getSettings().setSupportZoom(true);
		 webView.getSettings().setBuiltInZoomControls(true);
		 
		Bundle bundle = getArguments();
		
		// Arguments must be set by the creator, as SourceCodeTabActivity's adapter does; the
		// hosting activity is passed along to the loader.
		HtmlLoader html_loader = new HtmlLoader(webView,bundle.getInt("key"),getActivity());
		html_loader.load();
		
		return view;
	}

	
	
}

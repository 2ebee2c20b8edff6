/*
 * Shows one design pattern's sample code in three swipeable pages, C++, C# and Java, each paired
 * with an action bar tab. The pattern comes from the "webpageId" intent extra. getLanguageMap
 * turns it into three raw resource ids, and SourceCodePagerAdapter hands the matching id to a
 * SourceCodeViewFragment for each page. Tabs and pager stay in step both ways: a swipe selects the
 * tab through the page listener, and a tab tap moves the pager through onTabSelected. An id with
 * no mapping shows a toast and closes the activity.
 */
package com.obdarel.goffree;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class SourceCodeTabActivity extends ActionBarActivity implements ActionBar.TabListener{

	/**
	 * Position of the last tab chosen, which is also the pager page index.
	 */
	private int mSelectedTab =0;
	
	private int webPageId;
	private ActionBar actionBar;
	private LanguageCodeMap mCodeMap;
	
	private SourceCodePagerAdapter mSourceCodePagerAdapter;
	ViewPager mViewpager;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_source_code);
		
		actionBar =getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		AdView adView = (AdView)this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest());
		
		mSourceCodePagerAdapter = new SourceCodePagerAdapter(getSupportFragmentManager());
		
		mViewpager = (ViewPager)findViewById(R.id.pager);
		mViewpager.setAdapter(mSourceCodePagerAdapter);
		// Keeps the tab bar in step with swipes; onTabSelected does the reverse.
		mViewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position) {
				
				actionBar.setSelectedNavigationItem(position);
			}
		});
		
		Intent intent = getIntent();
		if(intent == null)
		{
			// Fails at once, since webPageId and so the whole screen depend on the intent.
			throw new NullPointerException("Something is seriously wrong here");
		}
		
		// Falls back to DesignPatternsMain.mWebViewLoadId when the extra is absent.
		webPageId = intent.getIntExtra("webpageId", DesignPatternsMain.mWebViewLoadId );
		
		mCodeMap =getLanguageMap();
		
		if(mCodeMap != null)
		{
			// Tab order must match the adapter positions 0, 1 and 2, which map to C++, C# and
			// Java.
			ActionBar.Tab tab = actionBar.newTab().setText("C++").setTabListener(this);
			ActionBar.Tab tab2= actionBar.newTab().setText("C#"). setTabListener(this) ;
			ActionBar.Tab tab3= actionBar.newTab().setText("Java").setTabListener(this);
			
			actionBar.addTab(tab);
			actionBar.addTab(tab2);
			actionBar.addTab(tab3);
		}
		else
		{
			Toast.makeText(getApplicationContext(), "Not implemented yet", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	
	
	/**
	 * Holds the three raw resource ids of one pattern's source, one per language.
	 */
	private class LanguageCodeMap
	{
		private int cppcode;
		private int csharpcode;
		private int javacode;
		
		public int getCppcode() { return cppcode; }
		
		public int getCsharpcode() { return csharpcode; }
		
		public int getJavacode() { return javacode; }
		
		public LanguageCodeMap(int cppcode, int csharpCode, int javacode)
		{
			this.cppcode = cppcode;
			this.csharpcode = csharpCode;
			this.javacode = javacode;
		}
	}
	
	/**
	 * Ids 1 to 5 map to factory method, abstract factory, prototype, builder and singleton; any
	 * other id returns null, which onCreate treats as not implemented.
	 */
	public LanguageCodeMap getLanguageMap()
	{
		LanguageCodeMap languagemap = null;
		
		switch(webPageId)
		{

		case 1:
			languagemap= new  LanguageCodeMap(R.raw.sourcecode_factorymethod_cpp, 
									  R.raw.sourcecode_factorymethod_csharp, 
									  R.raw.sourcecode_factorymethod_java);
			break;
			
		case 2:
			languagemap = new LanguageCodeMap(R.raw.sourcecode_abstractfactory_cpp, 
										 R.raw.sourcecode_abstractfactory_csharp,
										 R.raw.sourcecode_abstractfactory_java);
		break;
		
		case 3:
			languagemap = new LanguageCodeMap(R.raw.sourcecode_prototype_cpp, 
										  R.raw.sourcecode_prototype_csharp,
										  R.raw.sourcecode_prototype_java);
		break;
		
		case 4:
			languagemap = new LanguageCodeMap(R.raw.sourcecode_builder_cpp, 
										  R.raw.sourcecode_builder_csharp,
										  R.raw.sourcecode_builder_java);
		break;
		
		case 5:
			languagemap = new LanguageCodeMap(R.raw.sourcecode_singleton_cpp, 
										  R.raw.sourcecode_singleton_csharp,
										  R.raw.sourcecode_singleton_java);
		break;
		}
		
		return languagemap;
	}
	
	
	/**
	 * Each page is a new fragment whose resource id travels in its arguments under "key", the name
	 * SourceCodeViewFragment reads back.
	 */
	public  class SourceCodePagerAdapter extends FragmentStatePagerAdapter{

		public SourceCodePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int item)
		{
			SourceCodeViewFragment sourcecodefragment = new SourceCodeViewFragment();
			
			Bundle bundle = new Bundle();
			
			switch(item)
			{
			case 0:
				bundle.putInt("key", mCodeMap.getCppcode());
			break;
			case 1:
				bundle.putInt("key", mCodeMap.getCsharpcode());
			break;
			case 2:
				bundle.putInt("key", mCodeMap.getJavacode());
			break;
			}
			sourcecodefragment.setArguments(bundle);
			
			return sourcecodefragment;
		}

		@Override
		public int getCount() {
			// Fixed at three pages, matching the three tabs.
			return 3;
		}
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch(item.getItemId())
		{
			case android.R.id.home:
				// Up closes this screen, and the call still falls through to the superclass.
				finish();
			break;
		}
		
		return super.onOptionsItemSelected(item);
	}

	
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmenttranscation) {
		
		// The tab index is used directly as the page index.
		mSelectedTab = tab.getPosition();
		mViewpager.setCurrentItem(mSelectedTab);
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) { }
}

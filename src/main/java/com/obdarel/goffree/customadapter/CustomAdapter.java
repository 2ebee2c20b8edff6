/*
 * Fills each list row with a question's number, description, a flag-on or flag-off icon and an
 * Answered or Not Answered status, all taken from the CustomRowItem at that position. Rows are
 * inflated from one layout or reused from the list, and addSection records named sections in a
 * header adapter and an ordered map.
 */
package com.obdarel.goffree.customadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdarel.goffree.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomAdapter extends ArrayAdapter<CustomRowItem> {

	private boolean mFlag;
	private boolean mIsAnswer;
	private View mview;

	/**
	 * Insertion-ordered, so sections keep the order of addSection calls; a repeated name replaces
	 * the map entry while headers gains another copy.
	 */
	public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
	public final ArrayAdapter<String> headers;
	public final static int TYPE_SECTION_HEADER = 0;
	private Context context;

	public CustomAdapter(Context context, int resourceId,
			List<CustomRowItem> item) {
		super(context, R.layout.customlistview, item);
		this.headers = new ArrayAdapter<String>(context, R.layout.header);
		this.context = context;
	}

	public void addSection(String section, Adapter adapter) {
		this.headers.add(section);
		this.sections.put(section, adapter);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and inflation happens only when convertView is null; every
		// field is then set again because a reused row still shows the previous item.
		mview = convertView;
		CustomRowItem item = getItem(position);
		if (mview == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mview = vi.inflate(R.layout.customlistview, null);
		}
		TextView questionnumber = (TextView) mview.findViewById(R.id.questionno);

		String description = item.getQuestionDescription();
		TextView questiondescription = (TextView) mview
				.findViewById(R.id.questiondescrip);
		TextView questionstatus = (TextView) mview
				.findViewById(R.id.questionstatus);

		questiondescription.setText(description);

		ImageView flagtoggle = (ImageView) mview.findViewById(R.id.flagtoggle);

		// Converted to text because setText(int) would read the number as a string resource id.
		questionnumber.setText(item.getQuestionNo() + "");

		mFlag = item.getFlagToggle();

		mIsAnswer = item.isAnswer();

		if (mFlag) {

			flagtoggle.setImageResource(R.drawable.ic_ab_flag_on);

		} else {
			flagtoggle.setImageResource(R.drawable.ic_ab_flag_off);

		}

		if (!mIsAnswer) {
			questionstatus.setText("Not Answered");
		} else {
			questionstatus.setText("Answered");

		}

		return mview;
	}

}

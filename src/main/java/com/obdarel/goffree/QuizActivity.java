/*
 * Runs one quiz session in two modes: answering questions, and reviewing them with the correct
 * option and explanation once `mApplication.displayExplanation` is set. `onCreate` loads the
 * questions into the shared application object if needed and builds one `WebPageFragment` per
 * question. Then `QuestionPagerAdapter` pages through those fragments, and each page change calls
 * `reloadData` to sync the radio group, flag icon, title and explanation with the question at
 * `mCurrentQuestionNo`. Radio changes write the chosen option back into that shared question list.
 * The up and back actions route through the end-quiz dialog, whose buttons finish with a result
 * code.
 */
package com.obdarel.goffree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.obdarel.goffree.customadapter.CustomAdapter;
import com.obdarel.goffree.customadapter.CustomRowItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuizActivity extends ActionBarActivity implements RadioGroup.OnCheckedChangeListener {
	private ViewPager mViewPager;
	private RadioGroup mRgOption;
	private TextView mTxt_correctAnswer, mTxtExplanation;
	QuestionPagerAdapter mQuestionPagerAdapter;
	private MyApplication mApplication;
	private String mFormat = "Question %d";
	private ActionBar mActionBar;
	/**
	 * `mCurrentQuestionNo` is the zero-based index of the shown page. `mNavigationButtonState`
	 * encodes the arrow buttons: 0 enables both, 1 disables next (last page), and 2 disables
	 * previous (first page, the initial state).
	 */
	private int mCurrentQuestionNo, mNavigationButtonState = 2;
	private AlertDialog mDlgViewResult, mDlgQuestionNavigation;
	private boolean mFlagtoggle = false;
	private MenuItem mFlagActionItem;
	/**
	 * Built once per `onCreate` with one fragment per question; the adapter hands these exact
	 * instances out instead of creating new ones.
	 */
	private WebPageFragment[] mPageFragments;
	/**
	 * True only in review mode; it hides the flag item and makes up navigation go to `QuizMain`
	 * instead of opening the end dialog.
	 */
	private boolean mFlagoff = false;
	/**
	 * While true, `onCheckedChanged` writes no answers; it is restored from saved state and
	 * cleared by the next `reloadData`.
	 */
	private boolean mRotated = false;
	boolean saveInstance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		CustomLogger.logW("lifecycle", "onCreate");
		mApplication = (MyApplication) getApplication();
		super.onCreate(savedInstanceState);

		setContentView(R.layout.quizpresenter);
		mQuestionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
		mActionBar = getSupportActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setTitle("Question");
		mActionBar.setIcon(R.drawable.ic_menu_quiz);
		
		if (savedInstanceState != null) {
			saveInstance = true;
		}
		
		// Questions must be loaded before `initControls`, because `initFragments` reads
		// `questions.get(i)` for every index below `TOTAL_QUESTIONS`.
		if (!mApplication.questionsLoaded()) {
			loadQuestions();
		}

		initControls();
		initControlValue();

		if (!mApplication.displayExplanation) {
			showAsQuestion();

			// The saved bundle always carries "rotated" (see `onSaveInstanceState`), so any
			// recreation suppresses answer writes until the menu is built and `reloadData` runs.
			if (savedInstanceState != null && savedInstanceState.containsKey("rotated")) {
				mRotated = savedInstanceState.getBoolean("rotated");

			}

		} else {
			showAsAnswer();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written on every save, not just on rotation; `onCreate` only checks for its presence.
		outState.putBoolean("rotated", true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Both dialogs are dismissed when the activity stops, so neither is left showing over a
		// stopped activity.
		if (mDlgViewResult != null && mDlgViewResult.isShowing()) {
			mDlgViewResult.dismiss();
		}

		if (mDlgQuestionNavigation != null && mDlgQuestionNavigation.isShowing()) {
			mDlgQuestionNavigation.dismiss();
		}
	}

	/**
	 * Initialises the widgets
	 */
	private void initControls() {
		initFragments();
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mRgOption = (RadioGroup) findViewById(R.id.radioGroup1);
		mTxt_correctAnswer = (TextView) findViewById(R.id.txt_correctanswer);
		mTxtExplanation = (TextView) findViewById(R.id.txt_explanation);
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest());
	}

	/**
	 * Initialising the fragments
	 */
	private void initFragments() {
		mPageFragments = new WebPageFragment[MyApplication.TOTAL_QUESTIONS];

		for (int i = 0; i < mPageFragments.length; i++) {
			mPageFragments[i] = new WebPageFragment();
			Bundle bundle = new Bundle();
			bundle.putString(WebPageFragment.ARG_OBJECT, mApplication.questions.get(i).question);
			mPageFragments[i].setArguments(bundle);
		}
	}

	/**
	 * Sets the initial value for the widget controled by adapter
	 */
	private void initControlValue() {
		mViewPager.setOnPageChangeListener(mQuestionPagerAdapter);
		mViewPager.setAdapter(mQuestionPagerAdapter);
		mRgOption.setOnCheckedChangeListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		CustomLogger.logW("lifecycle", "In oncreateoptionMenu");
		// API levels 11 to 13 get a separate menu resource; all other levels share the default
		// one.
		if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT <= 13) {
			getMenuInflater().inflate(R.menu.mainquiz_menu_honycomb, menu);
		} else {
			getMenuInflater().inflate(R.menu.mainquiz_menu, menu);
		}

		// `reloadData` needs `mFlagActionItem`, so its first run happens here; `onPageSelected`
		// skips reloading until this field is set.
		mFlagActionItem = menu.findItem(R.id.flagquestion);
		if (mApplication.isQuizSessionOn()) {
			menu.findItem(R.id.viewresult).setVisible(false);
		} else {
			menu.findItem(R.id.viewresult).setVisible(true);
		}
		reloadData();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int currentpage = mViewPager.getCurrentItem();
		switch (item.getItemId()) {

			case android.R.id.home:
				if (mFlagoff) {
					Intent upIntent = new Intent(this, QuizMain.class);
					// When the parent is not in the current task, the back stack is rebuilt with
					// `QuizMain` before finishing; otherwise the existing parent is brought back.
					if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
						TaskStackBuilder.create(this).addNextIntent(upIntent).startActivities();
						finish();

					} else {
						NavUtils.navigateUpTo(this, upIntent);
					}
				} else {
					onEndQuiz();
				}
				return true;

			case R.id.help:
				if (mApplication.displayExplanation) {
					mApplication.setHelpOverlay(MyApplication.HELP_QUIZ_EXPLANATION);
				} else {
					mApplication.setHelpOverlay(MyApplication.HELP_QUIZ);
				}
				Intent intent = new Intent(this, HelpActivity.class);
				startActivity(intent);

				break;
			case R.id.previousquestion:
				// The menu is invalidated before the state changes below; `onPageSelected` sets
				// the state again and invalidates once more when the page actually moves.
				supportInvalidateOptionsMenu();
				if (currentpage > 0) {
					currentpage--;
					mNavigationButtonState = 0;
					mViewPager.setCurrentItem(currentpage);

					if (currentpage == 0) {
						mNavigationButtonState = 2;
					}
				}
				
				break;
			case R.id.nextquestion:
				supportInvalidateOptionsMenu();
				// 19 is treated as the last page index here and in `setQuestionNavigationButton`;
				// for example, moving from 18 to 19 sets state 1 and disables next.
				if (currentpage < 19) {
					currentpage++;
					mViewPager.setCurrentItem(currentpage);
					mNavigationButtonState = 0;
					if (currentpage == 19) {
						mNavigationButtonState = 1;
					}

				}
				break;
			case R.id.flagquestion:
				// Flips the flag on the current question in the shared list and swaps the icon;
				// `reloadData` resets `mFlagtoggle` from the question, so the toggle starts
				// correct on each page.
				if (!mFlagtoggle) {
					mFlagtoggle = true;
					mApplication.questions.get(mCurrentQuestionNo).setFlagged(mFlagtoggle);
					mFlagActionItem.setIcon(R.drawable.ic_ab_flag_on);
				} else {
					mFlagtoggle = false;
					mApplication.questions.get(mCurrentQuestionNo).setFlagged(mFlagtoggle);
					mFlagActionItem.setIcon(R.drawable.ic_ab_flag_off);
				}
				break;
			case R.id.navigatequestion: {
				showQuestionNavigater();
				break;
			}
			case R.id.viewresult:
				onEndQuiz();
				break;

			default:
				break;
		}
		
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows an Alertbox displaying all questions
	 */
	private void showQuestionNavigater() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = this.getLayoutInflater().inflate(R.layout.questionlist, null);
		if (Build.VERSION.SDK_INT <= 10) {
			builder.setInverseBackgroundForced(true);
		}
		builder.setView(view);
		builder.setTitle("Go To Question");
		builder.setIcon(R.drawable.ic_menu_quiz);
		ListView questionListView = (ListView) view.findViewById(R.id.questionlist);

		mDlgQuestionNavigation = builder.create();
		customlist(questionListView);

		mDlgQuestionNavigation.show();

	}

	/**
	 * Customize the Alertbox displying questions
	 */
	private void customlist(ListView questionListView) {
		String[] questionDescription = getResources().getStringArray(R.array.questions);
		// The numbers 1..N are turned into strings by formatting the array and splitting it. For N
		// = 3, `"[1, 2, 3]"` becomes `"1, 2, 3"` and then `{"1", " 2", " 3"}`, whose length drives
		// the row loop below.
		int[] questionNo = new int[MyApplication.TOTAL_QUESTIONS];

		for (int i = 0; i < questionNo.length; i++) {
			questionNo[i] = i + 1;
		}

		String temp = Arrays.toString(questionNo);
		temp = temp.substring(1, temp.length() - 1);
		String qno[] = temp.split(",");
		List<CustomRowItem> rowitem = new ArrayList<CustomRowItem>();
		CustomAdapter customadapter = new CustomAdapter(this, R.layout.customlistview, rowitem);

		for (int i = 0; i < qno.length; i++) {
			QuestionAnswer question = mApplication.questions.get(i);
			boolean flagValue = question.isFlagged();
			// `userAnswer` of -1 marks an unanswered question, so the row shows as answered for
			// any other value.
			boolean answerValue = question.userAnswer == -1 ? false : true;
			CustomRowItem item = new CustomRowItem(questionNo[i], questionDescription[i], flagValue, answerValue);
			rowitem.add(item);
		}

		CustomAdapter adapter = new CustomAdapter(this, android.R.layout.simple_list_item_1, rowitem);
		customadapter.addSection("Title", adapter);
		questionListView.setAdapter(customadapter);
		questionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
				// The clicked list position is used directly as the pager index, so row order must
				// match question order.
				mViewPager.setCurrentItem(postion);
				mDlgQuestionNavigation.dismiss();

			}
		});

	}

	

	

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		CustomLogger.logW("lifecycle", "onPrepareOptionsMenu");
		Drawable nextnavigationIcon = getResources().getDrawable(R.drawable.ic_action_next_item);
		Drawable previousnavigationIcon = getResources().getDrawable(R.drawable.ic_action_previous_item);
		
		// The two colours tint the arrow icons. The darker one is used for enabled buttons and the
		// lighter one for the disabled button in states 1 and 2.
		switch (mNavigationButtonState) {

			case 0:
				nextnavigationIcon.setColorFilter(Color.parseColor("#5E5A5E"), PorterDuff.Mode.SRC_IN);
				previousnavigationIcon.setColorFilter(Color.parseColor("#5E5A5E"), PorterDuff.Mode.SRC_IN);
				menu.findItem(R.id.previousquestion).setEnabled(true);
				menu.findItem(R.id.nextquestion).setEnabled(true);
				menu.findItem(R.id.previousquestion).setIcon(previousnavigationIcon);
				menu.findItem(R.id.nextquestion).setIcon(nextnavigationIcon);
				break;

			case 1:
				nextnavigationIcon.setColorFilter(Color.parseColor("#D1C2D1"), PorterDuff.Mode.SRC_IN);
				previousnavigationIcon.setColorFilter(Color.parseColor("#5E5A5E"), PorterDuff.Mode.SRC_IN);
				menu.findItem(R.id.previousquestion).setEnabled(true);
				menu.findItem(R.id.nextquestion).setIcon(nextnavigationIcon);
				menu.findItem(R.id.nextquestion).setEnabled(false);
				menu.findItem(R.id.previousquestion).setIcon(previousnavigationIcon);
				break;
			case 2:
				previousnavigationIcon.setColorFilter(Color.parseColor("#D1C2D1"), PorterDuff.Mode.SRC_IN);
				nextnavigationIcon.setColorFilter(Color.parseColor("#5E5A5E"), PorterDuff.Mode.SRC_IN);
				menu.findItem(R.id.previousquestion).setEnabled(false);
				menu.findItem(R.id.previousquestion).setIcon(previousnavigationIcon);
				menu.findItem(R.id.nextquestion).setEnabled(true);
				menu.findItem(R.id.nextquestion).setIcon(nextnavigationIcon);
				break;
		}

		if (mFlagoff) {
			menu.findItem(R.id.flagquestion).setVisible(false);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	private void loadQuestions() {
		DbAdapter db = new DbAdapter(this);
		db.open();
		Cursor cursor = db.getAll();
		while (cursor.moveToNext()) {
			// Column layout read here: 0 question number, 1 question blob, 2 correct option (1 to
			// 4), 3 explanation blob. Both blobs pass through `KhouleCheeze.decrypt`, and every
			// question starts unanswered as -1.
			if (cursor != null && cursor.getCount() > 0) {
				String questionDescription = KhouleCheeze.decrypt(cursor.getBlob(1));
				String explanation = KhouleCheeze.decrypt(cursor.getBlob(3));
				QuestionAnswer question = new QuestionAnswer(cursor.getInt(0), questionDescription, cursor.getInt(2),
						explanation, -1);
				mApplication.questions.add(question);
			}
		}
		cursor.close();
		db.close();
		// An empty table only produces a toast; no early return follows.
		if (mApplication.questions.size() == 0) {
			Toast.makeText(this, "No questions", Toast.LENGTH_SHORT).show();
		}
	}

	private void reloadData() {
		mRotated = false;
		CustomLogger.logW("lifecycle", "In Reload data");
		String forMatForSmallSize = " %d";
		boolean istablet = getResources().getBoolean(R.bool.isTablet);
		Display display = getWindowManager().getDefaultDisplay();
		// Landscape screens and tablets get "Question %d"; portrait phones get only the number.
		// The pre-increment shows a 1-based number, and the later decrement restores the index:
		// for example, index 4 shows "Question 5" and leaves the index at 4.
		if (display.getWidth() > display.getHeight()) {
			mActionBar.setTitle(String.format(mFormat, ++mCurrentQuestionNo));
		} else {
			if (istablet) {
				mActionBar.setTitle(String.format(mFormat, ++mCurrentQuestionNo));
			} else {
				mActionBar.setTitle(String.format(forMatForSmallSize, ++mCurrentQuestionNo));
			}

		}

		QuestionAnswer question = mApplication.questions.get(--mCurrentQuestionNo);

		// `checkRadio` maps options 1 to 4 onto the four radio ids and returns -1 for an
		// unanswered question, which clears the group's selection.
		mRgOption.check(checkRadio(question.userAnswer));
		boolean check = question.isFlagged();
		mFlagActionItem.setChecked(question.isFlagged());
		// Keep the flag toggle in step with the shown question
		mFlagtoggle = check;
		if (check) {
			mFlagActionItem.setIcon(R.drawable.ic_ab_flag_on);
		} else {
			mFlagActionItem.setIcon(R.drawable.ic_ab_flag_off);
		}

		if (mApplication.displayExplanation) {
			String correctOption = null;
			// In review mode an unanswered question shows no label and no explanation. The
			// answered case shows the letter of the correct option, so for `correctAnswer` 3 the
			// text reads "Correct Answer : C".
			if (question.userAnswer == -1) {
				correctOption = "Not answered";
			} else {
				switch (question.correctAnswer) {
					case 1:
						correctOption = "A";
						break;
					case 2:
						correctOption = "B";
						break;
					case 3:
						correctOption = "C";
						break;
					case 4:
						correctOption = "D";
						break;
				}
			}

			// The colour reflects whether the user's answer was right, while the text always names
			// the correct option.
			if (question.isCorrect()) {
				mTxt_correctAnswer.setTextColor(Color.GREEN);
			} else {
				mTxt_correctAnswer.setTextColor(Color.RED);
			}

			mTxt_correctAnswer.setText(new StringBuilder(question.userAnswer == -1 ? "" : "Correct Answer : ")
					.append(correctOption));
			mTxtExplanation.setText(question.userAnswer == -1 ? "" : question.explanation);
		}

	}

	private void showAsAnswer() {

		// Review mode keeps the stored answer visible but blocks clicks on every radio button in
		// the group.
		mFlagoff = true;
		int count = mRgOption.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = mRgOption.getChildAt(i);
			if (child instanceof RadioButton) {
				((RadioButton) child).setClickable(false);
			}
		}
	}

	private void showAsQuestion() {
		mTxtExplanation.setText("");
		// A zero weight keeps the empty explanation view from taking space in the linear layout
		// while the quiz is being answered.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTxtExplanation.getLayoutParams();
		params.weight = 0;
		mTxtExplanation.setLayoutParams(params);
	}

	public int checkRadio(int radioIndex) {
		int radioToCheck = -1;
		switch (radioIndex) {
			case 1:
				radioToCheck = R.id.radio0;
				break;
			case 2:
				radioToCheck = R.id.radio1;
				break;
			case 3:
				radioToCheck = R.id.radio2;
				break;
			case 4:
				radioToCheck = R.id.radio3;
				break;
		}

		return radioToCheck;
	}

	private void onEndQuiz() {
		StringBuilder message = new StringBuilder();
		// The message lists unanswered and flagged questions using the `toString` of the lists
		// returned by the application.
		if (!mApplication.allQuestionsAnswered()) {
			message.append("The following questions have not been answered : \n");
			message.append(mApplication.getUnansweredQuestions().toString());
			message.append("\n");
			message.append("You won't be able to view answers of these questions if you choose to view results later");
		}
		if (mApplication.areQuestionsFlagged()) {
			message.append("\n\nThe following questions are flagged : \n");
			message.append(mApplication.getFlaggedQuestions().toString());
			message.append("\n");

		}
		message.append("\n What do you want to do?");

		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1.setTitle("End Quiz");
		builder1.setIcon(R.drawable.ic_dialog_warning);
		builder1.setMessage(message);

		// "End Quiz" discards the session and returns `RESULT_CANCELED` to the caller.
		builder1.setNegativeButton("End Quiz", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mApplication.clearQuizData();
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		});

		builder1.setNeutralButton("View Result", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Viewing results with no question answered ends the session the same way as "End
				// Quiz". Otherwise `prepareForExplanation` is called and `RESULT_OK` is returned.
				if (mApplication.getUnansweredQuestions().size() == MyApplication.TOTAL_QUESTIONS) {
					Toast.makeText(mApplication, "You have not answered any question",
							Toast.LENGTH_LONG).show();
					mApplication.clearQuizData();
					setResult(Activity.RESULT_CANCELED);
					finish();
				} else {
					mApplication.prepareForExplanation();
					setResult(Activity.RESULT_OK);
					finish();
				}
			}
		});
		// "Back to quiz" only closes the dialog. Because the dialog is not cancelable, one of the
		// three buttons is the only way out.
		builder1.setPositiveButton("Back to quiz", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder1.setCancelable(false);
		mDlgViewResult = builder1.create();
		mDlgViewResult.show();

	}

	/**
	 * Fragment Class for displaying the question in a Webview
	 */
	public static class WebPageFragment extends Fragment {
		public static final String ARG_OBJECT = "object";

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.questionviewpager, container, false);
			Bundle args = getArguments();
			WebView mwebview = (WebView) rootView.findViewById(R.id.webView1);
			// The argument string is rendered as HTML in UTF-8, with an empty base URL and history
			// URL.
			mwebview.loadDataWithBaseURL("", args.getString(ARG_OBJECT), "text/html", "UTF-8", "");
			return rootView;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (!mRotated) {
			CustomLogger.logW("lifecycle", "In onCheckchanged");
			CustomLogger.logW("lifecycle", "Before question answer::"
					+ mApplication.questions.get(mCurrentQuestionNo).questionNo + "::"
					+ mApplication.questions.get(mCurrentQuestionNo).userAnswer);
			// Answers are stored only outside review mode. Radio ids map to options 1 to 4, and
			// any other id, such as -1 after the selection is cleared, stores -1 (unanswered).
			if (!mApplication.displayExplanation) {
				switch (checkedId) {
					case R.id.radio0:
						mApplication.questions.get(mCurrentQuestionNo).userAnswer = 1;
						break;
					case R.id.radio1:
						mApplication.questions.get(mCurrentQuestionNo).userAnswer = 2;
						break;
					case R.id.radio2:
						mApplication.questions.get(mCurrentQuestionNo).userAnswer = 3;
						break;
					case R.id.radio3:
						mApplication.questions.get(mCurrentQuestionNo).userAnswer = 4;
						break;
					default:
						mApplication.questions.get(mCurrentQuestionNo).userAnswer = -1;
						break;
				}

				CustomLogger.logW("lifecycle", "After question answer::"
						+ mApplication.questions.get(mCurrentQuestionNo).questionNo + "::"
						+ mApplication.questions.get(mCurrentQuestionNo).userAnswer);
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean z;
		// In review mode every key keeps its default behaviour.
		if (mApplication.displayExplanation) {
			z = super.onKeyDown(keyCode, event);
		} else {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					// Only the first back event opens the end dialog and consumes the key;
					// auto-repeated back events fall through to the default handling.
					if (event.getRepeatCount() == 0) {
						onEndQuiz();
						z = true;
					} else {
						z = super.onKeyDown(keyCode, event);
					}
					break;
				default:
					z = super.onKeyDown(keyCode, event);

			}
		}
		return z;
	}

	/**
	 * Custom Viewpager Adapter
	 */
	public class QuestionPagerAdapter extends FragmentStatePagerAdapter implements
			android.support.v4.view.ViewPager.OnPageChangeListener {

		public QuestionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int item) {
			// Returns the prebuilt fragment for the index, so the pager never creates a question
			// page itself.
			return mPageFragments[item];
		}

		@Override
		public int getCount() {
			return MyApplication.TOTAL_QUESTIONS;

		}

		// Create a title
		@Override
		public CharSequence getPageTitle(int position) {
			return "Question" + (position + 1);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int currentPage, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int currentPageNo) {
			setQuestionNavigationButton(currentPageNo);
			// The index is stored before `reloadData` so that the title, radio and flag reflect
			// the newly selected page.
			mCurrentQuestionNo = currentPageNo;
			if (mFlagActionItem != null) {
				reloadData();
			}

		}

		private void setQuestionNavigationButton(int currentPageNo) {
			// Page 0 disables previous, page 19 disables next, and every other page enables both.
			// The menu is then rebuilt through `onPrepareOptionsMenu`.
			if (currentPageNo == 0) {
				mNavigationButtonState = 2;
			} else if (currentPageNo == 19) {
				mNavigationButtonState = 1;
			} else {
				mNavigationButtonState = 0;
			}
			supportInvalidateOptionsMenu();
		}
	}
}

/*
 * Runs the quiz start screen: it copies the bundled quiz database into the app's databases folder
 * on first launch, starts QuizActivity for a result, and shows the correct-answer count kept by
 * MyApplication. Whether MyApplication reports an active quiz session decides how the start
 * button, the Back key and the Up button behave. With a session on, each of them opens a confirm
 * dialog, and choosing Yes clears the quiz data before going on. onCreate must find the views
 * before listeners are attached and before the database step writes to them.
 */
package com.obdarel.goffree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class QuizMain extends ActionBarActivity implements View.OnClickListener{

	Button btn_startquiz;
	Button btn_viewAnswers;
	private TextView txt_correctAnswers;
	
	
	private static final String Title = "Quiz Module";
	/**
	 * Request code used when starting QuizActivity; onActivityResult refreshes the score only for
	 * this code.
	 */
	public static final int REQUESTCODE_QUIZFINISHED = 1;
	 
	MyApplication application;
	
	/**
	 * Directory the database file is copied into, set by copyDatabase.
	 */
	private  static String mDbPath;
	/**
	 * Both dialogs are held so onStop can dismiss them if they are still showing.
	 */
	private AlertDialog mDlgQuizEnd;
	private AlertDialog mDlgNewQuiz;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_main);
		
		ActionBar actionbar = getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setTitle(Title);
		
		
		initControls();
		initControlValue();
		// Runs last because it may enable btn_viewAnswers and write txt_correctAnswers, which
		// initControls must already have found.
		initDataBase();
	}
	
	@Override
	protected void onStop() {
		
		super.onStop();
	
		if(mDlgQuizEnd != null && mDlgQuizEnd.isShowing())
		{
			mDlgQuizEnd.dismiss();
		}
		
		if(mDlgNewQuiz != null && mDlgNewQuiz.isShowing())
		{
			mDlgNewQuiz.dismiss();
		}
	}
	
	
	private void initDataBase()
	{
		
		application = (MyApplication)getApplication();
		
		try 
		{
			// A failed copy is only logged, so the screen still opens and the session check below
			// still runs.
			copyDatabase();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		
		// Restores the score display when this screen is created while the application object
		// still holds a session from an earlier quiz.
		if(application.isQuizSessionOn())
		{
			btn_viewAnswers.setEnabled(true);
			txt_correctAnswers.setText(String.format("%d", application.getCorrectAnswers()));
		}
	}
	
	private void initControls()
	{
		btn_startquiz = (Button)findViewById(R.id.btn_startquiz);
		btn_viewAnswers = (Button)findViewById(R.id.btnViewAnswers);
		txt_correctAnswers =(TextView)findViewById(R.id.txtCorrectAnswers); 
		
	}
	
	private void initControlValue()
	{
		btn_startquiz.setOnClickListener(this);
		btn_viewAnswers.setOnClickListener(this);
	}
	
	
	private void copyDatabase()throws IOException
	{
		
		StringBuilder path = new StringBuilder(getFilesDir().getPath());
		
		// Derives the app data root from the files directory: for
		// /data/data/com.obdarel.goffree/files, everything from the first "files" is cut off and
		// databases/ is appended, giving /data/data/com.obdarel.goffree/databases/.
		int index = path.indexOf("files");
		
		path.delete(index, path.length());
		
		path.append("databases/");
		
		mDbPath = path.toString();
		
		File f = new File(path.toString());
		
		if(f.exists() == false)
		{
			f.mkdir();
		}
		
		f = new File(path.toString() + "/quiz_data_enc");
		// An existing copy is kept as is, so the raw resource is copied only when no file is there
		// yet.
		if(f.exists() == true)
		{
			return;
		}
		
		OutputStream myOutput = new FileOutputStream(path.toString() + "/quiz_data_enc");
		
		
		byte[] buffer = new byte[1024];
		int length;
		
		InputStream myInput = getResources().openRawResource(R.raw.quiz_data_enc);
		// Copies in 1024-byte chunks until read reports no more data.
		while((length = myInput.read(buffer))>0)
		{
			myOutput.write(buffer, 0, length);
		}
		
		myInput.close();
		
		myOutput.flush();
		myOutput.close();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
	
		
		  switch (requestCode)
		  {
			case REQUESTCODE_QUIZFINISHED:
				// Any other result code leaves the button state and the score text unchanged.
				if(resultCode == RESULT_OK)
				{
					btn_viewAnswers.setEnabled(true);
					txt_correctAnswers.setText(String.format("%d", application.getCorrectAnswers()));
				}
			break;
		 }
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onClick(View v) {
		
		
		
		
		Intent intent;
		switch(v.getId())
		{
		
			case R.id.btn_startquiz:
				
				if(application.isQuizSessionOn())
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setIcon(R.drawable.ic_dialog_warning);
					builder.setTitle("Quiz Session Active");
					builder.setMessage(R.string.dlg_quiz_session_active);
					
					//in case of yes, start a new activity.
					builder.setNegativeButton("Yes", 
							new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							
							// Wipes the current session, resets the score to NA and disables
							// answer review before the fresh quiz starts.
							application.clearQuizData();
							txt_correctAnswers.setText("NA");
							btn_viewAnswers.setEnabled(false);
							
							Intent intent= new Intent(QuizMain.this, QuizActivity.class);
							startActivityForResult(intent,REQUESTCODE_QUIZFINISHED);
						}
					});
					
					
					// No only closes the dialog and keeps the current session.
					builder.setPositiveButton("No", 
							new DialogInterface.OnClickListener()
					{
						
						@Override
						public void onClick(DialogInterface dialog, int which) 
						{
							
						}
					});
					
					mDlgNewQuiz = builder.create();
					mDlgNewQuiz.show();
				}
				else
				{
					intent = new Intent(this, QuizActivity.class);
					startActivityForResult(intent,REQUESTCODE_QUIZFINISHED);
				}
			break;
			
			case R.id.btnViewAnswers:
				
				// Started without a result request, so returning from it does not go through
				// onActivityResult.
				intent = new Intent(QuizMain.this, QuizActivity.class);
				startActivity(intent);
			break;
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	
		boolean ret = false;
		
		// Only the first Back event is handled, so a held key doesn't open repeated dialogs;
		// returning true consumes it, so the default handling does not close the activity.
		if(application.isQuizSessionOn() && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() ==0)
		{
			onEndQuizesession();
			
			 ret = true;
		}
		else
		{
			ret = super.onKeyDown(keyCode, event);
		}
		
		return ret;
	}
	
	private void onEndQuizesession()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_dialog_warning);
		builder.setTitle("End quiz");
		builder.setMessage(R.string.dlg_end_active_quiz);
		
		builder.setNegativeButton("Yes", 
				new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				application.clearQuizData();
				
				finish();
			}
		});
		
		builder.setPositiveButton("No", 
				new DialogInterface.OnClickListener()
		{
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		
		// Not cancelable, so the user must choose Yes or No instead of dismissing it with Back.
		builder.setCancelable(false);
		
		 mDlgQuizEnd = builder.create();
		 mDlgQuizEnd.show();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	  boolean ret =true;
		
	  switch(item.getItemId())
	  {
		//Respond to  the action bar's Up/Home button
	    case android.R.id.home:	
	    	// Up follows the same rule as Back: leaving during a live session needs confirmation.
	    	if(application.isQuizSessionOn())
	    	{
	    		onEndQuizesession();
	    	}
	    	else
	    	{
	    		finish();
	    	}
	   break;
	   
	   default:
	   ret = super.onOptionsItemSelected(item);
	   break;
	  }
	  return ret;
	}


}

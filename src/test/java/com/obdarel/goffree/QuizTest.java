/*
 * Follows a quiz from the main screen's quiz item through QuizMain and QuizActivity, holding the
 * application object whose question list every quiz screen reads and writes. Helpers start a
 * round, answer by clicking radio buttons, move through the menu, open the end dialog with the
 * back key and press its buttons. The result is handed back to QuizMain by hand because the two
 * activities are built separately. Further tests check the bundled database copy, DbAdapter and
 * the scoring methods of MyApplication directly.
 */
package com.obdarel.goffree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private MyApplication app;
    private QuizMain quizMain;
    private Intent quizIntent;

    /**
     * Each test builds QuizMain from the intent that the main screen's quiz item started.
     */
    @Before
    public void openQuizFromTheMainScreen() {
        DesignPatternsMain main = Robolectric.buildActivity(DesignPatternsMain.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.quiz);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(QuizMain.class.getName(), intent.getComponent().getClassName());
        quizMain = Robolectric.buildActivity(QuizMain.class, intent).setup().get();
        app = (MyApplication) quizMain.getApplication();
    }

    /** The intent of the activity started last, by any screen; null when none was. */
    private Intent lastStarted() {
        // Intents from the main screen and QuizMain can both be queued, so the queue is drained
        // and only the newest is kept.
        Intent last = null;
        for (Intent next; (next = shadowOf(quizMain).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }

    /**
     * Fails first if the intent is not meant for QuizActivity.
     */
    private QuizActivity open(Intent intent) {
        assertEquals(QuizActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
    }

    /**
     * Keeps the start intent, since receiveResult needs it to match the request.
     */
    private QuizActivity startQuiz() {
        quizMain.findViewById(R.id.btn_startquiz).performClick();
        quizIntent = lastStarted();
        return open(quizIntent);
    }

    /**
     * Idles the looper so page changes and menu refreshes are done before the caller asserts.
     */
    private static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Calls onKeyDown directly and returns the newest dialog; when the key shows no dialog, this
     * is an older one.
     */
    private static AlertDialog back(Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static TextView text(View parent, int id) {
        return (TextView) parent.findViewById(id);
    }

    /** Answers question 1 right (A) and question 2 wrong (A, not B), then views the result. */
    private void answerTwoAndViewTheResult() {
        // radio0 is answer A, stored as 1; question 1 expects A and question 2 expects B, so the
        // score comes out as 1.
        QuizActivity quiz = startQuiz();
        ((RadioButton) quiz.findViewById(R.id.radio0)).performClick();
        menu(quiz, R.id.nextquestion);
        ((RadioButton) quiz.findViewById(R.id.radio0)).performClick();
        // The neutral button ends the round with RESULT_OK so the result can be shown.
        press(back(quiz), AlertDialog.BUTTON_NEUTRAL);
        assertTrue(quiz.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(quiz).getResultCode());
        shadowOf(quizMain).receiveResult(quizIntent, Activity.RESULT_OK, null);
    }

    @Test
    public void quizRoundEndsInTheResultAndAReadOnlyReview() {
        answerTwoAndViewTheResult();
        assertEquals("1", text(quizMain.getWindow().getDecorView(), R.id.txtCorrectAnswers).getText().toString());
        assertTrue(quizMain.findViewById(R.id.btnViewAnswers).isEnabled());

        quizMain.findViewById(R.id.btnViewAnswers).performClick();
        QuizActivity review = open(lastStarted());
        View screen = review.getWindow().getDecorView();
        // In review the radios show the stored answer but cannot be changed, and flagging is
        // hidden.
        assertFalse(review.findViewById(R.id.radio0).isClickable());
        assertTrue(((RadioButton) review.findViewById(R.id.radio0)).isChecked());
        assertFalse(shadowOf(review).getOptionsMenu().findItem(R.id.flagquestion).isVisible());
        assertEquals("Correct Answer : A", text(screen, R.id.txt_correctanswer).getText().toString());
        // Green for a right answer, red for a wrong one.
        assertEquals(Color.GREEN, text(screen, R.id.txt_correctanswer).getCurrentTextColor());
        // The explanation is the notice returned for encrypted text.
        assertTrue(text(screen, R.id.txt_explanation).getText().toString().contains("stored encrypted"));

        menu(review, R.id.nextquestion);
        assertEquals("Correct Answer : B", text(screen, R.id.txt_correctanswer).getText().toString());
        assertEquals(Color.RED, text(screen, R.id.txt_correctanswer).getCurrentTextColor());
        menu(review, R.id.nextquestion);
        // Question 3 had no answer, so no correct letter and no explanation are shown.
        assertEquals("Not answered", text(screen, R.id.txt_correctanswer).getText().toString());
        assertEquals("", text(screen, R.id.txt_explanation).getText().toString());
        // Reviewing leaves the stored answers as they were.
        assertEquals(1, app.questions.get(1).userAnswer);

        menu(review, R.id.help);
        // Help in review selects the explanation overlay, whose text starts with Swipe.
        assertEquals(MyApplication.HELP_QUIZ_EXPLANATION, app.getHelpOverlay());
        Intent helpIntent = lastStarted();
        assertEquals(HelpActivity.class.getName(), helpIntent.getComponent().getClassName());
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, helpIntent).setup().get();
        TextView overlay = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(overlay.getText().toString().startsWith("Swipe"));
    }

    @Test
    public void navigationStopsAtTheEndsFlagsStayPerQuestionAndTheListJumps() {
        QuizActivity quiz = startQuiz();
        ViewPager pager = (ViewPager) quiz.findViewById(R.id.pager);
        Menu menu = shadowOf(quiz).getOptionsMenu();
        assertEquals(20, pager.getAdapter().getCount());
        // Previous is off on the first question; Next is off on the last, as checked at the end.
        assertFalse(menu.findItem(R.id.previousquestion).isEnabled());
        assertTrue(menu.findItem(R.id.nextquestion).isEnabled());

        // Flags question 1 and answers D, stored as 4; after moving on and back, the flag and
        // answer have stayed with question 1 only.
        menu(quiz, R.id.flagquestion);
        ((RadioButton) quiz.findViewById(R.id.radio3)).performClick();
        menu(quiz, R.id.nextquestion);
        assertEquals(1, pager.getCurrentItem());
        assertFalse(menu.findItem(R.id.flagquestion).isChecked());
        assertFalse(((RadioButton) quiz.findViewById(R.id.radio3)).isChecked());
        assertTrue(menu.findItem(R.id.previousquestion).isEnabled());
        menu(quiz, R.id.previousquestion);
        assertTrue(menu.findItem(R.id.flagquestion).isChecked());
        assertTrue(app.questions.get(0).isFlagged());
        assertFalse(app.questions.get(1).isFlagged());
        assertEquals(4, app.questions.get(0).userAnswer);
        // -1 marks an unanswered question.
        assertEquals(-1, app.questions.get(1).userAnswer);

        menu(quiz, R.id.navigatequestion);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        ListView rows = (ListView) list.findViewById(R.id.questionlist);
        assertEquals(20, rows.getAdapter().getCount());
        // Row 0 is built straight from the list adapter: its number counted from 1, the question
        // text, the status and the filled flag icon.
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("1", text(first, R.id.questionno).getText().toString());
        assertEquals(quiz.getResources().getStringArray(R.array.questions)[0],
                text(first, R.id.questiondescrip).getText().toString());
        assertEquals("Answered", text(first, R.id.questionstatus).getText().toString());
        assertEquals(R.drawable.ic_ab_flag_on, shadowOf(((ImageView) first.findViewById(R.id.flagtoggle))
                .getDrawable()).getCreatedFromResId());
        assertEquals("Not Answered", text(rows.getAdapter().getView(1, null, rows), R.id.questionstatus).getText().toString());

        // Tapping row 19, the last question, jumps there and closes the list.
        rows.performItemClick(null, 19, 19);
        ShadowLooper.idleMainLooper();
        assertFalse(list.isShowing());
        assertEquals(19, pager.getCurrentItem());
        // Next is off on the last page, and pressing it anyway leaves the pager where it is.
        assertFalse(menu.findItem(R.id.nextquestion).isEnabled());
        menu(quiz, R.id.nextquestion);
        assertEquals(19, pager.getCurrentItem());
    }

    @Test
    public void endDialogListsOpenQuestionsAndItsButtonsKeepEndOrRefuseAnEmptyResult() {
        QuizActivity quiz = startQuiz();
        ((RadioButton) quiz.findViewById(R.id.radio2)).performClick();
        // Question 1 gets answer C, stored as 3, and is flagged.
        menu(quiz, R.id.flagquestion);
        AlertDialog end = back(quiz);
        String message = shadowOf(end).getMessage().toString();
        // The message lists open questions numbered from 1, so nineteen entries from 2 through 20;
        // the flagged list holds only 1.
        Integer[] open = new Integer[19];
        for (int i = 0; i < 19; i++) {
            open[i] = i + 2;
        }
        assertTrue(message.contains("not been answered : \n" + Arrays.toString(open)));
        assertTrue(message.contains("flagged : \n[1]"));

        // Positive closes the dialog and keeps the round and its answers.
        press(end, AlertDialog.BUTTON_POSITIVE);
        assertFalse(quiz.isFinishing());
        assertEquals(3, app.questions.get(0).userAnswer);

        // Negative ends the round without a result and clears the loaded questions.
        press(back(quiz), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(quiz.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(quiz).getResultCode());
        assertFalse(app.questionsLoaded());

        QuizActivity unanswered = startQuiz();
        assertTrue(app.questionsLoaded());
        // Asking for the result with nothing answered is refused with a toast, and both the
        // questions and the session are cleared.
        press(back(unanswered), AlertDialog.BUTTON_NEUTRAL);
        assertEquals("You have not answered any question", ShadowToast.getTextOfLatestToast());
        assertTrue(unanswered.isFinishing());
        assertFalse(app.questionsLoaded());
        assertFalse(app.isQuizSessionOn());
    }

    @Test
    public void quizMainAsksBeforeReplacingOrLeavingASession() {
        answerTwoAndViewTheResult();
        // With a result in place, a new start asks first and starts nothing until a button is
        // pressed.
        quizMain.findViewById(R.id.btn_startquiz).performClick();
        assertNull(lastStarted());
        // Negative discards the old result, setting the score to NA and disabling review, then
        // starts the new round.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(app.questionsLoaded());
        assertEquals("NA", text(quizMain.getWindow().getDecorView(), R.id.txtCorrectAnswers).getText().toString());
        assertFalse(quizMain.findViewById(R.id.btnViewAnswers).isEnabled());
        open(lastStarted());

        // Opens a session, so leaving QuizMain asks first.
        app.prepareForExplanation();
        menu(quizMain, android.R.id.home);
        // Positive on the home dialog keeps QuizMain open.
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(quizMain.isFinishing());
        // Negative on the back dialog closes QuizMain and ends the session.
        press(back(quizMain), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(quizMain.isFinishing());
        assertFalse(app.isQuizSessionOn());
    }

    @Test
    public void bundledDatabaseIsCopiedOnceAndDbAdapterStoresAndUpgrades() {
        File copy = quizMain.getDatabasePath(DbAdapter.DB_NAME);
        // The copy in the databases folder has the same length as the raw resource.
        assertEquals(quizMain.getResources().openRawResourceFd(R.raw.quiz_data_enc).getLength(), copy.length());
        // A second QuizMain must not copy again, so the older modified time survives.
        assertTrue(copy.setLastModified(1000));
        Robolectric.buildActivity(QuizMain.class).setup();
        assertEquals(1000, copy.lastModified());

        DbAdapter db = new DbAdapter(quizMain);
        SQLiteDatabase handle = db.open();
        assertEquals(20, DatabaseUtils.queryNumEntries(handle, DbAdapter.TABLE_DESIGN_PATTERNS));
        // The new row gets id 21 after the 20 bundled rows; column 2 holds the int passed second.
        db.insert(new byte[] { 1 }, 4, new byte[] { 2 });
        Cursor all = db.getAll();
        assertTrue(all.moveToLast());
        assertEquals(21, all.getInt(0));
        assertEquals(4, all.getInt(2));
        all.close();
        // Upgrading from version 1 to 2 leaves the table with no rows.
        db.onUpgrade(handle, 1, 2);
        assertEquals(0, DatabaseUtils.queryNumEntries(handle, DbAdapter.TABLE_DESIGN_PATTERNS));
        db.close();
    }

    @Test
    public void applicationCountsCorrectAnswersAndListsOpenAndFlaggedQuestions() {
        app.clearQuizData();
        for (int i = 1; i <= MyApplication.TOTAL_QUESTIONS; i++) {
            // Correct answers cycle 1, 2, 3, 4, so answer 1 is right for questions 1, 5, 9, 13 and
            // 17.
            app.questions.add(new QuestionAnswer(i, "", (i - 1) % 4 + 1, "", -1));
        }
        assertEquals(0, app.getCorrectAnswers());
        for (QuestionAnswer question : app.questions) {
            question.userAnswer = 1;
        }
        assertTrue(app.allQuestionsAnswered());
        assertEquals(5, app.getCorrectAnswers());
        // Question 1 turning wrong drops the score to 4; question 7 expects 3, so clearing its
        // answer changes nothing.
        app.questions.get(0).userAnswer = 2;
        app.questions.get(6).userAnswer = -1;
        assertEquals(4, app.getCorrectAnswers());
        assertFalse(app.allQuestionsAnswered());
        // Open and flagged questions are numbered from 1: index 6 is question 7, and indexes 2 and
        // 6 are questions 3 and 7.
        assertEquals(Arrays.asList(7), app.getUnansweredQuestions());
        assertFalse(app.areQuestionsFlagged());
        app.questions.get(2).setFlagged(true);
        app.questions.get(6).setFlagged(true);
        assertEquals(Arrays.asList(3, 7), app.getFlaggedQuestions());

        // The session turns on and the answers stay; clearQuizData then empties the list and ends
        // the session.
        app.prepareForExplanation();
        assertTrue(app.isQuizSessionOn());
        assertEquals(1, app.questions.get(1).userAnswer);
        app.clearQuizData();
        assertFalse(app.questionsLoaded());
        assertFalse(app.isQuizSessionOn());
    }
}

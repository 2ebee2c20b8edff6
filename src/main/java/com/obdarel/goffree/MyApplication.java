/*
 * Holds one quiz session's state for the whole app: the loaded questions, the index being shown,
 * whether answers are being reviewed with explanations, and which help overlay is up. init() and
 * clearQuizData() reset the session, and prepareForExplanation() rewinds to the first question for
 * review. The counting and listing methods walk the first TOTAL_QUESTIONS entries by index, so
 * questions must hold at least 20 items before they are called.
 */
package com.obdarel.goffree;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Values for helpOverlay; setHelpOverlay stores any int without checking that it is one of
     * these.
     */
    static public final int HELP_NONE = 0;
    static public final int HELP_MAIN = 1;
    static public final int HELP_QUIZ = 2;
    static public final int HELP_QUIZ_EXPLANATION = 3;

    /**
     * Loop bound for every scan below; with fewer questions loaded, get(i) throws
     * IndexOutOfBoundsException.
     */
    static public final int TOTAL_QUESTIONS = 20;

    public List<QuestionAnswer> questions = new ArrayList<QuestionAnswer>();

    public int currentQuestion = 0;
    public boolean displayExplanation = false;

    private int correctAnswers = 0;
    private int helpOverlay = HELP_NONE;

    public String mCurrentPattern = "";
    public boolean IS_PRO = false;

    public void setHelpOverlay(int p_helpOverlay) {
        helpOverlay = p_helpOverlay;
    }

    public int getHelpOverlay() {
        return helpOverlay;
    }

    public boolean questionsLoaded() {
        return ( questions.size() == 0 ? false : true );
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * True only after prepareForExplanation and until init or clearQuizData.
     */
    public boolean isQuizSessionOn() {
        return ( displayExplanation );
    }

    public void init() {
        currentQuestion = 0;
        correctAnswers = 0;
        displayExplanation = false;
    }

    public void prepareForExplanation() {
        // correctAnswers is left as is, since getCorrectAnswers recounts it on each call.
        currentQuestion = 0;
        displayExplanation = true;
    }

    /**
     * Recounts from scratch on each call and caches the result in correctAnswers; 15 matching
     * answers among 20 give 15.
     */
    public int getCorrectAnswers() {

        correctAnswers = 0;

        for(int i=0;i<TOTAL_QUESTIONS;i++)
            if ( questions.get(i).isCorrect() )
                correctAnswers++;

        return correctAnswers;
    }

    public void clearQuizData() {

        questions.clear();
        init();

    }

    public boolean allQuestionsAnswered() {

        boolean allAnswered = true;

        for(int i=0;i<TOTAL_QUESTIONS;i++) {
            // A userAnswer of -1 marks a question not yet answered.
            if( questions.get(i).userAnswer == -1) {
                allAnswered = false;
                break;
            }
        }

        return allAnswered;
    }

    public List<Integer> getUnansweredQuestions() {
        List<Integer> unanswered = new ArrayList<Integer>();
        // Collects questionNo values, not list indices, in list order.
        for(int i=0;i<TOTAL_QUESTIONS;i++) {
            if (questions.get(i).userAnswer == -1)
                unanswered.add(questions.get(i).questionNo);
        }

        return unanswered;
    }

    public boolean areQuestionsFlagged() {
        boolean found = false;

            for(int i=0;i<TOTAL_QUESTIONS;i++) {
                if( questions.get(i).isFlagged()) {
                    found = true;
                    break;
                }
            }

            return found;
    }

    public List<Integer> getFlaggedQuestions() {
        List<Integer> flagged = new ArrayList<Integer>();
        for(int i=0;i<TOTAL_QUESTIONS;i++) {
            if (questions.get(i).isFlagged())
                flagged.add(questions.get(i).questionNo);
        }

        return flagged;
    }
}

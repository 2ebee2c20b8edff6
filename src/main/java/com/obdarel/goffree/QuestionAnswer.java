/*
 * One quiz item: its number, text, correct answer, explanation, the user's answer and a review
 * flag that starts false.
 */
package com.obdarel.goffree;

class QuestionAnswer {

    public int questionNo;
    public String question;
    public int correctAnswer;
    private boolean flagged = false;
    public String explanation;
    public int userAnswer;

    public QuestionAnswer (int p_questionNo, String p_question, int p_correctAnswer,
                           String p_explanation, int p_userAnswer) {
        questionNo = p_questionNo;
        question = p_question;
        correctAnswer = p_correctAnswer;
        explanation = p_explanation;
        userAnswer = p_userAnswer;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean _flag) {
        flagged = _flag;
    }

    public String getQuestion() { return question; }

    /**
     * Plain equality, so an unanswered question (userAnswer -1) counts as correct only when
     * correctAnswer is also -1.
     */
    public boolean isCorrect() {
        return ( correctAnswer == userAnswer ? true : false );
    }
}

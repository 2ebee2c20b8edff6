package com.obdarel.goffree.customadapter;

/**
 * Plain holder for one question row; CustomAdapter reads all four fields when binding a row.
 */
public class CustomRowItem {

	private int questionNo;
	private String questionDescription ;
	private boolean flagToggle;
	private boolean isAnswer ;
	
	/**
	 * Argument order is number, text, flag, answered; the two booleans are easy to swap.
	 */
	public CustomRowItem (int qno , String question , boolean flag , boolean answer) {
	
		isAnswer= answer;
		questionNo = qno;
		flagToggle = flag;
		questionDescription = question ;
		
	}
	
	/**
	 * @return the questionNo
	 */
	public int getQuestionNo() {
		return questionNo;
	}
	/**
	 * @param questionNo the questionNo to set
	 */
	public void setQuestionNo(int questionNo) {
		this.questionNo = questionNo;
	}
	/**
	 * @return the questionDescription
	 */
	public String getQuestionDescription() {
		return questionDescription;
	}
	/**
	 * @param questionDescription the questionDescription to set
	 */
	public void setQuestionDescription(String questionDescription) {
		this.questionDescription = questionDescription;
	}
	/**
	 * @return the flagToggle
	 */
	public boolean getFlagToggle() {
		return flagToggle;
	}
	/**
	 * @param flagToggle the flagToggle to set
	 */
	public void setFlagToggle(boolean flagToggle) {
		this.flagToggle = flagToggle;
	}
	public boolean isAnswer() {
		return isAnswer;
	}

	public void setAnswer(boolean isAnswer) {
		this.isAnswer = isAnswer;
	}
}

/*
 * Spring event reporting the score given to one question on an examinee paper, with the paper ID
 * and score held in final fields.
 */
package com.belvefen.pd.elearning.exam.event;

import com.belvefen.pd.elearning.exam.service.question.Question;

import org.springframework.context.ApplicationEvent;

/**
 * 
 * 题目阅卷结果事件
 * 
 */
public class QuestionMarkResultEvent extends ApplicationEvent{
	
	private static final long serialVersionUID = 6507398938922032880L;
	
	private final String examineePaperID;
	
	private final int answerScore;
	
	public QuestionMarkResultEvent(String examineePaperID,Question question,int answerScore){
		// The Question becomes the source so getQuestion can cast it back; passing null makes
		// EventObject throw IllegalArgumentException.
		super(question);
		this.examineePaperID = examineePaperID;
		this.answerScore = answerScore;
	}
	
	public String getExamineePaperID() {
		return examineePaperID;
	}

	public int getAnswerScore() {
		return answerScore;
	}

	public Question getQuestion(){
		return (Question)super.getSource();
	}
	
}

/*
 * Wraps a question as a fill-in question that also carries a right answer of any type T.
 */
package com.belvefen.pd.elearning.exam.service.question;

import org.springframework.beans.BeanUtils;

public class FillQuestion<T> extends Question {
    private T rightAnswer;
    public FillQuestion(Question question){
        // A null source leaves every inherited field at its default; otherwise Spring copies each
        // matching readable property across.
        if(question != null){
            BeanUtils.copyProperties(question,this);
        }
    }

    public void setRightAnswer(T rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public T getRightAnswer() {
        return rightAnswer;
    }
}

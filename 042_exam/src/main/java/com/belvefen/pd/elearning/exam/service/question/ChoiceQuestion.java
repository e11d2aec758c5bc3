/*
 * Base for question types answered through option items; the constructor copies the shared
 * question fields from another question.
 */
package com.belvefen.pd.elearning.exam.service.question;

import com.belvefen.pd.elearning.exam.service.question.item.OptionItem;

import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * A question answered by choosing among option items.
 */
public abstract class ChoiceQuestion extends Question {

    private List<OptionItem> optionItems;

    /**
     * Copies the readable properties of the given question onto this object with Spring BeanUtils;
     * null leaves every field unset.
     */
    public ChoiceQuestion(Question question) {
        if (question != null) {
            BeanUtils.copyProperties(question, this);
        }
    }

    public List<OptionItem> getOptionItems() {
        return optionItems;
    }

    public void setOptionItems(List<OptionItem> optionItems) {
        this.optionItems = optionItems;
    }
}

/*
 * One source of a user's wrong questions, with its name and miss count.
 */
package com.belvefen.pd.elearning.exam.service.wrong;

import lombok.Data;

@Data
public class WrongQuestionSource {

    private String sourceName;
    private Integer wrongCount;
    private String wrongQuestionSource;
}

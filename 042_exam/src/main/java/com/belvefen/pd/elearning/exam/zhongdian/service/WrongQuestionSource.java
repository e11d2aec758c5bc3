/*
 * One source of wrong questions with its name and wrong count.
 */
package com.belvefen.pd.elearning.exam.zhongdian.service;

import lombok.Data;

@Data
public class WrongQuestionSource {

    private String sourceName;
    private Integer wrongCount;
    private String wrongQuestionSource;
}

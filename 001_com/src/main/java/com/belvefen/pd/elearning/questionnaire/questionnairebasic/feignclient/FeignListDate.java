/*
 * Generic wrapper for a reply whose data field is a typed list.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient;

import java.util.List;

import lombok.Data;

@Data
public class FeignListDate<T> {

    private List<T> data;
}

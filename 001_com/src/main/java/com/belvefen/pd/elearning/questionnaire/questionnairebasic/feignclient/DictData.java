/*
 * Wraps the list of dictionary entries that MsBasicFeignClient.listDict returns as data.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient;

import java.util.List;

import lombok.Data;

@Data
public class DictData {

    private List<Dict> data;
}

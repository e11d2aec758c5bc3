/*
 * A page of the wrong-question book: the query, the sources that match it, and the total number of
 * wrong questions.
 */
package com.belvefen.pd.elearning.exam.web.model;

import java.util.List;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestionQuery;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestionSource;
import lombok.Data;

@Data
public class WrongQuestionSourcelistModel {

    private WrongQuestionQuery query;
    private List<WrongQuestionSource> wrongQuestionSourceList;
    private Integer wrongQuestionTotalNum;
}

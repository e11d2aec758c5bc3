/*
 * A page of the zhongdian wrong-question book, built on the zhongdian query and source types
 * instead of the workbench types of the same names.
 */
package com.belvefen.pd.elearning.exam.zhongdian.model;

import java.util.List;
import com.belvefen.pd.elearning.exam.zhongdian.query.WrongQuestionQuery;
import com.belvefen.pd.elearning.exam.zhongdian.service.WrongQuestionSource;
import lombok.Data;

@Data
public class WrongQuestionSourcelistModel {

    private WrongQuestionQuery query;
    private List<WrongQuestionSource> wrongQuestionSourceList;
    private Integer wrongQuestionTotalNum;
}

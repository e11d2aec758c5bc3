/*
 * Filter for listing TeacherEthicsQuestion answers, with a single search field holding an
 * assessment id.
 */
package com.belvefen.pd.elearning.teacherEthicsQuestion.service;

import com.belvefen.kcloud.core.service.Query;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class TeacherEthicsQuestionQuery extends Query<TeacherEthicsQuestion> {

    private String searchAssessId;

}

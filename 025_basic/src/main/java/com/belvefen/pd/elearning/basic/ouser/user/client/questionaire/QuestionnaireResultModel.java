/*
 * Response wrapper whose data field holds the questionnaire result entries.
 */
package com.belvefen.pd.elearning.basic.ouser.user.client.questionaire;

import java.util.List;

import lombok.Data;

@Data
public class QuestionnaireResultModel {

    private List<QuestionnaireResult> data;
}

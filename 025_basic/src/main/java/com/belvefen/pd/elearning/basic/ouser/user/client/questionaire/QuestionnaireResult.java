/*
 * One questionnaire result entry, carrying only a user id.
 */
package com.belvefen.pd.elearning.basic.ouser.user.client.questionaire;


import lombok.Data;

@Data
public class QuestionnaireResult {

    private String userID;
}

/*
 * Holds only a user id, with Lombok accessors.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class OrgUserModel {

    private String userId;

}

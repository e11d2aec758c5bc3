/*
 * Generic search criteria for users, adding an identity code and an organisation id to the shared
 * Query base.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient;

import com.belvefen.kcloud.core.service.Query;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class UserQuery<T> extends Query<T> {

    private String searchIdentityCode;
    private String searchOrgId;

}

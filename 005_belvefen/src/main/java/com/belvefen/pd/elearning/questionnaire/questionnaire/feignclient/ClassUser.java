/*
 * Lombok @Data holder carrying only a class user's ID.
 */
package com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient;

import lombok.Data;

@Data
public class ClassUser {

    private String userID;
}

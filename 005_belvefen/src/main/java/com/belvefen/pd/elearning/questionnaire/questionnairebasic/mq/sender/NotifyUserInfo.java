/*
 * Lombok adds accessors, an empty constructor and one taking the five fields in declaration order,
 * userID first.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.mq.sender;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One receiver of a system message.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class NotifyUserInfo {

    private String userID;
    private String openID;
    private String userName;
    private String mobileNumber;
    private String email;
}

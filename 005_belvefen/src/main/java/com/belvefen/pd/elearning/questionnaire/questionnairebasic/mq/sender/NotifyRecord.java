/*
 * Who a system message goes to, and the values sent with it.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.mq.sender;

import java.util.List;
import lombok.Data;

@Data
public class NotifyRecord {

    private List<NotifyUserInfo> userList;
    private List<String> valuesList;
}

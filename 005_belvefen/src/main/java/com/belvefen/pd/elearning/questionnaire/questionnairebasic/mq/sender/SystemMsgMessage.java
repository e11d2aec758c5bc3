package com.belvefen.pd.elearning.questionnaire.questionnairebasic.mq.sender;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A system message: the message template code and whom it goes to with which values.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SystemMsgMessage {

    private String modelCode;
    private NotifyRecord notifyRecord;
}

package com.belvefen.pd.elearning.basic.teacher.mq.sender;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A system message for the message service: modelCode names the notify model, notifyRecord holds
 * receivers and template values.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SystemMsgMessage {

    private String modelCode;
    private NotifyRecord notifyRecord;
}

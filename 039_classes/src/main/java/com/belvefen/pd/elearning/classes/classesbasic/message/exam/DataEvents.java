/*
 * Concrete event carrying a subject, an operation and data, which the exam receiver reads incoming
 * payloads into.
 */
package com.belvefen.pd.elearning.classes.classesbasic.message.exam;

import com.belvefen.kcloud.core.event.DataEvent;

public class DataEvents extends DataEvent {

    public DataEvents(String subject, String operation, Object data) {
        super(subject, operation, data);

    }

    public DataEvents() {
        super("", "", new Object());

    }

}

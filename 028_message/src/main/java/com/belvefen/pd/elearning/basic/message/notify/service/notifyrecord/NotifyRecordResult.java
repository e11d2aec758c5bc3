/*
 * Record type passed between DAO and service; adds only serialVersionUID.
 */
package com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord;

public class NotifyRecordResult extends NotifyRecord{

    private static final long serialVersionUID = 1L;
    
}

/*
 * Concrete query type that the record DAO's list statement receives under the name query.
 */
package com.belvefen.pd.elearning.basic.message.notify.service.notifyrecord;

public class NotifyRecordQuery extends NotifyRecordQueryBasic<NotifyRecordResult> {

}

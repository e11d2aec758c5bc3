/*
 * Concrete query binding the unique-code filter to NotifySenderResult rows.
 */
package com.belvefen.pd.elearning.basic.message.notify.service.notifysender;

public class NotifySenderQuery extends NotifySenderQueryBasic<NotifySenderResult> {

}

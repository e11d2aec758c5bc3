/*
 * Result type that adds nothing to NotifySender except its own version id.
 */
package com.belvefen.pd.elearning.basic.message.notify.service.notifysender;

public class NotifySenderResult extends NotifySender {

	private static final long serialVersionUID = 1L;
}

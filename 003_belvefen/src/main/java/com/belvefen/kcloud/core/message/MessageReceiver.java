/*
 * Subclasses handle incoming messages through a template method: receive logs the message, asks
 * pre whether to proceed, passes only the body to onReceive, and then calls post, which clears the
 * tenancy. Subclasses may override pre and post to change the gate or the cleanup.
 */
package com.belvefen.kcloud.core.message;

import com.belvefen.kcloud.core.tenancy.TenancyConfiguration;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class MessageReceiver {
	Log logger = LogFactory.getLog(getClass());

	protected boolean pre(KMessage message) {
		message.getHeaders();

		return true;
	}

	protected void post() {
		TenancyConfiguration.removeTenancy();
	}

	public void receive(KMessage message) {
		logger.info(message.toString());

		if (pre(message)) {
			onReceive(message.getBody());
		}

		post();
	}

	protected abstract void onReceive(String json);

}

/*
 * Carries a string body plus optional headers that currently hold only a tenancy value, and it is
 * serializable so it can be passed between processes. Headers start out null unless they are
 * supplied or added through addTenancyHeader. The toString output is what MessageReceiver logs
 * before it dispatches the body.
 */
package com.belvefen.kcloud.core.message;

import java.io.Serializable;

public class KMessage implements Serializable{

	private static final long serialVersionUID = 6428782891556589121L;
	
	private KMessageHeaders headers;
	private String body;
	
	public KMessage() {
		
	}
	
	public KMessage(String body) {
		this.body = body;
	}
	
	public KMessage(KMessageHeaders headers,String body) {
		this.headers = headers;
		this.body = body;
	}
	
	/**
	 * Reuses the existing headers when present, so other header values are kept, and otherwise
	 * creates new ones. It returns this so calls can be chained, for example new
	 * KMessage(json).addTenancyHeader(t).
	 */
	public KMessage addTenancyHeader(String tenancy){
		KMessageHeaders messageHeaders = getHeaders()==null?new KMessageHeaders():getHeaders();
		messageHeaders.setTenancy(tenancy);
		this.headers = messageHeaders;
		return this;
	}
	
	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public KMessageHeaders getHeaders() {
		return headers;
	}

	public void setHeaders(KMessageHeaders headers) {
		this.headers = headers;
	}

	@Override
	public String toString() {
		return "KMessage [headers=" + (headers == null ? "null" : headers.toString())+ ", body=" + body + "]";
	}
    
    /**
     * A non-static inner class, so each instance belongs to an enclosing KMessage.
     */
    class KMessageHeaders implements Serializable{
		private static final long serialVersionUID = 4688176250776968658L;
		
    	private String tenancy;

		public String getTenancy() {
			return tenancy;
		}

		public void setTenancy(String tenancy) {
			this.tenancy = tenancy;
		}

		@Override
		public String toString() {
			return "KMessageHeaders [tenancy=" + tenancy + "]";
		}
    	
    }
    

}

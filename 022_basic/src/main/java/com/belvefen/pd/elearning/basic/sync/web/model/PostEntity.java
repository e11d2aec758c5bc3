/*
 * Bean carrying the strings access_token and xgh; the underscore stays in the accessor names,
 * giving getAccess_token and setAccess_token.
 */
package com.belvefen.pd.elearning.basic.sync.web.model;

public class PostEntity {

	private String access_token;
	private String xgh;

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getXgh() {
		return xgh;
	}

	public void setXgh(String xgh) {
		this.xgh = xgh;
	}

}

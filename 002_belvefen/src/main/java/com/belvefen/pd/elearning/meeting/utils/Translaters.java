package com.belvefen.pd.elearning.meeting.utils;

/**
 * An interpreter of a meeting: the meeting server account and the language.
 */
public class Translaters {

	private String email;

	private String language;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}

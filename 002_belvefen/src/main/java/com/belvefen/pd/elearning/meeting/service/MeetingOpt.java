package com.belvefen.pd.elearning.meeting.service;

/**
 * A move of the meeting states: the operation optUrl takes a meeting from fromState to toState.
 */
public class MeetingOpt {

	private String fromState;

	private String optUrl;

	private String toState;

	private String optName;

	public String getFromState() {
		return fromState;
	}

	public void setFromState(String fromState) {
		this.fromState = fromState;
	}

	public String getOptUrl() {
		return optUrl;
	}

	public void setOptUrl(String optUrl) {
		this.optUrl = optUrl;
	}

	public String getToState() {
		return toState;
	}

	public void setToState(String toState) {
		this.toState = toState;
	}

	public String getOptName() {
		return optName;
	}

	public void setOptName(String optName) {
		this.optName = optName;
	}
}

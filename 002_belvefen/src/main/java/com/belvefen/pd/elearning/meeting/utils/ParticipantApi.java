/*
 * Holds one participant row with every value, join and leave time included, kept as plain text; it
 * has no logic beyond getting and setting each field.
 */
package com.belvefen.pd.elearning.meeting.utils;

/**
 * A participant of a meeting as the video meeting server lists it.
 */
public class ParticipantApi {

	private String id;

	/**
	 * Underscored names carry into the accessors, so the bean properties are user_name,
	 * user_email, join_time and leave_time.
	 */
	private String user_name;

	private String user_email;

	private String join_time;

	private String leave_time;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_email() {
		return user_email;
	}

	public void setUser_email(String user_email) {
		this.user_email = user_email;
	}

	public String getJoin_time() {
		return join_time;
	}

	public void setJoin_time(String join_time) {
		this.join_time = join_time;
	}

	public String getLeave_time() {
		return leave_time;
	}

	public void setLeave_time(String leave_time) {
		this.leave_time = leave_time;
	}
}

/*
 * Holds the fields read back from the meeting server's create answer as plain accessors.
 */
package com.belvefen.pd.elearning.meeting.utils;

/**
 * A meeting as the video meeting server answers its creation.
 */
public class MeetingApi {

	/**
	 * id is a String here and is separate from uuid.
	 */
	private String id;

	private String uuid;

	/**
	 * Field and accessor names keep the server's snake_case JSON keys, such as host_id and
	 * join_url, so a mapper that matches property names can fill them without renaming.
	 */
	private String host_id;

	private String topic;

	private String start_url;

	private String join_url;

	private String password;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getHost_id() {
		return host_id;
	}

	public void setHost_id(String host_id) {
		this.host_id = host_id;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getStart_url() {
		return start_url;
	}

	public void setStart_url(String start_url) {
		this.start_url = start_url;
	}

	public String getJoin_url() {
		return join_url;
	}

	public void setJoin_url(String join_url) {
		this.join_url = join_url;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}

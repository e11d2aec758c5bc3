/*
 * Holds one meeting record as plain fields with getters and setters and no logic. The fields cover
 * the room, the schedule, the people in each role, the links and codes used to join, watch or
 * stream it, and its state and creation data. Every field is independent, so keeping related
 * values in step, such as IDs with their names or dates with their time strings, is the job of
 * whoever fills the object.
 */
package com.belvefen.pd.elearning.meeting.service;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * A live meeting held in a meeting room of the video meeting server: meetingID is the server's meeting, state moves by the operations of k_meeting_opt (nostart, ...), publishState 1 when the users of its classes are invited. classCreateUser is the creator of the class that the meeting is arranged for.
 */
public class Meeting {

	/**
	 * The record's own key. It is separate from meetingID, the meeting server's identifier kept
	 * below.
	 */
	private String id;

	private String meetingID;

	private String roomID;

	private String roomScale;

	private String title;

	private String specialTopic;

	/**
	 * Spring uses this pattern only when binding request parameters to the field. JSON conversion
	 * ignores it.
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private Date startDate;

	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private Date endDate;

	/**
	 * Times kept as text beside the Date fields. Nothing here derives one from the other.
	 */
	private String startTime;

	private String endTime;

	/**
	 * Held as single strings, so several hosts are packed into one value. hostNames must be kept
	 * aligned with it by the caller. The same holds for the teacher and translator pairs.
	 */
	private String hostIDs;

	private String hostNames;

	private String teacherIDs;

	private String teacherNames;

	/**
	 * Boxed flag for translation. translateIDs and translateNames carry the translators when it is
	 * used.
	 */
	private Integer isTranslate;

	private String translateIDs;

	private String translateNames;

	private String password;

	/**
	 * Integer options for video. They are boxed, so they may be null when never set.
	 */
	private Integer optionNoVideoHost;

	private Integer optionNoVideoParticipants;

	private String zcode;

	private String joinUrl;

	private String startUrl;

	private String meetingInfo;

	/**
	 * A string state, unlike the Integer publishState. Its values are the ones the operation table
	 * moves between.
	 */
	private String state;

	private Integer isPublic;

	/**
	 * Boxed, so an unpublished meeting may carry null rather than a number.
	 */
	private Integer publishState;

	/**
	 * Integer flag paired with shareMeetingId, which names the meeting whose room is shared.
	 */
	private Integer shareRoom;

	private String shareMeetingId;

	/**
	 * watchCode, isWatch and watchNum belong together. They are set separately and are not checked
	 * against each other.
	 */
	private String watchCode;

	private Integer isWatch;

	private Integer watchNum;

	private String syncUuid;

	/**
	 * Creator and creation time of the meeting itself. They are distinct from classCreateUser.
	 */
	private String crtUser;

	private Date crtDate;

	private String classCreateUser;

	/**
	 * Streaming addresses and key. The push side is used to send a stream and the pull and m3u8
	 * URLs to receive it.
	 */
	private String pushUrl;

	private String pushKey;

	private String pullUrl;

	private String m3u8Url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMeetingID() {
		return meetingID;
	}

	public void setMeetingID(String meetingID) {
		this.meetingID = meetingID;
	}

	public String getRoomID() {
		return roomID;
	}

	public void setRoomID(String roomID) {
		this.roomID = roomID;
	}

	public String getRoomScale() {
		return roomScale;
	}

	public void setRoomScale(String roomScale) {
		this.roomScale = roomScale;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSpecialTopic() {
		return specialTopic;
	}

	public void setSpecialTopic(String specialTopic) {
		this.specialTopic = specialTopic;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getHostIDs() {
		return hostIDs;
	}

	public void setHostIDs(String hostIDs) {
		this.hostIDs = hostIDs;
	}

	public String getHostNames() {
		return hostNames;
	}

	public void setHostNames(String hostNames) {
		this.hostNames = hostNames;
	}

	public String getTeacherIDs() {
		return teacherIDs;
	}

	public void setTeacherIDs(String teacherIDs) {
		this.teacherIDs = teacherIDs;
	}

	public String getTeacherNames() {
		return teacherNames;
	}

	public void setTeacherNames(String teacherNames) {
		this.teacherNames = teacherNames;
	}

	public Integer getIsTranslate() {
		return isTranslate;
	}

	public void setIsTranslate(Integer isTranslate) {
		this.isTranslate = isTranslate;
	}

	public String getTranslateIDs() {
		return translateIDs;
	}

	public void setTranslateIDs(String translateIDs) {
		this.translateIDs = translateIDs;
	}

	public String getTranslateNames() {
		return translateNames;
	}

	public void setTranslateNames(String translateNames) {
		this.translateNames = translateNames;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Integer getOptionNoVideoHost() {
		return optionNoVideoHost;
	}

	public void setOptionNoVideoHost(Integer optionNoVideoHost) {
		this.optionNoVideoHost = optionNoVideoHost;
	}

	public Integer getOptionNoVideoParticipants() {
		return optionNoVideoParticipants;
	}

	public void setOptionNoVideoParticipants(Integer optionNoVideoParticipants) {
		this.optionNoVideoParticipants = optionNoVideoParticipants;
	}

	public String getZcode() {
		return zcode;
	}

	public void setZcode(String zcode) {
		this.zcode = zcode;
	}

	public String getJoinUrl() {
		return joinUrl;
	}

	public void setJoinUrl(String joinUrl) {
		this.joinUrl = joinUrl;
	}

	public String getStartUrl() {
		return startUrl;
	}

	public void setStartUrl(String startUrl) {
		this.startUrl = startUrl;
	}

	public String getMeetingInfo() {
		return meetingInfo;
	}

	public void setMeetingInfo(String meetingInfo) {
		this.meetingInfo = meetingInfo;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Integer getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(Integer isPublic) {
		this.isPublic = isPublic;
	}

	public Integer getPublishState() {
		return publishState;
	}

	public void setPublishState(Integer publishState) {
		this.publishState = publishState;
	}

	public Integer getShareRoom() {
		return shareRoom;
	}

	public void setShareRoom(Integer shareRoom) {
		this.shareRoom = shareRoom;
	}

	public String getShareMeetingId() {
		return shareMeetingId;
	}

	public void setShareMeetingId(String shareMeetingId) {
		this.shareMeetingId = shareMeetingId;
	}

	public String getWatchCode() {
		return watchCode;
	}

	public void setWatchCode(String watchCode) {
		this.watchCode = watchCode;
	}

	public Integer getIsWatch() {
		return isWatch;
	}

	public void setIsWatch(Integer isWatch) {
		this.isWatch = isWatch;
	}

	public Integer getWatchNum() {
		return watchNum;
	}

	public void setWatchNum(Integer watchNum) {
		this.watchNum = watchNum;
	}

	public String getSyncUuid() {
		return syncUuid;
	}

	public void setSyncUuid(String syncUuid) {
		this.syncUuid = syncUuid;
	}

	public String getCrtUser() {
		return crtUser;
	}

	public void setCrtUser(String crtUser) {
		this.crtUser = crtUser;
	}

	public Date getCrtDate() {
		return crtDate;
	}

	public void setCrtDate(Date crtDate) {
		this.crtDate = crtDate;
	}

	public String getClassCreateUser() {
		return classCreateUser;
	}

	public void setClassCreateUser(String classCreateUser) {
		this.classCreateUser = classCreateUser;
	}

	public String getPushUrl() {
		return pushUrl;
	}

	public void setPushUrl(String pushUrl) {
		this.pushUrl = pushUrl;
	}

	public String getPushKey() {
		return pushKey;
	}

	public void setPushKey(String pushKey) {
		this.pushKey = pushKey;
	}

	public String getPullUrl() {
		return pullUrl;
	}

	public void setPullUrl(String pullUrl) {
		this.pullUrl = pullUrl;
	}

	public String getM3u8Url() {
		return m3u8Url;
	}

	public void setM3u8Url(String m3u8Url) {
		this.m3u8Url = m3u8Url;
	}
}

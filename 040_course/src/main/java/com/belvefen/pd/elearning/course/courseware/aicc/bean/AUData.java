/*
 * Carries one assignable unit's descriptor values, read once from a map of string values, and
 * turns them into an AiccAuSysInfoEntity for saving. The constructor copies each key into a field,
 * and the getters return those fields unchanged, except the two score getters, which turn an empty
 * string into "0". convertToPO reads every value through the getters, so the scores reach
 * Integer.valueOf already defaulted.
 */
package com.belvefen.pd.elearning.course.courseware.aicc.bean;

import com.belvefen.pd.elearning.course.courseware.aicc.entity.AiccAuSysInfoEntity;

import java.util.Map;

public class AUData {

	private String systemId;
	private String type;
	private String commandLine;
	private String maxTimeAllowed;
	private String timeLimitAction;
	private String fileName;
	private String maxScore;
	private String masteryScore;
	private String systemVendor;
	private String coreVendor;

	private String webLaunch;
	private String auPassword;

	/**
	 * Every present value must be a String, or the cast throws ClassCastException, and a missing
	 * key leaves its field null. The max_score and mastery_score keys must be present, because the
	 * score getters call equals on those fields.
	 */
	public AUData(Map map) {

		this.systemId = (String) map.get("system_id");
		this.type = (String) map.get("type");
		this.commandLine = (String) map.get("command_line");
		this.maxTimeAllowed = (String) map.get("max_time_allowed");
		this.fileName = (String) map.get("file_name");
		this.maxScore = (String) map.get("max_score");
		this.masteryScore = (String) map.get("mastery_score");
		this.systemVendor = (String) map.get("system_vendor");
		this.coreVendor = (String) map.get("core_vendor");
		this.webLaunch = (String) map.get("web_launch");
		this.auPassword = (String) map.get("au_password");
		this.timeLimitAction = (String) map.get("time_limit_action");

	}

	/**
	 * @return the auPassword
	 */
	public String getAuPassword() {
		return auPassword;
	}

	/**
	 * @return the commandLine
	 */
	public String getCommandLine() {
		return commandLine;
	}

	/**
	 * @return the coreVendor
	 */
	public String getCoreVendor() {
		return coreVendor;
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @return the masteryScore
	 */
	public String getMasteryScore() {
		// An empty mastery score becomes "0" so that it still parses as a number in convertToPO.
		if (masteryScore.equals("")) {
			return "0";
		}

		return masteryScore;
	}

	/**
	 * @return the maxScore
	 */
	public String getMaxScore() {
		if (maxScore.equals("")) {
			return "0";
		}
		return maxScore;
	}

	/**
	 * @return the maxTimeAllowed
	 */
	public String getMaxTimeAllowed() {
		return maxTimeAllowed;
	}

	/**
	 * @return the systemId
	 */
	public String getSystemId() {
		return systemId;
	}

	/**
	 * @return the systemVendor
	 */
	public String getSystemVendor() {
		return systemVendor;
	}
	

	/**
	 * @return the timeLimitAction
	 */
	public String getTimeLimitAction() {
		return timeLimitAction;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the webLaunch
	 */
	public String getWebLaunch() {
		return webLaunch;
	}

	public AiccAuSysInfoEntity convertToPO() {

		AiccAuSysInfoEntity ainfo = new AiccAuSysInfoEntity();
		ainfo.setAuSystemId(getSystemId());
		ainfo.setAuType(getType());
		ainfo.setCommandLine(getCommandLine());
		ainfo.setFileName(getFileName());
		ainfo.setWebLaunch(getWebLaunch());
		// Both scores must hold whole-number text: "" becomes "0" and then 0, and "80" becomes 80,
		// while text such as "80.5" makes Integer.valueOf throw NumberFormatException.
		ainfo.setMaxScore(Integer.valueOf(getMaxScore()));
		ainfo.setMasteryScore(Integer.valueOf(getMasteryScore()));
		ainfo.setMaxTimeAllowed(getMaxTimeAllowed());
		ainfo.setTimeLimitAction(getTimeLimitAction());
		ainfo.setSystemVendor(getSystemVendor());
		ainfo.setCoreVendor(getCoreVendor());
		ainfo.setAuPasswd(getAuPassword());
		return ainfo;

	}
}

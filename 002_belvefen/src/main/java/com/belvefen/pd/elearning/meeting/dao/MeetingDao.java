package com.belvefen.pd.elearning.meeting.dao;

import com.belvefen.pd.elearning.meeting.service.Meeting;
import com.belvefen.pd.elearning.meeting.service.MeetingLog;
import com.belvefen.pd.elearning.meeting.service.MeetingLogQuery;
import com.belvefen.pd.elearning.meeting.service.MeetingOpt;
import com.belvefen.pd.elearning.meeting.service.MeetingPublicClass;
import com.belvefen.pd.elearning.meeting.service.MeetingPublicUser;
import com.belvefen.pd.elearning.meeting.service.MeetingQuery;
import com.belvefen.pd.elearning.meeting.service.MeetingRoom;
import com.belvefen.pd.elearning.meeting.service.MeetingRoomQuery;
import com.belvefen.pd.elearning.meeting.service.MeetingUser;
import com.belvefen.pd.elearning.meeting.service.MeetingUserQuery;
import com.belvefen.pd.elearning.meeting.service.UserJoinMeetingNum;
import com.belvefen.pd.elearning.meeting.service.WatchLog;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 会议管理DAO
 */
@Mapper
public interface MeetingDao {

	/**
	 * 新增会议
	 * 
	 * @param meeting
	 */
	void addMeeting(Meeting meeting);

	/**
	 * 修改会议
	 * 
	 * @param meeting
	 */
	void updateMeeting(Meeting meeting);

	/**
	 * 修改会议，含null值
	 * 
	 * @param meeting
	 */
	void updateMeetingWithNull(Meeting meeting);

	/**
	 * 删除会议
	 * 
	 * @param meetingIds
	 */
	void deleteMeeting(@Param("ids") String[] meetingIds);

	/**
	 * 获取会议
	 * 
	 * @param meetingId
	 * @return
	 */
	Meeting getMeeting(String meetingId);

	/**
	 * 获取会议列表
	 * 
	 * @param query
	 * @return
	 */
	List<Meeting> listMeeting(@Param("query") MeetingQuery query);

	/**
	 *
	 * @Title listPublicLive
	 * @Description 获取手机端直播列表
	 * @return
	 */
	List<Meeting> listPublicLive(@Param("query") MeetingQuery query);

    /**
     * 会议详情
     * @param id
     * @return
     */
    List<Meeting> getMeetingArrangementByID (@Param("id") String id);

    /**
     * 我的 直播
     * @param query
     * @return
     */
	List<Meeting> listMeetingByUser(@Param("query") MeetingQuery query);

    /**
     * Wrapped in the query key, so the mapped statement refers to fields as query.field.
     */
    List<Meeting> listMeetingArrangement(@Param("query")MeetingQuery query);

    /**
     * Meetings filtered by the time conditions set on the query.
     */
    List<Meeting> listMeetingByTime(@Param("query") MeetingQuery query);

    /**
     * Rooms filtered by the time conditions on the query, keyed as query in the mapped statement.
     */
    List<MeetingRoom> listMeetingRoomByTime(@Param("query") MeetingRoomQuery query);

	/**
	 * 新增会议室
	 * 
	 * @param meetingRoom
	 */
	void addMeetingRoom(MeetingRoom meetingRoom);

	/**
	 * 修改会议室
	 * 
	 * @param meetingRoom
	 */
	void updateMeetingRoom(MeetingRoom meetingRoom);

	/**
	 * 删除会议室
	 * 
	 * @param meetingRoomIds
	 */
	void deleteMeetingRoom(@Param("ids") String[] meetingRoomIds);

	/**
	 * 获取会议室
	 * 
	 * @param meetingRoomId
	 * @return
	 */
	MeetingRoom getMeetingRoom(String meetingRoomId);

	/**
	 * 获取会议室列表
	 * 
	 * @param query
	 * @return
	 */
	List<MeetingRoom> listMeetingRoom(@Param("query") MeetingRoomQuery query);

	/**
	 * 新增会议日志
	 * 
	 * @param meetingLog
	 */
	void addMeetingLog(MeetingLog meetingLog);

	/**
	 * 获取会议日志列表
	 * 
	 * @param query
	 * @return
	 */
	List<MeetingLog> listMeetingLog(@Param("query") MeetingLogQuery query);

	/**
	 * 获取操作配置
	 * 
	 * @param fromState
	 * @param optUrl
	 * @return
	 */
	MeetingOpt getMeetingOpt(@Param("fromState") String fromState, @Param("optUrl") String optUrl);

	/**
	 * 新增会议用户
	 * 
	 * @param meetingUser
	 */
	void addMeetingUser(MeetingUser meetingUser);

	/**
	 * 获取会议用户列表
	 * 
	 * @param query
	 * @return
	 */
	List<MeetingUser> listMeetingUser(@Param("query") MeetingUserQuery query);

	/**
	 * 获取观看次数
	 * 
	 * @return
	 */
	Integer getWatchNum(@Param("meetingID") String meetingID);

	/**
	 * 停止观看
	 * 
	 * @param meetingID
	 */
	void endWatch(String meetingID);

	/**
	 * 
	 * @Title: addWatchLog
	 * @Description: 新增在线人员表
	 * @param watchLog
	 * @return void 返回类型
	 */
	void addWatchLog(WatchLog watchLog);

	/**
	 * 
	 * @Title: getWatchLogNum
	 * @Description: 获取直播在线人数
	 * @param meetingID
	 * @return Integer 返回类型
	 */
	Integer getWatchLogNum(@Param("meetingID") String meetingID);

	/**
	 *
	 * @Title: getWatchMeeting
	 * @Description: 获取正在直播的会议
	 * @param id
	 * @return Meeting 返回类型
	 */
	Meeting getWatchMeeting(@Param("id") String id);

	/**
	 * 
	 * @Title listUserJoinMeetingNum
	 * @Description 会议下用户参与直播次数
	 * @return
	 */
	List<UserJoinMeetingNum> listUserJoinMeetingNum(@Param("classID") String classID);

	/**
	 * 
	 * @Title getClassMeetingNum
	 * @Description 班级下直播总为和结束次数
	 * @param classID
	 * @return
	 */
	Integer getClassMeetingNum(@Param("classID") String classID);

	/**
	 * 
	 * @Title shareMeetingRoom
	 * @Description 修改共享状态
	 * @param id
	 * @param shareRoom
	 */
	void shareMeetingRoom(@Param("id") String id, @Param("shareRoom") Integer shareRoom);

	/**
	 * Removes every public user of one meeting; callers that replace the list call this before
	 * addMeetingPublicUser.
	 */
	void deleteMeetingPublicUserByMeetingId(@Param("meetingId") String meetingId);

	/**
	 * Adds one public user row per call; inserting the same user twice is not prevented here.
	 */
	void addMeetingPublicUser(MeetingPublicUser meetingPublicUser);

	/**
	 * Adds one public class row linking a meeting to a class.
	 */
	void addMeetingPublicClass(MeetingPublicClass meetingPublicClass);

	/**
	 * Both IDs are bound, so only the link between this meeting and this class is removed.
	 */
	void deleteMeetingPublicClass(@Param("meetingId") String meetingId, @Param("classId") String classId);

	/**
	 * Returns the class IDs linked to the meeting, and an empty list when there are none.
	 */
	List<String> getMeetingPublicClassByMeetingId(@Param("meetingId") String meetingId);

}

package com.belvefen.pd.elearning.meeting.service;

import com.belvefen.pd.elearning.meeting.utils.ParticipantApi;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.RequestBody;

/**
 * 视频会议服务接口
 * */
public interface MeetingService {


    /**
     * 会议API对接
     * @param action 接口动作类型
     * @param paramMap 请求参数
     * @return 返回接口响应报文
     */
    String apiMeeting(String action, @RequestBody Map<String,String> paramMap) throws IOException;


    /**
     * 获取视频会议绑定关联的课程排课UUID
     * @param type 类型
     * @param ID 视频会议ID占位
     * @return 返回视频会议绑定的排课UUID
     * */
    String getSyncUuid(String type,String ID);

    /**
     * 新增视频会议
     * @param meeting 新增会议信息
     * */
    void addMeeting(Meeting meeting);

    /**
     * 修改视频会议
     * @param meeting 修改会议信息
     * */
    void updateMeeting(Meeting meeting);
    
    /**
     * 修改视频会议,修改所有字段
     * @param meeting 修改会议信息
     * */
    void updateMeetingWithNull(Meeting meeting);

    /**
     * 删除视频会议
     * @param zoomMeetingID 待删除的第三方会议ID
     * */
    void deleteMeeting(String zoomMeetingID);

    /**
     * 获取视频会议信息
     * @param zoomMeetingID 第三方会议ID占位
     * */
    Meeting getMeeting(String zoomMeetingID);

    /**
     * 通过查询类获取视频会议安排
     * */
    List<Meeting> listMeetingArrangement(MeetingQuery meetingQuery);

    /**
     * 新增会议室信息
     * @param meetingRoom 待新增会议室信息
     * */
    void addMeetingRoom(MeetingRoom meetingRoom);

    /**
     * 修改会议室信息
     * @param meetingRoom 待修改会议室数据
     * */
    void updateMeetingRoom(MeetingRoom meetingRoom);

    /**
     * 删除会议室信息
     * @param meetingRoomIDs 待删除的会议室批量ID
     * */
    void deleteMeetingRoom(String[] meetingRoomIDs);

    /**
     * 获取会议室信息
     * @param meetingRoomID 会议室ID占位
     * @return 返回查询的会议室信息
     * */
    MeetingRoom getMeetingRoom(String meetingRoomID);

    /**
     * 通过查询类查询会议室
     * @param meetingRoomQuery 会议室查询类
     * */
    List<MeetingRoom> listMeetingRoom(MeetingRoomQuery meetingRoomQuery);

    /**
     * 校验会议时间
     * @param meeting 待校验会议请求参数
     * */
    void checkMeetingTime(Meeting meeting);

    /**
     * 排课校验
     * @param meeting 待校验会议请求参数
     * @return 返回校验结果
     * */
    Map<String,Map<String,List<Meeting>>> getScaleCheckMeetingTime(Meeting meeting);

    /**
     * 修改视频会议字段，不做校验
     * @param meeting 修改会议请求数据
     * */
    void updateMeetingNoCheck(Meeting meeting);

    /**
     * 同步会议人员信息
     * @param meetingID 待同步的会议ID
     * */
    void syncMeetingUser(String meetingID);

    /**
     * 保存会议事件日志
     * @param meetingLog 会议事件日志
     * */
    void addMeetingLog(MeetingLog meetingLog);

    /**
     * 通过查询条件查询会议事件日志
     * */
    List<MeetingLog> listMeetingLog(MeetingLogQuery meetingLogQuery);

    /**
     * 更新状态
     * @param meetingLog 会议事件日志
     * */
    void updateState(MeetingLog meetingLog);

    /**
     * 获取会议参会人
     * @param meetingID 会议ID
     * */
    List<ParticipantApi> getMeetingParticipants(String meetingID,String key);

    /**
     * 通过教师信息、会议ID获取主持URL
     * @param meetingID 会议ID
     * @param teacherID 教师信息
     * @return 返回会议的主持URL
     * */
    String getStartUrl(String meetingID,String teacherID);

    /**
     *通过查询类获取会议用户
     * @param meetingUserQuery 查询类
     * @return 返回会议参加人员列表
     * */
    List<MeetingUser> listMeetingUser(MeetingUserQuery meetingUserQuery);

    /**
     * 通过Zcode获取用户邮箱
     * @param userID Zcode
     * */
    String getEmailByZcode(String userID);

    /**
     * 通过邮箱获取用户Zpk的值
     * @param email 邮箱
     * */
    String getZpkByEmail(String email);

    /**
     * 根据搜索条件查询会议列表
     */
    List<Meeting> listMeetingByUser(MeetingQuery meetingQuery);

    /**
     * Watch methods take a meeting id to begin and a watch log id to end, so the caller must keep
     * the id that ends a session.
     */
    void beginWatch(String meetingId);

    void endWatch(String watchLogId);

    void addWatchLog(WatchLog watchLog);

    /**
     * Returns an Integer object, so callers should be ready for a null result before unboxing.
     */
    Integer getWatchLogNum(String meetingId);

    Meeting getWatchMeeting(String meetingId);

    List<Meeting> listMeeting(MeetingQuery meetingQuery);

    List<Meeting> listPublicLive(MeetingQuery meetingQuery);

    /**
     * Takes the same Zcode string used by getEmailByZcode.
     */
    List<UserJoinMeetingNum> listUserJoinMeetingRate(String zcode);

    /**
     * 共享会议室
     */
    void shareMeetingRoom(String meetingRoomID, Integer shareType);

    /**
     * 发布直播
     */
    void publishMeeting(String id);

    /**
     * 取消直播发布
     */
    void unPublishMeeting(String id);

    /**
     * 获取直播发布培训班
     */
    List<String> getMeetingPublicClassByMeetingId(String id);

	/**
	 * Adds one link between a meeting and a published class.
	 */
	void addPublicClass(MeetingPublicClass meetingPublicClass);

	/**
	 * Both values are passed as strings, with the field name given by the caller.
	 */
	void deleteMeetingPublicClass(String field, String keyWord);

}

/*
 * Manages live online meetings: it books them into meeting rooms, mirrors each one on a remote
 * meeting service over HTTP, and keeps the local records, logs and participant data in step with
 * that service. Room credentials stored in the database (API key and secret, or a JWT built from
 * them) sign every remote call, so most operations first load a meeting, then its room, and only
 * then reach the remote side. addMeeting and the update methods run checkMeetingTime before the
 * remote call, and they write the local row only after the remote call succeeds. updateState moves
 * a meeting through states looked up in the DAO; the "end" move also pulls participants, closes
 * public watching and restarts linked questionnaires. Publishing copies the active users of linked
 * classes into per-meeting public-user rows.
 */
package com.belvefen.pd.elearning.meeting.service.impl;

import com.belvefen.pd.elearning.basic.core.dict.service.DictQuery;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessment;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentQuery;
import com.belvefen.pd.elearning.classes.classassessment.service.ClassAssessmentService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.User;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.utils.DateUtil;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.exception.ResultException;
import com.belvefen.pd.elearning.feign.BasicFeignClient;
import com.belvefen.pd.elearning.meeting.dao.MeetingDao;
import com.belvefen.pd.elearning.meeting.service.Meeting;
import com.belvefen.pd.elearning.meeting.service.MeetingLog;
import com.belvefen.pd.elearning.meeting.service.MeetingLogQuery;
import com.belvefen.pd.elearning.meeting.service.MeetingOpt;
import com.belvefen.pd.elearning.meeting.service.MeetingPublicClass;
import com.belvefen.pd.elearning.meeting.service.MeetingPublicUser;
import com.belvefen.pd.elearning.meeting.service.MeetingQuery;
import com.belvefen.pd.elearning.meeting.service.MeetingRoom;
import com.belvefen.pd.elearning.meeting.service.MeetingRoomQuery;
import com.belvefen.pd.elearning.meeting.service.MeetingService;
import com.belvefen.pd.elearning.meeting.service.MeetingUser;
import com.belvefen.pd.elearning.meeting.service.MeetingUserQuery;
import com.belvefen.pd.elearning.meeting.service.UserJoinMeetingNum;
import com.belvefen.pd.elearning.meeting.service.WatchLog;
import com.belvefen.pd.elearning.meeting.utils.JwtUtil;
import com.belvefen.pd.elearning.meeting.utils.MeetingApi;
import com.belvefen.pd.elearning.meeting.utils.MeetingUtil;
import com.belvefen.pd.elearning.meeting.utils.ParticipantApi;
import com.belvefen.pd.elearning.meeting.utils.Translaters;
import com.belvefen.pd.elearning.meeting.utils.WatchUtil;
import com.belvefen.pd.elearning.questionnaire.questionnaire.service.QuestionnaireService;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.service.Questionnaire;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.sf.json.JSONObject;

import org.apache.http.Consts;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Spring service that implements MeetingService; every collaborator is field-injected, and the
 * class holds no per-request state besides them.
 */
@Service
public class MeetingServiceImpl implements MeetingService {

    /**
     * The single persistence gateway for meetings, rooms, logs, participants, watch logs and
     * public class/user links.
     */
    @Autowired
    private MeetingDao meetingDao;
    @Autowired
    private MsOuserFeignClient msOuserFeignClient;
    @Autowired
    private BasicFeignClient basicFeignClient;
    @Autowired
    private TrainingClassBasicService trainingClassBasicService;
    @Autowired
    private ClassUserService classUserService;
    @Autowired
    private ClassAssessmentService classAssessmentService;
    @Autowired
    private QuestionnaireService questionnaireService;
    @Autowired
    protected CourseArrangementService courseArrangementService;
    /**
     * Endpoints of the remote meeting HTTP API. The create, update and delete URLs are posted to
     * by createMeeting, updateMeetingApi and deleteMeetingApi. GET_USER_URL and GET_ZPK_URL are
     * posted to through apiMeeting.
     */
    private static final String GET_ZPK_URL="https://api.zhumu.me/v3/user/getzpk";
    private static final String CREATE_URL="https://api.zhumu.me/v3/meeting/create/";
    private static final String UPDATE_URL="https://api.zhumu.me/v3/meeting/update/";
    private static final String DELETE_URL="https://api.zhumu.me/v3/meeting/delete/";
    private static final String GET_MEETING_URL="https://api.zhumu.me/v3/meeting/get/";
    private static final String GET_DETAIL_URL="https://api.zhumu.me/v3/meeting/metricsdetail";
    private static final String GET_USER_URL="https://api.zhumu.me/v3/user/get";
    /**
     * Form field names for the remote API; each constant's value is the same text as its name.
     */
    private static final String api_key="api_key";
    private static final String api_secret="api_secret";
    private static final String zcode="zcode";
    private static final String topic="topic";
    private static final String option_no_video_host="option_no_video_host";
    private static final String option_no_video_participants="option_no_video_participants";
    private static final boolean switchFlag=true;
    /**
     * Builds a form-encoded create request signed with the room's API key and secret, and returns
     * the raw response body. As a side effect it stores the host's zcode on the meeting, which
     * updateMeetingApi and deleteMeetingApi later send back.
     */
    private String createMeeting(Meeting meeting)throws Exception{
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        MeetingRoom meetingRoom = getMeetingRoomByID(meeting.getRoomID());
        CloseableHttpClient client = HttpClients.createDefault();
        HttpPost post = new HttpPost(CREATE_URL);
        List <NameValuePair> list = new ArrayList<NameValuePair>();
        // Only the first comma-separated host is used, so "u1,u2" gives "u1". A value that starts
        // with a comma yields an empty id and is rejected by the check below.
        String hostID= meeting.getHostIDs().split(",")[0];
        if(StringUtils.isEmpty(hostID)){
            throw new ResultException("主持人不能为空");
        }
        // Looks up the host's zcode through the basic service. The response data is expected to be
        // a map with a "zcode" entry.
        Map<String,String> data=(Map<String,String>)basicFeignClient.getUserZcode(hostID).getData();
        meeting.setZcode(data.get("zcode"));
        list.add(new BasicNameValuePair(api_key, meetingRoom.getApiKey()));
        list.add(new BasicNameValuePair(api_secret, meetingRoom.getApiSecret()));
        list.add(new BasicNameValuePair(zcode, data.get("zcode")));
        list.add(new BasicNameValuePair(topic, meeting.getTitle()));
        list.add(new BasicNameValuePair("type", "1"));
        list.add(new BasicNameValuePair("option_jbh", "true"));
        if(StringUtils.hasText(meeting.getPassword())){
            list.add(new BasicNameValuePair("password", meeting.getPassword()));
        }
        // start_time and duration are sent only when a start date exists; the duration also needs
        // an end date.
        if(meeting.getStartDate()!=null){
            list.add(new BasicNameValuePair("start_time",sdf.format(meeting.getStartDate())));
            if(meeting.getEndDate()!=null){
                // Duration is in whole seconds. A start of 09:00 and an end of 10:30 give 5400000
                // ms / 1000 = 5400.
                long duration=(meeting.getEndDate().getTime()-meeting.getStartDate().getTime())/1000;
                list.add(new BasicNameValuePair("duration",duration+""));
            }
        }
        // A video-off flag is sent only when the option is exactly 1; null or any other value
        // leaves the field out.
        if(meeting.getOptionNoVideoHost()!=null&&meeting.getOptionNoVideoHost()==1){
            list.add(new BasicNameValuePair(option_no_video_host, "true"));
        }
        if(meeting.getOptionNoVideoParticipants()!=null&&meeting.getOptionNoVideoParticipants()==1){
            list.add(new BasicNameValuePair(option_no_video_participants,"true"));
        }
        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, Consts.UTF_8);
        post.setEntity(entity);
        CloseableHttpResponse response = client.execute(post);
        // Only status 200 returns the body. Any other status throws with the response's text form,
        // and I/O errors propagate through the throws clause.
        if (response.getStatusLine().getStatusCode()==200){
            return EntityUtils.toString(response.getEntity());
        }else{
            throw new RuntimeException(response.toString());
        }
    }

    /**
     * Same request shape as createMeeting, but it requires an existing remote meeting id and uses
     * the zcode already stored on the meeting instead of looking it up again.
     */
    private String updateMeetingApi(Meeting meeting)throws Exception{
        if(StringUtils.isEmpty(meeting.getMeetingID())){
            throw new RuntimeException("meetingID is null!!!");
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        MeetingRoom meetingRoom = getMeetingRoomByID(meeting.getRoomID());
        CloseableHttpClient client = HttpClients.createDefault();
        HttpPost post = new HttpPost(UPDATE_URL);
        List <NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair(api_key, meetingRoom.getApiKey()));
        list.add(new BasicNameValuePair(api_secret, meetingRoom.getApiSecret()));
        list.add(new BasicNameValuePair(zcode, meeting.getZcode()));
        list.add(new BasicNameValuePair(topic, meeting.getTitle()));
        list.add(new BasicNameValuePair("meeting_id", meeting.getMeetingID()));
        if(StringUtils.hasText(meeting.getPassword())){
            list.add(new BasicNameValuePair("password", meeting.getPassword()));
        }
        if(meeting.getStartDate()!=null){
            list.add(new BasicNameValuePair("start_time",sdf.format(meeting.getStartDate())));
            if(meeting.getEndDate()!=null){
                long duration=(meeting.getEndDate().getTime()-meeting.getStartDate().getTime())/1000;
                list.add(new BasicNameValuePair("duration",duration+""));
            }
        }
        // Both video options are always sent here, so a null or 0 value goes out as "false"
        // instead of being left out as in createMeeting.
        if(meeting.getOptionNoVideoHost()!=null&&meeting.getOptionNoVideoHost()==1){
            list.add(new BasicNameValuePair(option_no_video_host, "true"));
        }else {
            list.add(new BasicNameValuePair(option_no_video_host, "false"));
        }
        if(meeting.getOptionNoVideoParticipants()!=null&&meeting.getOptionNoVideoParticipants()==1){
            list.add(new BasicNameValuePair(option_no_video_participants,"true"));
        }else {
            list.add(new BasicNameValuePair(option_no_video_participants,"false"));
        }
        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, Consts.UTF_8);
        post.setEntity(entity);
        CloseableHttpResponse response = client.execute(post);
        if (response.getStatusLine().getStatusCode()==200){
            return EntityUtils.toString(response.getEntity());
        }else{
            throw new RuntimeException(response.toString());
        }
    }

    /**
     * Generic signed POST to any remote URL. It adds the credentials of the first room found with
     * search state 1, then every caller-supplied pair. A non-200 status does not throw: it returns
     * the response's text form, so callers that parse JSON receive that text instead of an API
     * body.
     */
    @Override
    public String apiMeeting(String url,@RequestBody Map<String,String> params){
        CloseableHttpClient client = HttpClients.createDefault();
        HttpPost post = new HttpPost(url);
        List <NameValuePair> list = new ArrayList<NameValuePair>();

        MeetingRoomQuery query = new MeetingRoomQuery();
        query.setSearchState(1);
        List<MeetingRoom> meetingRooms = meetingDao.listMeetingRoom(query);
        if(meetingRooms==null||meetingRooms.isEmpty()){
            throw new ResultException("没有会议室配置可用");
        }
        // Which room's credentials are used depends on the order the DAO returns; only the first
        // is taken.
        MeetingRoom meetingRoom = meetingRooms.get(0);
        list.add(new BasicNameValuePair(api_key, meetingRoom.getApiKey()));
        list.add(new BasicNameValuePair(api_secret, meetingRoom.getApiSecret()));
        Set<String> keys = params.keySet();
        for(String key:keys){
            list.add(new BasicNameValuePair(key,params.get(key) ));
        }
        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, Consts.UTF_8);
        post.setEntity(entity);
        // IOExceptions are printed and rethrown unchecked with only their message.
        try{
            CloseableHttpResponse response = client.execute(post);
            if (response.getStatusLine().getStatusCode()==200){
                return EntityUtils.toString(response.getEntity());
            }else{
                return response.toString();
            }
        }catch (IOException e){
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Deletes the remote meeting using the room's credentials and the meeting's stored zcode and
     * meetingID. It returns normally only on HTTP 200.
     */
    public void deleteMeetingApi(Meeting meeting)throws Exception{
        if(StringUtils.isEmpty(meeting.getMeetingID())){
            throw new RuntimeException("meetingID is null!!!");
        }
        MeetingRoom meetingRoom = getMeetingRoomByID(meeting.getRoomID());
        CloseableHttpClient client = HttpClients.createDefault();
        HttpPost post = new HttpPost(DELETE_URL);
        List <NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair(api_key, meetingRoom.getApiKey()));
        list.add(new BasicNameValuePair(api_secret, meetingRoom.getApiSecret()));
        list.add(new BasicNameValuePair(zcode, meeting.getZcode()));
        list.add(new BasicNameValuePair("meeting_id", meeting.getMeetingID()));
        UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, Consts.UTF_8);
        post.setEntity(entity);
        CloseableHttpResponse response = client.execute(post);
        if (response.getStatusLine().getStatusCode()==200){
            return ;
        }else{
            throw new RuntimeException(response.toString());
        }
    }

    /**
     * Turns a missing room into an exception that names the requested id, so callers can
     * dereference the result without a null check.
     */
    private MeetingRoom getMeetingRoomByID(String roomID){
        MeetingRoom meetingRoom = getMeetingRoom(roomID);
        if(meetingRoom==null){
            throw new RuntimeException("roomID: "+roomID+",未找到");
        }
        return meetingRoom;
    }

    /**
     * Fetches the participant report and maps its "participants" array to ParticipantApi objects
     * through a json-lib class map. A body without that key gives null, which syncMeetingUser
     * treats as nothing to sync.
     */
    @Override
    public List<ParticipantApi> getMeetingParticipants(String id, String jwt){
        String meetingParticipants = null;
        try {
            meetingParticipants = MeetingUtil.getMeetingParticipants(id,jwt);
        }catch(IOException e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        JSONObject jsonObject = JSONObject.fromObject(meetingParticipants);
        Map<String, Object> config = new HashMap<>();
        config.put("participants", ParticipantApi.class);
        // Without the config entry, json-lib would leave the array elements as generic beans
        // instead of ParticipantApi.
        Map<String, Object>  result = (Map<String, Object> )JSONObject.toBean(jsonObject, Map.class, config);
        List<ParticipantApi> participants = (List<ParticipantApi> )result.get("participants");
        return participants;
    }

    /**
     * Reads the remote meeting's "uuid" field, which syncMeetingUser compares with the stored
     * syncUuid. Any failure, including a missing field, surfaces as a RuntimeException.
     */
    @Override
    public String getSyncUuid(String id,String jwt){
        try{
            String meeting = MeetingUtil.getMeeting(id, jwt);
            JSONObject jsonObject = JSONObject.fromObject(meeting);
            Map<String, Object> map = (Map<String, Object>)JSONObject.toBean(jsonObject, Map.class);
            return map.get("uuid").toString();
        }catch (Exception e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Creation pipeline: checkMeetingTime (which may pick a room and a sharing partner), then
     * remote creation with a JWT from the room's key and secret, then interpretation setup, then
     * the local insert, the partner back-link and a "create" log entry. The local row is written
     * only after every remote step succeeds.
     */
    @Override
    public void addMeeting(Meeting meeting) {
        //查询这个会议室
        try{
            checkMeetingTime(meeting);
            MeetingRoom meetingRoom = getMeetingRoomByID(meeting.getRoomID());
            String jwt = JwtUtil.getJwt(meetingRoom.getApiKey(), meetingRoom.getApiSecret());
            String createMeeting = MeetingUtil.createMeeting(meetingRoom.getEmail(), jwt, meeting);
            JSONObject jo = JSONObject.fromObject(createMeeting);
            // Copies id, join_url and start_url from the JSON response into MeetingApi.
            MeetingApi ma=(MeetingApi)JSONObject.toBean(jo, MeetingApi.class);
            String translateIDs = meeting.getTranslateIDs();
            addInterpretation(ma.getId(),meeting.getIsTranslate(),translateIDs,jwt);
            // Keeps the join URL up to its "?", so "…/j/123?pwd=x" becomes "…/j/123".
            // listPublicLive later appends "?zak=…" to this stored form. The remote join URL must
            // contain "?" for this substring to succeed.
            String joinUrl = ma.getJoin_url().substring(0, ma.getJoin_url().indexOf("?"));
            meeting.setTranslateIDs(translateIDs);
            meeting.setJoinUrl(joinUrl);
            meeting.setStartUrl(ma.getStart_url());
            // The full create response is kept as meetingInfo.
            meeting.setMeetingInfo(createMeeting);
            meeting.setMeetingID(ma.getId());
        }catch (Exception e){
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
        meeting.setCrtDate(new Date());
        // Every new meeting starts in "nostart"; updateState later moves it on through MeetingOpt
        // transitions keyed by this value.
        String state="nostart";
        meeting.setState(state);
        // Random watch code; getWatchMeeting derives the public stream pull URLs from it.
        meeting.setWatchCode(UUID.randomUUID().toString());
        meetingDao.addMeeting(meeting);
        // When checkMeetingTime found another meeting in the same room that day, that partner is
        // flagged as sharing and pointed back at this new meeting. This runs after the insert, so
        // it uses the new meeting's id.
        if(meeting.getShareMeetingId()!=null&&!meeting.getShareMeetingId().equals("")){
            Meeting shareMeeting = new Meeting();
            shareMeeting.setId(meeting.getShareMeetingId());
            shareMeeting.setShareRoom(1);
            shareMeeting.setShareMeetingId(meeting.getId());
            meetingDao.updateMeeting(shareMeeting);
        }
        // The creator's display name is fetched only for the log entry. getData is cast to User
        // without a check.
        User user=(User)msOuserFeignClient.getUserInfo(meeting.getCrtUser()).getData();
        //添加日志
        MeetingLog meetingLog = new MeetingLog();
        meetingLog.setOptUrl("create");
        meetingLog.setUserID(meeting.getCrtUser());
        meetingLog.setToState(state);
        meetingLog.setUserName(user.getName());
        meetingLog.setMeetingID(meeting.getId());
        addMeetingLog(meetingLog);
    }

    /**
     * Sets up interpretation only when isTranslate is exactly 1; null or any other value returns
     * at once. Any response text that contains "code" anywhere is treated as an error and thrown
     * with the raw text.
     */
    public void addInterpretation(String meetingID,Integer isTranslate,String translateIDs,String jwt)throws Exception{
        if(isTranslate==null||isTranslate!=1){
            return;
        }
        List<Translaters> list=new ArrayList<>();

        String s = MeetingUtil.addInterpretation(meetingID, list, jwt);
        if(s.indexOf("code")>=0){
            throw new ResultException(s);
        }
    }

    /**
     * The room id is always taken from the stored meeting, so callers cannot move a meeting to
     * another room through this method. With a room present, checkMeetingTime takes its update
     * branch, which needs the meeting id and rejects any other meeting in that room on the same
     * day.
     */
    @Override
    public void updateMeeting(Meeting meeting) {
        //查询这个会议室
        try {
            Meeting meetingDb=getMeeting(meeting.getId());
            meeting.setRoomID(meetingDb.getRoomID());
            checkMeetingTime(meeting);
            MeetingRoom meetingRoom = getMeetingRoomByID(meeting.getRoomID());
            String jwt = JwtUtil.getJwt(meetingRoom.getApiKey(), meetingRoom.getApiSecret());
            String translateIDs = meeting.getTranslateIDs();
            // The remote update uses the stored remote meetingID, not one supplied by the caller.
            String s = MeetingUtil.updateMeeting(meetingDb.getMeetingID(), jwt, meeting);
            // An empty response counts as success. A JSON body with a "code" key is treated as an
            // error and rethrown with the raw text.
            if(StringUtils.hasText(s)){
                JSONObject jo = JSONObject.fromObject(s);
                Map<String, Object> map = (Map<String, Object>)JSONObject.toBean(jo, Map.class);
                if(map.get("code")!=null){
                    throw new RuntimeException(s);
                }
            }
            addInterpretation(meetingDb.getMeetingID(),meeting.getIsTranslate(),translateIDs,jwt);
        }catch (Exception e){
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
        // The local row is updated only after the remote update and interpretation step succeed.
        meetingDao.updateMeeting(meeting);
    }

    /**
     * Same remote flow and checks as updateMeeting; it differs only in the DAO method used for the
     * final local write.
     */
    @Override
    public void updateMeetingWithNull(Meeting meeting) {
        //查询这个会议室
        try {
            Meeting meetingDb=getMeeting(meeting.getId());
            meeting.setRoomID(meetingDb.getRoomID());
            checkMeetingTime(meeting);
            MeetingRoom meetingRoom = getMeetingRoomByID(meeting.getRoomID());
            String jwt = JwtUtil.getJwt(meetingRoom.getApiKey(), meetingRoom.getApiSecret());
            String translateIDs = meeting.getTranslateIDs();
            String s = MeetingUtil.updateMeeting(meetingDb.getMeetingID(), jwt, meeting);
            if(StringUtils.hasText(s)){
                JSONObject jo = JSONObject.fromObject(s);
                Map<String, Object> map = (Map<String, Object>)JSONObject.toBean(jo, Map.class);
                if(map.get("code")!=null){
                    throw new RuntimeException(s);
                }
            }
            addInterpretation(meetingDb.getMeetingID(),meeting.getIsTranslate(),translateIDs,jwt);
        }catch (Exception e){
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
        meetingDao.updateMeetingWithNull(meeting);
    }

    /**
     * Deletion is refused while classes reference the meeting or schedule arrangements link to it.
     * After that, the remote meeting, then the local row, and finally the sharing partner's flag
     * (set to 2) are handled in that order.
     */
    @Override
    public void deleteMeeting(String id) {
        List<String> classIds = getMeetingPublicClassByMeetingId(id);
        if(classIds!=null&&!classIds.isEmpty()){
                throw new ResultException("有"+classIds.size()+"个研讨班引用了直播, 无法删除");
        }
        List<Meeting> meetingArrangementByID = meetingDao.getMeetingArrangementByID(id);
        if(meetingArrangementByID!=null&&!meetingArrangementByID.isEmpty()){
            throw new ResultException("已关联日程，无法删除");
        }
        // Loaded before deletion so the remote meetingID and the partner id are still available
        // afterwards.
        Meeting meeting=meetingDao.getMeeting(id);
        try {
            MeetingUtil.deleteMeeting(meeting.getMeetingID());
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
        meetingDao.deleteMeeting(new String[]{id});
        // Uses the partner id read before deletion. shareMeetingRoom receives it as is, even when
        // the meeting had no partner.
        meetingDao.shareMeetingRoom(meeting.getShareMeetingId(),2);
    }

    /**
     * Loads the meeting and, when it has a room, copies that room's scale onto it. The meeting is
     * expected to exist, since its room id is read straight away.
     */
    @Override
    public Meeting getMeeting(String id) {
        Meeting meeting = meetingDao.getMeeting(id);
        if(meeting.getRoomID()!=null&&!meeting.getRoomID().equals("")){
            MeetingRoom room = meetingDao.getMeetingRoom(meeting.getRoomID());
            meeting.setRoomScale(room.getScale());
        }
        return meeting;
    }

    @Override
    public List<Meeting> listMeetingArrangement(MeetingQuery query) {
        return meetingDao.listMeetingArrangement(query);
    }

    /**
     * Missing API key or secret fall back to JwtUtil's static values, so every room can sign
     * remote calls.
     */
    @Override
    public void addMeetingRoom(MeetingRoom meetingRoom) {
        meetingRoom.setCrtDate(new Date());
        if(StringUtils.isEmpty(meetingRoom.getApiKey())){
            meetingRoom.setApiKey(JwtUtil.apiKey);
        }
        if(StringUtils.isEmpty(meetingRoom.getApiSecret())){
            meetingRoom.setApiSecret(JwtUtil.apiSecret);
        }
        meetingDao.addMeetingRoom(meetingRoom);
    }

    @Override
    public void updateMeetingRoom(MeetingRoom meetingRoom) {
        meetingDao.updateMeetingRoom(meetingRoom);
    }

    /**
     * Deletes all given rooms only when no meeting references any of them. A single referencing
     * meeting blocks the whole batch.
     */
    @Override
    public void deleteMeetingRoom(String[] ids) {
        MeetingQuery query=new MeetingQuery();
        query.setSearchRoomIDs(ids);
        List<Meeting> meetings = meetingDao.listMeeting(query);
        if(meetings.isEmpty()){
            meetingDao.deleteMeetingRoom(ids);
        }else{
            throw new ResultException("会议室已创建直播无法删除");
        }
    }

    @Override
    public MeetingRoom getMeetingRoom(String id) {
        return meetingDao.getMeetingRoom(id);
    }

    @Override
    public List<MeetingRoom> listMeetingRoom(MeetingRoomQuery query) {
        return meetingDao.listMeetingRoom(query);
    }

    /**
     * Enforces one booking per room per calendar day, in two modes. With no room id, it picks the
     * first room that the DAO reports as available for that day and scale, and records a sharing
     * partner if the room already has a meeting. With a room id, the meeting id is required, and
     * any other meeting in that room on the same day makes it throw.
     */
    @Override
    public void checkMeetingTime(Meeting meeting){
        if(StringUtils.isEmpty(meeting.getRoomID())){
            MeetingRoomQuery query = new MeetingRoomQuery();

            query.setPageSize(-1);
            //获取时间区间
            Date start =DateUtil.changeDate0H0m0s0ms(meeting.getStartDate());
            Date end = DateUtil.changeDate23H59m59s999ms(meeting.getStartDate());
            query.setSearchStartDate(start);
            query.setSearchEndDate(end);
            query.setSearchRoomScale(meeting.getRoomScale());
            List<MeetingRoom> rooms = meetingDao.listMeetingRoomByTime(query);
            if(rooms==null||rooms.isEmpty()){
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                throw new RuntimeException(sdf1.format(start)+"日"+sdf2.format(start)+"-"+sdf2.format(end)+"直播间已全部占满");
            }
            // The first room returned is used; the DAO's ordering decides which.
            MeetingRoom meetingRoom = rooms.get(0);
            meeting.setRoomID(meetingRoom.getId());
            MeetingQuery meetingQuery = new MeetingQuery();
            meetingQuery.setSearchRoomID(meeting.getRoomID());
            meetingQuery.setSearchStartDate(start);
            meetingQuery.setSearchEndDate(end);
            List<Meeting> meetings = meetingDao.listMeetingByTime(meetingQuery);
            // Only the first meeting already in the chosen room is recorded as the sharing
            // partner.
            if(meetings.size()>0){
                meeting.setShareRoom(1);
                meeting.setShareMeetingId(meetings.get(0).getId());
            }
        }else{
            // A caller that supplies its own room id must also supply the meeting id, even when
            // adding. The id is excluded from the conflict search so an update does not clash with
            // itself.
            if(StringUtils.isEmpty(meeting.getId())){
                throw new RuntimeException("id is null");
            }
            MeetingQuery query=new MeetingQuery();
            query.setSearchNoID(meeting.getId());
            query.setSearchRoomID(meeting.getRoomID());
            //获取时间区间
            Date start =DateUtil.changeDate0H0m0s0ms(meeting.getStartDate());
            Date end = DateUtil.changeDate23H59m59s999ms(meeting.getStartDate());
            query.setSearchStartDate(start);
            query.setSearchEndDate(end);
            List<Meeting> meetings = meetingDao.listMeetingByTime(query);
            if(meetings==null||meetings.isEmpty()){
                return;
            }else{
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
                throw new RuntimeException(sdf1.format(start)+"日"+sdf2.format(start)+"-"+sdf2.format(end)+"直播间已全部占满");
            }
        }
    }

    /**
     * Returns scale → room id → that room's meetings on the given day, for every room with search
     * state 1. A room with no meetings that day still appears, with an empty list. Repeated rooms
     * merge into one list.
     */
    @Override
    public Map<String,Map<String,List<Meeting>>> getScaleCheckMeetingTime(Meeting meeting){
        MeetingRoomQuery query = new MeetingRoomQuery();
        query.setPageSize(-1);
        query.setSearchState(1);
        List<MeetingRoom> rooms = meetingDao.listMeetingRoom(query);
        //获取时间区间
        Date start =DateUtil.changeDate0H0m0s0ms(meeting.getStartDate());
        Date end = DateUtil.changeDate23H59m59s999ms(meeting.getStartDate());
        Map<String,Map<String,List<Meeting>>> scaleMeetingMap=new HashMap<>();
        rooms.forEach(item->{
            MeetingQuery meetingQuery = new MeetingQuery();
            meetingQuery.setSearchRoomID(item.getId());
            meetingQuery.setSearchStartDate(start);
            meetingQuery.setSearchEndDate(end);
            List<Meeting> meetings = meetingDao.listMeetingByTime(meetingQuery);

            if(!scaleMeetingMap.containsKey(item.getScale())){
                scaleMeetingMap.put(item.getScale(),new HashMap<>());
            }
            if(!scaleMeetingMap.get(item.getScale()).containsKey(item.getId())){
                scaleMeetingMap.get(item.getScale()).put(item.getId(),new ArrayList<>());
            }
            scaleMeetingMap.get(item.getScale()).get(item.getId()).addAll(meetings);
        });
        return scaleMeetingMap;
    }

    /**
     * Goes through the same room lookup, checkMeetingTime, remote update and "code" error check as
     * updateMeeting. It reads the translator ids straight from the meeting when calling
     * addInterpretation.
     */
    @Override
    public void updateMeetingNoCheck(Meeting meeting) {
        //查询这个会议室
        try {
            Meeting meetingDb=getMeeting(meeting.getId());
            meeting.setRoomID(meetingDb.getRoomID());
            checkMeetingTime(meeting);
            MeetingRoom meetingRoom = getMeetingRoomByID(meeting.getRoomID());
            String jwt = JwtUtil.getJwt(meetingRoom.getApiKey(), meetingRoom.getApiSecret());
            String s = MeetingUtil.updateMeeting(meetingDb.getMeetingID(), jwt, meeting);
            if(StringUtils.hasText(s)){
                JSONObject jo = JSONObject.fromObject(s);
                Map<String, Object> map = (Map<String, Object>)JSONObject.toBean(jo, Map.class);
                if(map.get("code")!=null){
                    throw new RuntimeException(s);
                }
            }
            addInterpretation(meetingDb.getMeetingID(),meeting.getIsTranslate(),meeting.getTranslateIDs(),jwt);
        }catch (Exception e){
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
        meetingDao.updateMeeting(meeting);
    }

    /**
     * Maps user ids to the zcode e-mails returned by the basic service, in the order they come
     * back. It returns null, not an empty array, for null or empty input.
     */
    public String[] getZcodeEmailByUserIDs(String[] ids){
        if(ids!=null&&ids.length>0){
            List<UserOrgInfo> translates = basicFeignClient.listZhumuUser(ids).getData();
            String[] emails = translates.stream().map(item -> item.getZcodeEmail()).toArray(String[]::new);
            return emails;
        }
        return null;
    }

    /**
     * State machine step: the pair (current state, optUrl) is looked up as a MeetingOpt, and its
     * toState becomes the new state. A missing pair means the move is not allowed. The state and
     * the log entry are written before any "end" follow-up runs.
     */
    @Override
    public void updateState(MeetingLog meetingLog) {
        String meetingID = meetingLog.getMeetingID();
        Meeting meeting  = getMeeting(meetingID);
        String state = meeting.getState();
        MeetingOpt meetingOpt = meetingDao.getMeetingOpt(state, meetingLog.getOptUrl());
        if(meetingOpt==null){
            throw new ResultException("直播状态迁移失败，当前状态: "+state+",进行操作: "+meetingLog.getOptUrl());
        }
        // Writes back the whole loaded meeting with only the state changed.
        meeting.setState(meetingOpt.getToState());
        meetingDao.updateMeeting(meeting);
        meetingLog.setToState(meetingOpt.getToState());
        addMeetingLog(meetingLog);
        // Ending a meeting pulls participants and closes watching. Then, for each course
        // arrangement that uses this meeting, it starts that course's first class assessment and
        // its questionnaire at the current time.
        if(meetingLog.getOptUrl().equals("end")){
            syncMeetingUser(meetingID);
            endWatch(meetingID);
            //查询引用了这个面授日程的课程 问卷
            List<CourseArrangement> arrList = courseArrangementService.listArrangementByFaceCourse(meetingID);
            if(arrList.size()>0){
                for(CourseArrangement arr: arrList){

                    // One timestamp is shared by the assessment and the questionnaire of the same
                    // arrangement, so both start at the same instant.
                    Date updateDate =new Date();
                    ClassAssessmentQuery query = new ClassAssessmentQuery();
                    query.setSearchClassCourseID(arr.getClassCourseID());
                    List<ClassAssessment> classAssessments = classAssessmentService.listClassAssessment(query);
                    //判断这个课程是否关联了问卷
                    if(classAssessments.size()>0){
                        // Only the first assessment found for the class course is updated.
                        ClassAssessment classAssessmentDb = classAssessments.get(0);
                        // New objects carrying only the id and the new date are passed to the
                        // update calls, not the loaded record.
                        ClassAssessment classAssessment = new ClassAssessment();
                        classAssessment.setClassAssessmentID(classAssessmentDb.getClassAssessmentID());
                        classAssessment.setStartDate(updateDate);
                        classAssessmentService.updateClassAssessment(classAssessment);
                        Questionnaire questionnaire = new Questionnaire();
                        questionnaire.setQuestionnaireID(classAssessmentDb.getQuestionnaireID());
                        questionnaire.setBeginDate(updateDate);
                        questionnaireService.updateQuestionnaire(questionnaire);
                    }
                }
            }
        }
    }

    /**
     * Copies the remote participant report into meeting-user rows. The remote meeting uuid is
     * stored after a successful pass, so a later call with the same uuid returns at once instead
     * of inserting duplicates. An empty report returns before the uuid is stored, so the next call
     * tries again.
     */
    @Override
    public void syncMeetingUser(String meetingID){
        Meeting meeting = getMeeting(meetingID);
        MeetingRoom meetingRoom = getMeetingRoom(meeting.getRoomID());
        String jwt = JwtUtil.getJwt(meetingRoom.getApiKey(), meetingRoom.getApiSecret());
        String syncUuid = getSyncUuid(meeting.getMeetingID(),jwt);
        if(StringUtils.hasText(syncUuid)&&syncUuid.equals(meeting.getSyncUuid())){
            return;
        }
        List<ParticipantApi> meetingParticipants = getMeetingParticipants(meeting.getMeetingID(), jwt);
        if(meetingParticipants==null||meetingParticipants.isEmpty()){
            return;
        }
        Date now=new Date();
        MeetingRoomQuery query=new MeetingRoomQuery();

        query.setPageSize(-1);
        List<MeetingRoom> meetingRooms = listMeetingRoom(query);
        // E-mails of all rooms: a participant with one of these addresses is a room host account,
        // not a platform user.
        List<String> emails = meetingRooms.stream().map(MeetingRoom::getEmail).collect(Collectors.toList());
        meetingParticipants.stream().forEach(item->{
            if(StringUtils.hasText(item.getUser_email())){
                MeetingUser meetingUser=new MeetingUser();
                String join_time = item.getJoin_time();
                String leave_time = item.getLeave_time();
                // Join and leave times are parsed with Joda's ISO parser.
                if(StringUtils.hasText(join_time))
                    meetingUser.setJoinTime(DateTime.parse(join_time).toDate());
                if(StringUtils.hasText(leave_time)){
                    meetingUser.setLeaveTime(DateTime.parse(leave_time).toDate());
                }else {
                    // A participant with no leave time is treated as leaving at sync time, so the
                    // duration runs up to now.
                    meetingUser.setLeaveTime(now);
                }
                meetingUser.setMeetingID(meetingID);
                // Host accounts are stored by e-mail with the host role and without a user id,
                // user info or country.
                if(emails.contains(item.getUser_email())){
                    meetingUser.setUserName(item.getUser_email());
                    meetingUser.setRoleName("主持人");
                }
                else {
                    Map<String,Object> data=(Map<String,Object>)basicFeignClient.getUserByZcodeEmail(item.getUser_email()).getData();
                    if(data==null||data.get("userId")==null||data.get("userId").toString().equals("")){
                        // This return only leaves the lambda, so a participant whose e-mail maps
                        // to no user is skipped and the others are still processed.
                        return;
                    }
                    String userID=data.get("userId").toString();
                    meetingUser.setUserID(userID);
                    JSONObject jo = JSONObject.fromObject(item);
                    meetingUser.setUserInfo(jo.toString());
                    // The response map is expected to carry "country" and "name" for every
                    // resolved user.
                    meetingUser.setCountry(data.get("country").toString());
                    meetingUser.setUserName(data.get("name").toString());
                    String roleName="";
                    // Roles are found by substring search in the comma-separated id lists and
                    // joined with a leading comma that is cut off afterwards. A user who is both
                    // host and teacher gets ",主持人,教师", which becomes "主持人,教师". A user with no
                    // match is labelled "学员".
                    if(meeting.getHostIDs().indexOf(userID)>=0){
                        roleName=roleName+",主持人";
                    }
                    if(meeting.getTranslateIDs()!=null&&meeting.getTranslateIDs().indexOf(userID)>=0){
                        roleName=roleName+",同传人员";
                    }
                    if(meeting.getTeacherIDs()!=null&&meeting.getTeacherIDs().indexOf(userID)>=0){
                        roleName=roleName+",教师";
                    }
                    if(meeting.getCrtUser()!=null&&meeting.getCrtUser().equals(userID)){
                        roleName=roleName+",二级管理员";
                    }
                    if("".equals(roleName)){
                        roleName="学员";
                    }else{
                        roleName=roleName.substring(1);
                    }
                    meetingUser.setRoleName(roleName);
                }
                Date joinTime = meetingUser.getJoinTime();
                Date leaveTime=meetingUser.getLeaveTime();
                if(leaveTime!=null){
                    // Duration is in seconds: a join at 10:00:00 and a leave at 10:45:30 give
                    // 2730.
                    meetingUser.setDuration((leaveTime.getTime()-joinTime.getTime())/1000);
                }
                meetingDao.addMeetingUser(meetingUser);
            }
        });
        meeting.setSyncUuid(syncUuid);
        meetingDao.updateMeeting(meeting);
    }

    /**
     * Stamps the creation time on every log entry before insert, overwriting any value the caller
     * set.
     */
    @Override
    public void addMeetingLog(MeetingLog meetingLog) {
        meetingLog.setCrtDate(new Date());
        meetingDao.addMeetingLog(meetingLog);
    }

    @Override
    public List<MeetingLog> listMeetingLog(MeetingLogQuery query){
       return meetingDao.listMeetingLog(query);
    }

    /**
     * Only a user whose id appears in hostIDs (a substring match) may start the meeting. The
     * stored start URL keeps its part up to "?", and a fresh zak for the room's account e-mail is
     * appended, so "…/s/1?zak=old" becomes "…/s/1?zak=<new>".
     */
    @Override
    public String getStartUrl(String id, String userID) {
        Meeting meeting = getMeeting(id);
        if(meeting.getHostIDs().indexOf(userID)<0){
            throw new ResultException("需要主持人开启直播");
        }
        String startUrl = meeting.getStartUrl();
        MeetingRoom meetingRoom = getMeetingRoom(meeting.getRoomID());
        try {
            String zak = MeetingUtil.getZak(meetingRoom.getEmail());
            return startUrl.substring(0,startUrl.indexOf("?"))+"?zak="+zak;
        } catch (IOException e) {
            e.printStackTrace();
            throw new ResultException(e.getMessage());
        }
    }

    /**
     * Replaces each participant's country code with its name from the COUNTRY dictionary. A
     * duplicate code keeps its first name, and a code not in the dictionary becomes null.
     */
    @Override
    public List<MeetingUser> listMeetingUser(MeetingUserQuery query) {
        List<MeetingUser> meetingUsers = meetingDao.listMeetingUser(query);
        DictQuery dictQuery = new DictQuery();
        dictQuery.setQueryDictTypeID("COUNTRY");
        List<Dict> dicts = trainingClassBasicService.listDict(dictQuery);
        Map<String,String> dictMap = dicts.stream().collect(Collectors.toMap(Dict::getDictCode, Dict::getDictName,(a1,a2)->a1));
        meetingUsers.stream().forEach(item->{
            String country = item.getCountry();
            if(StringUtils.hasText(country)){
                item.setCountry(dictMap.get(country));
            }
        });
        return meetingUsers;
    }

    /**
     * Replaces each meeting's class creator id with that user's name in one batch lookup. An id
     * with no match becomes null. An empty result returns an immutable empty list.
     */
    @Override
    public List<Meeting> listMeetingByUser(MeetingQuery query) {
        List<Meeting> meetings = meetingDao.listMeetingByUser(query);
        if(meetings==null||meetings.isEmpty()){
            return Collections.emptyList();
        }
        String[] userIDs = meetings.stream().map(Meeting::getClassCreateUser).toArray(String[]::new);
        List<UserOrgInfo> data = basicFeignClient.listUserOrgs(userIDs).getData();
        meetings.stream().forEach(item->{
            UserOrgInfo userOrgInfo = data.stream().filter(d->d.getUserId().equals(item.getClassCreateUser())).findFirst().orElse(null);
            if(userOrgInfo!=null){
                item.setClassCreateUser(userOrgInfo.getName());
            }else {
                item.setClassCreateUser(null);
            }
        });
        return meetings;
    }

    /**
     * Looks up a remote account by zcode (logintype "1") through apiMeeting and returns its
     * "email" field. A non-JSON error text from apiMeeting fails here when it is parsed.
     */
    @Override
    public String getEmailByZcode(String zcode){
        Map<String,String> params=new HashMap<>();
        params.put("logintype","1");
        params.put("loginname",zcode);
        String s=apiMeeting(GET_USER_URL,params);
        JSONObject jo = JSONObject.fromObject(s);
        Map<String, Object> result = (Map<String, Object>)JSONObject.toBean(jo, Map.class);
        return result.get("email").toString();
    }

    /**
     * Fetches the zpk for an account e-mail through apiMeeting; the response must contain a "zpk"
     * field.
     */
    @Override
    public String getZpkByEmail(String email){
        Map<String,String> param=new HashMap<>();
        param.put("email",email);
        String zpkResult = apiMeeting(GET_ZPK_URL,param);
        JSONObject jo = JSONObject.fromObject(zpkResult);
        Map<String, Object> map = (Map<String, Object>)JSONObject.toBean(jo, Map.class);
        return map.get("zpk").toString();
    }

    /**
     * Turns watching on once: a meeting whose isWatch is already 1 is rejected, and any other
     * value, null included, is set to 1.
     */
    @Override
    public void beginWatch(String id) {
        Meeting meeting=meetingDao.getMeeting(id);
        if(meeting.getIsWatch()!=null&&meeting.getIsWatch()==1){
            throw new ResultException("直播已开启围观");
        }
        meeting.setIsWatch(1);
        meetingDao.updateMeeting(meeting);
    }

    /**
     * Closes watching in the DAO, then stores the number of watch log entries as watchNum, with
     * null counted as 0. The update carries only the id and the count.
     */
    @Override
    public void endWatch(String id) {
        meetingDao.endWatch(id);
        Integer watchLogNum = getWatchLogNum(id);
        Meeting meeting=new Meeting();
        meeting.setId(id);
        meeting.setWatchNum(watchLogNum==null?0:watchLogNum);
        meetingDao.updateMeeting(meeting);
    }

    @Override
    public void addWatchLog(WatchLog watchLog) {
        meetingDao.addWatchLog(watchLog);
    }

    @Override
    public Integer getWatchLogNum(String meetingID) {
        return meetingDao.getWatchLogNum(meetingID);
    }

    /**
     * Adds the m3u8 and plain pull URLs, both derived from the watch code assigned in addMeeting.
     */
    @Override
    public Meeting getWatchMeeting(String id) {
        Meeting watchMeeting = meetingDao.getWatchMeeting(id);
        String pullUrlM3u8 = WatchUtil.getPullUrlM3u8(watchMeeting.getWatchCode());
        watchMeeting.setM3u8Url(pullUrlM3u8);
        String pullUrl = WatchUtil.getPullUrl(watchMeeting.getWatchCode());
        watchMeeting.setPullUrl(pullUrl);
        return watchMeeting;
    }

    /**
     * Fills the HH:mm display fields from the start and end dates; a start at 14:05 gives "14:05".
     * A null date leaves its field unset.
     */
    @Override
    public List<Meeting> listMeeting(MeetingQuery query) {
        List<Meeting> meetings = meetingDao.listMeeting(query);
        SimpleDateFormat sdf= new SimpleDateFormat("HH:mm");
        meetings.stream().forEach(item->{
            if(item.getStartDate()!=null){
                item.setStartTime(sdf.format(item.getStartDate()));
            }
            if(item.getEndDate()!=null){
                item.setEndTime(sdf.format(item.getEndDate()));
            }
        });
        return meetings;
    }

    /**
     * Lists public live meetings for one user and gives each join URL that user's zak, so
     * "…/j/123" becomes "…/j/123?zak=…". The user id is required, and only the first zcode record
     * returned for it is used.
     */
    @Override
    public List<Meeting> listPublicLive(MeetingQuery query) {
        if(StringUtils.isEmpty(query.getSearchUserId())){
            throw new RuntimeException("用户id为空");
        }
        List<UserOrgInfo> data = basicFeignClient.listZhumuUser(new String[]{query.getSearchUserId()}).getData();
        UserOrgInfo userOrgInfo = data.get(0);
        String zak=null;
        try {
            zak = MeetingUtil.getZak(userOrgInfo.getZcodeEmail());
        } catch (IOException e) {
            throw new RuntimeException("zak获取失败",e);
        }
        List<Meeting> meetings = meetingDao.listPublicLive(query);
        SimpleDateFormat sdf= new SimpleDateFormat("HH:mm");
        for(Meeting item:meetings){
            item.setJoinUrl(item.getJoinUrl()+"?zak="+zak);
            if(item.getStartDate()!=null){
                item.setStartTime(sdf.format(item.getStartDate()));
            }
            if(item.getEndDate()!=null){
                item.setEndTime(sdf.format(item.getEndDate()));
            }
        }
        return meetings;
    }

    /**
     * Returns one entry per class user: the number of class meetings they joined and that number
     * divided by the class's meeting count. The rate is rounded to two places with rounding mode 4
     * (HALF_UP), so 2 of 3 gives 0.67. With zero meetings, every user gets 0 and 0.00.
     */
    @Override
    public List<UserJoinMeetingNum> listUserJoinMeetingRate(String classID) {
        ClassUserQuery query = new ClassUserQuery();
        query.setPageSize(-1);
        query.setSearchClassID(classID);
        List<ClassUser> classUsers = classUserService.listClassUser(query);
        if(classUsers==null||classUsers.isEmpty()){
            return Collections.emptyList();
        }
        Integer classMeetingNum = meetingDao.getClassMeetingNum(classID);
        List<UserJoinMeetingNum> list=new ArrayList<>();
        if(classMeetingNum==0){
            classUsers.stream().forEach(item->{
                UserJoinMeetingNum e=new UserJoinMeetingNum();
                e.setUserID(item.getUserID());
                e.setNum(0);
                e.setJoinRate(0.00d);
                list.add(e);
            });
        }else{
            List<UserJoinMeetingNum> userJoinMeetingNums=meetingDao.listUserJoinMeetingNum(classID);
            BigDecimal bd2 =new BigDecimal(classMeetingNum+"");
            classUsers.stream().forEach(item->{
                // A class user with no join record gets 0 and 0.00 instead of being left out.
                UserJoinMeetingNum userJoinMeetingNum = userJoinMeetingNums.stream().filter(u -> u.getUserID().equals(item.getUserID())).findFirst().orElse(null);
                UserJoinMeetingNum e=new UserJoinMeetingNum();
                if(userJoinMeetingNum!=null){
                    e.setUserID(item.getUserID());
                    e.setNum(userJoinMeetingNum.getNum());
                    BigDecimal bd1 =new BigDecimal( userJoinMeetingNum.getNum()+"");
                    BigDecimal divide = bd1.divide(bd2, 2, 4);
                    e.setJoinRate(divide.doubleValue());
                }else {
                    e.setUserID(item.getUserID());
                    e.setNum(0);
                    e.setJoinRate(0.00d);
                }
                list.add(e);
            });
        }
        return list;
    }

    /**
     * Sets a meeting's shareRoom flag to the given value; deleteMeeting uses it to set a partner's
     * flag to 2.
     */
    @Override
    public void shareMeetingRoom(String id, Integer shareRoom) {
        meetingDao.shareMeetingRoom(id,shareRoom);
    }

    /**
     * Rebuilds the meeting's public-user rows from the active users (state 1) of every linked
     * class, then marks the meeting published. It runs in one transaction, so the delete and the
     * inserts commit together. Missing classes or users throw before anything is deleted, which
     * leaves an existing publication untouched.
     */
    @Override
    @Transactional
    public void publishMeeting(String meetingId) {

        List<String> classIds = meetingDao.getMeetingPublicClassByMeetingId(meetingId);
        if(classIds==null||classIds.isEmpty()){
            throw new ResultException("未维护班级");
        }
        ClassUserQuery query=new ClassUserQuery();
        query.setSearchClassIDs(classIds.stream().toArray(String[]::new));
        query.setSearchClassUserState(1);
        query.setPageSize(-1);
        List<ClassUser> classUsers = classUserService.listClassUserBasic(query);
        if(classUsers==null||classUsers.isEmpty()){
            throw new ResultException("班级中没有学员");
        }
        meetingDao.deleteMeetingPublicUserByMeetingId(meetingId);
        // Deduplicates users across classes: a user in two linked classes gets exactly one row.
        Set<String> userIds=new HashSet<>();
        Date now = new Date();
        classUsers.stream().forEach(item->{
            if(!userIds.contains(item.getUserID())){
                userIds.add(item.getUserID());
                MeetingPublicUser pu = new MeetingPublicUser();
                pu.setId(UUID.randomUUID().toString());
                pu.setMeetingId(meetingId);
                pu.setUserId(item.getUserID());
                pu.setCreateTime(now);
                meetingDao.addMeetingPublicUser(pu);
            }
        });
        // Partial meeting carrying only the id and publishState.
        Meeting meeting=new Meeting();
        meeting.setPublishState(1);
        meeting.setId(meetingId);
        meetingDao.updateMeeting(meeting);
    }

    /**
     * Removes every public-user row of the meeting and sets publishState to 0, in one transaction.
     */
    @Override
    @Transactional
    public void unPublishMeeting(String meetingId) {
        meetingDao.deleteMeetingPublicUserByMeetingId(meetingId);
        Meeting meeting=new Meeting();
        meeting.setPublishState(0);
        meeting.setId(meetingId);
        meetingDao.updateMeeting(meeting);
    }

    @Override
    public List<String> getMeetingPublicClassByMeetingId(String meetingId) {
        return meetingDao.getMeetingPublicClassByMeetingId(meetingId);
    }

    /**
     * Stamps the creation time, then inserts the meeting–class link.
     */
    @Override
    public void addPublicClass(MeetingPublicClass publicClass) {
        publicClass.setCreateTime(new Date());
        meetingDao.addMeetingPublicClass(publicClass);
    }

    /**
     * Unlinks one class, but first drops every public-user row of the meeting, including those
     * from the remaining classes. Running publishMeeting again rebuilds them from the classes
     * still linked.
     */
    @Override
    public void deleteMeetingPublicClass(String meetingId, String classId) {
        //如果存在已发布的，则需要进行撤回操作
        meetingDao.deleteMeetingPublicUserByMeetingId(meetingId);
        meetingDao.deleteMeetingPublicClass(meetingId,classId);
    }
}

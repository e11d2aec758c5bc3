/*
 * Exposes REST endpoints under /workbench/meeting for meetings, meeting rooms, operation logs,
 * meeting visitors, public classes and watch state. Most endpoints bind request parameters into a
 * Meeting, MeetingRoom or query object and pass it to MeetingService. The caller's identity comes
 * from the authService.USERID header, plus a Base64-encoded authService.USERNAME header that is
 * decoded before it is stored. A separate group of endpoints skips the service and posts
 * form-encoded requests straight to the external meeting API at meeting.apiUrl, adding api_key and
 * api_secret, then returns the raw response text. Some endpoints turn service exceptions into a
 * JsonErrorObject carrying the message; others let them propagate.
 */
package com.belvefen.pd.elearning.meeting.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.exception.ResultException;
import com.belvefen.pd.elearning.meeting.service.Meeting;
import com.belvefen.pd.elearning.meeting.service.MeetingLog;
import com.belvefen.pd.elearning.meeting.service.MeetingLogQuery;
import com.belvefen.pd.elearning.meeting.service.MeetingPublicClass;
import com.belvefen.pd.elearning.meeting.service.MeetingQuery;
import com.belvefen.pd.elearning.meeting.service.MeetingRoom;
import com.belvefen.pd.elearning.meeting.service.MeetingRoomQuery;
import com.belvefen.pd.elearning.meeting.service.MeetingService;
import com.belvefen.pd.elearning.meeting.service.MeetingUser;
import com.belvefen.pd.elearning.meeting.service.MeetingUserQuery;
import com.belvefen.pd.elearning.meeting.service.UserJoinMeetingNum;
import com.belvefen.pd.elearning.meeting.utils.JwtUtil;
import com.belvefen.pd.elearning.meeting.utils.WatchUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Holds no per-request state beyond its two injected fields, so one instance can serve concurrent
 * requests; each external API call creates its own HTTP client inside the method.
 */
@RestController
@RequestMapping("/workbench/meeting")
@Api("会议")
public class MeetingController {

    /**
     * Handles persistence and business rules for every endpoint except getApiMeeting, apiMeeting,
     * crtUser and updatepassword, which talk to the external API directly.
     */
    @Autowired
    private MeetingService meetingService;

    /**
     * Base address of the external meeting API. Endpoint paths such as "/meeting/get/" are
     * appended by plain string concatenation, and toMeetingApiUri compares caller-supplied URLs
     * against its scheme, host and port.
     */
    @Value("${meeting.apiUrl}")
    private String meetingApiUrl;

    @ApiOperation("根据id查询会议")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true, paramType = "path"),
    })
    @GetMapping("/{id}")
    public JsonObject<Meeting> getMeeting(@PathVariable(name = "id") String id){
        // Assumes the service returns a meeting, because the next line dereferences it straight
        // away.
        Meeting meeting = meetingService.getMeeting(id);
        String pushUrl = WatchUtil.getPushUrl(meeting.getWatchCode());
        // The watch code must appear in the push URL. If it does not, indexOf returns -1 and
        // substring(0, -1) throws StringIndexOutOfBoundsException.
        int begin = pushUrl.indexOf(meeting.getWatchCode());
        meeting.setPushUrl(pushUrl.substring(0,begin));
        meeting.setPushKey(pushUrl.substring(begin));
        return new JsonSuccessObject<>(meeting);
    }

    @ApiOperation("修改会议")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true, paramType = "query"),
            @ApiImplicitParam(name = "title", value = "title", paramType = "query"),
            @ApiImplicitParam(name = "password", value = "password", paramType = "query"),
            @ApiImplicitParam(name = "meetingID", value = "meetingID", paramType = "query"),
            @ApiImplicitParam(name = "startDate", value = "startDate", paramType = "query"),
            @ApiImplicitParam(name = "endDate", value = "endDate", paramType = "query"),
            @ApiImplicitParam(name = "zcode", value = "zcode", paramType = "query"),

    })
    @PutMapping
    public JsonObject<Meeting> updateMeeting(@ApiIgnore Meeting meeting){
        // Catches any exception, not only ResultException, and returns its message as the error
        // text, so failures raised inside the service reach the client as text. On success the
        // bound meeting is echoed back.
        try {
            meetingService.updateMeeting(meeting);
        }catch (Exception e){
            return new JsonErrorObject<>(e.getMessage());
        }
        return new JsonSuccessObject<>(meeting);
    }

    @ApiOperation("新增会议")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true, paramType = "query"),
            @ApiImplicitParam(name = "title", value = "title", paramType = "query"),
            @ApiImplicitParam(name = "password", value = "password", paramType = "query"),
            @ApiImplicitParam(name = "meetingID", value = "meetingID", paramType = "query"),
            @ApiImplicitParam(name = "startDate", value = "startDate", paramType = "query"),
            @ApiImplicitParam(name = "endDate", value = "endDate", paramType = "query")
    })
    @PostMapping
    public JsonObject<Meeting> addMeeting(@ApiIgnore Meeting meeting,
                                            @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID){
        // Every new meeting starts as public (isPublic 1) and unpublished (publishState 0),
        // whatever the request sent, and the header user is recorded as creator. There is no
        // exception handling here, so service failures propagate.
        meeting.setIsPublic(1);
        meeting.setPublishState(0);
        meeting.setCrtUser(userID);
        meetingService.addMeeting(meeting);
        return new JsonSuccessObject<>(meeting);
    }

    @ApiOperation("根据班级id查询会议列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchClassID", value = "searchClassID", required = true, paramType = "query")
    })
    @GetMapping
    public JsonQueryObject<Meeting> listMeetingArrangement(@ApiIgnore MeetingQuery query){
        // Goes through listMeetingArrangement rather than listMeeting. The searchClassID filter is
        // bound from the query string into MeetingQuery.
        List<Meeting> meetings = meetingService.listMeetingArrangement(query);
        query.setResultList(meetings);
        return new JsonQueryObject<>(query);
    }

    @ApiOperation("查询公共会议列表")
    @ApiImplicitParams({
    })
    @GetMapping("/listPublic")
    public JsonQueryObject<Meeting> listPublic(@ApiIgnore MeetingQuery query){
        // Overwrites any searchIsPublic value bound from the request, so this endpoint always asks
        // the service for public meetings (value 1).
        query.setSearchIsPublic(1);
        List<Meeting> meetings = meetingService.listMeeting(query);
        query.setResultList(meetings);
        return new JsonQueryObject<>(query);
    }


    @ApiOperation("主持查询会议列表")
    @ApiImplicitParams({
    })
    @GetMapping("/listMyHost")
    public JsonQueryObject<Meeting> listMyHost(@ApiIgnore MeetingQuery query,
                                             @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID){
        // Any searchMyHost query parameter is replaced with the header user ID, so the host filter
        // always names the caller.
        query.setSearchMyHost(userID);
        List<Meeting> meetings = meetingService.listMeetingByUser(query);
        query.setResultList(meetings);
        return new JsonQueryObject<>(query);
    }

    @ApiOperation("主持查询会议列表")
    @ApiImplicitParams({
    })
    @GetMapping("/listMyTranslate")
    public JsonQueryObject<Meeting> listMyTranslate(@ApiIgnore MeetingQuery query,
                                               @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID){
        // Uses the same service method as listMyHost. Setting searchMyTranslate instead of
        // searchMyHost is the only difference between the two endpoints.
        query.setSearchMyTranslate(userID);
        List<Meeting> meetings = meetingService.listMeetingByUser(query);
        query.setResultList(meetings);
        return new JsonQueryObject<>(query);
    }

    @ApiOperation("查询会议室占用列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchRoomID", value = "searchRoomID", paramType = "query")
    })
    @GetMapping("/listMeetingByRoom")
    public JsonQueryObject<Meeting> listMeetingByRoom(@ApiIgnore MeetingQuery query){
        // Forces no filter. Whatever searchRoomID and other fields the request binds into the
        // query are passed to listMeetingByUser as they are.
        List<Meeting> meetings = meetingService.listMeetingByUser(query);
        query.setResultList(meetings);
        return new JsonQueryObject<>(query);
    }

    @PostMapping("/addMeetingRoom")
    @ApiOperation("新增会议室")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "name", paramType = "query"),
            @ApiImplicitParam(name = "apiKey", value = "apiKey", paramType = "query"),
            @ApiImplicitParam(name = "apiSecret", value = "apiSecret", paramType = "query"),
            @ApiImplicitParam(name = "email", value = "email", paramType = "query")
    })
    public JsonObject<Object> addMeetingRoom(@ApiIgnore MeetingRoom meetingRoom,
                                             @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID,
                                             @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName){
        // Email is the only field this endpoint requires. StringUtils.isEmpty treats both null and
        // "" as missing, and in that case the room is not saved.
        if(StringUtils.isEmpty(meetingRoom.getEmail())){
            return new JsonErrorObject<>("邮箱不能为空");
        }
        // A null or empty header is left unchanged. Otherwise the value is Base64-decoded and
        // turned into text with the JVM default charset via new String(byte[]). Malformed Base64
        // makes the decoder throw IllegalArgumentException, which is not caught here.
        if (userName != null && !"".equals(userName)) {
            userName = new String(Base64.getDecoder().decode(userName));
        }

        // The creator fields are set after decoding, so the stored name is readable text rather
        // than Base64.
        meetingRoom.setCrtUser(userID);
        meetingRoom.setCrtUserName(userName);
        meetingService.addMeetingRoom(meetingRoom);
        return new JsonSuccessObject<>(meetingRoom);
    }

    @PutMapping("/updateMeetingRoom")
    @ApiOperation("修改会议室")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", paramType = "query"),
            @ApiImplicitParam(name = "name", value = "name", paramType = "query"),
            @ApiImplicitParam(name = "apiKey", value = "apiKey", paramType = "query"),
            @ApiImplicitParam(name = "apiSecret", value = "apiSecret", paramType = "query"),
            @ApiImplicitParam(name = "email", value = "email", paramType = "query")
    })
    public JsonObject<Object> updateMeetingRoom(@ApiIgnore MeetingRoom meetingRoom){
        // Passes the bound room straight to the service with no validation or error mapping,
        // including any apiKey or apiSecret in the request, then echoes it back.
        meetingService.updateMeetingRoom(meetingRoom);
        return new JsonSuccessObject<>(meetingRoom);
    }

    @DeleteMapping("/deleteMeetingRoom")
    @ApiOperation("删除会议室")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "ids", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> deleteMeetingRoom(String[] ids){
        try {
            // Sends all ids to the service in a single call. A ResultException becomes an error
            // response; any other exception propagates.
            meetingService.deleteMeetingRoom(ids);
        }catch (ResultException e){
            return new JsonErrorObject<>(e.getMessage());
        }
        return new JsonSuccessObject<>();
    }

    @DeleteMapping
    @ApiOperation("删除直播")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "ids", paramType = "query", allowMultiple = true)
    })
    public JsonObject<Object> deleteMeeting(String[] ids){
        try {
            // Deletes meetings one id at a time. If a ResultException is thrown partway through,
            // the earlier ids have already been passed to deleteMeeting and the remaining ids are
            // skipped.
            for(String id:ids){
                meetingService.deleteMeeting(id);
            }
        }catch (ResultException e){
            return new JsonErrorObject<>(e.getMessage());
        }
        return new JsonSuccessObject<>();
    }

    @GetMapping("/getMeetingRoom")
    @ApiOperation("查询会议室")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", paramType = "query")
    })
    public JsonObject<Object> getMeetingRoom(String id){
        // Whatever the service returns, including nothing for an unknown id, is wrapped in a
        // success response.
        MeetingRoom meetingRoom = meetingService.getMeetingRoom(id);
        return new JsonSuccessObject<>(meetingRoom);
    }

    @GetMapping("/listMeetingRoom")
    @ApiOperation("分页查询会议室")
    @ApiImplicitParams({
    })
    public JsonQueryObject<Object> listMeetingRoom(@ApiIgnore MeetingRoomQuery query){
        // All filter fields come from request binding, and this method forces none of them.
        List<MeetingRoom> meetingRooms = meetingService.listMeetingRoom(query);
        query.setResultList(meetingRooms);
        return new JsonQueryObject<>(query);
    }

    @GetMapping("/checkMeetingTime")
    @ApiOperation("检查直播时间是否冲突")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", paramType = "query"),
            @ApiImplicitParam(name = "roomID", value = "roomID", paramType = "query"),
            @ApiImplicitParam(name = "startDate", value = "startDate", paramType = "query"),
            @ApiImplicitParam(name = "endDate", value = "endDate", paramType = "query")
    })
    public JsonObject<Object> checkMeetingTime(@ApiIgnore Meeting meeting){
        try {
            // A conflict is reported by the service throwing. The stack trace is printed to
            // standard error and the exception message becomes the error text. A normal return
            // gives an empty success response.
            meetingService.checkMeetingTime(meeting);
        }catch (Exception e){
            e.printStackTrace();
            return new JsonErrorObject<>(e.getMessage());
        }
        return new JsonSuccessObject<>();
    }

    @GetMapping("/getScaleCheckMeetingTime")
    @ApiOperation("检查直播时间是否冲突")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", paramType = "query"),
            @ApiImplicitParam(name = "roomID", value = "roomID", paramType = "query"),
            @ApiImplicitParam(name = "startDate", value = "startDate", paramType = "query"),
            @ApiImplicitParam(name = "endDate", value = "endDate", paramType = "query")
    })
    public JsonObject<Object> getScaleCheckMeetingTime(@ApiIgnore Meeting meeting){
        // Has no exception handling. The service's two-level, string-keyed map of meeting lists is
        // passed to the client unchanged.
        Map<String, Map<String, List<Meeting>>> scaleList = meetingService.getScaleCheckMeetingTime(meeting);
        return  new JsonSuccessObject<>(scaleList);
    }

    @GetMapping("/getMeetingUUID")
    @ApiOperation("获取会议uuid")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "meetingID", value = "meetingID", paramType = "query")
    })
    @ResponseBody
    public String getApiMeeting(String meetingID) throws IOException {
            //1:获取httpclient对象
            final CloseableHttpClient client = HttpClients.createDefault();

            //2:提交方式以及提交地址
            final HttpPost post = new HttpPost(meetingApiUrl + "/meeting/get/");
            //3:提交参数的封装
            final List<NameValuePair> list = new ArrayList<NameValuePair>();
            // Sends the credentials, the requested meeting_id and a fixed zcode as form fields to
            // "/meeting/get/". UTF-8 form encoding keeps non-ASCII values intact.
            list.add(new BasicNameValuePair("api_key","YOUR_API_KEY"));
            list.add(new BasicNameValuePair("api_secret","YOUR_API_SECRET"));
            list.add(new BasicNameValuePair("meeting_id",meetingID));
            list.add(new BasicNameValuePair("zcode","YOUR_ZCODE"));
            final UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, Consts.UTF_8);
            //设置提交参数
            post.setEntity(entity);

            //4:调用客户端发送请求到提交地址
            final CloseableHttpResponse response = client.execute(post);

            // 接收返回值
            if (response.getStatusLine().getStatusCode() == 200) {
                // On HTTP 200 the body is parsed as a JSON object, converted to a Map, and only
                // its "uuid" entry is returned. If the body has no "uuid" the method returns null.
                // Because of @ResponseBody the string itself is the response, with no JsonObject
                // wrapper.
                final String s = EntityUtils.toString(response.getEntity());
                JSONObject jo = JSONObject.fromObject(s);
                Map meetingInformation = (Map) JSONObject.toBean(jo,Map.class);
                String uuid = (String) meetingInformation.get("uuid");
                return uuid;
            } else {
                // Any other status returns the response object's toString, which describes the
                // response rather than its body. Callers must therefore inspect the text to tell a
                // failure from a UUID.
                return response.toString();
            }

    }

    @PostMapping("/api")
    @ApiOperation("api")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "url", value = "url", paramType = "query"),
            @ApiImplicitParam(name = "_csrf", value = "_csrf", paramType = "query")
    })
    @ResponseBody
    public String apiMeeting(String url,@RequestBody Map<String,String> params) throws IOException {
        //1:获取httpclient对象
        final CloseableHttpClient client = HttpClients.createDefault();

        //2:提交方式以及提交地址
        final HttpPost post = new HttpPost(toMeetingApiUri(url));
        //3:提交参数的封装
        final List<NameValuePair> list = new ArrayList<NameValuePair>();
        // Adds the credentials first, then every entry of the JSON request body as a form field
        // under its own key.
        list.add(new BasicNameValuePair("api_key", "YOUR_API_KEY"));
        list.add(new BasicNameValuePair("api_secret", "YOUR_API_SECRET"));
        Set<String> keys = params.keySet();
        // The flag stays true until a body key equals "zcode" exactly, compared case-sensitively.
        // For example, a body of {"meeting_id":"9","zcode":"z1"} sends api_key, api_secret,
        // meeting_id and zcode=z1 with no default. A body of {"meeting_id":"9"} gets the default
        // zcode appended last.
        boolean flag =true;
        for(String key:keys){
            if (key.equals("zcode")){
                flag=false;
            }
            list.add(new BasicNameValuePair(key,params.get(key)));
        }
        if(flag){
            list.add(new BasicNameValuePair("zcode", "YOUR_ZCODE"));
        }
        final UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, Consts.UTF_8);
        //设置提交参数
        post.setEntity(entity);
        //4:调用客户端发送请求到提交地址
        final CloseableHttpResponse response = client.execute(post);
        // 接收返回值
        if (response.getStatusLine().getStatusCode() == 200) {
            // On 200 the raw body text is returned untouched. Other statuses return the response
            // description, as in getApiMeeting.
            final String s = EntityUtils.toString(response.getEntity());
            return s;
        } else {
            return response.toString();
        }
    }

    private URI toMeetingApiUri(String url) {
        // A string that is not a valid URI makes URI.create throw IllegalArgumentException before
        // any comparison happens.
        URI uri = URI.create(url);
        URI api = URI.create(meetingApiUrl);
        // A relative URL has a null scheme and host, and equalsIgnoreCase(null) returns false, so
        // such URLs also fall into the rejection branch. Host comparison ignores case.
        if (!api.getScheme().equalsIgnoreCase(uri.getScheme())
                || !api.getHost().equalsIgnoreCase(uri.getHost())
                || uri.getPort() != api.getPort()) {
            // The message is just "url". apiMeeting does not catch it, so it propagates out of the
            // endpoint and no HTTP request is made.
            throw new IllegalArgumentException("url");
        }
        return uri;
    }

    @GetMapping("/crtUser")
    @ApiOperation("创建meeting用户")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "email", value = "email", paramType = "query"),
            @ApiImplicitParam(name = "username", value = "username", paramType = "query")
    })
    @ResponseBody
    public String crtUser(String email,String username) throws IOException {
        //1:获取httpclient对象
        final CloseableHttpClient client = HttpClients.createDefault();

        //2:提交方式以及提交地址
        final HttpPost post = new HttpPost(meetingApiUrl + "/user/create/");
        //3:提交参数的封装
        final List<NameValuePair> list = new ArrayList<NameValuePair>();
        // Although mapped to GET, this endpoint issues a POST to "/user/create/" carrying the
        // credentials plus the email and username taken from the query string.
        list.add(new BasicNameValuePair("api_key", "YOUR_API_KEY"));
        list.add(new BasicNameValuePair("api_secret", "YOUR_API_SECRET"));
        list.add(new BasicNameValuePair("email", email));
        list.add(new BasicNameValuePair("username", username));
        final UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, Consts.UTF_8);
        //设置提交参数
        post.setEntity(entity);
        //4:调用客户端发送请求到提交地址
        final CloseableHttpResponse response = client.execute(post);
        // 接收返回值
        if (response.getStatusLine().getStatusCode() == 200) {
            // Returns the external body on 200 and the response description otherwise, with no
            // parsing.
            return EntityUtils.toString(response.getEntity());
        } else {
            return response.toString();
        }
    }
    @GetMapping("/updatepassword")
    @ApiOperation("修改用户密码")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "zcode", value = "用户唯一标示", paramType = "query")
    })
    @ResponseBody
    public String updatepassword(String zcode) throws IOException {
        //1:获取httpclient对象
        final CloseableHttpClient client = HttpClients.createDefault();

        //2:提交方式以及提交地址
        final HttpPost post = new HttpPost(meetingApiUrl + "/user/updatepassword/");
        //3:提交参数的封装
        final List<NameValuePair> list = new ArrayList<NameValuePair>();
        // Identifies the external user by zcode and sets the password to the fixed value written
        // here, not to anything from the request. Like crtUser, it is exposed as GET while posting
        // outward.
        list.add(new BasicNameValuePair("api_key", "YOUR_API_KEY"));
        list.add(new BasicNameValuePair("api_secret", "YOUR_API_SECRET"));
        list.add(new BasicNameValuePair("zcode", zcode));
        list.add(new BasicNameValuePair("password", "YOUR_DEFAULT_PASSWORD"));
        final UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, Consts.UTF_8);
        //设置提交参数
        post.setEntity(entity);
        //4:调用客户端发送请求到提交地址
        final CloseableHttpResponse response = client.execute(post);
        // 接收返回值
        if (response.getStatusLine().getStatusCode() == 200) {
            return EntityUtils.toString(response.getEntity());
        } else {
            return response.toString();
        }
    }

    @PostMapping("/updateState")
    @ApiOperation("修改直播状态")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "optUrl", value = "optUrl", paramType = "query"),
            @ApiImplicitParam(name = "meetingID", value = "meetingID", paramType = "query")
    })
    public JsonObject<Object> updateState(@RequestParam("meetingID")String meetingID,
                                            @RequestParam("optUrl")String optUrl,
                                            @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID,
                                            @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true) @RequestHeader(name = "authService.USERNAME") String userName){
        // Same decoding as in addMeetingRoom: null or empty passes through, and malformed Base64
        // throws IllegalArgumentException.
        if (userName != null && !"".equals(userName)) {
            userName = new String(Base64.getDecoder().decode(userName));
        }
        // One log object records the meeting, the operation URL and the acting user. The service
        // receives only this object, so the state change and its log entry both come from the
        // single updateState call.
        MeetingLog meetingLog = new MeetingLog();
        meetingLog.setMeetingID(meetingID);
        meetingLog.setOptUrl(optUrl);
        meetingLog.setUserID(userID);
        meetingLog.setUserName(userName);
        try {
            // A ResultException becomes an error message; any other exception propagates.
            meetingService.updateState(meetingLog);
        }catch (ResultException e){
            return new JsonErrorObject<>(e.getMessage());
        }
        return new JsonSuccessObject<>();
    }

    @GetMapping("/listMeetingLog")
    @ApiOperation("查询日志")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchMeetingID", value = "searchMeetingID", paramType = "query"),
    })
    public JsonObject<Object> listMeetingLog(MeetingLogQuery query){
        // The list is returned in a plain JsonSuccessObject rather than through JsonQueryObject,
        // so the query object is not echoed back here.
        List<MeetingLog> meetingLogs = meetingService.listMeetingLog(query);
        return new JsonSuccessObject<>(meetingLogs);
    }

    @GetMapping("/getStartUrl")
    @ApiOperation("获取启动路径")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "会议id", paramType = "query"),
    })
    public JsonObject<Object> getStartUrl(String id,
                                            @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID){
        try {
            // The start URL is resolved for this specific caller, because the header user ID is
            // passed along with the meeting id. A ResultException's message becomes the error
            // response.
            String startUrl = meetingService.getStartUrl(id,userID);
            return new JsonSuccessObject<>(startUrl);
        }catch (ResultException e){
            return new JsonErrorObject<>(e.getMessage());
        }
    }

    @GetMapping("/getMeetingParticipants")
    @ApiOperation("查询访客（api）")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", paramType = "query"),
    })
    public JsonObject<Object> getMeetingDetails(String id){
        // JwtUtil.getJwt is called on every request, and its token is passed to the service with
        // the meeting id. The service result is returned without change.
        return new JsonSuccessObject<>(meetingService.getMeetingParticipants(id, JwtUtil.getJwt()));
    }

    @GetMapping("/listMeetingUser")
    @ApiOperation("查询会议访客")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchMeetingID", value = "searchMeetingID", paramType = "query"),
    })
    public JsonQueryObject<Object> listMeetingUser(@ApiIgnore MeetingUserQuery query){
        // Follows the same list pattern as the other query endpoints: the results are attached to
        // the bound query, which is returned.
        List<MeetingUser> meetingUsers = meetingService.listMeetingUser(query);
        query.setResultList(meetingUsers);
        return new JsonQueryObject<>(query);
    }

    @GetMapping("/syncMeetingUser")
    @ApiOperation("同步会议访客")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", paramType = "query"),
    })
    public JsonObject<Object> syncMeetingUser(@RequestParam("id")String id){
        // Returns an empty success once the service call completes. Any exception propagates
        // without mapping.
        meetingService.syncMeetingUser(id);
        return new JsonSuccessObject<>();
    }

    @PostMapping("/beginWatch")
    @ApiOperation("开启围观")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", paramType = "query"),
    })
    public JsonObject<Object> beginWatch(@RequestParam("id")String id){
        // Has no error mapping. endWatch below is the matching call that passes the same id to
        // meetingService.endWatch.
        meetingService.beginWatch(id);
        return new JsonSuccessObject<>();
    }

    @PostMapping("/endWatch")
    @ApiOperation("结束围观")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", paramType = "query"),
    })
    public JsonObject<Object> endWatch(@RequestParam("id")String id){
        // Mirrors beginWatch, returning an empty success after the service call.
        meetingService.endWatch(id);
        return new JsonSuccessObject<>();
    }

    @GetMapping("/getJwt")
    @ApiOperation("getJwt")
    @ApiImplicitParams({
    })
    public JsonObject<Object> getJwt(){
        // Returns the value of JwtUtil.getJwt to the caller, the same call getMeetingParticipants
        // makes before passing the token to the service.
        return new JsonSuccessObject<>(JwtUtil.getJwt());
    }

    @GetMapping("/listUserJoinMeetingRate")
    @ApiOperation("查询班级用户参会率")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", paramType = "query"),
    })
    public JsonObject<Object> listUserJoinMeetingRate(@RequestParam("id")String id){
        // Takes the id as a required parameter; Spring rejects the request before this line if it
        // is missing.
        List<UserJoinMeetingNum> userJoinMeetingNums = meetingService.listUserJoinMeetingRate(id);
        return new JsonSuccessObject<>(userJoinMeetingNums);
    }


    @ApiOperation("共享会议室")
    @PutMapping("/shareMeetingRoom")
    public JsonObject<Meeting> shareMeetingRoom(@RequestParam(value="id", required=true) String id,
                                                @RequestParam(value="shareRoom", required=true) Integer shareRoom){

        // Both parameters are required. shareRoom must bind to an Integer, so a missing or
        // non-numeric value is rejected before this line runs. The success response carries no
        // meeting despite the declared type.
        meetingService.shareMeetingRoom(id, shareRoom);

        return new JsonSuccessObject<>();
    }

    @PutMapping("/publishMeeting")
    @ApiOperation("发布")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "meetingId", value = "meetingId", paramType = "query")
    })
    public JsonObject<Object> publishMeeting(@RequestParam("meetingId") String meetingId){
        try {
            // Publishing maps a ResultException to an error message. unPublishMeeting below has no
            // such handling.
            meetingService.publishMeeting(meetingId);
        }catch (ResultException e){
            return new JsonErrorObject<>(e.getMessage());
        }
        return new JsonSuccessObject<>();
    }

    @PutMapping("/unPublishMeeting")
    @ApiOperation("撤销发布")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "meetingId", value = "meetingId", paramType = "query")
    })
    public JsonObject<Object> unPublishMeeting(@RequestParam("meetingId") String meetingId){
        // Any exception from the service propagates, unlike in publishMeeting.
        meetingService.unPublishMeeting(meetingId);
        return new JsonSuccessObject<>();
    }

    @PostMapping("/addPublicClass")
    @ApiOperation("添加公共直播班级")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "meetingId", value = "meetingId", paramType = "query"),
            @ApiImplicitParam(name = "classId", value = "classId", paramType = "query")
    })
    public JsonObject<Object> addPublicClass(@RequestParam("meetingId")String meetingId,
                                             @RequestParam("classId")String classId,
                                             @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID){
        // Links a class to a meeting, recording the header user as the creator of the link.
        MeetingPublicClass publicClass = new MeetingPublicClass();
        publicClass.setMeetingId(meetingId);
        publicClass.setClassId(classId);
        publicClass.setCreateUserId(userID);
        meetingService.addPublicClass(publicClass);
        return new JsonSuccessObject<>();
    }

    @DeleteMapping("/deletePublicClass")
    @ApiOperation("删除公共直播班级")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "meetingId", value = "meetingId", paramType = "query"),
            @ApiImplicitParam(name = "classId", value = "classId", paramType = "query")
    })
    public JsonObject<Object> deletePublicClass(String meetingId,String classId){
        try {
            // meetingId and classId are bound without @RequestParam, so either may be null if
            // omitted. A ResultException becomes an error message.
            meetingService.deleteMeetingPublicClass(meetingId,classId);
        }catch (ResultException e){
            return new JsonErrorObject<>(e.getMessage());
        }
        return new JsonSuccessObject<>();
    }
}

/*
 * Maps four portal endpoints under /portal/open/meeting; each hands its input to MeetingService in
 * a single call and wraps the result in the kcloud JSON types. Two endpoints take the user from
 * the authService.USERID request header rather than from request parameters, and for the list
 * endpoint the header value overwrites any searchUserId sent as a parameter.
 */
package com.belvefen.pd.elearning.meeting.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.meeting.service.Meeting;
import com.belvefen.pd.elearning.meeting.service.MeetingQuery;
import com.belvefen.pd.elearning.meeting.service.MeetingService;
import com.belvefen.pd.elearning.meeting.service.WatchLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * The meeting pages of the portal (the published meetings a user is invited to, and watching a meeting's live
 * stream), which the app's controller takes over.
 */
@RestController
@RequestMapping("/portal/open/meeting")
@Api("门户会议")
public class MeetingPcController {

    @Autowired
    private MeetingService meetingService;

    @ApiOperation("查询用户受邀的已发布直播")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchTitle", value = "searchTitle", paramType = "query")
    })
    @GetMapping("/listPublicLive")
    public JsonQueryObject<Meeting> listPublicLive(@ApiIgnore MeetingQuery query,
                                                   @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID){
        // Runs after Spring has bound the request parameters into query, so the header value
        // replaces any searchUserId given as a parameter.
        query.setSearchUserId(userID);
        List<Meeting> meetings = meetingService.listPublicLive(query);
        // The results go back into the same query object, so the response carries both the filters
        // and the list.
        query.setResultList(meetings);
        return new JsonQueryObject<>(query);
    }

    @ApiOperation("查询围观直播")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true, paramType = "query")
    })
    @GetMapping("/getWatchMeeting")
    public JsonObject<Meeting> getWatchMeeting(@RequestParam("id") String id){
        // Whatever the service returns, null included, is wrapped as a success.
        return new JsonSuccessObject<>(meetingService.getWatchMeeting(id));
    }

    @ApiOperation("新增围观记录")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "meetingID", value = "meetingID", required = true, paramType = "query")
    })
    @PostMapping("/addWatchLog")
    public JsonObject<Object> addWatchLog(@RequestParam("meetingID") String meetingID,
                                          @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID){
        // Only meetingID and userID are set; id, watchDate and state stay null here and are left
        // to addWatchLog.
        WatchLog watchLog = new WatchLog();
        watchLog.setMeetingID(meetingID);
        watchLog.setUserID(userID);
        meetingService.addWatchLog(watchLog);
        // Success is returned once addWatchLog returns; an exception from it propagates out
        // instead.
        return new JsonSuccessObject<>();
    }

    @ApiOperation("查询围观人数")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", required = true, paramType = "query")
    })
    @GetMapping("/getWatchLogNum")
    public JsonObject<Object> getWatchLogNum(@RequestParam("id") String id){
        // The id parameter is passed on unchanged, and the count is wrapped as an Object.
        return new JsonSuccessObject<>(meetingService.getWatchLogNum(id));
    }
}

/*
 * Exposes an open GET endpoint at /portal/open/meetingtest/get. It returns the current value of
 * the static MeetingUtil.hoster wrapped in a success JSON object.
 */
package com.belvefen.pd.elearning.meeting.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.meeting.utils.MeetingUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/open/meetingtest")
@Api(value = "test会议")
public class MeetingTestController {


    @GetMapping("/get")
    @ApiOperation(value = "test")
    @ApiImplicitParams(value = {

    })
    public JsonObject<Object> getMeeting() {
        // The static field is read at each request, so the response shows whatever
        // MeetingUtil.hoster holds at that moment.
        return new JsonSuccessObject(MeetingUtil.hoster);

    }
}

package com.belvefen.pd.elearning.meeting.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/*

app 会议相关的接口
直接继承PC即可

 */

@RestController
@RequestMapping("/mobile/open/meeting")
@Api(value = "app会议")
public class MeetingMoblieController extends MeetingPcController {

}

/*
 * Receives RongCloud message-routing callbacks at /portal/rongcloud/open/router. Spring binds the
 * request parameters into a RongMessageRouter, and the sender id, today's date and the message
 * timestamp go to UserService.
 */
package com.belvefen.pd.elearning.basic.ouser.user.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.RongMessageRouter;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/rongcloud")
public class RongCloudPortalController {

	@Autowired
	private UserService userService;

	// 融云消息路由回调，记录发送用户当天的消息

	@RequestMapping("/open/router")
	public JsonObject<Object> router(RongMessageRouter rongMessageRouter) {
		// The day key comes from the server clock, not from msgTimestamp, so a message that
		// arrives after midnight is counted under the new day.
		userService.saveRongCloudUserMsg(rongMessageRouter.getFromUserId(),
				new SimpleDateFormat("yyyy-MM-dd").format(new Date()), rongMessageRouter.getMsgTimestamp());

		return new JsonSuccessObject();

	}
}

/*
 * Awards points from today's message records. It fetches per-user message counts for today's
 * yyyy-MM-dd date from UserService. Then it sends each user to the classes service's addUserPoints
 * with 5, the count capped at 5, and the same date.
 */
package com.belvefen.pd.elearning.basic.ouser.user.task;

import com.belvefen.pd.elearning.basic.ouser.user.client.ClassesFeignClient;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.RongCloudUserMsg;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TaskJob {
	@Autowired
	private UserService userService;
	@Autowired
	private ClassesFeignClient classesFeignClient;
	Log logger = LogFactory.getLog(this.getClass());

	public void syncUserPoints() {
		try {
			List<RongCloudUserMsg> list = userService.getRongCloudPoints(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));

			list.forEach(item -> {
				// The cap uses Math.min, so 8 messages gives 5 and 3 messages gives 3.
				classesFeignClient.addUserPoints(item.getUserId(), 5, Math.min(item.getMsgNum(), 5), new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "");
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

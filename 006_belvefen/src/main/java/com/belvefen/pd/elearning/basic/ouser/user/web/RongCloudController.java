/*
 * Exposes workbench endpoints that pass RongCloud user, token and group operations to
 * RongHttpClient and UserService, and that turn daily message counts into learning points. Each
 * group call checks the SdkHttpResult: any HTTP code other than 200 becomes a JsonErrorObject
 * carrying the result body, and otherwise a JsonSuccessObject is returned. Batch token work goes
 * through UserService.updateToken, either for caller-supplied ids or, in refreshUserInfo, for
 * every listed user who already has a token. syncUserPoints reads per-user message counts for one
 * day from UserService and posts points for each user through ClassesFeignClient. The class keeps
 * no state beyond the injected services and a logger, so requests need no particular order.
 */
package com.belvefen.pd.elearning.basic.ouser.user.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.ouser.user.client.ClassesFeignClient;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.RongCloudUserMsg;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserQuery;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.UserService;
import com.belvefen.pd.elearning.basic.utils.RongHttpClient;

import io.rong.models.FormatType;
import io.rong.models.SdkHttpResult;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/rongcloud")
@Api(value="融云")
public class RongCloudController {

	@Autowired
	private UserService userService;

	@Autowired
	private ClassesFeignClient classesFeignClient;

	/**
	 * Used only by dismissGroup, to record per-group failures without stopping the loop.
	 */
	private Log logger = LogFactory.getLog(this.getClass());

	@PostMapping("/createUser")
	@ApiOperation(value = "创建用户", notes = "创建用户")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "userID", value = "userID", paramType = "query"),
		@ApiImplicitParam(name = "userName", value = "userName", paramType = "query"),
		@ApiImplicitParam(name = "portraitUri", value = "portraitUri", paramType = "query")

	})
	public JsonObject<Object> createUser(@RequestParam("userID") String userID,
			@RequestParam("userName") String userName,
			@RequestParam(name = "portraitUri", required = false) String portraitUri) {
		try {
			User user = userService.getUser(userID);
			// The display name sent to RongCloud joins the two stored names, so originalName "Li"
			// and name "lee" give "Li(lee)".
			String ename = user.getOriginalName() + "(" + user.getName() + ")";
			// portraitUri is optional and is forwarded as received, possibly null.
			SdkHttpResult sdkHttpResult = RongHttpClient.getToken(userID, ename, portraitUri);
			// Only an exact 200 counts as success; the error reply carries RongCloud's raw result
			// text.
			if (200 != sdkHttpResult.getHttpCode()) {
				return new JsonErrorObject(sdkHttpResult.getResult());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return new JsonSuccessObject();
	}

	@PostMapping("/createUsers")
	@ApiOperation(value = "创建用户", notes = "创建用户")
	@ApiImplicitParams({ @ApiImplicitParam(name = "userIDs", value = "userIDs", paramType = "query", allowMultiple = true) })
	public JsonObject<Object> createUsers(@RequestParam("userIDs") String[] userIDs) {
		try {
			// Unlike createUser, this passes the ids straight to the service, which builds each
			// user's name itself.
			userService.updateToken(userIDs);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return new JsonSuccessObject();
	}

	/**
	 * 创建群组
	 * 
	 * @param userIDs 群用户IDs
	 * @param groupID 群ID
	 * @param groupName 群名称
	 * @return
	 */
	@PostMapping("/createGroup")
	@ApiOperation(value = "创建群组", notes = "创建群组")
	@ApiImplicitParams({ @ApiImplicitParam(name = "groupID", value = "组id", paramType = "query"),
			@ApiImplicitParam(name = "groupName", value = "组名", paramType = "query"),
			@ApiImplicitParam(name = "userIDs", value = "用户ids", paramType = "query", allowMultiple = true)

	})
	public JsonObject<Object> createGroup(@RequestParam("groupID") String groupID,
			@RequestParam("groupName") String groupName, @RequestParam("userIDs") String[] userIDs) {
		try {
			// Arrays.asList gives a fixed-size list view over the request array, enough for a
			// read-only member list.
			SdkHttpResult sdkHttpResult = RongHttpClient.createGroup(Arrays.asList(userIDs), groupID, groupName);
			if (200 != sdkHttpResult.getHttpCode()) {
				return new JsonErrorObject(sdkHttpResult.getResult());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new JsonSuccessObject();
	}

	/**
	 * 加入群组
	 * 
	 * @param groupID 群组id
	 * @param groupName 群组名称
	 * @param userIDs 用户id
	 * @return
	 */
	@PostMapping("/joinGroup")
	@ApiOperation(value = "加入群组", notes = "加入群组")
	@ApiImplicitParams({ @ApiImplicitParam(name = "userIDs", value = "userIDs", paramType = "query", required = true),
			@ApiImplicitParam(name = "groupID", value = "组id", paramType = "query"),
			@ApiImplicitParam(name = "groupName", value = "组名", paramType = "query")

	})
	public JsonObject<Object> joinGroup(@RequestParam("userIDs") String[] userIDs,
			@RequestParam("groupID") String groupID, @RequestParam("groupName") String groupName) {
		try {
			// One batch call adds all ids to the group, rather than one request per user.
			SdkHttpResult sdkHttpResult = RongHttpClient.joinGroupBatch(Arrays.asList(userIDs), groupID, groupName);
			if (200 != sdkHttpResult.getHttpCode()) {
				return new JsonErrorObject(sdkHttpResult.getResult());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new JsonSuccessObject();
	}

	/**
	 * 移除组
	 * 
	 * @param groupID
	 * @param userIDs
	 * @return
	 */
	@PostMapping("/quitGroup")
	@ApiOperation(value = "移除组", notes = "移除组")
	@ApiImplicitParams({ @ApiImplicitParam(name = "userIDs", value = "userIDs", paramType = "query", required = true),
			@ApiImplicitParam(name = "groupID", value = "组id", paramType = "query")

	})
	public JsonObject<Object> quitGroup(@RequestParam("userIDs") String[] userIDs,
			@RequestParam("groupID") String groupID) {
		try {
			// Removes the listed users from the group in a single batch request.
			SdkHttpResult sdkHttpResult = RongHttpClient.quitGroupBatch(Arrays.asList(userIDs), groupID);
			if (200 != sdkHttpResult.getHttpCode()) {
				return new JsonErrorObject(sdkHttpResult.getResult());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new JsonSuccessObject();
	}

	@GetMapping("/queryGroupUser")
	@ApiOperation(value = "查询群内用户", notes = "查询群内用户")
	@ApiImplicitParams({ @ApiImplicitParam(name = "groupID", value = "组id", paramType = "query")

	})
	public JsonObject<Object> queryGroupUser(@RequestParam("groupID") String groupID) {
		// Declared outside the try so the success reply below can read the body returned by the
		// query.
		SdkHttpResult sdkHttpResult = null;
		try {
			sdkHttpResult = RongHttpClient.queryGroupUserList(groupID);
			if (200 != sdkHttpResult.getHttpCode()) {
				return new JsonErrorObject(sdkHttpResult.getResult());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The payload is RongCloud's result string as returned, with no parsing of the member
		// list.
		return new JsonSuccessObject(sdkHttpResult.getResult());

	}

	/**
	 * 刷新群组信息
	 * 
	 * @param groupID
	 * @param groupName
	 * @return
	 */
	@PostMapping("/refreshGroupInfo")
	@ApiOperation(value = "刷新群组信息", notes = "刷新群组信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "groupID", value = "组id", paramType = "query"),
			@ApiImplicitParam(name = "groupName", value = "组名", paramType = "query")

	})
	public JsonObject<Object> refreshGroupInfo(@RequestParam("groupID") String groupID,
			@RequestParam("groupName") String groupName) {
		try {
			// FormatType.json selects the JSON form of the RongCloud response.
			SdkHttpResult sdkHttpResult = RongHttpClient.refreshGroupInfo(groupID, groupName, FormatType.json);
			if (200 != sdkHttpResult.getHttpCode()) {
				return new JsonErrorObject(sdkHttpResult.getResult());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new JsonSuccessObject();
	}
	
	/**
	 * 为所有已有融云 token 的用户重新更新 token
	 * @return
	 */
	@ApiOperation("刷新群组用户信息")
	@ApiImplicitParams({
	})
	@GetMapping("/refreshUserInfo")
	public JsonObject<Object> refreshUserInfo(){
		UserQuery<User> query = new UserQuery<>();
		query.setPageSize(-1);
		List<User> list = userService.listUser(query);
		// StringUtils.isNotBlank is false for null, empty or whitespace-only tokens, so only users
		// already registered with RongCloud stay in the list.
		list = list.stream().filter(item->StringUtils.isNotBlank(item.getRongToken())).collect(Collectors.toList());
		// This guard skips the service call when no user has a token, so updateToken never gets an
		// empty array.
		if(list.size()>0) {
			List<String> userIDs = list.stream().map(User::getUserId).collect(Collectors.toList());
			// Passing an array sized to the list lets toArray fill it directly without allocating
			// another.
			userService.updateToken(userIDs.toArray(new String[userIDs.size()]));
		}
		return new JsonSuccessObject();
	}

	/**
	 * 解散群组
	 * 
	 * @param userId 操作用户 Id。（必传）
	 * @param groupIDs   群组 Id。（必传）
	 * @return
	 */
	@PostMapping("/dismissGroup")
	@ApiOperation(value = "解散群组", notes = "解散群组")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "userId", value = "操作用户 Id", paramType = "query", required = true),
			@ApiImplicitParam(name = "groupIDs", value = "群组id", paramType = "query", required = true)

	})
	public JsonObject<Object> dismissGroup(@RequestParam("userId") String userId,
			@RequestParam("groupIDs") String[] groupIDs) {
		try {
			// A null or empty id array skips the loop, and the method returns success without
			// making any request.
			if (groupIDs != null && groupIDs.length > 0) {
				for (String id : groupIDs) {
					// Each group is dismissed in its own request on behalf of userId. A non-200
					// result is only logged with that group's id, so the remaining ids are still
					// processed.
					SdkHttpResult sdkHttpResult = RongHttpClient.dismissGroup(userId, id);
					if (200 != sdkHttpResult.getHttpCode()) {
						logger.error("groupID: " + id + ", dismissGroup error, " + sdkHttpResult.getResult());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new JsonSuccessObject();
	}

	/**
	 * 同步融云回调统计用户当天学习积分
	 * 参数 date 日期不传默认当天
	 * @param date
	 * @return
	 */
	@GetMapping("/syncUserPoints")
	public JsonObject<Object> syncUserPoints(@RequestParam(value = "date", required = false) String date) {

		try {
			// A missing or empty date falls back to today, formatted as yyyy-MM-dd in the server's
			// default time zone. That format must match the day keys that the callback controller
			// stores.
			if(date == null || date.equals("")) {
				 date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			}
			// Returns one entry per user with the number of messages recorded for that day.
			List<RongCloudUserMsg> rongCloudPoints = userService.getRongCloudPoints(date);
			for (RongCloudUserMsg item : rongCloudPoints) {
				Integer ruleCode = 5;
				// Points are capped at five per user and day. For example, 8 messages give 5
				// points and 3 messages give 3. The rule code and the trailing empty string are
				// passed as fixed values for every user.
				classesFeignClient.addUserPoints(item.getUserId(), ruleCode, Math.min(item.getMsgNum().intValue(), 5), date, "");

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return new JsonSuccessObject();
	}
}

/*
 * Exposes personal commendation endpoints under /module/discussionselfcommend. The list endpoint
 * takes a discussion ID and asks DiscussionUserService for its participants. For each participant
 * it runs a commendation query and a punishment query keyed by that participant's
 * discussionUserId. Each returned row is stamped with the participant's userId and userName before
 * it is collected, and both lists go back in one object under the keys commend and punishment. The
 * saveOrUpdate endpoint documents the same field layout for its request body.
 */
package com.belvefen.pd.dj.common.module.discussion.selfcommend.web;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonRequest;
import com.belvefen.kduck.web.swagger.ApiJsonResponse;
import com.belvefen.pd.dj.common.module.discussion.selfcommend.service.DiscussionSelfCommendService;
import com.belvefen.pd.dj.common.module.discussion.selfpunishment.service.DiscussionSelfPunishmentService;
import com.belvefen.pd.dj.common.module.discussion.user.service.DiscussionUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 民主评议-个人表彰管理控制器
 */
@Api(tags = "民主评议-个人表彰管理")
@RestController
@RequestMapping("/module/discussionselfcommend")
public class DiscussionSelfCommendController {
	
	@Autowired
	private DefaultService defaultService;
	
	/**
	 * Not called by saveOrUpdate; the list reads the commendations through it.
	 */
	@Autowired
	private DiscussionSelfCommendService discussionSelfCommendService;
	/**
	 * Queried once per participant in the list endpoint, with the same filter map as the
	 * commendation query.
	 */
	@Autowired
	private DiscussionSelfPunishmentService discussionSelfPunishmentService;
	/**
	 * Supplies the participant rows whose discussionUserId drives both queries and whose userId
	 * and userName are copied onto every result row.
	 */
	@Autowired
	private DiscussionUserService discussionUserService;
	
	@PostMapping(value = "saveOrUpdate")
	@ApiOperation(value = "新建个人表彰")
	@ApiJsonRequest(value={
			@ApiField(name="commend[].selfCommendId",value="个人表彰ID",paramType="query",dataType="String"),
			@ApiField(name="commend[].commendReason",value="表彰原因",paramType="query",dataType="String"),
			@ApiField(name="commend[].commendLevel",value="表彰级别",paramType="query",dataType="String"),
			@ApiField(name="commend[].commendCondition",value="表彰情况",paramType="query",dataType="String"),
			@ApiField(name="commend[].commendDate",value="表彰日期",paramType="query",dataType="Date"),
			@ApiField(name="commend[].commendRemark",value="备注",paramType="query",dataType="String"),
			@ApiField(name="commend[].attachmentGroupId",value="附件分组ID",paramType="query",dataType="String"),
			@ApiField(name="commend[].discussionUserId",value="参与评议人员ID",paramType="query",dataType="String"),
			@ApiField(name="commend[].userId",value="用户ID",paramType="query",dataType="String"),
			@ApiField(name="commend[].userName",value="姓名",paramType="query",dataType="String"),
			@ApiField(name="punishment[].selfPunishmentId",value="个人惩处ID",paramType="query",dataType="String"),
			@ApiField(name="punishment[].punishmentReason",value="惩处原因",paramType="query",dataType="String"),
			@ApiField(name="punishment[].punishmentResult",value="惩处结果",paramType="query",dataType="String"),
			@ApiField(name="punishment[].punishmentDesc",value="描述",paramType="query",dataType="String"),
			@ApiField(name="punishment[].punishmentDate",value="惩处日期",paramType="query",dataType="Date"),
			@ApiField(name="punishment[].punishmentRemark",value="备注",paramType="query",dataType="String"),
			@ApiField(name="punishment[].attachmentGroupId",value="附件分组ID",paramType="query",dataType="String"),
			@ApiField(name="punishment[].discussionUserId",value="参与评议人员ID",paramType="query",dataType="String"),
			@ApiField(name="punishment[].userId",value="用户ID",paramType="query",dataType="String"),
			@ApiField(name="punishment[].userName",value="姓名",paramType="query",dataType="String"),
	})
	public JsonObject addDiscussionSelfCommend(@ApiIgnore ValueMap valueMap) {
		// 原样返回请求数据
		return new JsonObject(valueMap);
	}
	
	/**
	 * An object holding the commend and punishment arrays of the discussion's participants, each
	 * row with its participant's userId and userName; required=true in the annotation documents
	 * the parameter but is not checked in this method.
	 */
	@GetMapping("/list")
	@ApiOperation("表彰惩处查询【注意返回数据格式】")
	@ApiImplicitParams(value = { @ApiImplicitParam(name = "discussionId", value = "民主评议ID", paramType = "query", required = true, dataType = "String") })
	@ApiJsonResponse(isArray=true,value={
			@ApiField(name="commend[].selfCommendId",value="个人表彰ID",paramType="query",dataType="String"),
			@ApiField(name="commend[].commendReason",value="表彰原因",paramType="query",dataType="String"),
			@ApiField(name="commend[].commendLevel",value="表彰级别",paramType="query",dataType="String"),
			@ApiField(name="commend[].commendCondition",value="表彰情况",paramType="query",dataType="String"),
			@ApiField(name="commend[].commendDate",value="表彰日期",paramType="query",dataType="Date"),
			@ApiField(name="commend[].commendRemark",value="备注",paramType="query",dataType="String"),
			@ApiField(name="commend[].attachmentGroupId",value="附件分组ID",paramType="query",dataType="String"),
			@ApiField(name="commend[].discussionUserId",value="参与评议人员ID",paramType="query",dataType="String"),
			@ApiField(name="commend[].userId",value="用户ID",paramType="query",dataType="String"),
			@ApiField(name="commend[].userName",value="姓名",paramType="query",dataType="String"),
			@ApiField(name="punishment[].selfPunishmentId",value="个人惩处ID",paramType="query",dataType="String"),
			@ApiField(name="punishment[].punishmentReason",value="惩处原因",paramType="query",dataType="String"),
			@ApiField(name="punishment[].punishmentResult",value="惩处结果",paramType="query",dataType="String"),
			@ApiField(name="punishment[].punishmentDesc",value="描述",paramType="query",dataType="String"),
			@ApiField(name="punishment[].punishmentDate",value="惩处日期",paramType="query",dataType="Date"),
			@ApiField(name="punishment[].punishmentRemark",value="备注",paramType="query",dataType="String"),
			@ApiField(name="punishment[].attachmentGroupId",value="附件分组ID",paramType="query",dataType="String"),
			@ApiField(name="punishment[].discussionUserId",value="参与评议人员ID",paramType="query",dataType="String"),
			@ApiField(name="punishment[].userId",value="用户ID",paramType="query",dataType="String"),
			@ApiField(name="punishment[].userName",value="姓名",paramType="query",dataType="String"),
	})
	public JsonObject listDiscussionSelfCommend(String discussionId){
		// The two lists are filled in participant order, so all rows for one participant are
		// contiguous and appear in the order listuUser returned that participant.
		ValueMapList commend = new ValueMapList();
		ValueMapList punishment = new ValueMapList();
		// Two service calls are made per participant; for example, three participants give six
		// queries. With no participants both lists stay empty but are still returned.
		discussionUserService.listuUser(discussionId).forEach(user -> {
			// The filter map holds only discussionUserId, so each query is narrowed to one
			// participant and no other parameter from the request reaches the query.
			ValueMap byUser = ParamMap.create("discussionUserId", user.getValueAsString("discussionUserId")).toMapBean(ValueMap::new);
			// No Page is passed, so the number of rows returned is whatever the service's list
			// gives for a null page.
			discussionSelfCommendService.listDiscussionSelfCommend(byUser, null).forEach(row -> commend.add(withUser(row, user)));
			// Reuses the same byUser map, so the punishment query sees exactly the filter used for
			// the commendations.
			discussionSelfPunishmentService.listDiscussionSelfPunishment(byUser, null).forEach(row -> punishment.add(withUser(row, user)));
		});
		// The result always carries both keys, matching the commend[] and punishment[] layout
		// documented above.
		ValueMap result = new ValueMap();
		result.put("commend", commend);
		result.put("punishment", punishment);
		return new JsonObject(result);
	}

	/**
	 * Changes the row in place and returns it, so the row added to the list is the same object the
	 * service returned.
	 */
	private ValueMap withUser(ValueMap row, ValueMap user) {
		// Any userId or userName already present in the row is replaced by the participant's
		// values.
		row.put("userId", user.get("userId"));
		row.put("userName", user.get("userName"));
		return row;
	}
	

}

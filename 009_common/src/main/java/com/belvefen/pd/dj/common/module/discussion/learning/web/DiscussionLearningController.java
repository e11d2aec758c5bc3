/*
 * REST endpoints under /module/discussionlearning that manage which organisation meetings serve as
 * study content of a democratic review. Adding builds one DiscussionLearning record per meeting ID
 * and stores them in one batch through the generic DefaultService. Deleting removes rows of the
 * same table by ID through that same service. Listing instead goes through
 * DiscussionLearningService's join query, feeding it the request parameters and returning the rows
 * wrapped with the page. The endpoints share no state beyond the injected services.
 */
package com.belvefen.pd.dj.common.module.discussion.learning.web;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.RequestUtils;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonResponse;
import com.belvefen.pd.dj.common.module.discussion.learning.service.DiscussionLearning;
import com.belvefen.pd.dj.common.module.discussion.learning.service.DiscussionLearningService;
import com.belvefen.pd.dj.common.module.meeting.meeting.service.OrgMeetingService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags="民主评议-学习教育管理")
@RestController
@RequestMapping("/module/discussionlearning")
public class DiscussionLearningController {

	/**
	 * Generic table service used for the raw batch insert and delete, addressed by the table code
	 * from DiscussionLearningService.
	 */
	@Autowired
	private DefaultService defaultService;

	@Autowired
	private DiscussionLearningService discussionLearningService;

	@Autowired
	private OrgMeetingService orgMeetingService;

	@PostMapping("/add")
	@ApiOperation(value = "新建学习教育")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "orgMeetingId", value = "学习内容-三会一课ID", paramType = "query", allowMultiple = true, dataType = "String"),
			@ApiImplicitParam(name = "discussionId", value = "民主评议ID", paramType = "query", dataType="String")
	})
	public JsonObject addDiscussionLearning(String[] orgMeetingId, String discussionId ){

		// orgMeetingId must be non-null, since Arrays.asList on a null array throws; an empty
		// array yields an empty list for batchAdd. Example: orgMeetingId=[m1,m2] with
		// discussionId=d1 gives two records, (d1,m1) and (d1,m2); a repeated meeting ID gives a
		// repeated record, as nothing removes duplicates.
		List<DiscussionLearning> discussionLearnings = new ArrayList<>();
		Arrays.asList(orgMeetingId).stream().forEach(meetingId->{
			DiscussionLearning discussionLearning = new DiscussionLearning();
			// Every record gets the same discussionId, which is null if the parameter is absent;
			// no discussionLearningId is set here.
			discussionLearning.setDiscussionId(discussionId);
			discussionLearning.setOrgMeetingId(meetingId);
			discussionLearnings.add(discussionLearning);

		});
		defaultService.batchAdd(DiscussionLearningService.TABLE_CODE,discussionLearnings );
		return JsonObject.SUCCESS;
	}

	@DeleteMapping("/delete")
	@ApiOperation(value = "删除学习教育")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "ids", value = "学习教育ID", paramType = "query", allowMultiple = true)
	})
	public JsonObject deleteDiscussionLearning(String[] ids){

		// Per the parameter description these are learning-record IDs, passed unchanged to the
		// generic delete for this table.
		defaultService.delete(DiscussionLearningService.TABLE_CODE,ids);
		return JsonObject.SUCCESS;
	}

	@GetMapping("/list")
	@ApiOperation("学习教育查询")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "discussionId", value = "民主评议ID", required = true, paramType = "query", dataType="String")
	})
	@ApiJsonResponse(isArray = true,value={
			@ApiField(name = "discussionLearningId", value = "学习教育ID", paramType = "query", dataType="String"),
			@ApiField(name = "orgMeetingId", value = "学习内容-三会一课ID", paramType = "query", dataType="String"),
			@ApiField(name = "discussionId", value = "民主评议ID", paramType = "query", dataType="String"),
			@ApiField(name = "meetingType", value = "会议类型（1党委会，2支委会，3党员大会，4党课，5党小组会，6主题党日）", paramType = "query", dataType="int"),
			@ApiField(name = "meetingName", value = "名称", paramType = "query", dataType="String"),
			@ApiField(name = "meetingSubject", value = "主题", paramType = "query", dataType="String"),
			@ApiField(name = "meetingPlace", value = "地点", paramType = "query", dataType="String"),
			@ApiField(name = "meetingStartTime", value = "开始时间", paramType = "query", dataType="Date"),
			@ApiField(name = "meetingEndTime", value = "结束时间", paramType = "query", dataType="Date"),
			@ApiField(name = "meetingContent", value = "内容", paramType = "query", dataType="String"),
	})
	public JsonObject listDiscussionLearning(@ApiIgnore Page page,
											 @ApiIgnore HttpServletRequest request,
											 String meetingNameSort,
											 String meetingStartTimeSort,
											 String meetingTypeSort){
		// Filters come from RequestUtils.getParameterMap over the raw request rather than from the
		// declared sort arguments, which this method does not read itself.
		ValueMapList result = discussionLearningService.listDiscussionLearningAndOrgMeeting( RequestUtils.getParameterMap(request), page);

		// The same Page object given to the query is wrapped together with the rows for the paged
		// JSON response.
		return new JsonPageObject(page, result);
	}

}

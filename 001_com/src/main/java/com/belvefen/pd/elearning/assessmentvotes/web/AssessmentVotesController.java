/*
 * Exposes assessment votes over HTTP under the workbench path. Requests are bound to
 * AssessmentVotes or AssessmentVotesQuery and then passed to the service. Creation checks the time
 * window and forces draft state, the caller's department and the enabled flag. Listing is limited
 * to the caller's department from the request header. Publishing refuses a second published or
 * finished vote for the same college and plan. Finishing triggers the same ranking computation
 * that the nightly task runs.
 */
package com.belvefen.pd.elearning.assessmentvotes.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.assessmentvotes.service.AssessmentVotes;
import com.belvefen.pd.elearning.assessmentvotes.service.AssessmentVotesQuery;
import com.belvefen.pd.elearning.assessmentvotes.service.AssessmentVotesService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 考核投票controller
*/
@RestController
@RequestMapping("/workbench/assessmentVotes")
@Api(tags="考核投票")
public class AssessmentVotesController {

	@Autowired
	private AssessmentVotesService assessmentVotesService;

	@ApiOperation("新增考核投票")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "assessmentVotesID", value = "考核投票ID", paramType = "query"),
		@ApiImplicitParam(name = "college", value = "学院", paramType = "query"),
		@ApiImplicitParam(name = "availableQuantity", value = "可投票数量", paramType = "query"),
		@ApiImplicitParam(name = "startTime", value = "开始时间", paramType = "query"),
		@ApiImplicitParam(name = "endTime", value = "结束时间", paramType = "query"),
		@ApiImplicitParam(name = "state", value = "状态", paramType = "query"),
		@ApiImplicitParam(name = "planID", value = "计划ID", paramType = "query"),
	})
	@PostMapping
	public JsonObject<Object> addAssessmentVotes(@ApiIgnore AssessmentVotes assessmentVotes,
												 @RequestHeader(name = "authService.USERID") String userID,
												 @RequestHeader(name = "authService.DEPARTID") String departId){
		// The check is strict, so a start time equal to the end time is rejected as well. For
		// example, 09:00 to 09:00 fails here.
		if (!assessmentVotes.getStartTime().before(assessmentVotes.getEndTime())){
			return new JsonErrorObject("投票结束时间不得早于开始时间");
		}
		// Only the end time has to lie in the future. A start time already in the past is
		// accepted.
		if (assessmentVotes.getEndTime().before(new Date())){
			return new JsonErrorObject("投票结束时间不得早于当前时间");
		}
		// Any state, college or enable flag sent by the client is replaced. The college always
		// becomes the department from the DEPARTID header.
		assessmentVotes.setState(AssessmentVotes.STATE_DRAFT);
		assessmentVotes.setCollege(departId);
		assessmentVotes.setIsEnable(AssessmentVotes.IS_ENABLE_YES);
		assessmentVotesService.addAssessmentVotes(assessmentVotes);
		return new JsonSuccessObject(assessmentVotes);
	}

	@ApiOperation("更新考核投票")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "assessmentVotesID", value = "考核投票ID", paramType = "query"),
		@ApiImplicitParam(name = "college", value = "学院", paramType = "query"),
		@ApiImplicitParam(name = "availableQuantity", value = "可投票数量", paramType = "query"),
		@ApiImplicitParam(name = "startTime", value = "开始时间", paramType = "query"),
		@ApiImplicitParam(name = "endTime", value = "结束时间", paramType = "query"),
		@ApiImplicitParam(name = "state", value = "状态", paramType = "query"),
		@ApiImplicitParam(name = "planID", value = "计划ID", paramType = "query"),
	})
	@PutMapping
	public JsonObject<Object> updateAssessmentVotes(@ApiIgnore AssessmentVotes assessmentVotes){
		// Unlike creation, no time-window or state checks are made, so the bound fields go to the
		// service as sent.
		assessmentVotesService.updateAssessmentVotes(assessmentVotes);
		return new JsonSuccessObject(assessmentVotes);
	}

	@ApiOperation("批量删除考核投票")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "考核投票ID", paramType = "query", allowMultiple = true)
	})
	@DeleteMapping
	public JsonObject<Object> deleteAssessmentVotes(String[] ids){
		// The service returns nothing, so the response is SUCCESS however many rows were removed.
		assessmentVotesService.deleteAssessmentVotes(ids);
		return JsonSuccessObject.SUCCESS;
	}

	@ApiOperation("根据考核投票ID查询考核投票信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "assessmentVotesID", value = "考核投票ID", paramType = "path")
	})
	@GetMapping("/{assessmentVotesID}")
	public JsonObject<AssessmentVotes> getAssessmentVotes(@PathVariable("assessmentVotesID") String assessmentVotesID){
		// The found record is wrapped as is.
		AssessmentVotes assessmentVotes = assessmentVotesService.getAssessmentVotes(assessmentVotesID);
		return new JsonSuccessObject(assessmentVotes);
	}

	@GetMapping
	@ApiOperation("分页查询考核投票信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchCollege", value = "查询学院", paramType = "query"),
			@ApiImplicitParam(name = "searchState", value = "查询状态", paramType = "query"),
			@ApiImplicitParam(name = "searchPlanID", value = "查询计划ID", paramType = "query"),
	})
	public JsonQueryObject<AssessmentVotes> listAssessmentVotes(@ApiIgnore AssessmentVotesQuery query,
																@ApiParam(name="authService.DEPARTID", value = "用户管理范围", required=true)
																@RequestHeader(name = "authService.DEPARTID")String departId){
		// The header value overwrites any searchCollege request parameter, so callers only see
		// their own department's votes.
		query.setSearchCollege(departId);
		List<AssessmentVotes> list= assessmentVotesService.listAssessmentVotes(query);
		// The result list is stored on the query itself, so the response carries the filters
		// together with the results.
		query.setResultList(list);
		return new JsonQueryObject(query);
	}

	@ApiOperation("发布、取消发布")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "assessmentVotesID", value = "考核投票ID", paramType = "query"),
			@ApiImplicitParam(name = "state", value = "状态", paramType = "query"),
	})
	@PutMapping("/publishVotes")
	public JsonObject<Object> publishVotes(String assessmentVotesID,Integer state){
		AssessmentVotes assessmentVotes = new AssessmentVotes();
		// Returning to draft needs no checks. The update object carries only the ID and, below,
		// the new state.
		if (AssessmentVotes.STATE_DRAFT == state){
			assessmentVotes.setAssessmentVotesID(assessmentVotesID);
		}else if (AssessmentVotes.STATE_PUBLISHED == state){
			// Publishing loads the full record first, because its college and plan ID are needed
			// for the conflict check.
			assessmentVotes = assessmentVotesService.getAssessmentVotes(assessmentVotesID);
			AssessmentVotesQuery query = new AssessmentVotesQuery();
			query.setSearchCollege(assessmentVotes.getCollege());
			// Any vote in the same college and plan that is already published or finished blocks
			// publishing. A vote that is itself already published matches this search, so
			// publishing it again is refused too.
			query.setSearchStates(new Integer[]{AssessmentVotes.STATE_PUBLISHED,AssessmentVotes.STATE_FINISHED});
			query.setSearchPlanID(assessmentVotes.getPlanID());
			List<AssessmentVotes> list = assessmentVotesService.listAssessmentVotes(query);
			if (!list.isEmpty()){
				return new JsonErrorObject("有已发布或已结束的投票，不能发布！");
			}
		}
		// The chosen state is applied to whichever object the branch above prepared, and that
		// object is then saved.
		assessmentVotes.setState(state);
		assessmentVotesService.updateAssessmentVotes(assessmentVotes);
		return new JsonSuccessObject(assessmentVotes);
	}

	@ApiOperation("结束投票")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "assessmentVotesId", value = "考核投票ID", paramType = "query"),
	})
	@PutMapping("/finishAndComputingRank")
	public JsonObject<Object> finishAndComputingRank(String assessmentVotesId){
		// A manual counterpart to the nightly task. It marks the vote finished and recomputes
		// rankings at once.
		assessmentVotesService.finishAndComputingRank(assessmentVotesId);
		return new JsonSuccessObject();
	}



}

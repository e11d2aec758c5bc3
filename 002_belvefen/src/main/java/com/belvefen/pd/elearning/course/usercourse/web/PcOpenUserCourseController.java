/*
 * Serves the portal's open course endpoints: course search with locale-aware name matching and
 * hot-word counting, course counts for other services, selection and learner rankings,
 * last-learned courseware, per-topic learning details, learning totals and course labels. Handlers
 * delegate to the services and wrap results in JSON envelopes, except listTotalUserLearning, which
 * returns the bare list. The learner ranking is the one piece of shared state, held in the global
 * cache under a fixed key and filled by the first request that finds it absent.
 */
package com.belvefen.pd.elearning.course.usercourse.web;

import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.hotsword.service.HotsWord;
import com.belvefen.pd.elearning.course.hotsword.service.HotsWordQuery;
import com.belvefen.pd.elearning.course.hotsword.service.HotsWordService;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailQuery;
import com.belvefen.pd.elearning.course.learningdetail.service.UserLearningDetailService;
import com.belvefen.pd.elearning.course.learningdetail.web.model.LearningDetailModel;
import com.belvefen.pd.elearning.course.learningdetail.web.model.UserLearningRankingModel;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourse;
import com.belvefen.pd.elearning.course.usercourse.service.PcUserCourseQuery;
import com.belvefen.pd.elearning.course.usercourse.service.UserCourseService;
import com.belvefen.pd.elearning.course.usercourse.web.model.UserCourseLearningQueryModel;
import com.belvefen.pd.elearning.course.usercourse.web.model.UserCourseLearningResultModel;
import com.belvefen.pd.elearning.course.vod.courseranking.service.CourseRankingService;
import com.belvefen.pd.elearning.locale.service.LocaleFieldItemService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/portal/open/usercourse")
@Api(tags = "pc课程信息")
public class PcOpenUserCourseController {
	@Autowired
	private UserCourseService userCourseService;

	@Autowired
	private UserLearningDetailService userLearningDetailService;

	@Autowired
	private HotsWordService hotsWordService;

	@Autowired
	private CourseRankingService courseRankingService;

	@Autowired
	private LocaleFieldItemService localeFieldItemService;

	/**
	 * Returns courses for the user in the header, with steps before and after the service call: a
	 * non-blank name in a language other than zh_CN is first resolved to course IDs, the request
	 * URI sets the sync-app flag, and a name search that stays a plain name search updates the
	 * hot-word table.
	 */
	@GetMapping("/listCourse")
	@ApiOperation(value = "分页查询课程列表")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchCourseType", value = "课程类型，1选学、2必学", paramType = "query"),
			@ApiImplicitParam(name = "searchCourseName", value = "课程名称", paramType = "query"),
			@ApiImplicitParam(name = "searchCategoryID", value = "课程类型", paramType = "query"),
			@ApiImplicitParam(name = "searchChoosedState", value = "用户选择课程状态 1 已选，2 未选，空为全部", paramType = "query", required = false),
			@ApiImplicitParam(name = "searchNoIDs", value = "过滤课程IDs", paramType = "query"),
			@ApiImplicitParam(name = "searchHasChild", value = "是否包含子分类", paramType = "query"),
			@ApiImplicitParam(name = "searchHot", value = "按最热排序", paramType = "query") })
	public JsonQueryObject<PcUserCourse> listCourse(@ApiIgnore PcUserCourseQuery query,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = false) @RequestHeader(name = "authService.USERID", required = false) String userId,
			HttpServletRequest request, String lang) {

		// Trimming first means "  java " and "java" search and count as the same hot word, and an
		// all-blank name becomes empty and is not counted.
		if (query.getSearchCourseName() != null)
			query.setSearchCourseName(query.getSearchCourseName().trim());

		String courseName = query.getSearchCourseName();
		// Translation lookup runs only for a non-blank lang other than zh_CN and a non-blank name;
		// a null or zh_CN lang searches by name directly.
		if (lang != null && lang.trim().length() > 0 && !lang.equals("zh_CN") && courseName != null
				&& courseName.trim().length() > 0) {

			// Finds keys of Course rows whose courseName content in lang matches the text. Hits
			// replace the name filter with an ID filter, and nulling the name also skips the
			// hot-word step below for translated searches; no hits return the query at once with
			// no result list and no service call.
			List<String> ids = localeFieldItemService.listPksByContent("Course", "courseName", lang, courseName);
			if (ids != null && ids.size() > 0) {
				query.setSearchCourseName(null);
				query.setSearchCourseIDs(ids.toArray(new String[0]));
			} else {
				return new JsonQueryObject<>(query);
			}
		}

		String requestURI = request.getRequestURI();
		// The mobile check runs second, so a URI containing both words ends with 2; one with
		// neither keeps whatever value the query already held.
		if (requestURI.contains("portal")) {
			query.setSearchIsSyncApp(1);
		}
		if (requestURI.contains("mobile")) {
			query.setSearchIsSyncApp(2);
		}

		// The header user ID, possibly null, is set on the query only after all filters are
		// settled.
		query.setSearchUserID(userId);
		List<PcUserCourse> userCourseList = userCourseService.listPcUserCourse(query);
		query.setResultList(userCourseList);

		
		/**
		 * 搜索热词处理
		 * 1.查询数据库中是否有此热词
		 * 2.如果有此热词，将查询量加1
		 * 3.如果没有此热词，新增热词，并设置初始查询量
		 */
		if (query.getSearchCourseName() != null && !query.getSearchCourseName().isEmpty()) {
			// Looks up the word by name; the first match is incremented, otherwise a course-type
			// word starts at 1. For example a second search for "java" reads searchNum 1 and
			// writes 2.
			HotsWordQuery hotsWordQuery = new HotsWordQuery();
			hotsWordQuery.setSearchWordName(query.getSearchCourseName());
			List<HotsWord> hotsWord = hotsWordService.listHotsWord(hotsWordQuery);
			
			if (hotsWord.isEmpty()) {
				HotsWord hw = new HotsWord();
				hw.setWordName(query.getSearchCourseName());
				hw.setWordType(HotsWord.WORD_TYPE_COURSE);
				hw.setSearchNum(1);
				hotsWordService.addHotsWord(hw);
			} else {
				HotsWord hw = hotsWord.get(0);
				hw.setSearchNum(hw.getSearchNum() + 1);
				hotsWordService.updateHotsWord(hw);
			}
		}

		return new JsonQueryObject<>(query);
	}

	@GetMapping("/listCourseNum")
	@ApiOperation(value = "分页查询课程列表数量", notes = "服务间调用")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchCourseType", value = "课程类型，1选学、2必学", paramType = "query"),
			@ApiImplicitParam(name = "searchCourseName", value = "课程名称", paramType = "query"),
			@ApiImplicitParam(name = "searchCategoryID", value = "课程类型", paramType = "query"),
			@ApiImplicitParam(name = "searchChoosedState", value = "用户选择课程状态 1 已选，2 未选，空为全部", paramType = "query", required = false),
			@ApiImplicitParam(name = "searchNoIDs", value = "过滤课程IDs", paramType = "query"),
			@ApiImplicitParam(name = "searchHasChild", value = "是否包含子分类", paramType = "query"),
			@ApiImplicitParam(name = "searchHot", value = "按最热排序", paramType = "query") })
	public JsonObject<Object> listCourseNum(@ApiIgnore PcUserCourseQuery query,
			@RequestParam(value = "userId") String userId) {
		// Unlike listCourse, the sync flag is always 1 here and the user comes from a required
		// userId request parameter; the count is the size of the list the service returns.
		query.setSearchIsSyncApp(1);
		query.setSearchUserID(userId);
		List<PcUserCourse> userCourseList = userCourseService.listPcUserCourse(query);
		return new JsonSuccessObject(userCourseList.size());
	}

	@PostMapping("/listCourseNumBatch")
	@ApiOperation(value = "分页查询课程列表数量", notes = "服务间调用")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchCourseType", value = "课程类型，1选学、2必学", paramType = "query"),
			@ApiImplicitParam(name = "searchCourseName", value = "课程名称", paramType = "query"),
			@ApiImplicitParam(name = "searchCategoryID", value = "课程类型", paramType = "query"),
			@ApiImplicitParam(name = "searchChoosedState", value = "用户选择课程状态 1 已选，2 未选，空为全部", paramType = "query", required = false),
			@ApiImplicitParam(name = "searchNoIDs", value = "过滤课程IDs", paramType = "query"),
			@ApiImplicitParam(name = "searchHasChild", value = "是否包含子分类", paramType = "query"),
			@ApiImplicitParam(name = "searchHot", value = "按最热排序", paramType = "query") })
	public JsonObject<Object> listCourseNumBatch(@RequestBody Map<String, List<String>> categoryMap) {

		// The body maps each key to a list of strings and the service returns an integer per key;
		// the Swagger query parameters listed above are not read by this method.
		Map<String, Integer> courseNumMap = userCourseService.listCourseNum(categoryMap);
		return new JsonSuccessObject(courseNumMap);
	}

	@GetMapping("/listSelectCourseRanking")
	@ApiOperation(value = "选课排行榜")
	@ApiImplicitParams({})
	public JsonObject<Object> listSelectCourseRanking() {
		// Reads the ranking through listSelectCourseRankingNew, a different service call from the
		// one synCourseRanking uses.
		List<PcUserCourse> userCourseList = userCourseService.listSelectCourseRankingNew();

		return new JsonSuccessObject(userCourseList);
	}
	
	@GetMapping("/synCourseRanking")
	@ApiOperation(value = "同步选课排行榜")
	@ApiImplicitParams({})
	public JsonObject<Object> synCourseRanking() {
		// Loads the ranking with listSelectCourseRanking and hands that list to
		// clearCourseRanking, returning an empty success.
		List<PcUserCourse> pcList =userCourseService.listSelectCourseRanking();
		courseRankingService.clearCourseRanking(pcList);
		return new JsonSuccessObject();
	}
	
	

	@GetMapping("/listUserLearningRanking")
	@ApiOperation(value = "学员排行榜")
	@ApiImplicitParams({})
	public JsonObject<Object> listUserLearningRanking() {
		List<UserLearningRankingModel> learningRanking = new ArrayList<>();
		// The ranking is computed once, copied into a new ArrayList and kept under the
		// USER_STDUY_TIME cache key; later calls return the cached list, and nothing in this
		// method refreshes it.
		if (CacheHolder.get("USER_STDUY_TIME") != null) {
			learningRanking = (List<UserLearningRankingModel>) CacheHolder.get("USER_STDUY_TIME");
		} else {
			learningRanking = new ArrayList<>(userLearningDetailService.listUserLearningRanking());
			CacheHolder.put("USER_STDUY_TIME", learningRanking);
		}
		return new JsonSuccessObject(learningRanking);
	}

	@GetMapping("/getLastLearnInfo")
	@ApiOperation(value = "最后学习课件")
	@ApiImplicitParams({})
	public JsonObject<Object> getLastLearnInfo(
			@ApiParam(name = "authService.USERID", value = "用户ID", required = false) @RequestHeader(name = "authService.USERID", required = false) String userID) {

		// A request without a user returns success with null data rather than an error, unlike the
		// mobile batch endpoint.
		if (userID == null || userID.isEmpty()) {
			return new JsonSuccessObject(null);
		}

		LearningDetailModel lastLearnInfo = userLearningDetailService.getLastLearnInfo(userID);

		return new JsonSuccessObject(lastLearnInfo);
	}

	@GetMapping(value = "/usercoursedetailByTopics")
	@ApiOperation("查询用户课程学习详情列表")
	@ApiImplicitParams({ @ApiImplicitParam(name = "queryUserID", value = "学员ID", paramType = "query") })
	public JsonQueryObject<LearningDetailModel> usercoursedetailByTopics(@ApiIgnore UserLearningDetailQuery query) {
		// -1 overrides any page size the client sent before the topic query runs.
		query.setPageSize(-1);
		List<LearningDetailModel> listUserCourseDetail = userLearningDetailService.listUserCourseDetailByTopics(query);
		query.setResultList(listUserCourseDetail);

		return new JsonQueryObject<>(query);
	}

	@PostMapping(value = "/listTotalUserLearning")
	@ApiOperation(value = "在指定时间内查询用户获得的学习总数")
	public List<UserCourseLearningResultModel> listTotalUserLearning(
			@RequestBody UserCourseLearningQueryModel queryModel) {
		// Returns the service list directly, with no JsonObject envelope, unlike the other
		// handlers here.
		return userCourseService.listTotalUserLearning(queryModel);
	}

	@GetMapping(value = "/listCourseLabel")
	@ApiOperation(value = "查询课程标签")
	public JsonObject<Object> listCourseLabel() {
		// Labels come straight from the service with no user context or filtering.
		List<String> courseLabels = userCourseService.listCourseLabel();
		return new JsonSuccessObject(courseLabels);
	}
}

/*
 * Spring REST controller under /workbench/trainingclassstatistics that computes training
 * statistics (learning-hour sums, counts, user ID sets and per-training-type class figures) and
 * builds Excel exports. Most handlers receive a TrainingClassStatisticsQuery bound from request
 * parameters, turn searchYear into a one-year date window, pin class state 7, call
 * ClassUserService and fold the returned rows into one number, map or set. Several handlers first
 * resolve user IDs through MsOuserFeignClient and write them into the query before the class
 * lookup. The user-training export runs in two calls: trainUserExport builds rows, stores them in
 * ExportCacheDao under a random UUID and returns that code, and exportRedisData then reads the
 * rows by that code and streams the template. MsBasicFeignClient dictionaries turn stored codes
 * into display names for the export and for the per-type statistics.
 */
package com.belvefen.pd.elearning.classes.classesbasic.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.dao.cache.ExportCacheDao;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUser;
import com.belvefen.pd.elearning.classes.classesbasic.service.ClassUserService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassFace;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassStatisticsQuery;
import com.belvefen.pd.elearning.classes.classesbasic.utils.ExcelTempletExport;
import com.belvefen.pd.elearning.classes.classesbasic.web.model.ExportRedisModel;
import com.belvefen.pd.elearning.classes.classesbasic.web.model.TrainUserComparModel;
import com.belvefen.pd.elearning.classes.classesbasic.web.model.TrainUserExportModel;
import com.belvefen.pd.elearning.classes.classesbasic.web.model.TrainUserExportQuery;
import com.belvefen.pd.elearning.classes.classesbasic.web.model.TrainUserSearchModel;
import com.belvefen.pd.elearning.classes.facetrainingstatistic.service.FaceTraining;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Besides its injected collaborators the controller keeps no fields, so requests share no state;
 * each handler changes only the query object bound for its own request.
 */
@RestController
@RequestMapping("/workbench/trainingclassstatistics")
@Api(tags = "班级统计接口")
public class TrainingClassStatisticsController {
	/**
	 * Supplies the class-user rows behind every hour sum, count and user ID list in this
	 * controller.
	 */
	@Autowired
	private ClassUserService classUserService;
	/**
	 * Loads full TrainingClass records for the export rows and answers the face-class-days,
	 * online-course-ID and per-training-type queries.
	 */
	@Autowired
	private TrainingClassBasicService trainingClassBasicService;
	/**
	 * Remote user and organisation service, used to turn a department, position class, search type
	 * or export conditions into user records, and to turn organisation IDs into names during the
	 * export.
	 */
	@Autowired
	private MsOuserFeignClient msOuserFeignClient;
	/**
	 * Remote dictionary service; the "TRAINING_TYPE" and "1" dictionaries give the code-to-name
	 * maps used in the export and in the per-type statistics.
	 */
	@Autowired
	private MsBasicFeignClient msBasicFeignClient;

	/**
	 * Keeps export rows between trainUserExport, which writes them, and exportRedisData, which
	 * reads them by cache code.
	 */
	@Autowired
	private ExportCacheDao exportCacheDao;

	/**
	 * Sums learning hours over the rows that orgUserHourTotal returns for the bound query. Unlike
	 * most handlers below, this one builds no year window and sets no class state, so the service
	 * receives the query exactly as bound from the request. An empty result gives 0.0.
	 */
	@GetMapping("/countUserHourByOrg")
	@ApiOperation(value = "年度，机构范围，覆盖范围查询部门的学时之和")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchScopeCode", value = "机构分级编码，必填", paramType = "query", required = true),
			@ApiImplicitParam(name = "searchYear", value = "年度", paramType = "query"),
			@ApiImplicitParam(name = "searchIncludeChild", value = "是否包含子部门1是0否", paramType = "query"),
			@ApiImplicitParam(name = "searchCoverage", value="覆盖范围",paramType ="query", allowMultiple=true),
	})
	public JsonObject<Double> countUserHourByOrg(@ApiIgnore TrainingClassStatisticsQuery<ClassUser> query) {
		Double learningHour = 0.0;
		List<ClassUser> orgUserHourTotal = classUserService.orgUserHourTotal(query);
		for (ClassUser cu : orgUserHourTotal) {
			// A null hour counts as zero, so a missing value neither throws on unboxing nor drops
			// the row; rows of 2.5, null and 4 sum to 6.5.
			learningHour = learningHour + (cu.getLearningHour() == null ? 0.0 : cu.getLearningHour());
		}
		return new JsonSuccessObject<>(learningHour);
	}

	/**
	 * Sums learning hours for an organisation's users. When searchType is set and not 3, the user
	 * service supplies the IDs to filter on; searchYear becomes a date window; class state is
	 * pinned to 7; the rows from getOrgUserLearningHour are then added up with nulls as zero.
	 */
	@GetMapping("/learningHour/orgUser")
	@ApiOperation(value = "查询部门人员学时")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchScopeCode", value = "机构分级编码，必填", paramType = "query", required = true),
			@ApiImplicitParam(name = "searchYear", value = "年度", paramType = "query"),
			@ApiImplicitParam(name = "searchIncludeChild", value = "是否包含子部门1是0否", paramType = "query"),
			@ApiImplicitParam(name = "searchType", value = "职级类型1.处级以上2.其他3.合计", paramType = "query"),
			@ApiImplicitParam(name = "searchJobState", value = "在岗状态1离岗2在岗", paramType = "query"),
			@ApiImplicitParam(name = "searchTrainType", value = "培训类型", paramType = "query"),
			@ApiImplicitParam(name = "searchCoverage", value="覆盖范围",paramType ="query", allowMultiple=true),
	})
	public JsonObject<Double> getOrgUserLearningHour(@ApiIgnore TrainingClassStatisticsQuery<ClassUser> query) {
		Double learningHour = 0.0;
		// A searchType of null or 3 skips the user lookup, so the query is not limited by user ID;
		// any other value asks the user service for the matching users.
		if (query.getSearchType()!=null && query.getSearchType() !=3){
			List<UserOrgInfo> userList = msOuserFeignClient.listUserOrg(query.getSearchType()).getData();
			// With no matching users the handler returns 0.0 at once and never queries class rows.
			if (userList == null || userList.size()<=0){
				return new JsonSuccessObject<>(learningHour);
			}
			// The user IDs are copied into a String array because the query takes searchUserIds as
			// an array.
			String[]  searchUserIds= new String [userList.size()];
			for (int i = 0; i < userList.size(); i++) {
				searchUserIds[i] = userList.get(i).getUserId();
			}
			query.setSearchUserIds(searchUserIds);
		}
		// The year window runs from midnight on 1 January of the given year to midnight on 1
		// January of the next year, in the default time zone; for searchYear "Y", start is 1
		// January Y and end is 1 January Y+1. A blank or null year leaves both bounds unset. A
		// non-numeric year makes Integer.parseInt throw NumberFormatException. Every other handler
		// repeats this block unchanged.
		if (query.getSearchYear() != null && !query.getSearchYear().equals("")) {
			Calendar c = Calendar.getInstance();
			// clear() resets every field, including the month, day and time of day taken from
			// getInstance(); without it the window would start at the current date and time within
			// the chosen year.
			c.clear();
			c.set(Calendar.YEAR, Integer.parseInt(query.getSearchYear()));
			query.setSearchYearStart(c.getTime());
			c.add(Calendar.YEAR, 1);
			query.setSearchYearEnd(c.getTime());
		}
		// Class state 7 is set before each hour or row lookup in this controller; changing the
		// value in one handler makes its figures disagree with those of the others.
		query.setSearchClassState(7);
		List<ClassUser> classUserList = classUserService.getOrgUserLearningHour(query);
		for (ClassUser cu : classUserList) {
			learningHour = learningHour + (cu.getLearningHour() == null ? 0.0 : cu.getLearningHour());
		}
		return new JsonSuccessObject<>(learningHour);
	}



	/**
	 * Returns the distinct user IDs that listUserIDByOutofProduction finds for the year window.
	 * Page size is set to -1 before the call, and no class state is set here, unlike the hour
	 * handlers.
	 */
	@GetMapping("/listUserIDByOutofProduction")
	@ApiOperation(value = "查询部门人员学时")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchScopeCode", value = "机构分级编码，必填", paramType = "query", required = true),
			@ApiImplicitParam(name = "searchYear", value = "年度", paramType = "query"),
			@ApiImplicitParam(name = "searchIncludeChild", value = "是否包含子部门1是0否", paramType = "query"),
			@ApiImplicitParam(name = "searchJobState", value = "在岗状态1离岗2在岗", paramType = "query")
	})
	public JsonObject<HashSet<String>> listUserIDByOutofProduction(@ApiIgnore TrainingClassStatisticsQuery<ClassUser> query) {

		if (query.getSearchYear() != null && !query.getSearchYear().equals("")) {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(Calendar.YEAR, Integer.parseInt(query.getSearchYear()));
			query.setSearchYearStart(c.getTime());
			c.add(Calendar.YEAR, 1);
			query.setSearchYearEnd(c.getTime());
		}
		query.setPageSize(-1);
		List<String> userId = classUserService.listUserIDByOutofProduction(query);

		// The LinkedHashSet drops duplicate IDs and keeps the order the service returned; for
		// example [a, b, a] becomes {a, b}.
		HashSet<String> userIds = new LinkedHashSet<>();
		userIds.addAll(userId);

		return new JsonSuccessObject<>(userIds);
	}
	/**
	 * Prepares the query exactly as listUserIDByOutofProduction does and calls
	 * listUserIDByOutofProductionNew instead, so any difference between the two endpoints comes
	 * from the service methods alone.
	 */
	@GetMapping("/listUserIDByOutofProductionNew")
	@ApiOperation(value = "查询部门人员学时")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchScopeCode", value = "机构分级编码，必填", paramType = "query", required = true),
			@ApiImplicitParam(name = "searchYear", value = "年度", paramType = "query"),
			@ApiImplicitParam(name = "searchIncludeChild", value = "是否包含子部门1是0否", paramType = "query"),
			@ApiImplicitParam(name = "searchJobState", value = "在岗状态1离岗2在岗", paramType = "query")
	})
	public JsonObject<HashSet<String>> listUserIDByOutofProductionNew(@ApiIgnore TrainingClassStatisticsQuery<ClassUser> query) {

		if (query.getSearchYear() != null && !query.getSearchYear().equals("")) {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(Calendar.YEAR, Integer.parseInt(query.getSearchYear()));
			query.setSearchYearStart(c.getTime());
			c.add(Calendar.YEAR, 1);
			query.setSearchYearEnd(c.getTime());
		}
		query.setPageSize(-1);
		List<String> userId = classUserService.listUserIDByOutofProductionNew(query);

		HashSet<String> userIds = new LinkedHashSet<>();
		userIds.addAll(userId);

		return new JsonSuccessObject<>(userIds);
	}
	/**
	 * Learning hours for one user. searchTrainCategory is copied into searchTrainType, and the
	 * single searchUserID is wrapped in a one-element searchUserIds array, so the same
	 * getOrgUserLearningHour lookup used for organisations filters down to this one user.
	 */
	@GetMapping("/learningHour/user")
	@ApiOperation(value = "查询人员学时")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchUserID", value = "人员ID", paramType = "query"),
			@ApiImplicitParam(name = "searchYear", value = "年度", paramType = "query"),
			@ApiImplicitParam(name = "searchJobState", value = "在岗状态1离岗2在岗", paramType = "query"),
			@ApiImplicitParam(name = "searchTrainCategory", value="培训类型",paramType ="query"),
			@ApiImplicitParam(name = "searchCoverage", value="覆盖范围",paramType ="query", allowMultiple=true),
	})
	public JsonObject<Double> getUserLearningHour(@ApiIgnore TrainingClassStatisticsQuery<ClassUser> query) {

		query.setSearchTrainType(query.getSearchTrainCategory());
		query.setSearchUserIds(new String[]{query.getSearchUserID()});
		if (query.getSearchYear() != null && !query.getSearchYear().equals("")) {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(Calendar.YEAR, Integer.parseInt(query.getSearchYear()));
			query.setSearchYearStart(c.getTime());
			c.add(Calendar.YEAR, 1);
			query.setSearchYearEnd(c.getTime());
		}
		// The total starts at 0.0, so a user with no rows in the window gets 0.0 rather than null.
		Double learningHour = 0.0;
		query.setSearchClassState(7);
		List<ClassUser> classUserList = classUserService.getOrgUserLearningHour(query);
		for (ClassUser cu : classUserList) {
			learningHour = learningHour + (cu.getLearningHour() == null ? 0.0 : cu.getLearningHour());
		}
		return new JsonSuccessObject<>(learningHour);
	}
	@PostMapping("/learningHour/userMap")
	@ApiOperation(value = "查询人员学时")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchUserIds", value = "人员IDs", paramType = "query"),
			@ApiImplicitParam(name = "searchYear", value = "年度", paramType = "query"),
			@ApiImplicitParam(name = "searchJobState", value = "在岗状态1离岗2在岗", paramType = "query"),
			@ApiImplicitParam(name = "searchTrainCategory", value="培训类型",paramType ="query"),
			@ApiImplicitParam(name = "searchCoverage", value="覆盖范围",paramType ="query", allowMultiple=true),
	})
	public JsonObject<Map<String,Double>> getUserLearningHourMap(@ApiIgnore TrainingClassStatisticsQuery<ClassUser> query) {

		query.setSearchTrainType(query.getSearchTrainCategory());
		if (query.getSearchYear() != null && !query.getSearchYear().equals("")) {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(Calendar.YEAR, Integer.parseInt(query.getSearchYear()));
			query.setSearchYearStart(c.getTime());
			c.add(Calendar.YEAR, 1);
			query.setSearchYearEnd(c.getTime());
		}
		Map<String,Double> learningHourMap = new HashMap<>();
		query.setSearchClassState(7);
		List<ClassUser> classUserList = classUserService.getOrgUserLearningHour(query);
		for (ClassUser cu : classUserList) {
			// The first row for a user stores its hours; each later row adds to the stored value.
			// Rows of 3, null and 2 for user u give u → 5.0.
			if (learningHourMap.containsKey(cu.getUserID())){
				learningHourMap.put(cu.getUserID(),learningHourMap.get(cu.getUserID())+(cu.getLearningHour() == null ? 0.0 : cu.getLearningHour()));
			}else {
				learningHourMap.put(cu.getUserID(),cu.getLearningHour() == null ? 0.0 : cu.getLearningHour());
			}

		}
		return new JsonSuccessObject<>(learningHourMap);
	}

	/**
	 * Returns the distinct IDs of users who have at least one row under the same filters the hour
	 * sums use (train type, year window, class state 7); the hours themselves are discarded.
	 */
	@GetMapping("/listOrgClassUser")
	@ApiOperation(value = "部门参训人员集合")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchScopeCode", value = "机构分级编码，必填", paramType = "query", required = true),
			@ApiImplicitParam(name = "searchYear", value = "年度", paramType = "query"),
			@ApiImplicitParam(name = "searchIncludeChild", value = "是否包含子部门1是0否", paramType = "query"),
			@ApiImplicitParam(name = "searchJobState", value = "在岗状态1离岗2在岗", paramType = "query"),
			@ApiImplicitParam(name = "searchTrainCategory", value="培训类型",paramType ="query"),
			@ApiImplicitParam(name = "searchCoverage", value="覆盖范围",paramType ="query", allowMultiple=true),
	})
	public JsonObject<HashSet<String>> listOrgClassUser(@ApiIgnore TrainingClassStatisticsQuery<ClassUser> query) {
		query.setSearchTrainType(query.getSearchTrainCategory());
		if (query.getSearchYear() != null && !query.getSearchYear().equals("")) {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(Calendar.YEAR, Integer.parseInt(query.getSearchYear()));
			query.setSearchYearStart(c.getTime());
			c.add(Calendar.YEAR, 1);
			query.setSearchYearEnd(c.getTime());
		}
		// The LinkedHashSet keeps one entry per user in first-seen order, even when a user has
		// rows for several classes.
		HashSet<String> userIds = new LinkedHashSet<>();
		query.setSearchClassState(7);
		List<ClassUser> classUserList = classUserService.getOrgUserLearningHour(query);
		for (ClassUser cu : classUserList) {
			userIds.add(cu.getUserID());
		}
		return new JsonSuccessObject<>(userIds);
	}



	/**
	 * Lists the classes behind a user's learning hours for the year window with class state 7. The
	 * rows go back inside the query object, so the JsonQueryObject response carries the query's
	 * own fields together with the results.
	 */
	@GetMapping("/learningHour/user/details")
	@ApiOperation(value = "查询人员学时详情")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchUserID", value = "人员ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "searchYear", value = "年度", paramType = "query") })
	public JsonQueryObject<TrainingClass> getUserLearningHourDetails(@ApiIgnore TrainingClassStatisticsQuery<TrainingClass> query) {

		if (query.getSearchYear() != null && !query.getSearchYear().equals("")) {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(Calendar.YEAR, Integer.parseInt(query.getSearchYear()));
			query.setSearchYearStart(c.getTime());
			c.add(Calendar.YEAR, 1);
			query.setSearchYearEnd(c.getTime());
		}
		query.setSearchClassState(7);
		List<TrainingClass> resultList = classUserService.getUserLearningHourDetails(query);
		query.setResultList(resultList);
		return new JsonQueryObject<>(query);
	}

	/**
	 * Export form of getUserLearningHourDetails: the query preparation and service call are the
	 * same, then each row gets its dates formatted as yyyy-MM-dd strings and a null user hour
	 * replaced by 0.0 before the template is filled and written to the response.
	 */
	@GetMapping("/learningHour/user/detailsExport")
	@ApiOperation(value = "查询人员学时详情")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchUserID", value = "人员ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "searchYear", value = "年度", paramType = "query") })
	public void exportUserLearningHourDetails(@ApiIgnore TrainingClassStatisticsQuery<TrainingClass> query, HttpServletResponse response) throws Exception {
		if (query.getSearchYear() != null && !query.getSearchYear().equals("")) {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(Calendar.YEAR, Integer.parseInt(query.getSearchYear()));
			query.setSearchYearStart(c.getTime());
			c.add(Calendar.YEAR, 1);
			query.setSearchYearEnd(c.getTime());
		}
		query.setSearchClassState(7);
		List<TrainingClass> resultList = classUserService.getUserLearningHourDetails(query);
		// A new SimpleDateFormat is created for each request because the class is not thread-safe
		// and must not be shared across concurrent calls.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		for (TrainingClass tc:resultList){
			tc.setStartDateStr(sdf.format(tc.getStartDate()));
			tc.setEndDateStr(sdf.format(tc.getEndDate()));
			if (tc.getUserLearningHour() == null){
				tc.setUserLearningHour(0.0);
			}
		}
		ExcelTempletExport.downloadExcel("/template/templateUserLearningDetails.xlsx", resultList, "学员面授培训详情", response);
	}

	/**
	 * Counts the class-user rows for the users of one department and position class. The
	 * department's users are resolved first, and an empty list returns 0 without a class query.
	 * searchYear is not turned into a date window here. The result is the number of rows returned,
	 * not the number of distinct users.
	 */
	@GetMapping("/trainingInfo/orgUserTotal")
	@ApiOperation(value = "部门参训人次")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchYear", value = "年度", paramType = "query"),
			@ApiImplicitParam(name = "searchDeptID", value = "部门ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "searchPositionClass", value = "职级", paramType = "query"),
	})
	public JsonObject<Integer> orgUserTotal(@ApiIgnore TrainingClassStatisticsQuery<ClassUser> query) {
		Integer total = 0;
		List<UserOrgInfo> userList = msOuserFeignClient.listUserOrg(query.getSearchDeptID(),query.getSearchPositionClass()).getData();
		if (userList == null || userList.size()<=0){
			return new JsonSuccessObject<>(total);
		}
		String[]  searchUserIds= new String [userList.size()];
		for (int i = 0; i < userList.size(); i++) {
			searchUserIds[i] = userList.get(i).getUserId();
		}
		query.setSearchUserIds(searchUserIds);
		query.setSearchClassState(7);
		List<ClassUser> list = classUserService.orgUserHourTotal(query);
		total = list.size();
		return new JsonSuccessObject<>(total);
	}
	/**
	 * Sums learning hours for the users of one department and position class. The users are
	 * resolved first, and an empty list returns 0.0. Then come the year window and class state 7,
	 * and the rows from orgUserHourTotal are added with nulls as zero.
	 */
	@GetMapping("/trainingInfo/orgUserHourTotal")
	@ApiOperation(value = "部门面授培训数据")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchYear", value = "年度", paramType = "query"),
			@ApiImplicitParam(name = "searchDeptID", value = "部门ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "searchPositionClass", value = "职级", paramType = "query"),
			@ApiImplicitParam(name = "searchTrainingType", value = "培训类型", paramType = "query"),
			@ApiImplicitParam(name = "searchJobState", value = "在岗状态1离岗2在岗", paramType = "query"),
			@ApiImplicitParam(name = "searchCoverage", value="覆盖范围",paramType ="query", allowMultiple=true),
	})
	public JsonObject<Double> orgUserHourTotal(@ApiIgnore TrainingClassStatisticsQuery<ClassUser> query) {
		Double total = 0.0;
		List<UserOrgInfo> userList = msOuserFeignClient.listUserOrg(query.getSearchDeptID(),query.getSearchPositionClass()).getData();
		if (userList == null || userList.size()<=0){
			return new JsonSuccessObject<>(total);
		}
		String[]  searchUserIds= new String [userList.size()];
		for (int i = 0; i < userList.size(); i++) {
			searchUserIds[i] = userList.get(i).getUserId();
		}
		query.setSearchUserIds(searchUserIds);
		if (query.getSearchYear() != null && !query.getSearchYear().equals("")) {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(Calendar.YEAR, Integer.parseInt(query.getSearchYear()));
			query.setSearchYearStart(c.getTime());
			c.add(Calendar.YEAR, 1);
			query.setSearchYearEnd(c.getTime());
		}
		query.setSearchClassState(7);
		List<ClassUser> list = classUserService.orgUserHourTotal(query);
		for (ClassUser cu : list) {
			total = total + (cu.getLearningHour() == null ? 0.0 : cu.getLearningHour());
		}
		return new JsonSuccessObject<>(total);
	}

	/**
	 * Returns the users whose summed hours satisfy the rule in searchLhRule. Rule 1 keeps totals
	 * within [searchLhOne, searchLhTwo] inclusive. Rule 2 keeps totals of at least searchLhOne.
	 * Any other value keeps totals of at most searchLhOne. With rule 1, one = 10 and two = 20,
	 * totals of 10, 15.5 and 20 pass, while 9.5 and 20.5 do not. Each candidate user costs one
	 * orgUserHourTotal call.
	 */
	@GetMapping("/trainingInfo/lisrUserID")
	@ApiOperation(value = "拆寻满足条件的userID")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchYear", value = "年度", paramType = "query"),
			@ApiImplicitParam(name = "searchDeptID", value = "部门ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "searchPositionClass", value = "职级", paramType = "query"),
			@ApiImplicitParam(name = "searchTrainingType", value = "培训类型", paramType = "query"),
			@ApiImplicitParam(name = "searchJobState", value = "在岗状态1离岗2在岗", paramType = "query"),
			@ApiImplicitParam(name = "searchCoverage", value="覆盖范围",paramType ="query", allowMultiple=true),
	})
	public JsonObject<Object> lisrUserID(@ApiIgnore TrainingClassStatisticsQuery<ClassUser> query) {
		Integer searchLhRule=query.getSearchLhRule();
		Integer searchLhOne=query.getSearchLhOne();
		Integer searchLhTwo=query.getSearchLhTwo();
		if (query.getSearchYear() != null && !query.getSearchYear().equals("")) {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(Calendar.YEAR, Integer.parseInt(query.getSearchYear()));
			query.setSearchYearStart(c.getTime());
			c.add(Calendar.YEAR, 1);
			query.setSearchYearEnd(c.getTime());
		}
		// Candidates come from listUserIDByExport with the year window applied but before class
		// state 7 is set, so only the per-user hour lookups below use state 7.
		List<String> userIDs = classUserService.listUserIDByExport(query);
		List<String> userIDList = new ArrayList<>();
		query.setSearchClassState(7);
		for (String userID : userIDs) {
			// The same query object is reused for every candidate; overwriting searchUserID on
			// each pass makes every lookup cover just the current user.
			query.setSearchUserID(userID);
			List<ClassUser> list = classUserService.orgUserHourTotal(query);
			// The total is reset for each user, so one user's hours never carry into the next
			// user's check.
			Double total = 0.0;
			for (ClassUser cu : list) {
				total = total + (cu.getLearningHour() == null ? 0.0 : cu.getLearningHour());
			}
			if (searchLhRule==1){
				if (searchLhOne<=total && total <= searchLhTwo){
					userIDList.add(userID);
				}
			}else if(searchLhRule==2){
				if (total >= searchLhOne){
					userIDList.add(userID);
				}
			}else {
				if (total <= searchLhOne){
					userIDList.add(userID);
				}
			}
		}
		return new JsonSuccessObject<>(userIDList);
	}


	/**
	 * Counts one user's class-user rows for the year window with class state 7, after wrapping
	 * searchUserID as the only entry of searchUserIds.
	 */
	@GetMapping("/trainingInfo/userTotal")
	@ApiOperation(value = "个人参训人次")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchUserID", value = "人员ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "searchYear", value = "年度", paramType = "query"),
			@ApiImplicitParam(name = "searchTrainingType", value = "培训类型", paramType = "query"),
	})
	public JsonObject<Integer> userTotal(@ApiIgnore TrainingClassStatisticsQuery<ClassUser> query) {
		Integer total = 0;
		if (query.getSearchYear() != null && !query.getSearchYear().equals("")) {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(Calendar.YEAR, Integer.parseInt(query.getSearchYear()));
			query.setSearchYearStart(c.getTime());
			c.add(Calendar.YEAR, 1);
			query.setSearchYearEnd(c.getTime());
		}
		query.setSearchUserIds(new String[]{query.getSearchUserID()});
		query.setSearchClassState(7);
		List<ClassUser> list = classUserService.orgUserHourTotal(query);
		total = list.size();
		return new JsonSuccessObject<>(total);
	}

	/**
	 * Sums one user's learning hours for the year window with class state 7. searchUserIds is
	 * replaced only when searchUserID is non-empty; otherwise any searchUserIds bound from the
	 * request is kept, so the sum can cover several users.
	 */
	@GetMapping("/trainingInfo/userHourTotal")
	@ApiOperation(value = "个人面授培训数据")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchUserID", value = "人员ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "searchYear", value = "年度", paramType = "query"),
			@ApiImplicitParam(name = "searchPositionClass", value = "职级", paramType = "query",allowMultiple=true),
			@ApiImplicitParam(name = "searchTrainingType", value = "培训类型", paramType = "query"),
			@ApiImplicitParam(name = "searchJobState", value = "在岗状态1离岗2在岗", paramType = "query"),
			@ApiImplicitParam(name = "searchCoverage", value="覆盖范围",paramType ="query", allowMultiple=true),
	})
	public JsonObject<Double> userHourTotal(@ApiIgnore TrainingClassStatisticsQuery<ClassUser> query) {
		if (query.getSearchYear() != null && !query.getSearchYear().equals("")) {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(Calendar.YEAR, Integer.parseInt(query.getSearchYear()));
			query.setSearchYearStart(c.getTime());
			c.add(Calendar.YEAR, 1);
			query.setSearchYearEnd(c.getTime());
		}
		if (!(query.getSearchUserID()==null || query.getSearchUserID().equals(""))){
			query.setSearchUserIds(new String[]{query.getSearchUserID()});
		}
		query.setSearchClassState(7);
		List<ClassUser> list = classUserService.orgUserHourTotal(query);
		Double total = 0.0;
		for (ClassUser cu : list) {
			total = total + (cu.getLearningHour() == null ? 0.0 : cu.getLearningHour());
		}
		return new JsonSuccessObject<>(total);
	}

	/**
	 * Same computation as userHourTotal, but the query is read from a JSON request body, so
	 * callers can send fields such as the searchUserIds array in the body instead of as
	 * parameters.
	 */
	@PostMapping("/trainingInfo/userListHourTotal")
	@ApiOperation(value = "面授培训数据统计")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchUserID", value = "人员ID", paramType = "query", required = true),
			@ApiImplicitParam(name = "searchYear", value = "年度", paramType = "query"),
			@ApiImplicitParam(name = "searchPositionClass", value = "职级", paramType = "query",allowMultiple=true),
			@ApiImplicitParam(name = "searchTrainingType", value = "培训类型", paramType = "query"),
			@ApiImplicitParam(name = "searchJobState", value = "在岗状态1离岗2在岗", paramType = "query"),
			@ApiImplicitParam(name = "searchCoverage", value="覆盖范围",paramType ="query", allowMultiple=true),
	})
	public JsonObject<Double> userListHourTotal(@RequestBody TrainingClassStatisticsQuery<ClassUser> query) {
		if (query.getSearchYear() != null && !query.getSearchYear().equals("")) {
			Calendar c = Calendar.getInstance();
			c.clear();
			c.set(Calendar.YEAR, Integer.parseInt(query.getSearchYear()));
			query.setSearchYearStart(c.getTime());
			c.add(Calendar.YEAR, 1);
			query.setSearchYearEnd(c.getTime());
		}
		if (!(query.getSearchUserID()==null || query.getSearchUserID().equals(""))){
			query.setSearchUserIds(new String[]{query.getSearchUserID()});
		}
		query.setSearchClassState(7);
		List<ClassUser> list = classUserService.orgUserHourTotal(query);
		Double total = 0.0;
		for (ClassUser cu : list) {
			total = total + (cu.getLearningHour() == null ? 0.0 : cu.getLearningHour());
		}
		return new JsonSuccessObject<>(total);
	}

	/**
	 * Builds the user-training export and returns a cache code instead of the file. The conditions
	 * in model.list are keyed by searchType. The positionClass and organizationId conditions,
	 * together with the scopeCode header, select users through the user service. The remaining
	 * conditions filter class-user rows. Each row is then joined with its user, its loaded class
	 * and dictionary names, and the finished rows are cached for exportRedisData.
	 */
	@PostMapping("/trainUserExport")
	@ApiOperation("人员培训信息导出")
	@ApiImplicitParams({
	})
	public JsonObject<Object> trainUserExport(@ApiIgnore TrainUserSearchModel model, @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
		List<TrainUserComparModel> list = model.getList();
		List<UserOrgInfo> userList = new ArrayList<>();
		Map<String, TrainUserComparModel> map = new HashMap<>();
		if (list != null && list.size() != 0) {
			// If two conditions share a searchType, the later one replaces the earlier one in the
			// map.
			list.stream().forEach(trainUserComparModel -> {
				TrainUserComparModel model1 = map.put(trainUserComparModel.getSearchType(), trainUserComparModel);
			});
			//查询OUSER微服务的用户机构信息
			String[] positionClasses = null;
			Integer searchPClassType = null;
			String[] organizationIds = null;
			Integer searchOrgIdsType = null;
			TrainUserComparModel trainUserComparModel = map.get("positionClass");
			if (trainUserComparModel != null) {
				positionClasses = trainUserComparModel.getSearchValues();
				searchPClassType = trainUserComparModel.getSearchRelation();

			}
			TrainUserComparModel trainUserComparModel2 = map.get("organizationId");
			if (trainUserComparModel2 != null) {
				organizationIds = trainUserComparModel2.getSearchValues();
				searchOrgIdsType = trainUserComparModel2.getSearchRelation();
			}


			// At this point only the positionClass and organizationId conditions affect which
			// users are selected; every other condition is applied later to the class-user query.
			FeignListDate<UserOrgInfo> listUserOrg = msOuserFeignClient.listUserOrgByTrainUser(organizationIds, searchOrgIdsType, scopeCode, 1, positionClasses, searchPClassType);
			userList = listUserOrg.getData();
		} else {
			// With no conditions, all users within the caller's scopeCode are requested.
			FeignListDate<UserOrgInfo> listUserOrg = msOuserFeignClient.listUserOrgByTrainUser(null, null, scopeCode, 1, null, null);
			userList = listUserOrg.getData();
		}
		List<TrainUserExportModel> modelList = new ArrayList<>();
		if (userList.size()>0){
			// userMap lets each class-user row find its user by ID without scanning the list; if a
			// user ID appears twice, the last record wins.
			Map<String, UserOrgInfo> userMap = new HashMap<>();
			userList.stream().forEach(userOrgInfo -> {
				UserOrgInfo info = userMap.put(userOrgInfo.getUserId(), userOrgInfo);
			});
			List<String> userIDs = userList.stream().map(userOrgInfo -> userOrgInfo.getUserId()).collect(Collectors.toList());
            TrainUserExportQuery query = new TrainUserExportQuery();
            query.setPageSize(-1);
            // The class-user query is limited to exactly the users selected above, with page size
            // -1 as in the ID-list handlers.
            query.setSearchUserIDs(userIDs.toArray(new String[0]));
			// The condition-to-query mapping runs only when conditions were sent; otherwise the
			// query filters by user IDs alone.
			if (list != null && list.size() > 0) {
				//开始时间查询设置参数
				TrainUserComparModel trainUserComparModel = map.get("startDate");
				// Each date condition sets its lower and upper bounds independently, and the
				// condition's searchRelation is copied to whichever bound is present, so a
				// condition with only an end date adds only an upper bound.
				if (trainUserComparModel != null) {
					if (trainUserComparModel.getStartDate() != null) {
						query.setSearchClassSDateStart(trainUserComparModel.getStartDate());
						query.setRelationClassSDateStart(trainUserComparModel.getSearchRelation());
					}
					if (trainUserComparModel.getEndDate() != null) {
						query.setSearchClassSDateEnd(trainUserComparModel.getEndDate());
						query.setRelationClassSDateEnd(trainUserComparModel.getSearchRelation());
					}
				}
				//结束时间查询设置参数
				TrainUserComparModel trainUserComparModel2 = map.get("endDate");
				if (trainUserComparModel2 != null) {
					if (trainUserComparModel2.getStartDate() != null) {
						query.setSearchClassEDateStart(trainUserComparModel2.getStartDate());
						query.setRelationClassEDateStart(trainUserComparModel2.getSearchRelation());
					}
					if (trainUserComparModel2.getEndDate() != null) {
						query.setSearchClassEDateEnd(trainUserComparModel2.getEndDate());
						query.setRelationClassEDateEnd(trainUserComparModel2.getSearchRelation());
					}
				}
				//培训日期
				TrainUserComparModel trainUserComparModel3 = map.get("date");
				if (trainUserComparModel3 != null) {
					if (trainUserComparModel3.getStartDate() != null) {
						query.setSearchClassDateStart(trainUserComparModel3.getStartDate());
						query.setRelationClassDateStart(trainUserComparModel3.getSearchRelation());
					}
					if (trainUserComparModel3.getEndDate() != null) {
						query.setSearchClassDateEnd(trainUserComparModel3.getEndDate());
						query.setRelationClassDateEnd(trainUserComparModel3.getSearchRelation());
					}
				}

				//培训类型
				TrainUserComparModel trainUserComparModel4 = map.get("trainingType");
				if (trainUserComparModel4 != null) {
					query.setSearchTrainingType(trainUserComparModel4.getSearchValues());
					query.setRelationTrainingType(trainUserComparModel4.getSearchRelation());
				}
				//班级名称
				TrainUserComparModel trainUserComparModel5 = map.get("className");
				if (trainUserComparModel5 != null) {
					query.setSearchClassName(trainUserComparModel5.getSearchValue());
					query.setRelationClassName(trainUserComparModel5.getSearchRelation());
					query.setRuleClassName(trainUserComparModel5.getSearchRule());
				}
				//培训方式
				TrainUserComparModel trainUserComparModel6 = map.get("trainingOrg");
				if (trainUserComparModel6 != null) {
					query.setSearchTrainingOrg(trainUserComparModel6.getSearchValue());
					query.setRelationTrainingOrg(trainUserComparModel6.getSearchRelation());
				}
				//是否境外
				TrainUserComparModel trainUserComparModel7 = map.get("isAbroad");
				if (trainUserComparModel7 != null) {
					// The isAbroad value is parsed as an int; a non-numeric value throws
					// NumberFormatException and aborts the export.
					query.setSearchIsAbroad(Integer.parseInt(trainUserComparModel7.getSearchValue()));
					query.setRelationIsAbroad(trainUserComparModel7.getSearchRelation());
				}
				//培训地点
				TrainUserComparModel trainUserComparModel8 = map.get("trainingLocation");
				if (trainUserComparModel8 != null) {
					query.setSearchTrainingLocation(trainUserComparModel8.getSearchValue());
					query.setRelationTrainingLocation(trainUserComparModel8.getSearchRelation());
					query.setRuleTrainingLocation(trainUserComparModel8.getSearchRule());
				}
				//外部培训机构
				TrainUserComparModel trainUserComparModel9 = map.get("trainingOrgName");
				if (trainUserComparModel9 != null) {
					query.setSearchTrainingOrgName(trainUserComparModel9.getSearchValue());
					query.setRelationTrainingOrgName(trainUserComparModel9.getSearchRelation());
					query.setRuleTrainingOrgName(trainUserComparModel9.getSearchRule());
				}
				//学时要求
				TrainUserComparModel trainUserComparModel10 = map.get("learningHour");
				// Rule 1 takes two values, multiplies each by 8 and stores the smaller as the
				// lower bound and the larger as the upper bound, so input order does not matter:
				// ["5", "2"] gives 16 to 40. Rule 1 with fewer than two values sets no bounds. Any
				// other rule multiplies the single searchValue by 8, so "3" gives 24.
				if (trainUserComparModel10 != null) {
					query.setRelationLearningHour(trainUserComparModel10.getSearchRelation());
					query.setRuleLearningHour(trainUserComparModel10.getSearchRule());
					if (trainUserComparModel10.getSearchRule()==1){
						String[] searchValues = trainUserComparModel10.getSearchValues();
						if (searchValues!=null && searchValues.length>1){
							Integer one = Integer.parseInt(searchValues[0]);
							Integer two = Integer.parseInt(searchValues[1]);
							one = one * 8;
							two = two * 8;
							if (one<=two){
								query.setSearchLearningHour(one);
								query.setSearchLearningHourEnd(two);
							}else {
								query.setSearchLearningHour(two);
								query.setSearchLearningHourEnd(one);
							}
						}
					}else {
						int parseInt = Integer.parseInt(trainUserComparModel10.getSearchValue());
						parseInt = parseInt * 8;
						query.setSearchLearningHour(parseInt);
					}
				}
				//承办单位
				TrainUserComparModel trainUserComparModel11 = map.get("hostUnit");
				if (trainUserComparModel11 != null) {
					query.setSearchHostUnit(trainUserComparModel11.getSearchValues());
					query.setRelationHostUnit(trainUserComparModel11.getSearchRelation());
				}
			}
			List<ClassUser> listTrainUserExport = classUserService.listTrainUserExport(query);
			Map<String, String> dictMap = new HashMap<>();
			// Dictionary "1" supplies the names that replace each user's positionClass code on the
			// export rows.
			FeignListDate<Dict> listDict = msBasicFeignClient.listDict("1", -1);
			List<Dict> data = listDict.getData();
			data.stream().forEach(dict -> {
				String s = dictMap.put(dict.getDictCode(), dict.getDictName());
			});
			Map<String, String> trainingTypeMap = new HashMap<>();
			// The TRAINING_TYPE dictionary replaces the training-type code on each loaded class
			// with its display name.
			FeignListDate<Dict> listDict2 = msBasicFeignClient.listDict("TRAINING_TYPE", -1);
			List<Dict> data2 = listDict2.getData();
			data2.stream().forEach(dict -> {
				String s = trainingTypeMap.put(dict.getDictCode(), dict.getDictName());
			});

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			// The fixed maps below turn stored codes into display labels; a code missing from a
			// map yields a null label on the export row.
			Map<String, String> hostType = new HashMap<>();
			hostType.put("HOST_UNIT_CATEGORY_1", "行内单位");
			hostType.put("HOST_UNIT_CATEGORY_2", "行外单位");

			Map<Integer, String> enterMap = new HashMap<>();
			enterMap.put(1, "自主报名");
			enterMap.put(2, "组织报名");
			enterMap.put(3, "点名调训");

			Map<String, String> traOrgTypeMap = new HashMap<>();
			traOrgTypeMap.put("1", "行内单位");
			traOrgTypeMap.put("2", "境外培训机构");
			traOrgTypeMap.put("3", "中组部一校五院机构");
			traOrgTypeMap.put("4", "行外其他机构");

			Map<Integer, String> isAbroadMap = new HashMap<>();
			isAbroadMap.put(1, "境内");
			isAbroadMap.put(2, "境外");

			Map<Integer, String> trainingScopeMap = new HashMap<>();
			trainingScopeMap.put(1, "单位内训");
			trainingScopeMap.put(2, "条线培训");
			trainingScopeMap.put(3, "全行培训");


			// Each class-user row becomes one export row. The user comes from userMap, and the
			// class is loaded again through trainingClassBasicService, so a class shared by many
			// rows is fetched once per row. Training type and host unit category codes on the
			// loaded class are overwritten with display names before it is attached.
			for (ClassUser classUser : listTrainUserExport) {
				TrainUserExportModel model2 = new TrainUserExportModel();

				//人员基本信息
				UserOrgInfo userOrgInfo = userMap.get(classUser.getUserID());
				// The UserOrgInfo from userMap is changed in place, so every export row for the
				// same user shares one object with the position class name filled in.
				userOrgInfo.setPositionClassName(dictMap.get(userOrgInfo.getPositionClass()));
				model2.setUser(userOrgInfo);

				TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classUser.getClassID());
				trainingClass.setTrainingType(trainingTypeMap.get(trainingClass.getTrainingType()));
				model2.setStartDateStr(sdf.format(trainingClass.getStartDate()));
				model2.setEndDateStr(sdf.format(trainingClass.getEndDate()));
				model2.setEnterTypeStr(enterMap.get(trainingClass.getEnterMode()));
				trainingClass.setHostUnitCategory(hostType.get(trainingClass.getHostUnitCategory()));
				model2.setTrainingClass(trainingClass);

				// Only training class type 2 is cast to TrainingClassFace and receives the org
				// type, org name, abroad, scope and location fields; rows for other types leave
				// them unset.
				if (trainingClass.getTrainingClassType() == 2) {
					TrainingClassFace face = (TrainingClassFace) trainingClass;
					model2.setTrainOrgTypeStr(traOrgTypeMap.get(face.getTrainingOrg()));
					// For training org "1", trainingOrgName holds comma-separated organisation
					// IDs. These are resolved through listOrgInfo and the names joined with commas
					// in the order the service returns them, so IDs "a,b" become "NameA,NameB".
					// For any other org value, trainingOrgName is shown as stored.
					if (face.getTrainingOrg().equals("1")) {
						//行内单位：按机构ID查询对应的机构名称
						String trainingOrgName = face.getTrainingOrgName();
						if (trainingOrgName != null && !trainingOrgName.equals("")) {
							String[] split1 = trainingOrgName.split(",");
							FeignListDate<OrgInfo> listOrgInfo = msOuserFeignClient.listOrgInfo(split1, -1);
							List<OrgInfo> data3 = listOrgInfo.getData();
							String traOrgName = null;
							for (OrgInfo orgInfo : data3) {
								// The first name starts the string and each later name is appended
								// after a comma, so no leading comma appears.
								traOrgName = traOrgName == null ? orgInfo.getOrganizationName() : traOrgName+","+orgInfo.getOrganizationName();
							}
							model2.setTrainOrgNameStr(traOrgName);
						}

					} else {
						model2.setTrainOrgNameStr(face.getTrainingOrgName());
					}

					model2.setIsAbroadStr(isAbroadMap.get(face.getIsAbroad()));
					model2.setTrainingScopeStr(trainingScopeMap.get(face.getTrainingScope()));

					model2.setTrainingLocationStr(face.getTrainingLocation());
				}

				modelList.add(model2);
				for (TrainUserExportModel trainUserExportModel : modelList) {
					TrainingClass trainingClass2 = trainUserExportModel.getTrainingClass();
					trainUserExportModel.setTrainingClass(trainingClass2);
				}


			}


		}

		// The rows are cached even when none were found, so the caller always gets a code and the
		// export shows a count of zero.
		ExportRedisModel redisModel = new ExportRedisModel();
		redisModel.setDataSize(modelList.size());
		redisModel.setModelList(modelList);
		// A random UUID keys each export, so concurrent exports get different keys; the caller
		// must pass this code to exportRedisData to download the file.
		String cacheCode = UUID.randomUUID().toString();
		exportCacheDao.setExportRedisModel(cacheCode, redisModel);
		return new JsonSuccessObject<>(cacheCode);
	}

	/**
	 * Second step of the user-training export: reads the cached rows for the given cacheCode and
	 * fills the template, with the row count in the title, so 42 rows give "人员培训信息(共42条)". A null
	 * or empty code returns without writing anything to the response.
	 */
	@GetMapping("/exportRedisData")
	@ApiOperation(value = "个人培训数据缓存导出")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "cacheCode", value = "缓存cacheCode", paramType = "query"),
	})
	public void exportRedisData(@RequestParam("cacheCode") String cacheCode, HttpServletResponse response) throws Exception {
		if (cacheCode == null || cacheCode.equals("")) {
			return;
		}
		ExportRedisModel exportRedisModel = exportCacheDao.getExportRedisModel(cacheCode);
		ExcelTempletExport.downloadExcel("/template/templateTrainingUserInfo.xlsx", exportRedisModel.getModelList(), "人员培训信息(共" + exportRedisModel.getDataSize()+"条)", response);
	}

	@GetMapping("/getFaceClassDays")
	@ApiOperation(value = "获取年度面授培训班天数总和")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "userID", value = "人员ID", paramType = "query"),
			@ApiImplicitParam(name = "year", value = "年度", paramType = "query")
	})
	public JsonObject<Object> getFaceClassDays(@RequestParam("userID") String userID, @RequestParam("year") Integer year){
		Integer faceClassDays = trainingClassBasicService.getFaceClassDays(userID, year);
		return new JsonSuccessObject<>(faceClassDays);
	}

	/**
	 * Passes userID and year to the service and returns the course IDs of online classes in that
	 * year; both parameters are required.
	 */
	@GetMapping("/getOnlineClassCourseIDs")
	@ApiOperation(value = "获取年度在线培训班课程ID组")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "userID", value = "人员ID", paramType = "query"),
			@ApiImplicitParam(name = "year", value = "年度", paramType = "query")
	})
	public JsonObject<Object> getOnlineClassCourseIDs(@RequestParam("userID") String userID, @RequestParam("year") Integer year){
		List<String> onlineClassCourseIDs = trainingClassBasicService.getOnlineClassCourseIDs(userID,year);
		return new JsonSuccessObject<>(onlineClassCourseIDs);
	}

	/**
	 * Per-training-type class and participant counts. The result has one entry per TRAINING_TYPE
	 * dictionary entry, in dictionary order, and counts come from the first service row with the
	 * same type code. Types with no row get zeros, and service rows whose code is not in the
	 * dictionary are dropped. count is set to the number of entries.
	 */
	@GetMapping("/statisticByTrainingType")
	@ApiOperation(value = "班级统计")
	@ApiImplicitParams({
	})
	public JsonQueryObject<FaceTraining> statisticByTrainingType(@ApiIgnore TrainingClassQuery<FaceTraining> trainingClassQuery){
		//获取所有培训类型字典
		List<Dict> dictList = msBasicFeignClient.listDict("TRAINING_TYPE", -1).getData();
		//根据查询条件查询统计各培训类型班级人数、班级数
		List<FaceTraining> list = trainingClassBasicService.statisticByTrainingType(trainingClassQuery);
		List<FaceTraining> resultList = new ArrayList<>();
		for (Dict d : dictList) {
			FaceTraining faceTraining = new FaceTraining();
			faceTraining.setTrainingTypeName(d.getDictName());
			faceTraining.setTrainingTypeCode(d.getDictCode());
			// Each dictionary entry scans the service rows; findFirst means any later row with the
			// same code is ignored.
			Optional<FaceTraining> optional = list.stream().filter(item -> faceTraining.getTrainingTypeCode().equals(item.getTrainingTypeCode())).findFirst();
			if (optional.isPresent()) {
				FaceTraining info = optional.get();
				faceTraining.setClassNumWithClass(info.getClassNumWithClass());
				faceTraining.setJoinPersonNumWithType(info.getJoinPersonNumWithType());
			} else {
				faceTraining.setClassNumWithClass(0);
				faceTraining.setJoinPersonNumWithType(0);
			}
			resultList.add(faceTraining);
		}
		trainingClassQuery.setResultList(resultList);
		trainingClassQuery.setCount(resultList.size());
		return new JsonQueryObject<>(trainingClassQuery);
	}
	/**
	 * Builds the same per-training-type list as statisticByTrainingType, with dictionary order,
	 * zero-filled missing types and first-match lookup, and writes it to the Excel template
	 * instead of returning JSON.
	 */
	@GetMapping("/exportStatisticByTrainingType")
	@ApiOperation(value = "班级统计导出")
	@ApiImplicitParams({
	})
	public void exportStatisticByTrainingType(@ApiIgnore TrainingClassQuery<FaceTraining> trainingClassQuery,HttpServletResponse response)throws Exception{
		//获取所有培训类型字典
		List<Dict> dictList = msBasicFeignClient.listDict("TRAINING_TYPE", -1).getData();
		//根据查询条件查询统计各培训类型班级人数、班级数
		List<FaceTraining> list = trainingClassBasicService.statisticByTrainingType(trainingClassQuery);
		List<FaceTraining> resultList = new ArrayList<>();
		for (Dict d : dictList) {
			FaceTraining faceTraining = new FaceTraining();
			faceTraining.setTrainingTypeName(d.getDictName());
			faceTraining.setTrainingTypeCode(d.getDictCode());
			Optional<FaceTraining> optional = list.stream().filter(item -> faceTraining.getTrainingTypeCode().equals(item.getTrainingTypeCode())).findFirst();
			if (optional.isPresent()) {
				FaceTraining info = optional.get();
				faceTraining.setClassNumWithClass(info.getClassNumWithClass());
				faceTraining.setJoinPersonNumWithType(info.getJoinPersonNumWithType());
			} else {
				faceTraining.setClassNumWithClass(0);
				faceTraining.setJoinPersonNumWithType(0);
			}
			resultList.add(faceTraining);
		}
		ExcelTempletExport.downloadExcel("/template/templateStatisticByTrainingType.xlsx", resultList, "班级统计信息", response);
	}

}

/*
 * REST endpoints under /workbench/attendanceRuleItem for creating, updating, deleting, reading and
 * listing attendance rule items, plus per-object statistics, an Excel export of those statistics,
 * per-user summaries and per-course sign-in records. Most handlers pass straight through to
 * AttendanceRuleItemService. Each query handler binds an AttendanceRuleItemQuery from request
 * parameters, calls the service, stores the result list back on that same query, and wraps the
 * query in a JsonQueryObject, so paging data and results travel together. The class-based create
 * endpoint first finds or creates the AttendanceRule for the class. The export endpoint also
 * fetches the TIME_SLOT dictionary through BasicFeignClient to turn time-slot codes into display
 * names.
 */
package com.belvefen.pd.elearning.attendance.attendanceruleitem.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRule;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleQuery;
import com.belvefen.pd.elearning.attendance.attendancerule.service.AttendanceRuleService;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItem;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItemQuery;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItemService;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.RuleItemStatistics;
import com.belvefen.pd.elearning.attendance.attendanceruleitem.service.RuleItemUser;
import com.belvefen.pd.elearning.attendance.feignclient.basic.BasicFeignClient;
import com.belvefen.pd.elearning.attendance.feignclient.basic.DictModel;
import com.belvefen.pd.elearning.attendance.feignclient.basic.DictTypeModel;
import com.belvefen.pd.elearning.attendance.usersigninflow.service.UserSigninFlow;
import com.belvefen.pd.elearning.attendance.utils.ExcelTempletExport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/attendanceRuleItem")
@Api(tags ="考勤规则项")
public class AttendanceRuleItemController {

	/**
	 * Used twice in the export: as the dictionary type code requested from the basic service, and
	 * as the filter applied to the returned types.
	 */
	private static final String TIME_SLOT="TIME_SLOT";

	@Autowired
	private AttendanceRuleItemService attendanceRuleItemService;

	@Autowired
	private BasicFeignClient basicFeignClient;
	
	@Autowired
	private AttendanceRuleService attendanceRuleService;

	@ApiOperation("新增考勤规则项")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "attendanceRuleItemID", value = "考勤规则项Id", paramType = "query"),
			@ApiImplicitParam(name = "ruleItemName", value = "规则项名称", paramType = "query"),
			@ApiImplicitParam(name = "ruleDate", value = "规则日期", paramType = "query"),
			@ApiImplicitParam(name = "signinBeginTime", value = "签到开始时间", paramType = "query"),
			@ApiImplicitParam(name = "signinEndTime", value = "签到结束时间", paramType = "query"),
			@ApiImplicitParam(name = "signoutBeginTime", value = "签退开始时间", paramType = "query"),
			@ApiImplicitParam(name = "signoutEndTime", value = "签退结束时间", paramType = "query"),
			@ApiImplicitParam(name = "createUserID", value = "创建用户Id", paramType = "query"),
			@ApiImplicitParam(name = "createUserName", value = "创建用户名称", paramType = "query"),
			@ApiImplicitParam(name = "createTime", value = "创建时间", paramType = "query"),
			@ApiImplicitParam(name = "attendanceRuleID", value = "考勤规则Id", paramType = "query"),
			@ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query")
	})
	@PostMapping
	public JsonObject<Object> addAttendanceRuleItem(@ApiIgnore AttendanceRuleItem attendanceRuleItem,
													@RequestHeader(name = "authService.USERID") String userID,
													@RequestHeader(name = "authService.USERNAME") String userName){
		// The item must already point at a rule; a null or empty attendanceRuleID stops the
		// request with an error before anything is stamped or saved.
		if(attendanceRuleItem.getAttendanceRuleID()==null || "".equals(attendanceRuleItem.getAttendanceRuleID())) {
			return new JsonErrorObject("该班级没有签到,不能新增签到");
		}
		// The creator fields and the enable flag are set from the auth headers and the server
		// clock, so any createUserID, createUserName, createTime or isEnable sent as query
		// parameters is overwritten.
		attendanceRuleItem.setCreateUserID(userID);
		attendanceRuleItem.setCreateTime(new Date());
		attendanceRuleItem.setCreateUserName(userName);
		attendanceRuleItem.setIsEnable(AttendanceRuleItem.IS_ENABLE_YES);
		attendanceRuleItemService.addAttendanceRuleItem(attendanceRuleItem);
		return new JsonSuccessObject(attendanceRuleItem);
	}

	/**
	 * @title 新增考勤规则项
	 * @param attendanceRuleItem
	 */
	@ApiOperation("新增考勤规则项")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "attendanceRuleItemID", value = "考勤规则项Id", paramType = "query"),
			@ApiImplicitParam(name = "ruleItemName", value = "规则项名称", paramType = "query"),
			@ApiImplicitParam(name = "ruleDate", value = "规则日期", paramType = "query"),
			@ApiImplicitParam(name = "signinBeginTime", value = "签到开始时间", paramType = "query"),
			@ApiImplicitParam(name = "signinEndTime", value = "签到结束时间", paramType = "query"),
			@ApiImplicitParam(name = "signoutBeginTime", value = "签退开始时间", paramType = "query"),
			@ApiImplicitParam(name = "signoutEndTime", value = "签退结束时间", paramType = "query"),
			@ApiImplicitParam(name = "createUserID", value = "创建用户Id", paramType = "query"),
			@ApiImplicitParam(name = "createUserName", value = "创建用户名称", paramType = "query"),
			@ApiImplicitParam(name = "createTime", value = "创建时间", paramType = "query"),
			@ApiImplicitParam(name = "attendanceRuleID", value = "考勤规则Id", paramType = "query"),
			@ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query")
			})
	@PostMapping("/addAttendanceItemFeign")
	public JsonObject<Object> addAttendanceRuleItemFeign(@RequestBody AttendanceRuleItem attendanceRuleItem,
														 @RequestParam ("classID")String classID){
		//获取考勤规则  没有考勤规则先创建一个
		AttendanceRuleQuery attendanceRuleQuery=new AttendanceRuleQuery();
		// The class ID is the search key for the rule's object ID, so this finds the rules owned
		// by this class.
		attendanceRuleQuery.setSearchObjectID(classID);
		List<AttendanceRule> attendanceRules = attendanceRuleService.listAttendanceRule(attendanceRuleQuery);
		// A null or empty result both lead to creating a new rule with object code "class" for
		// this class. A later call for the same class then finds that rule instead of creating
		// another.
		if(Objects.isNull(attendanceRules) || attendanceRules.isEmpty() ) {
			//创建一个考勤规则
			AttendanceRule attendanceRule =new AttendanceRule();
			attendanceRule.setObjectID(classID);
			attendanceRule.setObjectCode("class");
			attendanceRuleService.addAttendanceRule(attendanceRule);
			// The ID is read back from the same AttendanceRule instance after the add call, so the
			// item receives whatever ID the service set on that object during the insert.
			attendanceRuleItem.setAttendanceRuleID(attendanceRule.getAttendanceRuleID());
		}else {
			// When several rules match the class, only the first one in the returned order is
			// used.
			attendanceRuleItem.setAttendanceRuleID(attendanceRules.get(0).getAttendanceRuleID());
		}

		// Unlike the header-based create, this path stamps no creator, creation time or enable
		// flag; the item is saved with the fields from the JSON body plus the resolved rule ID.
		attendanceRuleItemService.addAttendanceRuleItem(attendanceRuleItem);
		return new JsonSuccessObject(attendanceRuleItem);
	}

	/**
	 * @title 更新考勤规则项
	 * @param attendanceRuleItem
	 */
	@ApiOperation("更新考勤规则项")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "attendanceRuleItemID", value = "考勤规则项Id", paramType = "query"),
			@ApiImplicitParam(name = "ruleItemName", value = "规则项名称", paramType = "query"),
			@ApiImplicitParam(name = "ruleDate", value = "规则日期", paramType = "query"),
			@ApiImplicitParam(name = "signinBeginTime", value = "签到开始时间", paramType = "query"),
			@ApiImplicitParam(name = "signinEndTime", value = "签到结束时间", paramType = "query"),
			@ApiImplicitParam(name = "signoutBeginTime", value = "签退开始时间", paramType = "query"),
			@ApiImplicitParam(name = "signoutEndTime", value = "签退结束时间", paramType = "query"),
			@ApiImplicitParam(name = "createUserID", value = "创建用户Id", paramType = "query"),
			@ApiImplicitParam(name = "createUserName", value = "创建用户名称", paramType = "query"),
			@ApiImplicitParam(name = "createTime", value = "创建时间", paramType = "query"),
			@ApiImplicitParam(name = "attendanceRuleID", value = "考勤规则Id", paramType = "query"),
			@ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query")
	})
	@PutMapping
	public JsonObject<Object> updateAttendanceRuleItem(@ApiIgnore AttendanceRuleItem attendanceRuleItem){
		// All bound request fields are passed to the service as they are, and the response echoes
		// the same object rather than a re-read copy.
		attendanceRuleItemService.updateAttendanceRuleItem(attendanceRuleItem);

		return new JsonSuccessObject(attendanceRuleItem);
	}

	/**
	 * @title 批量删除考勤规则项
	 */
	@ApiOperation("批量删除考勤规则项")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "ids", value = "考勤规则项ID", paramType = "query", allowMultiple = true)
	})
	@DeleteMapping
	public JsonObject<Object> deleteAttendanceRuleItem(String[] ids){
		// The array is bound from repeated ids query parameters and handed to the service in one
		// call.
		attendanceRuleItemService.deleteAttendanceRuleItem(ids);
		return JsonSuccessObject.SUCCESS;
	}

	/**
	 * @title 根据考勤规则项ID查询考勤规则项信息
	 * @param attendanceRuleItemID
	 */
	@ApiOperation("根据考勤规则项ID查询考勤规则项信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "attendanceRuleItemID", value = "考勤规则项ID", paramType = "path")
	})
	@GetMapping("/{attendanceRuleItemID}")
	public JsonObject<AttendanceRuleItem> getAttendanceRuleItem(@PathVariable ("attendanceRuleItemID")String attendanceRuleItemID){
		// The service result is wrapped directly, with no not-found handling in this method.
		AttendanceRuleItem attendanceRuleItem =attendanceRuleItemService.getAttendanceRuleItem(attendanceRuleItemID);
		return new JsonSuccessObject(attendanceRuleItem);
	}

	/**
	 * <分页查询考勤规则项信息>
	 *
	 * @param query
	 * @return com.belvefen.kcloud.core.json.JsonQueryObject<com.belvefen.pd.elearning.attendance.attendanceruleitem.service.AttendanceRuleItem>
	 **/
	@GetMapping
	@ApiOperation("分页查询考勤规则项信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchRuleItemName", value = "查询规则项名称", paramType = "query"),
			@ApiImplicitParam(name = "searchRuleDate", value = "查询规则日期", paramType = "query"),
			@ApiImplicitParam(name = "searchAttendanceRuleID", value = "查询考勤规则Id", paramType = "query"),
			@ApiImplicitParam(name = "searchIsEnable", value = "查询是否为启用", paramType = "query"),
	})
	public JsonQueryObject<AttendanceRuleItem> listAttendanceRuleItem(@ApiIgnore AttendanceRuleItemQuery query){
		// The query carries both the filters and the paging settings, and the result list is
		// stored back on it so JsonQueryObject can build the paged response from a single object.
		List<AttendanceRuleItem> list =attendanceRuleItemService.listAttendanceRuleItem(query);
		query.setResultList(list);
		return new JsonQueryObject(query) ;
	}

	/**
	 * <分页查询对象下的签到规则项信息>
	 *
	 * @param query
	 * @return JsonQueryObject<AttendanceRuleItem>
	 **/
	@GetMapping("listByObjectID")
	@ApiOperation("分页查询对象下的签到规则项信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchObjectID", value = "查询对象", paramType = "query"),
			@ApiImplicitParam(name = "searchIsEnable", value = "查询是否为启用", paramType = "query")
	})
	public JsonQueryObject<AttendanceRuleItem> listByObjectID(@ApiIgnore AttendanceRuleItemQuery query){
		// The enable filter is forced to enabled, so a searchIsEnable value sent by the client has
		// no effect here.
		query.setSearchIsEnable(AttendanceRuleItem.IS_ENABLE_YES);
		List<AttendanceRuleItem> list =attendanceRuleItemService.listAttendanceRuleItemByObjectID(query);
		query.setResultList(list);
		return new JsonQueryObject(query);
	}

	/**
	 * <分页查询对象下的签到规则项统计>
	 *
	 * @param query
	 * @return JsonQueryObject<RuleItemStatistics>
	 **/
	@GetMapping("listStatistics")
	@ApiOperation("分页查询对象下的签到规则项统计")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchObjectID", value = "查询对象", paramType = "query"),
			@ApiImplicitParam(name = "searchRuleItemName", value = "查询规则项名称", paramType = "query"),
			@ApiImplicitParam(name = "searchRuleDate", value = "查询规则日期", paramType = "query"),
	})
	public JsonQueryObject<RuleItemStatistics> listStatistics(@ApiIgnore AttendanceRuleItemQuery query){
		// The same forced enable filter applies here; only enabled items are counted in the
		// statistics.
		query.setSearchIsEnable(AttendanceRuleItem.IS_ENABLE_YES);
		List<RuleItemStatistics> list =attendanceRuleItemService.listAttendanceRuleItemStatistics(query);
		query.setResultList(list);
		return new JsonQueryObject(query);
	}

	/**
	 * <导出对象下的签到规则项信息>
	 *
	 * @param query
	 **/
	@GetMapping("listStatistics/export")
	@ApiOperation("分页查询对象下的签到规则项统计")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchObjectID", value = "查询对象", paramType = "query"),
			@ApiImplicitParam(name = "searchRuleItemName", value = "查询规则项名称", paramType = "query"),
			@ApiImplicitParam(name = "searchRuleDate", value = "查询规则日期", paramType = "query"),
	})
	public void listStatisticsExport(@ApiIgnore AttendanceRuleItemQuery query,HttpServletRequest request,HttpServletResponse response) throws Exception {
		// The export uses the same filters and the same service call as listStatistics, so the
		// spreadsheet rows match that endpoint for the same parameters.
		query.setSearchIsEnable(AttendanceRuleItem.IS_ENABLE_YES);
		// Any page size sent by the client is replaced with -1 before the statistics query runs.
		query.setPageSize(-1);
		List<RuleItemStatistics> list =attendanceRuleItemService.listAttendanceRuleItemStatistics(query);
		// Three formats feed the description: full date and time for a training start, time only
		// for a training end, and a Chinese-style date for a rule date. They are created on each
		// call and not shared between requests.
		SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdfD  = new SimpleDateFormat("yyyy年MM月dd日");
		SimpleDateFormat sdfH  = new SimpleDateFormat("HH:mm:ss");
		// The dictionary is fetched only when there are rows to enrich; an empty list goes
		// straight to the Excel download.
		if(!list.isEmpty()){
			// The data payload of the Feign response is cast to a list of dictionary types.
			List<DictTypeModel> types = (List<DictTypeModel>) basicFeignClient.listDicts(new String[] {TIME_SLOT}).getData();
			Map<String,String> dictsMap=new HashMap();
			// Only types whose code equals TIME_SLOT are kept, and all of their entries go into
			// one code-to-name map.
			types.stream().filter(item->item.getDictTypeCode().equals(TIME_SLOT)).collect(Collectors.toList()).forEach(item->{
				List<DictModel> dicts =item.getDicts();
				dicts.stream().forEach(dict->{
					// If two entries share a dictionary code, the later put wins and keeps its
					// name.
					String s=dictsMap.put(dict.getDictCode(),dict.getDictName());
				});
			});

			for (int i = 0; i <list.size() ; i++) {
				RuleItemStatistics ruleItemStatistics=list.get(i);
				// Builds the row's description. With a training start, it reads "yyyy-MM-dd
				// HH:mm:ss-HH:mm:ss", using the start date and time and then the end time. Without
				// one, it falls back to the rule date as "yyyy年MM月dd日". The rule item name is then
				// appended after a space. With no dates but a name "A", the result is " A" with a
				// leading space; with no dates and no name, it is empty.
				String describe = "";
				if(ruleItemStatistics.getTrainingStartDate() != null ){
					describe = describe + sdf.format(ruleItemStatistics.getTrainingStartDate())+"-"+sdfH.format(ruleItemStatistics.getTrainingEndDate());
				}else if(ruleItemStatistics.getRuleDate()!=null){
					describe = describe + sdfD.format(ruleItemStatistics.getRuleDate());
				}

				if(ruleItemStatistics.getTimeSlot() != null){
					// The code is replaced by its dictionary name in place. A code missing from
					// the map becomes null, because Map.get returns null for an unknown key.
					ruleItemStatistics.setTimeSlot(dictsMap.get(ruleItemStatistics.getTimeSlot()));
				}
				if (ruleItemStatistics.getRuleItemName() != null){
					describe = describe + " " + ruleItemStatistics.getRuleItemName();
				}
				ruleItemStatistics.setRuleDescribe(describe);

			}
		}
		// The enriched list is written through the statistic template to the servlet response,
		// with "签到规则项统计" as the file or sheet name. This runs even when the list is empty.
		ExcelTempletExport.downloadExcel("/template/templateRuleItemStatistic.xlsx", list, "签到规则项统计", response);
	}


	/**
	 * <分页查询用户下的签到规则项统计>
	 *
	 * @param query
	 * @return JsonQueryObject<RuleItemUser>
	 **/
	@GetMapping("listRuleItemUser")
	@ApiOperation("分页查询用户下的签到规则项统计")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchObjectID", value = "查询对象", paramType = "query"),
			@ApiImplicitParam(name = "searchRuleItemName", value = "查询规则项名称", paramType = "query"),
			@ApiImplicitParam(name = "searchRuleDate", value = "查询规则日期", paramType = "query"),
	})
	public JsonQueryObject<RuleItemUser> listRuleItemUser(@ApiIgnore AttendanceRuleItemQuery query){
		// The enable filter is forced to enabled, as in the other object-level queries.
		query.setSearchIsEnable(AttendanceRuleItem.IS_ENABLE_YES);
		List<RuleItemUser> list =attendanceRuleItemService.listRuleItemUser(query);
		query.setResultList(list);
		return new JsonQueryObject(query);
	}
	
	/**
	 * <查询用户课程签到信息>
	 *
	 * @param query
	 * @return JsonQueryObject<UserSigninFlow>
	 **/
	@GetMapping("/listAttendanceByCourse")
	@ApiOperation("查询用户课程签到信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchObjectID", value = "查询对象", paramType = "query"),
		@ApiImplicitParam(name = "searchUserID", value = "查询用户Id", paramType = "query"),
		@ApiImplicitParam(name = "searchRuleDateStart", value = "查询规则日期开始", paramType = "query"),
		@ApiImplicitParam(name = "searchRuleDateEnd", value = "查询规则日期结束\t", paramType = "query"),
	})
	public JsonQueryObject<UserSigninFlow> listAttendanceByCourse(@ApiIgnore AttendanceRuleItemQuery query) {
		// Only enabled rule items are used when collecting the user's course sign-in records. Any
		// searchIsEnable value from the request is ignored.
		query.setSearchIsEnable(AttendanceRuleItem.IS_ENABLE_YES);
		List<UserSigninFlow> list =attendanceRuleItemService.listAttendanceByCourse(query);
		query.setResultList(list);
		return new JsonQueryObject(query);
	}
}

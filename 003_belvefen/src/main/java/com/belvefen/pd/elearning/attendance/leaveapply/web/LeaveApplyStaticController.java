/*
 * Builds a leave statistics listing for the workbench and an Excel export of it. The listing
 * fetches approved leave-type applications from LeaveApplyService. It also fetches a code-to-name
 * dictionary from the basic service and org info for the applicants from the user service. It then
 * joins each application to its applicant's org record and fills display fields such as age, job
 * years, position class name, leave hours text and a leave time range. The export calls the
 * listing method directly and hands its rows to the Excel template writer, so both share the same
 * filtering and enrichment.
 */
package com.belvefen.pd.elearning.attendance.leaveapply.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.attendance.feignclient.basic.Dict;
import com.belvefen.pd.elearning.attendance.feignclient.basic.MsBasicFeignClient;
import com.belvefen.pd.elearning.attendance.feignclient.fsm.MsFsmFeignClient;
import com.belvefen.pd.elearning.attendance.feignclient.user.UserFeignClient;
import com.belvefen.pd.elearning.attendance.feignclient.user.UserOrgInfo;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApply;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApplyQuery;
import com.belvefen.pd.elearning.attendance.leaveapply.service.LeaveApplyService;
import com.belvefen.pd.elearning.attendance.leaveapply.utils.ExcelTempletExport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 工作台 请假申请流程数据;
 *
 */
@RestController
@RequestMapping("/workbench/leaveApply")
@Api(tags = "请假申请")
public class LeaveApplyStaticController{

	@Autowired
	protected LeaveApplyService leaveApplyService;

	@Autowired
	private UserFeignClient userFeignClient;

	@Autowired
	protected MsFsmFeignClient fsmFeignClient;

	@Autowired
	private MsBasicFeignClient msBasicFeignClient;

	/**
	 * Page size, apply type and approval state are overwritten on the incoming query, so callers
	 * cannot widen the listing beyond finished leave requests.
	 */
	@GetMapping("/statistic")
	@ApiOperation("分页查询请假申请信息")
	@ApiImplicitParams({@ApiImplicitParam( name = "searchSourceID", value = "来源ID",paramType = "query")})
	public JsonQueryObject<LeaveApply> listLeaveApplyStatistic(@ApiIgnore LeaveApplyQuery query) {
		query.setPageSize(-1);
		query.setSearchApplyType(LeaveApply.APPLY_TYPE_LEAVE);//只查请假
		query.setSearchApprovalState(LeaveApply.APPROVAL_STATE_PASS5);//查流程结束的
		List<LeaveApply> applyList = leaveApplyService.listLeaveApply(query);
		List<Dict> dictList = msBasicFeignClient.listDict("1", -1).getData();
		Map<String, String> dictMap = new HashMap<>();
		// Maps dictionary codes to names; if a code repeats, the last name seen wins.
		dictList.stream().forEach(item -> {
			dictMap.put(item.getDictCode(), item.getDictName());
		});
		// The user lookup is skipped when no application matched.
		if (!applyList.isEmpty()) {
			// One ID per application with duplicates kept, so a person with several applications
			// is sent more than once.
			String[] userIDs = applyList.stream().map(LeaveApply::getApplyUserID).collect(Collectors.toList()).toArray(new String[0]);
			List<UserOrgInfo> userList = userFeignClient.listUserOrg(userIDs).getData();
			applyList.stream().forEach(item -> {
				// Linear scan per application; only the first org record with the applicant's ID
				// is applied, and an application with no match gets no org info or display fields.
				for (UserOrgInfo org : userList) {
					if (!org.getUserId().equals(item.getApplyUserID())) {
						continue;
					}
					item.setUserOrgInfo(org);
					if(item.getUserOrgInfo().getUser()!=null){
						// Age is the difference in calendar years, floored at 0; job years is not
						// floored.
						org.setAge(new Date().getYear()-item.getUserOrgInfo().getUser().getBirthday().getYear()>0?new Date().getYear()-item.getUserOrgInfo().getUser().getBirthday().getYear():0);
						org.setJobYear(new Date().getYear()-org.getUser().getJobDate().getYear());
					}
					if(item.getLeaveStartTime()!=null&&item.getLeaveEndTime()!=null) {
						item.setLeaveDay(item.getLeaveEndTime().getDay() - item.getLeaveStartTime().getDay());
					}
					if (item.getUserOrgInfo().getPositionClass() != null) {
						item.getUserOrgInfo().setPositionClassName(dictMap.get(item.getUserOrgInfo().getPositionClass()));
					}

					if (item.getLeaveHours() != null) {//计算天 和小时
						// Six hours count as one day: 14 hours gives 14/6=2 days and 14%6=2 hours,
						// shown as 2天2小时, while exactly 6 hours is not over 6 and stays 6小时.
						item.setLeaveHoursStr(item.getLeaveHours() > 6 ? new Double(item.getLeaveHours()).intValue() / 6 + "天" + new Double(item.getLeaveHours() % 6).intValue() + "小时" : item.getLeaveHours() + "小时");
					}
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					item.setLeaveTimeStr(sdf.format(item.getLeaveStartTime())+"-"+sdf.format(item.getLeaveEndTime()));

					break;
				}
			});
		}
		query.setResultList(applyList);
		return new JsonQueryObject(query);//对象包装进入前端结果集
	}

	@GetMapping("/exportLeaveStatics")
	@ApiOperation("导出请假统计列表")
	@ApiImplicitParams({@ApiImplicitParam( name = "searchCourseName", value = "查询条件-课程名称",paramType = "query")})
	public void exportLeaveStatistic(@ApiIgnore LeaveApplyQuery query, HttpServletResponse response) {
		try {
			// Copies the enriched listing and writes it through the template; any exception is
			// only printed, so the client receives whatever was written before it.
			List<LeaveApply> applyList = new ArrayList<>(listLeaveApplyStatistic(query).getData());
			String path = "/template/请假统计.xlsx";
			ExcelTempletExport.downloadExcel(path, applyList, "请假统计信息", response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

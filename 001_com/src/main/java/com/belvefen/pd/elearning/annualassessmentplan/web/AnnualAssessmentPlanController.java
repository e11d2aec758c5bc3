/*
 * Spring REST controller serving annual assessment plans under /workbench/annualAssessmentPlan:
 * create, update, delete, fetch and page plans, change their state, archive them, list colleges
 * per plan, list school-level statistics and users, and export plan users to Excel. Each handler
 * binds request parameters into a plan or query bean, delegates to AnnualAssessmentPlanService and
 * wraps the outcome in a JSON envelope. List handlers share one pattern: the service returns rows,
 * the handler stores them on the same query via setResultList, and JsonQueryObject wraps the whole
 * query so paging and search fields travel with the results. State 1 marks the published plan and
 * state 3 an archived one.
 */
package com.belvefen.pd.elearning.annualassessmentplan.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlan;
import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlanQuery;
import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlanService;
import com.belvefen.pd.elearning.annualassessmentplan.service.PlanAssessmentUser;
import com.belvefen.pd.elearning.annualassessmentplan.service.PlanCollegeBean;
import com.belvefen.pd.elearning.annualassessmentplan.service.PlanCollegeStatistics;
import com.belvefen.pd.elearning.annualassessmentplan.service.PlanUserInfo;
import com.belvefen.pd.elearning.annualassessmentplan.service.PlanUserInfoQuery;
import com.norvarix.ms.api.excel.down.ExcelTempletExport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/annualAssessmentPlan")
@Api(tags = "年度考核计划")
public class AnnualAssessmentPlanController {

    /**
     * Used only by the Excel export handler, to record the message of a failed export.
     */
    Log logger = LogFactory.getLog(getClass());

    /**
     * Injected by Spring; every handler in this controller hands its work to this single service.
     */
    @Autowired
    private AnnualAssessmentPlanService annualAssessmentPlanService;

    /**
    * 新增年度考核计划
    *
    * @return 年度考核计划信息
    */

    @ApiOperation("新增年度考核计划")
    @ApiImplicitParams({
            // These parameters are documented for Swagger while the AnnualAssessmentPlan argument
            // itself is hidden with ApiIgnore; without RequestBody, Spring binds them from query
            // or form parameters by property name.
            @ApiImplicitParam(name = "planName", value = "名称", paramType = "query"),
            @ApiImplicitParam(name = "year", value = "年度", paramType = "query"),
            @ApiImplicitParam(name = "startDate", value = "考核开始时间", paramType = "query"),
            @ApiImplicitParam(name = "endTime", value = "考核结束时间", paramType = "query"),
            @ApiImplicitParam(name = "excellencePercentage", value = "优秀百分比", paramType = "query"),
            @ApiImplicitParam(name = "assessmentNotice", value = "考核通知", paramType = "query"),
            @ApiImplicitParam(name = "noticeFileID", value = "通知附件", paramType = "query"),
    })
    @PostMapping
    public JsonObject<Object> addAnnualAssessmentPlan(@ApiIgnore AnnualAssessmentPlan annualAssessmentPlan,
        @RequestHeader(name = "authService.USERID") String userID){

        // The userID header is required by default in Spring, so a request without it is rejected
        // before this runs; the same plan instance passed to the service is echoed back in the
        // response.
        annualAssessmentPlanService.addAnnualAssessmentPlan(annualAssessmentPlan);

        return new JsonSuccessObject(annualAssessmentPlan);
    }
    /**
    * 更新年度考核计划信息
    *
    * @param annualAssessmentPlan 年度考核计划实体
    */

    @ApiOperation("更新年度考核计划")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "planID", value = "计划ID", paramType = "query"),
            @ApiImplicitParam(name = "planName", value = "名称", paramType = "query"),
            @ApiImplicitParam(name = "year", value = "年度", paramType = "query"),
            @ApiImplicitParam(name = "startDate", value = "考核开始时间", paramType = "query"),
            @ApiImplicitParam(name = "endTime", value = "考核结束时间", paramType = "query"),
            @ApiImplicitParam(name = "excellencePercentage", value = "优秀百分比", paramType = "query"),
            @ApiImplicitParam(name = "assessmentNotice", value = "考核通知", paramType = "query"),
            @ApiImplicitParam(name = "noticeFileID", value = "通知附件", paramType = "query"),
    })
    @PutMapping
    public JsonObject<Object> updateAnnualAssessmentPlan(@ApiIgnore AnnualAssessmentPlan annualAssessmentPlan){

        // Only the fields present in the request are set on the bound plan; the updated instance,
        // not a fresh read from the service, is returned.
        annualAssessmentPlanService.updateAnnualAssessmentPlan(annualAssessmentPlan);

        return new JsonSuccessObject(annualAssessmentPlan);
    }
    /**
    * 批量删除年度考核计划
    *
    * @param ids 年度考核计划id数组
    * @return 操作结果
    */

    @ApiOperation("批量删除年度考核计划")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "年度考核计划ID", paramType = "query", allowMultiple = true),
    })
    @DeleteMapping
    public JsonObject<Object> deleteAnnualAssessmentPlan(String[] ids){

        // The ids array is bound from a repeated ids parameter; the response is the shared SUCCESS
        // constant and carries no data.
        annualAssessmentPlanService.deleteAnnualAssessmentPlan(ids);

        return JsonSuccessObject.SUCCESS;
    }
    /**
    * 根据年度考核计划ID查询年度考核计划信息
    *
    * @param annualAssessmentPlanID 年度考核计划ID
    */

    @ApiOperation("根据年度考核计划ID查询年度考核计划信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "annualAssessmentPlanID", value = "年度考核计划ID", paramType = "path"),
    })
    @GetMapping("/{annualAssessmentPlanID}")
    public JsonObject<AnnualAssessmentPlan> getAnnualAssessmentPlan(@PathVariable("annualAssessmentPlanID") String annualAssessmentPlanID){

        // The service result is wrapped as is, so the handler adds no not-found handling of its
        // own.
        AnnualAssessmentPlan annualAssessmentPlan = annualAssessmentPlanService.getAnnualAssessmentPlan(annualAssessmentPlanID);

        return new JsonSuccessObject(annualAssessmentPlan);
    }
    /**
    * 分页查询年度考核计划信息
    *
    * @param query 分页查询实体
    */

    @GetMapping
    @ApiOperation("分页查询年度考核计划信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchPlanName", value = "查询名称", paramType = "query"),
            @ApiImplicitParam(name = "searchYear", value = "查询年度", paramType = "query"),
            @ApiImplicitParam(name = "searchState", value = "查询考核状态", paramType = "query"),
    })
    public JsonQueryObject<AnnualAssessmentPlan> listAnnualAssessmentPlan(@ApiIgnore  AnnualAssessmentPlanQuery query){

        // The query carries both the search filters and the paging settings into the service, then
        // receives the rows back so one object forms the response.
        List<AnnualAssessmentPlan> list = annualAssessmentPlanService.listAnnualAssessmentPlan(query);
        query.setResultList(list);

        return new JsonQueryObject(query);
    }
    /**
     * 修改状态
     */

    @PutMapping("/updateState")
    @ApiOperation("修改状态")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "planId", value = "计划id", paramType = "query"),
            @ApiImplicitParam(name = "state", value = "状态", paramType = "query"),
    })
    public JsonObject<Object> updateState(String planId, Integer state){
        // The plan built here carries only the ID and the new state; every other field is left
        // unset.
        AnnualAssessmentPlan annualAssessmentPlan = new AnnualAssessmentPlan();
        annualAssessmentPlan.setPlanID(planId);
        annualAssessmentPlan.setState(state);

        // Only a request to publish (state 1) is checked: any plan already in state 1 blocks it.
        // Example: plan A has state 1 and B is sent with state 1, the search returns A, and an
        // error is returned with B unchanged. The same search also rejects re-sending state 1 for
        // A itself. Other states skip the search.
        if(1== state.intValue()){
            AnnualAssessmentPlanQuery query = new AnnualAssessmentPlanQuery();
            query.setSearchState(1);
            List<AnnualAssessmentPlan> list = annualAssessmentPlanService.listAnnualAssessmentPlan(query);
            if(!list.isEmpty()){
                return new JsonErrorObject("发布失败，已有发布的年度考核计划");
            }
        }
        // Reached for every state other than 1, and for state 1 only when no published plan was
        // found.
        annualAssessmentPlanService.updateAnnualAssessmentPlan(annualAssessmentPlan);

        return new JsonSuccessObject();
    }
    /**
     * 获得发布中的年度计划
     */

    @GetMapping("/getPublishPlan")
    @ApiOperation("获得发布中的年度计划")
    public JsonObject<Object> getPublishPlan(){
        // Searches with state 1 alone; if several plans match, the first in the service's order is
        // returned, and an empty result yields a success object with no data.
        AnnualAssessmentPlanQuery query = new AnnualAssessmentPlanQuery();
        query.setSearchState(1);
        List<AnnualAssessmentPlan> list = annualAssessmentPlanService.listAnnualAssessmentPlan(query);

        if(!list.isEmpty()){
            return new JsonSuccessObject(list.get(0));
        }

        return new JsonSuccessObject();
    }
    /**
    * 考评人员信息数据导出
    *
    */
    @GetMapping(value = "/exportAnnualAssessPlan")
    @ApiOperation(value = "考评人员信息数据导出")
    @ApiImplicitParams({
    })
    public void exportPlanUserInfos(@ApiIgnore PlanUserInfoQuery query, HttpServletResponse response
            ,@ApiParam(value = "计划id")@RequestParam(name = "planId", required = false) String planId
            ,@RequestHeader(name = "authService.DEPARTID", required = true)@ApiParam(name= "authService.DEPARTID", value = "用户管理范围", required = true) String departId) {
        // The required DEPARTID header is turned into a scope code, then applied as a like-filter,
        // so only users within that management scope are exported; planId is optional and narrows
        // the export to one plan.
        String scopeCode = annualAssessmentPlanService.orgScopeCode(departId);
        query.setSearchScopeCodeLike(scopeCode);
        query.setSearchPlanId(planId);
        //不分页
        query.setPageSize(-1);
        //获取考评人员信息
        List<PlanUserInfo> list = annualAssessmentPlanService.listPlanUserInfo(query);

        try {
            // The Excel template is named by path and filled with the user list; the handler
            // returns void because the export writes straight to the servlet response.
            String path = "/templates/PlanUserInfoTemplate.xlsx";
            ExcelTempletExport.downloadExcel(path, list,"考核人员信息", response);
        } catch (Exception e) {
            logger.info(e.getMessage());
        }
    }
    /**
     * 分页查询年度考核计划信息
     *
     * @param query 分页查询实体
     */

    @GetMapping("/planCollegeList")
    @ApiOperation("分页查询年度考核计划信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchPlanId", value = "查询计划", paramType = "query"),
            @ApiImplicitParam(name = "searchCollegeName", value = "查询学院名称", paramType = "query"),
            @ApiImplicitParam(name = "searchArchivingStatus", value = "查询归档状态", paramType = "query"),
    })
    public JsonQueryObject<PlanCollegeBean> planCollegeList(@ApiIgnore  AnnualAssessmentPlanQuery<PlanCollegeBean> query){

        // Filters by plan, college name and archiving status, and returns the college rows in the
        // same result-on-query form as the plan list.
        List<PlanCollegeBean> list = annualAssessmentPlanService.planCollegeList(query);
        query.setResultList(list);

        return new JsonQueryObject(query);
    }
    /**
     * 归档
     */

    @PutMapping("/archivePlan")
    @ApiOperation("归档")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "planId", value = "计划id", paramType = "query"),
    })
    public JsonObject<Object> archivePlan(String planId){
        // Archiving fixes the state at 3 and goes through the service's archivePlan rather than
        // the plain update used by updateState.
        AnnualAssessmentPlan annualAssessmentPlan = new AnnualAssessmentPlan();
        annualAssessmentPlan.setPlanID(planId);
        annualAssessmentPlan.setState(3);
        annualAssessmentPlanService.archivePlan(annualAssessmentPlan);

        return new JsonSuccessObject();
    }
    /**
     * 校级统计-学院
     */
    @GetMapping("/schoolCollegeSumList")
    @ApiOperation("分页查询归档年度考核计划信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchYear", value = "查询年度", paramType = "query"),
    })
    public JsonQueryObject<PlanCollegeStatistics> schoolCollegeSumList(@ApiIgnore AnnualAssessmentPlanQuery<PlanCollegeStatistics> query){

        // Per-college statistics filtered by year; rows are attached to the query for the paged
        // response.
        List<PlanCollegeStatistics> list = annualAssessmentPlanService.schoolCollegeSumList(query);
        query.setResultList(list);

        return new JsonQueryObject(query);
    }
    /**
     * 校级统计-科室
     */
    @GetMapping("/schoolDepartmentSumList")
    @ApiOperation("分页查询归档年度考核计划信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchYear", value = "查询年度", paramType = "query"),
    })
    public JsonQueryObject<PlanCollegeStatistics> schoolDepartmentSumList(@ApiIgnore AnnualAssessmentPlanQuery<PlanCollegeStatistics> query){

        // Same flow as the college statistics, but the service groups the figures by department.
        List<PlanCollegeStatistics> list = annualAssessmentPlanService.schoolDepartmentSumList(query);
        query.setResultList(list);

        return new JsonQueryObject(query);
    }
    /**
     * 人员信息
     */
    @GetMapping("/listPlanAssessmentUser")
    @ApiOperation("分页查询归档年度考核计划人员信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchYear", value = "查询年度", paramType = "query"),
    })
    public JsonQueryObject<PlanAssessmentUser> listPlanAssessmentUser(@ApiIgnore AnnualAssessmentPlanQuery<PlanAssessmentUser> query){

        // Lists plan assessment users, filtered by year, in the same result-on-query form.
        List<PlanAssessmentUser> list = annualAssessmentPlanService.listPlanAssessmentUser(query);
        query.setResultList(list);

        return new JsonQueryObject(query);
    }
}

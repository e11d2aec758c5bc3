/*
 * Exposes REST endpoints for creating, updating, deleting, reading, paging and name-checking
 * external-unit training classes, delegating storage to OtherUnitsClassService. Creation stamps
 * the record from the auth headers, stores it, then starts an "otherclassaudit" state machine
 * through MsFsmFeignClient. Reads and page queries resolve the comma-separated host-unit IDs into
 * organization names through MsOuserFeignClient via handleOrg. The page query also adds the latest
 * flow detail's description and date to rows whose report state is 0.
 */
package com.belvefen.pd.elearning.classes.otherunitsclass.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FsmFlowdetail;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FsmInstance;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsFsmFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsOuserFeignClient;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.OrgInfo;
import com.belvefen.pd.elearning.classes.otherunitsclass.service.OtherUnitsClass;
import com.belvefen.pd.elearning.classes.otherunitsclass.service.OtherUnitsClassQuery;
import com.belvefen.pd.elearning.classes.otherunitsclass.service.OtherUnitsClassService;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 外单位培训班
 */

@RestController
@RequestMapping("/workbench/otherUnitsClass")
@Api(tags = "外单位培训班")
public class OtherUnitsClassController {

    /**
     * Persistence layer for every endpoint here; the controller holds no state of its own beyond
     * these three injected clients.
     */
    @Autowired
    private OtherUnitsClassService otherUnitsClassService;

    /**
     * Used only by handleOrg to turn organization IDs into display names.
     */
    @Autowired
    private MsOuserFeignClient msOuserFeignClient;

    /**
     * Starts the audit state machine on creation and supplies flow details for report-state-0 rows
     * in the page query.
     */
    @Autowired
    private MsFsmFeignClient msFsmFeignClient;

    @ApiOperation("新增外单位培训班")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "stateReport", value = "上报状态", paramType = "query"),
            @ApiImplicitParam(name = "classYear", value = "年份", paramType = "query"),
            @ApiImplicitParam(name = "className", value = "班级名称", paramType = "query"),
            @ApiImplicitParam(name = "classType", value = "班级类型", paramType = "query"),
            @ApiImplicitParam(name = "planNum", value = "计划人数", paramType = "query"),
            @ApiImplicitParam(name = "classIntroduction", value = "班级简介", paramType = "query"),
            @ApiImplicitParam(name = "startDate", value = "开班时间", paramType = "query"),
            @ApiImplicitParam(name = "endDate", value = "结班时间", paramType = "query"),
            @ApiImplicitParam(name = "hostUnit", value = "主办单位", paramType = "query"),
            @ApiImplicitParam(name = "trainingType", value = "培训类型", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addOtherUnitsClass(
            @ApiIgnore OtherUnitsClass otherUnitsClass,
            @ApiParam(name = "authService.USERID", value = "用户ID", required = true)
            @RequestHeader(name = "authService.USERID") String userID,
            @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
            @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
            @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)
            @RequestHeader(name = "authService.USERNAME") String userName,
            @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true)
            @RequestHeader(name = "authService.ROLES") String roles) {

        // Creator, scope and creation time come from the auth headers and the server clock,
        // overwriting any values bound from the request.
        otherUnitsClass.setCreateUser(userID);
        otherUnitsClass.setScopeCode(scopeCode);
        otherUnitsClass.setCreateDate(new Date());
        // The role check is a substring test on the raw roles header, so the fixed role ID matches
        // anywhere in the list; an exact "-1" header takes the same branch.
        if(roles.contains("c25e4f01-e2a9-11e8-8d6f-0242ac140003") || "-1".equals(roles)){
            otherUnitsClass.setStateReport(1);

            otherUnitsClass.setIsOneManager(1);
        }else {
            otherUnitsClass.setStateReport(2);

            otherUnitsClass.setIsOneManager(2);
        }

        // Marked enabled so the list and name-check queries, which both filter on isEnable 1,
        // return it.
        otherUnitsClass.setIsEnable(1);
        // The save happens before the state machine starts, and getClassID is read afterwards, so
        // the state machine gets whatever ID the object holds once the service has stored it.
        this.otherUnitsClassService.addOtherUnitsClass(otherUnitsClass);

        // 启动审核状态机
        FeignDate<FsmInstance> fsmInstanceData = msFsmFeignClient.fsmInstance("otherclassaudit", otherUnitsClass.getClassID(), otherUnitsClass.getClassName(), userID, userName, roles);
        // Any code other than "2000" produces an error response, but the class saved just above is
        // not removed, so the record exists even when the caller sees a failure.
        if (!fsmInstanceData.getCode().equals("2000")) {
            return new JsonErrorObject("状态机启动失败");
        }

        return new JsonSuccessObject(otherUnitsClass);
    }

    @ApiOperation("更新外单位培训班")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
            @ApiImplicitParam(name = "stateReport", value = "上报状态", paramType = "query"),
            @ApiImplicitParam(name = "classYear", value = "年份", paramType = "query"),
            @ApiImplicitParam(name = "className", value = "班级名称", paramType = "query"),
            @ApiImplicitParam(name = "classType", value = "班级类型", paramType = "query"),
            @ApiImplicitParam(name = "planNum", value = "计划人数", paramType = "query"),
            @ApiImplicitParam(name = "classIntroduction", value = "班级简介", paramType = "query"),
            @ApiImplicitParam(name = "startDate", value = "开班时间", paramType = "query"),
            @ApiImplicitParam(name = "endDate", value = "结班时间", paramType = "query"),
            @ApiImplicitParam(name = "hostUnit", value = "主办单位", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateOtherUnitsClass(@ApiIgnore OtherUnitsClass otherUnitsClass) {
        // Only the fields bound from the request are passed through; creator, scope and dates are
        // not restamped on update.
        this.otherUnitsClassService.updateOtherUnitsClass(otherUnitsClass);
        return new JsonSuccessObject(otherUnitsClass);
    }

    @ApiOperation("批量删除外单位培训班")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "外单位培训班ID", paramType = "query", allowMultiple = true),
    })
    @DeleteMapping
    public JsonObject<Object> deleteOtherUnitsClass(String[] ids) {
        // The ids array is bound from repeated "ids" query parameters, for example ?ids=a&ids=b
        // gives {"a","b"}.
        this.otherUnitsClassService.deleteOtherUnitsClass(ids);
        // Returns the shared success constant rather than echoing the deleted IDs.
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation("根据外单位培训班ID查询外单位培训班信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "otherUnitsClassID", value = "外单位培训班ID", paramType = "path")
    })
    @GetMapping(value = "/{otherUnitsClassID}")
    public JsonObject<OtherUnitsClass> getOtherUnitsClass(@PathVariable("otherUnitsClassID") String otherUnitsClassID) {
        // The host unit is stored as comma-separated organization IDs; the readable name is filled
        // in only on the way out and is not persisted here.
        OtherUnitsClass otherUnitsClass = this.otherUnitsClassService.getOtherUnitsClass(otherUnitsClassID);

        // 主办单位
        if (otherUnitsClass.getHostUnit() != null
                && !otherUnitsClass.getHostUnit().equals("")) {
            // For example a host unit of "o1,o2" is split into {"o1","o2"} and replaced by the two
            // organization names joined with a comma.
            otherUnitsClass.setHostUnitName(handleOrg(otherUnitsClass.getHostUnit().split(",")));
        }

        return new JsonSuccessObject(otherUnitsClass);
    }


    // 查机构名称，以逗号拼接
    protected String handleOrg(String[] searchOrgIDs) {
        // Starts empty so a null or empty ID array yields "" without a remote call.
        String orgName = "";
        if (searchOrgIDs != null && searchOrgIDs.length > 0) {
            FeignListDate<OrgInfo> orgInfoData = this.msOuserFeignClient.listOrgInfo(searchOrgIDs, -1);
            for (OrgInfo org : orgInfoData.getData()) {
                // Each name is followed by a comma; names come in the order the remote service
                // returns them, which may differ from the ID order.
                orgName += org.getOrganizationName() + ",";
            }

            if (!orgName.equals("")) {
                // Drops the trailing comma, so names "A" and "B" build "A,B," and end as "A,B";
                // when no organizations come back the string stays "".
                orgName = orgName.substring(0, orgName.length() - 1);
            }
        }
        return orgName;
    }

    @GetMapping
    @ApiOperation("分页查询外单位培训班信息")
    @ApiImplicitParams({
    })
    public JsonQueryObject<OtherUnitsClass> listOtherUnitsClass(
            @ApiIgnore OtherUnitsClassQuery query,
            @ApiParam(name = "authService.USERID", value = "用户ID", required = true)
            @RequestHeader(name = "authService.USERID") String userID,
            @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
            @RequestHeader(name = "authService.SCOPECODE") String scopeCode,
            @ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)
            @RequestHeader(name = "authService.USERNAME") String userName,
            @ApiParam(name = "authService.ROLES", value = "当前用户角色列表", required = true)
            @RequestHeader(name = "authService.ROLES") String roles) {

        // Every page query is limited to enabled rows in the caller's scope from the header,
        // whatever the client sent for these two fields.
        query.setSearchIsEnable(1);
        query.setSearchScopeCode(scopeCode);
        if (roles.contains("c25e4f01-e2a9-11e8-8d6f-0242ac140003") || "-1".equals(roles)) {
            // Only callers passing the role check get report states 1, 0 and -1; for others the
            // report-state filter is left as bound from the request.
            query.setSearchReportStates(new Integer[]{1, 0, -1});
        }
        List<OtherUnitsClass> list = this.otherUnitsClassService.listOtherUnitsClass(query);

        // Each row may trigger one organization lookup and, for state 0, one flow lookup, so
        // remote calls grow with page size.
        list.forEach(otherUnitsClass -> {
            // 主办单位
            if (otherUnitsClass.getHostUnit() != null
                    && !otherUnitsClass.getHostUnit().equals("")) {
                otherUnitsClass.setHostUnitName(handleOrg(otherUnitsClass.getHostUnit().split(",")));
            }

            if (otherUnitsClass.getStateReport() == 0) {
                FeignListDate<FsmFlowdetail> fsmFlowdetailFeignListDate = msFsmFeignClient.listFsmFlowdetail(null, otherUnitsClass.getClassID());
                List<FsmFlowdetail> data = fsmFlowdetailFeignListDate.getData();
                // Only the first flow detail returned is used; rows with no flow details keep
                // message and audit date unset.
                if (data != null && !data.isEmpty()) {
                    String message = data.get(0).getExecuteDesc();
                    Date auditDate = data.get(0).getExecuteDate();
                    otherUnitsClass.setMessage(message);
                    otherUnitsClass.setAuditDate(auditDate);
                }
            }
        });

        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    @ApiOperation("验证班级名称")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级信息ID", paramType = "path"),
            @ApiImplicitParam(name = "className", value = "班级名称", paramType = "path")
    })
    @GetMapping(value = "/getTrainingClassByName")
    public JsonObject<Object> getTrainingClassByName(
            @RequestParam(value = "classID", required = false) String classID,
            @RequestParam(value = "className", required = true) String className) {
        // The response is always a success object; availability is carried in data, starting as
        // false.
        JsonSuccessObject<Object> result = new JsonSuccessObject<>();
        result.setData(false);
        OtherUnitsClassQuery query = new OtherUnitsClassQuery();
        query.setSearchClassNameEquals(className);
        query.setSearchIsEnable(1);
        List<OtherUnitsClass> list = this.otherUnitsClassService.listOtherUnitsClass(query);
        // The name is free when no enabled class has exactly this name, or when the single match
        // is the class being edited. For example editing "c1" with one match "c1" gives true,
        // while creating (classID absent) with one match gives false because the ID comparison
        // fails.
        if (
                list.size() == 0 ||
                        (list.size() == 1 && list.get(0).getClassID().equals(classID))
        ) {
            result.setData(true);
            return result;
        }
        // Reached with data still false whenever two or more enabled classes share the name or the
        // one match is a different class.
        result.setMessage("班级名称已存在！");
        return result;
    }
}

/*
 * REST endpoints under /workbench/approval for approval records. POST stores a request-bound
 * Approval through ApprovalService. GET runs ApprovalQuery with the request's values as filters,
 * then adds each row's organisation name looked up through OrganizationService.
 */
package com.belvefen.approvalDetail.web;

import com.belvefen.approvalDetail.bean.Approval;
import com.belvefen.approvalDetail.dao.query.ApprovalQuery;
import com.belvefen.approvalDetail.service.ApprovalService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;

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

@RestController
@Api(tags = "预算审批表")
@ModelResource(value = "预算审批表")
@RequestMapping("/workbench/approval")
public class ApprovalController {

    @Autowired
    private ApprovalService approvalService;

    @Autowired
    private DefaultService defaultService;

    @Autowired
    private OrganizationService organizationService;

    @PostMapping
    @ModelOperate(name="添加预算申请审核记录",group = "1")
    @ApiOperation("添加预算申请审核记录")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "query",name = "ApplyId", value = "预算申请ID" )
    })
    public JsonObject addApproval(Approval approval){
        approvalService.addApproval(approval);
        return JsonObject.SUCCESS;
    }
    @GetMapping
    @ModelOperate(name="申请审核记录列表",group = "1")
    @ApiOperation("申请审核记录列表")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "query",name = "ApplyId", value = "预算申请ID" )
    })
    public JsonObject ApprovalList(@ApiIgnore Approval approval){
        // The bound approval's map supplies the objectId, approvalOrgId and approvalResult filter
        // values. Rows arrive sorted by approval time, newest first.
        ValueMapList valueMapList = defaultService.list(defaultService.getQuery(ApprovalQuery.class,approval));
        if (valueMapList != null) {
            for (ValueMap valueMap : valueMapList) {
                // The conversion only gives typed access to the org id. The name is written into
                // the original row map, which is what the response carries.
                Approval approval1 = valueMap.convert(Approval::new);
                String organizationId = approval1.getApprovalOrgId();
                // Rows with a null or empty approver org id get no organizationName key at all.
                if(organizationId!=null && !"".equals(organizationId)){
                    Organization organization =  organizationService.getOrganization(organizationId);
                    valueMap.put("organizationName",organization.getOrgName());
                }
            }
        }
        // A null list is passed to JsonObject as is.
        return new JsonObject(valueMapList);
    }


}

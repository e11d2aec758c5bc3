/*
 * REST endpoints under /workbench/assessmentOrg for linking a yearly-plan file to the caller's
 * organization and for listing those links. The POST endpoint takes fileID and planID from query
 * parameters and collegeID from the authService.DEPARTID header, and the service then renames the
 * file and inserts or replaces the record. The GET endpoint binds its search fields into an
 * AssessmentOrgQuery, puts the service result into it and returns it wrapped for JSON.
 */
package com.belvefen.pd.elearning.assessmentorg.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.assessmentorg.service.AssessmentOrg;
import com.belvefen.pd.elearning.assessmentorg.service.AssessmentOrgQuery;
import com.belvefen.pd.elearning.assessmentorg.service.AssessmentOrgService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/assessmentOrg")
@Api(tags = "年度考核机构关联")
public class AssessmentOrgController {

    @Autowired
    private AssessmentOrgService assessmentOrgService;

    @ApiOperation("新增年度考核机构关联")
    @PostMapping
    @ApiImplicitParams({
            @ApiImplicitParam(name = "fileID", value = "文件Id", paramType = "query"),
            @ApiImplicitParam(name = "planID", value = "年度计划id", paramType = "query")
    })
    public JsonObject<Object> addAssessmentOrg(@ApiIgnore AssessmentOrg assessmentOrg, @ApiParam(name = "authService.DEPARTID", value = "用户管理范围", required = true)@RequestHeader(name = "authService.DEPARTID") String departId) {
        // Any collegeID bound from the request is replaced by the header value, so the record is
        // always filed under the caller's department scope.
        assessmentOrg.setCollegeID(departId);
        assessmentOrgService.addAssessmentOrg(assessmentOrg);
        // On the update path the service changes a separate stored object, so the returned one
        // holds only what the request bound plus the header collegeID.
        return new JsonSuccessObject(assessmentOrg);
    }

    @GetMapping(value ="/list" )
    @ApiOperation(value = "分页查询年度考核机构关联信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchCollegeID", value = "查询学院Id", paramType = "query"),
            @ApiImplicitParam(name = "searchPlanID", value = "查询年度计划id", paramType = "query")
    })
    public JsonQueryObject<AssessmentOrg> listAssessmentOrg(@ApiIgnore AssessmentOrgQuery query){
        List<AssessmentOrg> list = assessmentOrgService.listAssessmentOrg(query);
        // The query object itself is what gets wrapped, so its result list has to be set before
        // the JsonQueryObject is built.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }
}

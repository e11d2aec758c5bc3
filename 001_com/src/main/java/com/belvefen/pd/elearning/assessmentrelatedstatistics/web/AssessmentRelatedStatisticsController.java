/*
 * Exposes the statistics service over REST under /workbench/assessmentRelatedStatistics, with each
 * handler making one call to the service. Request parameters are bound onto an
 * AssessmentRelatedStatistics or AssessmentRelatedStatisticsQuery object. Swagger hides that
 * object through @ApiIgnore, and the @ApiImplicitParam lists document its fields as query
 * parameters instead. Create and update echo the bound object back in a JsonSuccessObject. Both
 * list handlers store the service result on the query and return it wrapped in a JsonQueryObject,
 * so the response is built from the same object that carried the filters.
 */
package com.belvefen.pd.elearning.assessmentrelatedstatistics.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.assessmentrelatedstatistics.service.AssessmentRelatedStatistics;
import com.belvefen.pd.elearning.assessmentrelatedstatistics.service.AssessmentRelatedStatisticsQuery;
import com.belvefen.pd.elearning.assessmentrelatedstatistics.service.AssessmentRelatedStatisticsService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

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
 * 考核相关统计数Controller接口
 */
@RestController
@RequestMapping("/workbench/assessmentRelatedStatistics")
@Api(tags = "考核相关统计数")
public class AssessmentRelatedStatisticsController {

    /**
     * The only collaborator; no handler touches the DAO or other services directly.
     */
    @Autowired
    private AssessmentRelatedStatisticsService assessmentRelatedStatisticsService;

    /**
     * The parameter list stands in for the hidden entity in the generated docs, and Spring binds
     * request parameters whose names match its properties.
     */
    @ApiOperation("新增考核相关统计数")
    @ApiImplicitParams({@ApiImplicitParam(name = "statistics",value = "主键", paramType = "query"),
    @ApiImplicitParam(name = "assessmentID",value = "考核ID", paramType = "query"),
    @ApiImplicitParam(name = "getVotes",value = "获得票数", paramType = "query"),
    @ApiImplicitParam(name = "votesRanking",value = "得票排行", paramType = "query"),
    @ApiImplicitParam(name = "trainingNum",value = "参加培训数量", paramType = "query"),
    @ApiImplicitParam(name = "teachingScore",value = "评教分", paramType = "query"),
    @ApiImplicitParam(name = "postgraduateTeachingScore",value = "研究生评教分得分", paramType = "query"),
    @ApiImplicitParam(name = "awardsNum",value = "受奖励数量", paramType = "query"),
    @ApiImplicitParam(name = "graduateStudentNum",value = "指导研究生数量", paramType = "query"),
    @ApiImplicitParam(name = "postGraduateNum",value = "研究生毕业数量", paramType = "query"),
    @ApiImplicitParam(name = "headTeacherNum",value = "担任班主任数量", paramType = "query"),
    @ApiImplicitParam(name = "guidanceRelationship",value = "导学关系", paramType = "query")})
    @PostMapping
    public JsonObject<Object> addAssessmentRelatedStatistics(@ApiIgnore AssessmentRelatedStatistics assessmentRelatedStatistics, @RequestHeader(name="authService.USERID") String userID){
        // The authService.USERID header is required by @RequestHeader's default, so a request
        // without it is rejected before this body runs. The response echoes the instance after the
        // service call, reflecting whatever that call left on it.
        assessmentRelatedStatisticsService.addAssessmentRelatedStatistics(assessmentRelatedStatistics);
        return new JsonSuccessObject(assessmentRelatedStatistics);
    }

    /**
     * Documented the same way as the create handler, since both bind the same entity from request
     * parameters.
     */
    @ApiOperation("更新考核相关统计数")
    @ApiImplicitParams({@ApiImplicitParam(name = "statistics",value = "主键", paramType = "query"),
    @ApiImplicitParam(name = "assessmentID",value = "考核ID", paramType = "query"),
    @ApiImplicitParam(name = "getVotes",value = "获得票数", paramType = "query"),
    @ApiImplicitParam(name = "votesRanking",value = "得票排行", paramType = "query"),
    @ApiImplicitParam(name = "trainingNum",value = "参加培训数量", paramType = "query"),
    @ApiImplicitParam(name = "teachingScore",value = "评教分", paramType = "query"),
     @ApiImplicitParam(name = "postgraduateTeachingScore",value = "研究生评教分得分", paramType = "query"),
    @ApiImplicitParam(name = "awardsNum",value = "受奖励数量", paramType = "query"),
    @ApiImplicitParam(name = "graduateStudentNum",value = "指导研究生数量", paramType = "query"),
    @ApiImplicitParam(name = "postGraduateNum",value = "研究生毕业数量", paramType = "query"),
    @ApiImplicitParam(name = "headTeacherNum",value = "担任班主任数量", paramType = "query"),
    @ApiImplicitParam(name = "guidanceRelationship",value = "导学关系", paramType = "query")})
    @PutMapping
    public JsonObject<Object> updateAssessmentRelatedStatistics(@ApiIgnore AssessmentRelatedStatistics assessmentRelatedStatistics){
        // The bound entity goes to the service unchanged, so fields absent from the request reach
        // the update as the entity's defaults.
        assessmentRelatedStatisticsService.updateAssessmentRelatedStatistics(assessmentRelatedStatistics);
        return new JsonSuccessObject(assessmentRelatedStatistics);
    }

    @ApiOperation("批量删除考核相关统计数")
    @ApiImplicitParams({
        // Spring fills the array from repeated ids parameters or from one comma-separated value.
        @ApiImplicitParam(name = "ids", value = "考核相关统计数ID", paramType = "query", allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteAssessmentRelatedStatistics(String[] ids){
        assessmentRelatedStatisticsService.deleteAssessmentRelatedStatistics(ids);
        // Returns the shared SUCCESS constant rather than echoing the IDs, so the response carries
        // no detail on which records were removed.
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation("根据考核相关统计数ID查询考核相关统计数信息")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "assessmentRelatedStatisticsID", value = "考核相关统计数ID", paramType = "path")
    })
    @GetMapping("/{assessmentRelatedStatisticsID}")
    public JsonObject<AssessmentRelatedStatistics> getAssessmentRelatedStatistics(@PathVariable("assessmentRelatedStatisticsID") String assessmentRelatedStatisticsID){
        // The service result is wrapped as is, without a check for a missing record.
        AssessmentRelatedStatistics assessmentRelatedStatistics = assessmentRelatedStatisticsService.getAssessmentRelatedStatistics(assessmentRelatedStatisticsID);
        return new JsonSuccessObject(assessmentRelatedStatistics);
    }

    @GetMapping
    @ApiOperation(value = "分页查询考核相关统计数信息")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "searchAssessmentID",value = "查询考核ID", paramType = "query"),
    })
    public JsonQueryObject<AssessmentRelatedStatistics> listAssessmentRelatedStatistics(@ApiIgnore AssessmentRelatedStatisticsQuery query){
        // Paging state and the searchAssessmentID filter travel on the query object into the DAO.
        // setResultList puts the rows back on that same object, so JsonQueryObject returns them
        // together with the query's own state.
        List<AssessmentRelatedStatistics> list = assessmentRelatedStatisticsService.listAssessmentRelatedStatistics(query);
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    /**
     * The literal sub-path is matched ahead of the /{assessmentRelatedStatisticsID} pattern, since
     * Spring prefers literal segments; without it, listVoteStatistics would be read as an ID.
     */
    @GetMapping("/listVoteStatistics")
    @ApiOperation(value = "分页查询考核相关统计数信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchPlanId",value = "查询计划id", paramType = "query"),
            @ApiImplicitParam(name = "searchOrgId",value = "查询机构id", paramType = "query"),
    })
    public JsonQueryObject<AssessmentRelatedStatistics> listVoteStatistics(@ApiIgnore AssessmentRelatedStatisticsQuery query){
        // Filters by plan ID and organisation ID as documented above; result handling mirrors the
        // plain list handler.
        List<AssessmentRelatedStatistics> list = assessmentRelatedStatisticsService.listVoteStatistics(query);
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }
    

}

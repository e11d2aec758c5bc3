/*
 * Serves a paged list of online training classes of every category. It fills the query with the
 * caller's scope from a request header, the class type from the parent controller and a fixed set
 * of class states, then runs the online-class service. Each row then gets its host unit name
 * filled from its host unit value, and the query, now carrying the rows, is wrapped as the JSON
 * reply.
 */
package com.belvefen.pd.elearning.classes.classesonline.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController()
@RequestMapping("/workbench/trainingclassonlineall")
@Api(tags="在线班信息")
public class TrainingClassOnLineAllController extends TrainingClassOnLineController{

    @Override
    @GetMapping
    @ApiOperation("分页查询在线班信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name="searchClassName", value = "查询班级名称", paramType = "query"),
            @ApiImplicitParam(name="searchHostUnitName", value = "查询主办单位", paramType = "query"),
            @ApiImplicitParam(name="searchStartDate", value = "查询开班时间", paramType = "query"),
            @ApiImplicitParam(name="searchEndDate", value = "查询结班时间", paramType = "query"),
            @ApiImplicitParam(name="searchEnterMode", value = "查询报名方式", paramType = "query"),
            @ApiImplicitParam(name="searchClassState", value = "查询班级状态", paramType = "query"),
            @ApiImplicitParam(name="searchPublishState", value = "查询发布状态", paramType = "query"),
    })
    public  JsonQueryObject<TrainingClass> listTrainingClass(@ApiIgnore TrainingClassQuery<TrainingClass> query,
                                                             @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true)
                                                             @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
        // The scope header is required, so a request without it is rejected before this method
        // runs; its value goes into the query as the scope filter.
        query.setSearchScopeCode(scopeCode);
        query.setSearchTrainingClassType(getTrainingClassType());

        // The state filter is always states 2 through 7, whatever the client sends.
        query.setSearchClassStates(new Integer[]{2,3,4,5,6,7});
        List<TrainingClass> list = trainingClassOnLineService.listTrainingClassOnLine(query);

        for (TrainingClass trainingClass : list) {
            // Rows with a null or empty host unit keep their existing host unit name; otherwise a
            // comma-separated value such as "a,b" is split into its parts and passed to handleOrg.
            if(trainingClass.getHostUnit() != null && !trainingClass.getHostUnit().equals("")){
                trainingClass.setHostUnitName(handleOrg(trainingClass.getHostUnit().split(",")));
            }
        }
        // The rows are stored back on the query, so the reply is built from one object that holds
        // both the search criteria and the results.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }
}

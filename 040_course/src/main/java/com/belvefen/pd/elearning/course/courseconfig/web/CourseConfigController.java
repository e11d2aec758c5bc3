/*
 * Spring REST controller under /workbench/courseconfig that exposes transition hour rules and the
 * course configuration over HTTP, handing every call to CourseConfigService. Request parameters
 * are bound into TransitionHourRule, CourseConfig or TransitionHourRuleQuery; these objects are
 * hidden from Swagger with ApiIgnore, and the ApiImplicitParams describe the parameters instead.
 * Add, rule update and config update catch any exception and return its message in a
 * JsonErrorObject, while delete, get and list let exceptions propagate. Listing stores the rows in
 * the query object and returns that object wrapped in a JsonQueryObject.
 */
package com.belvefen.pd.elearning.course.courseconfig.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.course.courseconfig.service.CourseConfig;
import com.belvefen.pd.elearning.course.courseconfig.service.CourseConfigService;
import com.belvefen.pd.elearning.course.courseconfig.service.TransitionHourRule;
import com.belvefen.pd.elearning.course.courseconfig.service.TransitionHourRuleQuery;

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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/courseconfig")
@Api(tags = "课程配置")
public class CourseConfigController {
    @Autowired
    private CourseConfigService courseConfigService;
    /**
     * 新增课程配置
     * @return
     */
    @ApiOperation("新增课程配置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "hourRule", value = "hourRule", paramType = "query"),
            @ApiImplicitParam(name = "year", value = "year", paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addTransitionHourRule(@ApiIgnore TransitionHourRule hourRule) {
        // Service errors, such as the missing-parameter or year-already-configured
        // RuntimeException, come back as a JsonErrorObject carrying the exception message rather
        // than as an HTTP error.
        try {
            courseConfigService.addTransitionHourRule(hourRule);
        }catch (Exception e){
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }
    /**
     * 修改课程学时规则配置
     * @return
     */
    @ApiOperation("修改课程学时规则配置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "hourRule", value = "hourRule", paramType = "query"),
            @ApiImplicitParam(name = "year", value = "year", paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateTransitionHourRule(@ApiIgnore TransitionHourRule hourRule) {
        // The bound rule needs its id, because the service compares that id against the rule
        // already stored for the same year.
        try {
            courseConfigService.updateTransitionHourRule(hourRule);
        }catch (Exception e){
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }
    /**
     * 修改课程配置
     * @return
     */
    @ApiOperation("修改课程配置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "hourRule", value = "hourRule", paramType = "query"),
            @ApiImplicitParam(name = "year", value = "year", paramType = "query")
    })
    @PutMapping("/updateCourseConfig")
    public JsonObject<Object> updateCourseConfig(@ApiIgnore CourseConfig courseConfig) {
        // Nothing is validated on this path, so any exception here comes from the service or the
        // persistence layer.
        try {
            courseConfigService.updateCourseConfig(courseConfig);
        }catch (Exception e){
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }
    /**
     * 删除课程配置
     * @param ids
     * @return
     */
    @ApiOperation("删除课程配置")
    @ApiImplicitParams({
            // allowMultiple documents ids as a repeatable query parameter, and Spring binds the
            // repeated values into the String array.
            @ApiImplicitParam(name = "ids", value = "ids", paramType = "query", allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteTransitionHourRule(String[] ids) {
        // There is no try/catch here, so a failing delete propagates instead of becoming a
        // JsonErrorObject.
        courseConfigService.deleteTransitionHourRule(ids);
        return new JsonSuccessObject();
    }
    /**
     * 获取课程学时规则配置
     * @param id
     * @return
     */
    @ApiOperation("获取课程学时规则配置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", paramType = "path")
    })
    @GetMapping("/{id}")
    public JsonObject<Object> getTransitionHourRule(@PathVariable("id") String id) {
        // The id comes from the URL path, and the rule is wrapped exactly as the service returns
        // it.
        TransitionHourRule  transitionHourRule = courseConfigService.getTransitionHourRule(id);
        return new JsonSuccessObject(transitionHourRule);
    }
    /**
     * 获取课程配置
     * @param id
     * @return
     */
    @ApiOperation("获取课程配置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "id", value = "id", paramType = "query")
    })
    @GetMapping("/getCourseConfig")
    public JsonObject<Object> getCourseConfig(String id) {
        // Unlike getTransitionHourRule, this id is read from a query parameter, since the path
        // segment here is the fixed getCourseConfig.
        CourseConfig  courseConfig = courseConfigService.getCourseConfig(id);
        return new JsonSuccessObject(courseConfig);
    }
    /**
     * 分页查询课程配置
     * @param query
     * @return
     */
    @ApiOperation("分页查询课程配置")
    @ApiImplicitParams({

    })
    @GetMapping
    public JsonQueryObject<Object> listTransitionHourRule(@ApiIgnore TransitionHourRuleQuery query) {
        List<TransitionHourRule> transitionHourRules = courseConfigService.listTransitionHourRule(query);
        // The rows are stored on the query so that JsonQueryObject returns them together with the
        // query's other fields.
        query.setResultList(transitionHourRules);
        return new JsonQueryObject<>(query);
    }
}

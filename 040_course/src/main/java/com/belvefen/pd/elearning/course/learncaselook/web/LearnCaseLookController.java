/*
 * Exposes GET /workbench/learnCaseLook/byUser, which lists learners with their attached user
 * profiles. Query parameters bind into a LearnCaseLookQuery, which goes to the service unchanged.
 * The same query object then carries the result list back, so its filter and paging fields are
 * echoed in the JsonQueryObject response.
 */
package com.belvefen.pd.elearning.course.learncaselook.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.course.learncaselook.service.LearnCaseLookQuery;
import com.belvefen.pd.elearning.course.learncaselook.service.LearnCaseLookService;
import com.belvefen.pd.elearning.course.learncaselook.service.LookUser;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/learnCaseLook")
@Api(tags = "学习情况查看")
public class LearnCaseLookController {

    @Autowired
    private LearnCaseLookService learnCaseLookService;

    @GetMapping("/byUser")
    @ApiOperation(value = "按人员查看")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchNameLike", value = "学员姓名", paramType = "query"),
            @ApiImplicitParam(name = "searchUserNameLike", value = "学员用户名", paramType = "query")})
    public JsonQueryObject<LookUser> userCourseList(@ApiIgnore LearnCaseLookQuery<LookUser> query) {

        // A RuntimeException from a failed user-service call is not caught here and propagates out
        // of the handler.
        List<LookUser> res = learnCaseLookService.lookUserList(query);

        // The result is stored on the incoming query rather than in a new object, so the response
        // wraps the request's own parameters together with the rows.
        query.setResultList(res);

        return new JsonQueryObject<>(query);
    }
}

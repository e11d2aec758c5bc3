/*
 * Lists teacher recommendations on the portal, restricted to the calling user. Extending the
 * workbench controller means the inherited handlers are also mapped under this class's portal
 * path. The list method here is an overload that takes the authService.USERID header, not an
 * override.
 */
package com.belvefen.pd.elearning.basic.teacher.teacherrecommend.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.basic.teacher.teacherrecommend.service.TeacherRecommendQuery;
import com.belvefen.pd.elearning.basic.teacher.teacherrecommend.service.TeacherRecommendService;
import com.belvefen.pd.elearning.basic.teacher.teacherrecommend.web.model.TeacherRecommendModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 前台查询类：师资推荐
 *
 */
@RestController
@RequestMapping(value = { "/portal/teacherRecommend" })
@Api(value = "师资推荐")
public class PCTeacherRecommendController extends TeacherRecommendController{

  @Autowired
  private TeacherRecommendService teacherRecommendService;

  // Served at /recommendList, so it coexists with the inherited list on the bare path.
  @GetMapping(value = "/recommendList")
  @ApiOperation(value = "前台分页查询师资推荐列表")
  @ApiImplicitParams({@ApiImplicitParam(name = "searchName", value = "查询教师姓名", paramType = "query"),
          @ApiImplicitParam(name = "searchPosition", value = "查询职务", paramType = "query"),
          @ApiImplicitParam(name = "searchState", value = "查询状态1.草稿 2.未审核 3.审核通过 4.审核不通过", paramType = "query")})
  public JsonQueryObject<TeacherRecommendModel> listTeacherRecommend(
      @ApiIgnore TeacherRecommendQuery<TeacherRecommendModel> query,@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
    //前台只查询当前用户自己的推荐
    query.setSearchRecommendUserID(userID);
    // Any searchRecommendUserID sent in the query string has just been replaced by the header
    // value.
    List<TeacherRecommendModel> list = teacherRecommendService.listTeacherRecommend(query);
    // Results are stored on the query and the whole query is returned, carrying the bound search
    // fields back.
    query.setResultList(list);
    return new JsonQueryObject<>(query);
  }

}

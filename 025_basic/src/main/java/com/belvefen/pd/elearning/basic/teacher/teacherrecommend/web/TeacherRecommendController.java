/*
 * Exposes the workbench endpoints that take a teacher recommendation from creation through
 * submission, audit and deletion, each delegating to TeacherRecommendService. Creation and pre-add
 * read the recommender's identity and unit from authService request headers instead of the form.
 * Pre-add also resolves the unit name through the user service client. Audit-related endpoints
 * turn a non-empty list of messages from the service into an error response instead of throwing.
 * Subclasses reuse these handlers under their own paths and add their own list variants.
 */
package com.belvefen.pd.elearning.basic.teacher.teacherrecommend.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.teacher.client.ouser.OrganizationModel;
import com.belvefen.pd.elearning.basic.teacher.client.ouser.UserFeignClient;
import com.belvefen.pd.elearning.basic.teacher.teacherrecommend.service.TeacherRecommendQuery;
import com.belvefen.pd.elearning.basic.teacher.teacherrecommend.service.TeacherRecommendService;
import com.belvefen.pd.elearning.basic.teacher.teacherrecommend.web.model.TeacherRecommendModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Base64;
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
 * 后台查询类：师资推荐
 *
 */
@RestController
@RequestMapping(value = {"/workbench/teacherRecommend"})
@Api(value = "师资推荐")
public class TeacherRecommendController {

  // Private, so the portal subclass declares and injects its own field rather than reusing this
  // one.
  @Autowired
  private TeacherRecommendService teacherRecommendService;

  @Autowired
  private UserFeignClient userFeignClient;

  // Form fields bind onto TeacherRecommendModel; the documented states are 1 draft, 2 pending
  // review, 3 approved and 4 rejected.
  @ApiOperation(value = "新增师资推荐")
  @ApiImplicitParams({@ApiImplicitParam(name = "name", value = "姓名", paramType = "query"),
          @ApiImplicitParam(name = "company", value = "任职单位", paramType = "query"),
          @ApiImplicitParam(name = "location", value = "常驻地址", paramType = "query"),
          @ApiImplicitParam(name = "position", value = "职务", paramType = "query"),
          @ApiImplicitParam(name = "teachingExpertise", value = "授课专长", paramType = "query"),
          @ApiImplicitParam(name = "teachStyle", value = "讲课风格", paramType = "query"),
          @ApiImplicitParam(name = "mobileNumber", value = "手机", paramType = "query"),
          @ApiImplicitParam(name = "teacherDesc", value = "简介", paramType = "query"),
          @ApiImplicitParam(name = "chargeStandard", value = "收费标准（元/小时）", paramType = "query"),
          @ApiImplicitParam(name = "others", value = "其他事项", paramType = "query"),
          @ApiImplicitParam(name = "state", value = "状态1.草稿 2.未审核 3.审核通过 4.审核不通过", paramType = "query"),
          @ApiImplicitParam(name = "teachObjects", value = "适合授课对象层级", paramType = "query",allowMultiple = true),
          @ApiImplicitParam(name = "businessLines", value = "适合业务条线", paramType = "query",allowMultiple = true)})
  @PostMapping
  public JsonObject<Object> addTeacherRecommend(TeacherRecommendModel teacherRecommend,@ApiParam(name = "authService.USERID", value = "用户ID", required = true)
  @RequestHeader(name = "authService.USERID")String userID,@ApiParam(name = "authService.USERNAME", value = "用户姓名", required = true)
      @RequestHeader(name = "authService.USERNAME")String userName,@ApiParam(name = "authService.DEPARTID", value = "单位ID", required = true)
      @RequestHeader(name = "authService.DEPARTID")String deptID){
    // The recommender ID, name and unit come from the headers and overwrite any matching values
    // bound from the form. The name header must be valid Base64, otherwise the decoder throws
    // IllegalArgumentException, and the decoded bytes are read with the platform default charset.
    teacherRecommend.setRecommendUserID(userID);
    //请求头中的用户姓名为Base64编码
    teacherRecommend.setRecommendUserName(new String(Base64.getDecoder().decode(userName)));
    teacherRecommend.setRecommendOrgID(deptID);
    // The same model instance is returned afterwards, so any changes the service makes to it show
    // in the response.
    teacherRecommendService.addTeacherRecommend(teacherRecommend);
    return new JsonSuccessObject(teacherRecommend);
  }


  // Unlike creation, the update takes recommendUserID and state straight from the request and sets
  // nothing from headers.
  @ApiOperation(value = "更新师资推荐")
  @ApiImplicitParams({@ApiImplicitParam(name = "recommendID", value = "推荐ID", paramType = "query"),
          @ApiImplicitParam(name = "name", value = "姓名", paramType = "query"),
          @ApiImplicitParam(name = "company", value = "任职单位", paramType = "query"),
          @ApiImplicitParam(name = "location", value = "常驻地址", paramType = "query"),
          @ApiImplicitParam(name = "position", value = "职务", paramType = "query"),
          @ApiImplicitParam(name = "teachingExpertise", value = "授课专长", paramType = "query"),
          @ApiImplicitParam(name = "teachStyle", value = "讲课风格", paramType = "query"),
          @ApiImplicitParam(name = "mobileNumber", value = "手机", paramType = "query"),
          @ApiImplicitParam(name = "teacherDesc", value = "简介", paramType = "query"),
          @ApiImplicitParam(name = "chargeStandard", value = "收费标准（元/小时）", paramType = "query"),
          @ApiImplicitParam(name = "others", value = "其他事项", paramType = "query"),
          @ApiImplicitParam(name = "recommendUserID", value = "推荐人", paramType = "query"),
          @ApiImplicitParam(name = "state", value = "状态1.草稿 2.未审核 3.审核通过 4.审核不通过", paramType = "query"),
          @ApiImplicitParam(name = "teachObjects", value = "适合授课对象层级", paramType = "query",allowMultiple = true),
          @ApiImplicitParam(name = "businessLines", value = "适合业务条线", paramType = "query",allowMultiple = true)})
  @PutMapping
  public JsonObject<Object> updateTeacherRecommend(TeacherRecommendModel teacherRecommend){
    teacherRecommendService.updateTeacherRecommend(teacherRecommend);
    return new JsonSuccessObject(teacherRecommend);
  }

  // Returns an otherwise empty model that carries only the caller's unit name, for prefilling
  // before creation.
  @ApiOperation(value = "预新增")
  @ApiImplicitParams({})
  @GetMapping(value = "/preAdd")
  public JsonObject<TeacherRecommendModel> preAdd(@ApiParam(name = "authService.DEPARTID", value = "单位ID", required = true)
      @RequestHeader(name = "authService.DEPARTID")String deptID){
    OrganizationModel data = userFeignClient.getOrganization(deptID).getData();
    TeacherRecommendModel model = new TeacherRecommendModel();
    // If no organization comes back for the unit ID, the model is returned with the name unset
    // rather than failing.
    if (data != null) {
      model.setRecommendOrgName(data.getOrganizationName());
    }
    return new JsonSuccessObject(model);
  }

  // Submit and withdraw differ only in the state value passed; the state is stored as given, with
  // no transition check in this method.
  @ApiOperation(value = "提交/撤回师资推荐")
  @ApiImplicitParams({@ApiImplicitParam(name = "recommendID", value = "推荐ID", paramType = "query"),
          @ApiImplicitParam(name = "state", value = "状态", paramType = "query")})
  @PutMapping(value = "/updateRecommendState")
  public JsonObject<Object> updateRecommendState(
          @RequestParam(name = "recommendID") String recommendID,
          @RequestParam(name = "state") Integer state){
    teacherRecommendService.updateTeacherRecommendState(recommendID,state);
    return new JsonSuccessObject();
  }

  // Only reports problems: a non-empty message list becomes an error with an empty code and the
  // messages joined by commas, e.g. ["a","b"] gives "a,b". An empty or null list means success.
  @ApiOperation(value = "检查审核信息")
  @ApiImplicitParams({@ApiImplicitParam(name = "recommendID", value = "推荐ID", paramType = "query")})
  @GetMapping(value = "/checkAudit")
  public JsonObject<Object> checkAudit(
          @RequestParam(name = "recommendID") String recommendID){
    List<String> result = teacherRecommendService.checkAudit(recommendID);
    if (result != null && !result.isEmpty()) {
      // The raw cast lets the error object be returned through the JsonObject<Object> signature.
      return (JsonObject) new JsonErrorObject("", String.join(",", result));
    }
    return new JsonSuccessObject();
  }

  // Audits several recommendations in one call; this path does not itself create teachers or send
  // messages, unlike the state-change callback.
  @ApiOperation(value = "审核师资推荐")
  @ApiImplicitParams({@ApiImplicitParam(name = "recommendIDs", value = "推荐ID", paramType = "query", allowMultiple = true),
          @ApiImplicitParam(name = "state", value = "状态", paramType = "query")})
  @PutMapping(value = "/auditRecommend")
  public JsonObject<Object> auditRecommend(
          @RequestParam(name = "recommendIDs") String[] recommendIDs,
          @RequestParam(name = "state") Integer state){
    // Error reporting follows checkAudit: returned messages turn the response into an error,
    // though the service call has already run.
    List<String> result = teacherRecommendService.auditRecommend(recommendIDs,state);
    if (result != null && !result.isEmpty()) {
      return (JsonObject) new JsonErrorObject("", String.join(",", result));
    }
    return new JsonSuccessObject();
  }

  @ApiOperation(value = "批量删除师资推荐")
  @ApiImplicitParams({@ApiImplicitParam(name = "ids", value = "师资推荐ID", paramType = "query",allowMultiple = true)})
  @DeleteMapping
  public JsonObject<Object> deleteTeacherRecommend(String[] ids) {
    // Returns the shared SUCCESS constant; no result is inspected, so only an exception signals
    // failure.
    teacherRecommendService.deleteTeacherRecommend(ids);
    return JsonSuccessObject.SUCCESS;
  }

  @ApiOperation(value = "根据师资推荐ID查询师资推荐信息")
  @ApiImplicitParams({@ApiImplicitParam(name = "teacherRecommendID", value = "师资推荐ID", paramType = "path")})
  @GetMapping(value = "/{teacherRecommendID}")
  public JsonObject<TeacherRecommendModel> getTeacherRecommend(@PathVariable("teacherRecommendID") String id){
    // The path variable goes straight to the service and its result is wrapped unchanged.
    TeacherRecommendModel teacherRecommend = teacherRecommendService.getTeacherRecommend(id);
    return new JsonSuccessObject(teacherRecommend);
  }

  // Admin listing on the bare path; query parameters bind onto TeacherRecommendQuery, including
  // the multi-valued searchRecommendIDs.
  @GetMapping
  @ApiOperation(value = "分页查询师资推荐信息")
  @ApiImplicitParams({@ApiImplicitParam(name = "searchName", value = "查询姓名", paramType = "query"),
          @ApiImplicitParam(name = "searchRecommendUserName", value = "查询推荐人", paramType = "query"),
          @ApiImplicitParam(name = "searchTeachingExpertise", value = "授课专长", paramType = "query"),
          @ApiImplicitParam(name = "searchPosition", value = "查询职务", paramType = "query"),
          @ApiImplicitParam(name = "searchRecommendIDs", value = "查询推荐ID", paramType = "query", allowMultiple = true)})
  public JsonQueryObject<TeacherRecommendModel> listTeacherRecommend(
          @ApiIgnore TeacherRecommendQuery<TeacherRecommendModel> query) {
    // Sets searchIsAdmin to 1 before the service call, while the portal list instead fixes
    // searchRecommendUserID to the caller.
    query.setSearchIsAdmin(1);
    List<TeacherRecommendModel> list = teacherRecommendService.listTeacherRecommend(query);
    query.setResultList(list);
    return new JsonQueryObject<>(query);
  }
}

/*
 * Serves the portal's note lists for the calling user. Each handler reads the user ID from the
 * authService.USERID header and writes it into the query as the user filter. It then asks
 * CourseNoteService.listUserNote for notes with their courseware attached and stores them as the
 * query's result list before wrapping the query in JsonQueryObject. Because it extends
 * CourseNoteController, the base class's handlers are also mapped under /portal/coursenote.
 */
package com.belvefen.pd.elearning.course.note.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.course.note.service.CourseNoteQuery;
import com.belvefen.pd.elearning.course.note.service.CourseNoteService;
import com.belvefen.pd.elearning.course.note.web.model.CourseNoteModel;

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

@RestController
@RequestMapping("/portal/coursenote")
@Api(tags = "pc课程笔记管理")
public class PcCourseNoteController extends CourseNoteController {
  /**
   * Injected separately from the base class's field of the same name, because that one is private
   * and not visible here.
   */
  @Autowired private CourseNoteService courseNoteService;
  @GetMapping("/listnote")
  @ApiOperation("pc分页查询课程笔记列表")
  @ApiImplicitParams(value = {
      @ApiImplicitParam(name = "queryCourseID", value = "查询条件-课程ID", paramType = "query"),

  })
  public JsonQueryObject<CourseNoteModel> listnote(
      @ApiIgnore CourseNoteQuery<CourseNoteModel> query,
      @ApiParam(name = "authService.USERID", value = "用户ID", required = false) @RequestHeader(name = "authService.USERID", required = false) String userId
      ) {
      // Without a course ID the query is returned with no result list, and the service is never
      // called.
      if (query.getQueryCourseID() ==null || query.getQueryCourseID().isEmpty()){
        return new JsonQueryObject(query);
      }
      // The header is optional, so a missing or blank user ID also returns the bare query before
      // any user filter is set.
      if(userId ==null || userId.isEmpty()){
        return new JsonQueryObject(query);
      }
      // Overwrites any queryUserID bound from the request parameters with the header value.
      query.setQueryUserID(userId);
      List<CourseNoteModel> courseNoteList = courseNoteService.listUserNote(query);
      query.setResultList(courseNoteList);
      return new JsonQueryObject(query);
  }

  @GetMapping("/myNoteList")
  @ApiOperation("pc分页查询我的笔记")
  public JsonQueryObject<CourseNoteModel> myNoteList(
      @ApiIgnore CourseNoteQuery<CourseNoteModel> query,
      @ApiParam(name = "authService.USERID", value = "用户ID", required = false) @RequestHeader(name = "authService.USERID", required = false) String userId
  ) {
    // Works like listnote but needs no course filter, so it lists the user's notes under whatever
    // other filters the query carries.
    if(userId ==null || userId.isEmpty()){
      return new JsonQueryObject(query);
    }
    query.setQueryUserID(userId);
    List<CourseNoteModel> courseNoteList = courseNoteService.listUserNote(query);
    query.setResultList(courseNoteList);
    return new JsonQueryObject(query);
  }
}

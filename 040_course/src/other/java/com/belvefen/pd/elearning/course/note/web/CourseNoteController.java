/*
 * Exposes workbench REST endpoints for course notes and hands each one to CourseNoteService. POST
 * and PUT both go through saveCourseNote, which inserts or updates depending on whether the note
 * ID is stored. DELETE removes a batch by ID, and the GET handlers list notes by filter, fetch one
 * by ID, or list one user's notes in a course. Request fields are bound from query parameters into
 * CourseNote or CourseNoteQuery, and every response is wrapped in the kcloud JSON types.
 */
package com.belvefen.pd.elearning.course.note.web;

import com.belvefen.kcloud.core.json.JsonListObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.validation.ValidGroups;
import com.belvefen.pd.elearning.course.note.service.CourseNote;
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
import org.springframework.validation.annotation.Validated;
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

@RestController
@RequestMapping("/workbench/coursenote")
@Api(tags = "课程笔记管理")
public class CourseNoteController{
  @Autowired private CourseNoteService courseNoteService;

  @PostMapping
  @ApiOperation("新增课程笔记")
  @ApiImplicitParams(value={
      @ApiImplicitParam(name = "noteContent", value = "笔记内容", paramType = "query")
     , @ApiImplicitParam(name = "courseID", value = "课程ID", paramType = "query")
        , @ApiImplicitParam(name = "sourceID", value = "来源ID", paramType = "query")
        , @ApiImplicitParam(name = "sourceName", value = "来源名称", paramType = "query")
        , @ApiImplicitParam(name = "sourceType", value = "来源类型1.课件 2.练习", paramType = "query")
  })
  public JsonObject<CourseNote> addCourseNote(
      @ApiIgnore CourseNote courseNote,
      @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId) {
    // The owner comes from the required authService.USERID header and overrides any userID sent as
    // a parameter. A missing header rejects the request before this method runs.
    courseNote.setUserID(userId);
    // If the request carries the courseNoteID of a stored note, this call updates that note
    // instead of inserting one.
    courseNoteService.saveCourseNote(courseNote);
    // Returns the bound note object itself, which on insert now carries the creation date set by
    // the service.
    return new JsonSuccessObject(courseNote);
  }

  @DeleteMapping
  @ApiOperation("删除课程笔记")
  @ApiImplicitParams(
      @ApiImplicitParam(name = "courseNoteIDs", value = "课程笔记编码数组", paramType = "query", required = true, allowMultiple = true))
  public JsonObject<Object> deleteCourseNote(String[] courseNoteIDs) {
    // Passes the IDs bound from repeated courseNoteIDs query parameters to the service in a single
    // call.
    courseNoteService.deleteCourseNote(courseNoteIDs);
    return new JsonSuccessObject();
  }

  @PutMapping
  @ApiOperation("修改课程笔记")
  @ApiImplicitParams(value = {
      @ApiImplicitParam(name = "courseNoteID", value = "课程笔记ID", paramType = "query"),
          @ApiImplicitParam(name = "noteContent", value = "笔记内容", paramType = "query"),
  })
  public JsonObject<Object> updateCourseNote(
      @Validated(value = ValidGroups.Update.class) CourseNote courseNote) {
    // Unlike addCourseNote, this does not take the userID from the header. Whatever userID was
    // bound from the request, or null, is copied onto the stored note, and an ID with no stored
    // note leads to an insert.
    courseNoteService.saveCourseNote(courseNote);
    return new JsonSuccessObject(courseNote);
  }

  @GetMapping
  @ApiOperation("分页查询课程笔记列表")
  @ApiImplicitParams(value = {
      @ApiImplicitParam(name = "queryCourseName", value = "查询条件-课程名称", paramType = "query"),
      @ApiImplicitParam(name = "queryUserName", value = "查询条件-学员名称", paramType = "query"),
      @ApiImplicitParam(name = "queryStartDate", value = "查询起始时间", paramType = "query"),
      @ApiImplicitParam(name = "queryEndDate", value = "查询结束时间", paramType = "query")
  })
  public JsonQueryObject<CourseNoteModel> listCourseNote(@ApiIgnore CourseNoteQuery<CourseNoteModel> query) {
    // Lists matching notes of all users, without the courseware details that listUserNote
    // attaches.
    List<CourseNoteModel> courseNoteList = courseNoteService.listCourseNote(query);
    // The result list is stored on the query, so JsonQueryObject returns it together with the
    // query's own fields.
    query.setResultList(courseNoteList);
    return new JsonQueryObject(query);
  }

  @GetMapping("/{courseNoteID}")
  @ApiOperation("根据课程笔记编码查询课程笔记")
  @ApiImplicitParams(
      @ApiImplicitParam(name = "courseNoteID", value = "课程笔记编码", paramType = "path", required = true))
  public JsonObject<CourseNote> getCourseNote(@PathVariable("courseNoteID") String courseNoteID) {
    // A note ID with no match passes a null note into the success wrapper.
    CourseNote courseNote = courseNoteService.getCourseNote(courseNoteID);
    return new JsonSuccessObject(courseNote);
  }
  
  @GetMapping("/notedetail")
  @ApiOperation("根据课程ID和学员ID查询笔记信息")
  @ApiImplicitParams(value = {
      @ApiImplicitParam(name = "courseID", value = "课程ID", paramType = "query"),
      @ApiImplicitParam(name = "userID", value = "学员ID", paramType = "query")
  })
  public JsonListObject<CourseNote> listNoteDetail(@RequestParam("courseID") String courseID,@RequestParam("userID") String userID) {
    // Both request parameters are required, so leaving out either one rejects the request before
    // the service is called.
    List<CourseNote> listNoteDetailByIDs = courseNoteService.listNoteDetailByIDs(courseID,userID);
    return new JsonListObject(listNoteDetailByIDs);
  }
}

/*
 * Exposes Spring REST endpoints for the course arrangements of face-to-face training classes and
 * for pre-training tasks, all under one base path. Each handler binds request parameters into a
 * CourseArrangement, TrainingArrangement or query object, passes it to CourseArrangementService,
 * and wraps the outcome in a JsonSuccessObject, JsonErrorObject or JsonQueryObject. Create and
 * update handlers first copy the user ID from the request header onto the bound object. The batch
 * handler replaces arrangements date by date, renumbers their sections, and then publishes one
 * InteractionSignMessage through the message sender. The export handler reads the class's date
 * range from TrainingClassBasicService and streams an Excel template filled with that range's
 * arrangements.
 */
package com.belvefen.pd.elearning.classes.classesface.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;
import com.belvefen.pd.elearning.classes.classesbasic.utils.ExcelTempletExport;
import com.belvefen.pd.elearning.classes.classesface.mq.InteractionSignMessage;
import com.belvefen.pd.elearning.classes.classesface.mq.InteractionSignMessageSender;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementQuery;
import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangementService;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangement;
import com.belvefen.pd.elearning.classes.classesface.service.TrainingArrangementQuery;
import com.belvefen.pd.elearning.classes.classesface.web.model.CourseArrangementBatch;
import com.belvefen.pd.elearning.classes.classesface.web.model.CourseArrangementModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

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

@RestController
@RequestMapping("/workbench/trainingclassface/coursearrangement")
@Api(tags = "面授班课程安排")
public class CourseArrangementController {

    /**
     * Receives every read and write of arrangements and tasks; the controller keeps no state of
     * its own between requests.
     */
    @Autowired
    private CourseArrangementService courseArrangementService;

    /**
     * Used only by the export handler, to look up the class's name and its start and end dates.
     */
    @Autowired
    protected TrainingClassBasicService trainingClassBasicService;

    /**
     * Used only by the batch handler, to publish the "courseArrangement-add" message after all
     * inserts are done.
     */
    @Autowired
    protected InteractionSignMessageSender send;

    /**
     * 添加面授班课程安排
     * @param courseArrangement
     * @param createUser
     * @return
     */
    @ApiOperation("新增面授班课程安排")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "query", name = "classCourseID", value = "班级课程ID"),
            @ApiImplicitParam(paramType = "query", name = "location", value = "培训地点"),
            @ApiImplicitParam(paramType = "query", name = "teacherID", value = "教师ID"),
            @ApiImplicitParam(paramType = "query", name = "teacherName", value = "教师名称"),
            @ApiImplicitParam(paramType = "query", name = "faceCourseID", value = "课程ID"),
            @ApiImplicitParam(paramType = "query", name = "faceCourseName", value = "课程名称"),
            @ApiImplicitParam(paramType = "query", name = "trainingDate", value = "培训日期"),
            @ApiImplicitParam(paramType = "query", name = "timeSlot", value = "课程时间段"),
            @ApiImplicitParam(paramType = "query", name = "courseSectionSer", value = "课程节次"),
            @ApiImplicitParam(paramType = "query", name = "learningHour", value = "学时"),
            @ApiImplicitParam(paramType = "query", name = "startTime", value = "开始时间"),
            @ApiImplicitParam(paramType = "query", name = "endTime", value = "结束时间"),
            @ApiImplicitParam(paramType = "query", name = "classID", value = "班级ID"),
            @ApiImplicitParam(paramType = "query", name = "type", value = "type")

    })
    @PostMapping
    public JsonObject<Object> addCourseArrangement(@ApiIgnore CourseArrangement courseArrangement,
                                                   @ApiParam(name = "authService.USERID", value = "用户ID", required = true)
                                                   @RequestHeader(name = "authService.USERID") String createUser){
        // The header value overwrites any userID that request binding may have placed on the
        // object, so the stored user is always the caller named in the header.
        courseArrangement.setUserID(createUser);
        try {
            // Looks up the arrangements already stored for the same class on the same training
            // date, so the new one can be numbered after them.
            CourseArrangementQuery courseArrangementQuery = new CourseArrangementQuery();
            courseArrangementQuery.setSearchClassID(courseArrangement.getClassID());
            courseArrangementQuery.setSearchTrainingDate(courseArrangement.getTrainingDate());
            List<CourseArrangement> courseArrangements = courseArrangementService.listCourseArrangement(courseArrangementQuery);
            // The section number is the count of existing arrangements for that class and date,
            // and it replaces any courseSectionSer sent in the request. For example, two existing
            // arrangements give 2, while a null or empty result gives 0. The count is taken before
            // the insert, so two concurrent requests for the same day can read the same count.
            courseArrangement.setCourseSectionSer(courseArrangements != null && !courseArrangements.isEmpty()?courseArrangements.size():0);
            courseArrangementService.addCourseArrangement(courseArrangement);
        } catch (Exception e) {
            e.printStackTrace();
            return new JsonErrorObject(e.getMessage());
        }
        // Returns whatever classCourseID the object holds after the service call, so it reflects
        // any value the service sets during the insert.
        return new JsonSuccessObject(courseArrangement.getClassCourseID());
    }


    /**
     * 添加训前任务
     * @param courseArrangement
     * @param createUser
     * @return
     */
    @ApiOperation("新增训前任务")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "query", name = "classCourseID", value = "班级课程ID"),
            @ApiImplicitParam(paramType = "query", name = "location", value = "培训地点"),
            @ApiImplicitParam(paramType = "query", name = "teacherID", value = "教师ID"),
            @ApiImplicitParam(paramType = "query", name = "teacherName", value = "教师名称"),
            @ApiImplicitParam(paramType = "query", name = "faceCourseID", value = "课程ID"),
            @ApiImplicitParam(paramType = "query", name = "faceCourseName", value = "课程名称"),
            @ApiImplicitParam(paramType = "query", name = "trainingDate", value = "培训日期"),
            @ApiImplicitParam(paramType = "query", name = "timeSlot", value = "课程时间段"),
            @ApiImplicitParam(paramType = "query", name = "courseSectionSer", value = "课程节次"),
            @ApiImplicitParam(paramType = "query", name = "learningHour", value = "学时"),
            @ApiImplicitParam(paramType = "query", name = "startTime", value = "开始时间"),
            @ApiImplicitParam(paramType = "query", name = "endTime", value = "结束时间"),
            @ApiImplicitParam(paramType = "query", name = "classID", value = "班级ID"),
            @ApiImplicitParam(paramType = "query", name = "type", value = "type")

    })
    @PostMapping("/training")
    public JsonObject<Object> addTrainingArrangement(@ApiIgnore TrainingArrangement courseArrangement,
                                                 @ApiParam(name = "authService.USERID", value = "用户ID", required = true)
                                                 @RequestHeader(name = "authService.USERID") String createUser){
        // Unlike the course arrangement handler, this path has no try/catch, so a service
        // exception reaches Spring's own error handling.
        courseArrangement.setUserID(createUser);
        // The section number is not computed here; the task is stored with the fields exactly as
        // bound from the request.
        courseArrangementService.addTrainingArrangement(courseArrangement);
        return new JsonSuccessObject(courseArrangement.getClassCourseID());
    }


    /**
     * 添加训前任务问卷
     * @param courseArrangement
     * @param createUser
     * @return
     */
    @ApiOperation("新增训前任务")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "query", name = "classCourseID", value = "班级课程ID"),
            @ApiImplicitParam(paramType = "query", name = "location", value = "培训地点"),
            @ApiImplicitParam(paramType = "query", name = "teacherID", value = "教师ID"),
            @ApiImplicitParam(paramType = "query", name = "teacherName", value = "教师名称"),
            @ApiImplicitParam(paramType = "query", name = "faceCourseID", value = "课程ID"),
            @ApiImplicitParam(paramType = "query", name = "faceCourseName", value = "课程名称"),
            @ApiImplicitParam(paramType = "query", name = "trainingDate", value = "培训日期"),
            @ApiImplicitParam(paramType = "query", name = "timeSlot", value = "课程时间段"),
            @ApiImplicitParam(paramType = "query", name = "courseSectionSer", value = "课程节次"),
            @ApiImplicitParam(paramType = "query", name = "learningHour", value = "学时"),
            @ApiImplicitParam(paramType = "query", name = "startTime", value = "开始时间"),
            @ApiImplicitParam(paramType = "query", name = "endTime", value = "结束时间"),
            @ApiImplicitParam(paramType = "query", name = "classID", value = "班级ID"),
            @ApiImplicitParam(paramType = "query", name = "type", value = "type")

    })
    @PostMapping("/training/questionnaire")
    public JsonObject<Object> addTrainingArrangementQuestionnaire(@ApiIgnore TrainingArrangement courseArrangement,
                                                 @ApiParam(name = "authService.USERID", value = "用户ID", required = true)
                                                 @RequestHeader(name = "authService.USERID") String createUser){
        // Differs from the plain task endpoint only in the service method it calls; binding and
        // the user stamp are the same.
        courseArrangement.setUserID(createUser);
        courseArrangementService.addTrainingArrangementQuestionnaire(courseArrangement);
        return new JsonSuccessObject(courseArrangement.getClassCourseID());
    }


    /**
     * 批量维护课程安排
     * @param courseArrangementBatch
     * @return
     */
    @ApiOperation("批量维护面授班课程安排")
    @ApiImplicitParams({

    })
    @PostMapping("/batch")
    public JsonObject<Object> addOrUpdateCourseArrangement(@Valid CourseArrangementBatch courseArrangementBatch){
        // With a null or empty trainingDates array nothing is deleted, nothing is added and no
        // message is sent, yet the response is still a success.
        if(courseArrangementBatch.getTrainingDates() != null && courseArrangementBatch.getTrainingDates().length > 0){
            Date[] trainingDates = courseArrangementBatch.getTrainingDates();
            List<CourseArrangementModel> courseArrangementList = courseArrangementBatch.getCourseArrangementList();
            String classID = courseArrangementBatch.getClassID();
            List<CourseArrangement> courseArrangeList = new ArrayList<>();
            // Date i is paired with model i in courseArrangementList, so the two arrays must be in
            // the same order.
            for(int i = 0; i < trainingDates.length; i++){
                //删除现有安排
                courseArrangementService.deleteCourseArrangementByDate(trainingDates[i]);
                // A date with no matching model keeps its deletion but gets no new arrangements,
                // so its day ends up empty. For example, three dates with two models clear the
                // third date.
                if(courseArrangementList.size() > i){
                    CourseArrangementModel courseArrangementModel = courseArrangementList.get(i);
                    // One counter is shared by the AM, PM and Night loops, so section numbers run
                    // on across the whole day. For example, two AM, one PM and one Night entries
                    // get 1, 2, 3 and 4.
                    int j = 1;
                    for (CourseArrangement courseArrangement : courseArrangementModel.getAm()){
                        // Class, date, slot and section number are set by the controller and
                        // override whatever the client sent for these fields in each item.
                        courseArrangement.setClassID(classID);
                        courseArrangement.setTrainingDate(trainingDates[i]);
                        courseArrangement.setTimeSlot("AM");
                        courseArrangement.setCourseSectionSer(j++);
                        courseArrangementService.addCourseArrangement(courseArrangement);
                        // Every inserted arrangement is also collected, so the message below lists
                        // all the arrangements added across all dates.
                        courseArrangeList.add(courseArrangement);
                    }
                    // Uses the same per-day steps as the AM loop, only with the "PM" slot label,
                    // and numbering continues from the last AM section.
                    for (CourseArrangement courseArrangement : courseArrangementModel.getPm()){
                        courseArrangement.setClassID(classID);
                        courseArrangement.setTrainingDate(trainingDates[i]);
                        courseArrangement.setTimeSlot("PM");
                        courseArrangement.setCourseSectionSer(j++);
                        courseArrangementService.addCourseArrangement(courseArrangement);
                        courseArrangeList.add(courseArrangement);
                    }
                    // Handles the evening slot with the label "Night", written in mixed case
                    // unlike "AM" and "PM", and it takes the highest section numbers of the day.
                    for (CourseArrangement courseArrangement : courseArrangementModel.getNight()){
                        courseArrangement.setClassID(classID);
                        courseArrangement.setTrainingDate(trainingDates[i]);
                        courseArrangement.setTimeSlot("Night");
                        courseArrangement.setCourseSectionSer(j++);
                        courseArrangementService.addCourseArrangement(courseArrangement);
                        courseArrangeList.add(courseArrangement);
                    }
                }

            }
            // Only one message is sent, and only after every date has been processed. Its model
            // code tells receivers that arrangements were added.
            String modelCode = "courseArrange-add";
            try {
                // By this point the deletes and inserts have already been issued, so a send
                // failure surfaces as an error after the data changes were made.
                send.send(new InteractionSignMessage(modelCode,courseArrangeList));
            } catch (Exception e) {
                // The failure is wrapped in a RuntimeException with a fixed message rather than
                // being returned as a JsonErrorObject.
                throw new RuntimeException("消息发送失败",e);
            }
        }
        // The success response carries no payload, so the caller gets back none of the generated
        // section numbers or IDs.
        return new JsonSuccessObject();
    }

    /**
     * 更新面授班课程安排
     * @param courseArrangement
     * @param createUser
     * @return
     */
    @ApiOperation("更新面授班课程安排")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "query", name = "classCourseID", value = "班级课程ID"),
            @ApiImplicitParam(paramType = "query", name = "location", value = "培训地点"),
            @ApiImplicitParam(paramType = "query", name = "teacherID", value = "教师ID"),
            @ApiImplicitParam(paramType = "query", name = "teacherName", value = "教师名称"),
            @ApiImplicitParam(paramType = "query", name = "faceCourseID", value = "课程ID"),
            @ApiImplicitParam(paramType = "query", name = "faceCourseName", value = "课程名称"),
            @ApiImplicitParam(paramType = "query", name = "trainingDate", value = "培训日期"),
            @ApiImplicitParam(paramType = "query", name = "timeSlot", value = "课程时间段"),
            @ApiImplicitParam(paramType = "query", name = "courseSectionSer", value = "课程节次"),
            @ApiImplicitParam(paramType = "query", name = "learningHour", value = "学时"),
            @ApiImplicitParam(paramType = "query", name = "startTime", value = "开始时间"),
            @ApiImplicitParam(paramType = "query", name = "endTime", value = "结束时间"),
            @ApiImplicitParam(paramType = "query", name = "classID", value = "班级ID")

    })
    @PutMapping
    public JsonObject<Object> updateCourseArrangement(@ApiIgnore CourseArrangement courseArrangement,
                                                   @ApiParam(name = "authService.USERID", value = "用户ID", required = true)
                                                   @RequestHeader(name = "authService.USERID") String createUser){
        // As in the create handler, the header user replaces any bound userID before the update.
        courseArrangement.setUserID(createUser);
        try {
            // Which fields change, and how an absent parameter is treated, is decided by the
            // service; the controller passes the bound object through as is.
            courseArrangementService.updateCourseArrangement(courseArrangement);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures come back as a JsonErrorObject with the exception message, matching the
            // create handler.
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject(courseArrangement.getClassCourseID());
    }

    /**
     * 更新训前任务
     * @param courseArrangement
     * @param createUser
     * @return
     */
    @ApiOperation("更新训前任务")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "query", name = "classCourseID", value = "班级课程ID"),
            @ApiImplicitParam(paramType = "query", name = "location", value = "培训地点"),
            @ApiImplicitParam(paramType = "query", name = "teacherID", value = "教师ID"),
            @ApiImplicitParam(paramType = "query", name = "teacherName", value = "教师名称"),
            @ApiImplicitParam(paramType = "query", name = "faceCourseID", value = "课程ID"),
            @ApiImplicitParam(paramType = "query", name = "faceCourseName", value = "课程名称"),
            @ApiImplicitParam(paramType = "query", name = "trainingDate", value = "培训日期"),
            @ApiImplicitParam(paramType = "query", name = "timeSlot", value = "课程时间段"),
            @ApiImplicitParam(paramType = "query", name = "courseSectionSer", value = "课程节次"),
            @ApiImplicitParam(paramType = "query", name = "learningHour", value = "学时"),
            @ApiImplicitParam(paramType = "query", name = "startTime", value = "开始时间"),
            @ApiImplicitParam(paramType = "query", name = "endTime", value = "结束时间"),
            @ApiImplicitParam(paramType = "query", name = "classID", value = "班级ID")

    })
    @PutMapping("/training")
    public JsonObject<Object> updateTrainingArrangement(@ApiIgnore TrainingArrangement courseArrangement,
                                                     @ApiParam(name = "authService.USERID", value = "用户ID", required = true)
                                                     @RequestHeader(name = "authService.USERID") String createUser){
        // No try/catch here either, so update errors for pre-training tasks propagate out of the
        // controller.
        courseArrangement.setUserID(createUser);
        courseArrangementService.updateTrainingArrangement(courseArrangement);
        return new JsonSuccessObject(courseArrangement.getClassCourseID());
    }

    /**
     * 更新课程时间
     * @param courseArrangement
     * @return
     */
    @ApiOperation("更新面授班课程安排")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "query", name = "classCourseID", value = "班级课程ID"),
            @ApiImplicitParam(paramType = "query", name = "startTime", value = "开始时间"),
            @ApiImplicitParam(paramType = "query", name = "endTime", value = "结束时间"),
            @ApiImplicitParam(paramType = "query", name = "trainingDate", value = "培训日期")
    })
    @PutMapping("/updateTime")
    public JsonObject<Object> updateTime(@ApiIgnore CourseArrangement courseArrangement){
        // No user ID is stamped on this path; only the bound classCourseID, start and end times
        // and training date reach the service.
        try {
            courseArrangementService.updateCourseArrangementTime(courseArrangement);
        } catch (Exception e) {
            // The stack trace is printed and the message is returned in a JsonErrorObject instead
            // of being rethrown.
            e.printStackTrace();
            return new JsonErrorObject(e.getMessage());
        }
        return new JsonSuccessObject();
    }


    /**
     * 调换课程安排
     * @param classCourseID
     * @param swapClassCourseID
     * @return
     */
    @ApiOperation("调换课程安排")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "query", name = "classCourseID", value = "班级课程ID"),
            @ApiImplicitParam(paramType = "query", name = "swapClassCourseID", value = "班级课程ID")
    })
    @PostMapping("/swapCourseArrangement")
    public JsonObject<Object> swapCourseArrangement(String classCourseID,String swapClassCourseID){
        try {
            // Both IDs are passed straight through; the controller checks neither for null nor for
            // being the same arrangement.
            courseArrangementService.swapCourseArrangement(classCourseID,swapClassCourseID);
        } catch (Exception e) {
            // A failed swap is still returned as a JsonSuccessObject, built with the exception
            // message and the extra values "2000" and "-1". Callers must read those fields, not
            // the object type, to tell a failure from a success.
            return new JsonSuccessObject(e.getMessage(),"2000","-1");
        }
        return new JsonSuccessObject();
    }



    /**
     * Deletes course arrangements by the IDs bound from the repeated ids query parameter.
     */
    @ApiOperation("批量删除面授班课程安排")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "query", name = "ids", value = "面授班课程安排ID", allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteCourseArrangement(String[] ids){
        // Errors are not caught here, and the shared SUCCESS constant is returned only if the
        // service call returns normally.
        courseArrangementService.deleteCourseArrangement(ids);
        return JsonSuccessObject.SUCCESS;
    }



    /**
     * Deletes pre-training tasks by ID; the operation label is copied from the course arrangement
     * delete endpoint.
     */
    @ApiOperation("批量删除面授班课程安排")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "query", name = "ids", value = "训前任务ID", allowMultiple = true)
    })
    @DeleteMapping("/training")
    public JsonObject<Object> deleteTrainingArrangement(String[] ids){
        // Like the other deletes, this relies on the service for any checks on a missing or empty
        // ids array.
        courseArrangementService.deleteTrainingArrangement(ids);
        return JsonSuccessObject.SUCCESS;
    }


    /**
     * Deletes pre-training tasks by IDs together with a class ID, for the case where the class
     * scopes which tasks are removed.
     */
    @ApiOperation("批量删除面授班课程安排")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "query", name = "ids", value = "训前任务ID", allowMultiple = true),
            @ApiImplicitParam(paramType = "query", name = "classID", value = "classID")
    })
    @DeleteMapping("/trainingByClassID")
    public JsonObject<Object> deleteTrainingArrangementByClassID(String[] ids,String classID){
        // Both values are passed to the service unchanged, and how ids and classID combine is
        // decided there.
        courseArrangementService.deleteTrainingArrangementByClassID(ids,classID);
        return JsonSuccessObject.SUCCESS;
    }

    /**
     * Fetches one course arrangement by the ID taken from the URL path.
     */
    @ApiOperation("根据面授班课程安排ID查询面授班课程安排信息")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "path", name = "courseArrangementID", value = "面授班课程安排ID")
    })
    @GetMapping("/{courseArrangementID}")
    public JsonObject<CourseArrangement> getCourseArrangement(
            @PathVariable(value = "courseArrangementID") String courseArrangementID){
        // Whatever the service returns, including null for an unknown ID, is wrapped in a success
        // response as is.
        CourseArrangement courseArrangement =courseArrangementService.getCourseArrangement(courseArrangementID);
        return new JsonSuccessObject(courseArrangement);
    }

    /**
     * Fetches one pre-training task by the ID taken from the URL path.
     */
    @ApiOperation("查询训前任务")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "path", name = "id", value = "id")
    })
    @GetMapping("/training/{id}")
    public JsonObject<TrainingArrangement> getTrainingArrangement(
            @PathVariable(value = "id") String id){
        // As with the course lookup, no not-found check is made before wrapping the result.
        TrainingArrangement courseArrangement =courseArrangementService.getTrainingArrangement(id);
        return new JsonSuccessObject(courseArrangement);
    }

    /**
     * Lists course arrangements using whatever search and paging fields were bound onto the query
     * object.
     */
    @GetMapping
    @ApiOperation("分页查询班级讲座安排")
    @ApiImplicitParams({
    })
    public JsonQueryObject<CourseArrangement> listCourseArrangement(@ApiIgnore CourseArrangementQuery query) {
        List<CourseArrangement> list = courseArrangementService.listCourseArrangement(query);

        // The query object also serves as the response body, so its paging fields and the result
        // list travel back to the caller together.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    /**
     * The mapping path has no leading slash; Spring still joins it under the class-level base
     * path.
     */
    @GetMapping("training")
    @ApiOperation("分页查询训前任务信息")
    @ApiImplicitParams({
    })
    public JsonQueryObject<TrainingArrangement> listTrainingArrangement(@ApiIgnore TrainingArrangementQuery query) {
        // Uses the same pattern as the course listing: the service fills paging on the query, and
        // the controller attaches the result list.
        List<TrainingArrangement> list = courseArrangementService.listTrainingArrangement(query);

        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    /**
     * Returns a timetable view chosen by class ID, week number or single date; the keys of the map
     * are set by the service.
     */
    @GetMapping("/getWeekDayCourseArrangement")
    @ApiOperation("查询周/天课程安排")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "query", name = "searchClassID", value = "班级ID"),
            @ApiImplicitParam(paramType = "query", name = "searchWeek", value = "查询第几周"),
            @ApiImplicitParam(paramType = "query", name = "searchTrainingDate", value = "查询某天课程安排")
    })
    public JsonObject<Map<String,Object>> getWeekDayCourseArrangement(@ApiIgnore CourseArrangementQuery query){
        // The empty map is only a placeholder; it is replaced by the service result, and it is
        // never returned when the service fails.
        Map<String,Object> map = new HashMap<>();
        try {
            map = courseArrangementService.getWeekDayCourseArrangement(query);
        } catch (Exception e) {
            e.printStackTrace();
            // The cause is hidden from the caller, who gets a fixed timetable-failure message
            // instead of the exception text.
            return new JsonErrorObject("查询课程表失败");
        }
        return new JsonSuccessObject(map);
    }

    /**
     * Writes an Excel file straight to the servlet response instead of returning JSON, and
     * exceptions propagate as declared.
     */
    @GetMapping("/exportWeekDayCourseArrangement")
    @ApiOperation("导出周课程安排")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "query", name = "searchClassID", value = "班级ID")
    })
    public void exportWeekDayCourseArrangement(@ApiIgnore CourseArrangementQuery query, HttpServletResponse response) throws Exception {
        // A new formatter is created on each call, so no SimpleDateFormat instance is shared
        // between request threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // The class must exist, since its start date, end date and name are read right after this
        // lookup.
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(query.getSearchClassID());
        // The date range is taken from the class's own start and end dates and overwrites any
        // range sent in the request.
        query.setSearchTrainingDateStart(trainingClass.getStartDate());
        query.setSearchTrainingDateEnd(trainingClass.getEndDate());
        // The page size is set to -1 before listing, so the export does not use the request's
        // paging values.
        query.setPageSize(-1);
        List<CourseArrangement> resultList = courseArrangementService.listCourseArrangement(query);
        for(CourseArrangement courseArrangement : resultList){
            // Each row gets a yyyy-MM-dd text copy of its training date for the template to print.
            // A row with a null training date would make format throw.
            courseArrangement.setTrainingDateStr(sdf.format(courseArrangement.getTrainingDate()));
        }
        Map<String,Object> map = new HashMap<>();
        // The keys "resultList" and "className" are the names the Excel template reads, so
        // renaming them would break the export.
        map.put("resultList",resultList);
        map.put("className",trainingClass.getClassName());
        // The template is loaded from a fixed resource path, and the download name is the class
        // name followed by a fixed suffix.
        ExcelTempletExport.downloadExcel("/template/templateCourseArrangement.xlsx", map,
                trainingClass.getClassName()+"——课程安排", response);
    }
    /**
     * Looks up a business ID for a face course ID, with the mapping to that ID done entirely by
     * the service.
     */
    @GetMapping("/getBusinessID")
    @ApiOperation("查询业务id")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "query", name = "faceCourseID", value = "faceCourseID")
    })
    public JsonObject getBusinessID(String faceCourseID){
        // The service result, which may be null, is returned unchanged inside a success object.
        String businessID = courseArrangementService.getBusinessID(faceCourseID);
        return new JsonSuccessObject(businessID);

    }

}

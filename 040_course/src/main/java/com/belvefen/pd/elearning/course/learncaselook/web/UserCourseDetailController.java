/*
 * Serves the per-learner detail endpoints under /workbench/userCourseDetail. /list and
 * /runningWater delegate to the service and echo the query with its result list. /courseChapter
 * enriches each chapter with three things: the total courseware duration from CoursewareService,
 * the learned duration from the service, and one text line per exam built from exam-service data.
 * A shared SimpleDateFormat formats exam times to minute precision.
 */
package com.belvefen.pd.elearning.course.learncaselook.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.course.client.FeignDate;
import com.belvefen.pd.elearning.course.client.exam.ExamFeignClient;
import com.belvefen.pd.elearning.course.client.exam.ExamineePaper;
import com.belvefen.pd.elearning.course.courseware.service.Courseware;
import com.belvefen.pd.elearning.course.courseware.service.CoursewareService;
import com.belvefen.pd.elearning.course.learncaselook.service.LearnCaseLookService;
import com.belvefen.pd.elearning.course.learncaselook.service.RunningWater;
import com.belvefen.pd.elearning.course.learncaselook.service.RunningWaterQuery;
import com.belvefen.pd.elearning.course.learncaselook.service.UserChapterDeatail;
import com.belvefen.pd.elearning.course.learncaselook.service.UserCourseDetail;
import com.belvefen.pd.elearning.course.learncaselook.service.UserCourseDetailQuery;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/userCourseDetail")
@Api(tags = "学员学习情况")
public class UserCourseDetailController {

    @Autowired
    private LearnCaseLookService learnCaseLookService;

    @Autowired
    private CoursewareService coursewareService;

    @Autowired
    private ExamFeignClient examFeignClient;

    /**
     * This single formatter instance is shared by every call to courseChapter in this controller.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @GetMapping("/list")
    @ApiOperation(value = "学员学习的课程列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "saerchUserId", value = "学员ID", paramType = "query")})
    public JsonQueryObject<UserCourseDetail> userCourseList(@ApiIgnore UserCourseDetailQuery<UserCourseDetail> query) {

        List<UserCourseDetail> res = learnCaseLookService.userCourseList(query);

        query.setResultList(res);

        return new JsonQueryObject<>(query);
    }

    @GetMapping("/runningWater")
    @ApiOperation(value = "用户课程流水")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchUserId", value = "学员ID", paramType = "query"),
            @ApiImplicitParam(name = "searchCourseId", value = "课程ID", paramType = "query")})
    public JsonQueryObject<RunningWater> runningWater(@ApiIgnore RunningWaterQuery<RunningWater> query) {
        List<RunningWater> res = learnCaseLookService.runningWaterList(query);

        query.setResultList(res);

        return new JsonQueryObject<>(query);
    }

    @GetMapping("/courseChapter")
    @ApiOperation(value = "课程章节")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchUserId", value = "学员ID", paramType = "query"),
            @ApiImplicitParam(name = "searchCourseId", value = "课程ID", paramType = "query")})
    public JsonObject courseChapter(@ApiIgnore RunningWaterQuery<UserChapterDeatail> query) {
        List<UserChapterDeatail> wareList = learnCaseLookService.coursewareList(query);

        for (UserChapterDeatail userChapterDeatail : wareList) {
            String[] coursewareIds = userChapterDeatail.getCoursewareIds();
            // Chapters with null or empty courseware ids are returned with no totals and no exam
            // text set.
            if (coursewareIds != null && coursewareIds.length != 0) {
                List<Courseware> list = coursewareService.listCourseware(coursewareIds);
                // Null coursewares and null durations are skipped, and an empty stream sums to 0;
                // for durations 30, null and 45 the sum is 75.
                Long sum = list.stream().filter(item -> item != null && item.getCoursewareDuration() != null)
                        .collect(Collectors.summarizingLong(item -> item.getCoursewareDuration())).getSum();
                userChapterDeatail.setSumWareHour(sum);
                // The learned duration is scoped to the requested user and course, not only to
                // these courseware ids.
                Long learnSum = learnCaseLookService.sumLearnDuration(coursewareIds,query.getSearchUserId(),query.getSearchCourseId());
                userChapterDeatail.setSumLearnWareHour(learnSum);
                List<Map<String,Object>> examIds = learnCaseLookService.getExamIds(coursewareIds);
                StringBuffer info = new StringBuffer();
                 for(Map<String,Object> examMap : examIds){
                   // Rows without an examId add no line to the chapter text.
                   if (examMap.get("examId")!=null){
                       FeignDate<ExamineePaper> res = examFeignClient.getExamineePaperByUserIdAndExamId(String.valueOf(examMap.get("examId")), query.getSearchUserId());
                       if (!"2000".equalsIgnoreCase(res.getCode())) {
                           // One failed exam lookup ends the whole request with an error object,
                           // and the chapters already processed are discarded.
                           return new JsonErrorObject("获取考试信息错误");
                       }
                     String examTime = "";
                       if(examMap.get("examTime")!=null){
                            // The examTime value is cast to Date; if it is missing, the line shows
                            // an empty time.
                            examTime = sdf.format((Date)examMap.get("examTime"));
                       }

                       Integer paperState = null;
                       boolean pass = false;
                       Integer score = null;
                    // With no paper data, the state stays null, pass stays false and score stays
                    // null, so the line reads as not participated with a blank score.
                    if(res.getData()!=null){
                          paperState = res.getData().getPaperState();
                        pass = res.getData().isPass();
                          score = res.getData().getScore();
                    }
                    // Only paperState 3 reports a result, chosen by the pass flag; any other
                    // state, or null, reports not participated. For example, state 3, pass false
                    // and score 55 gives "未通过" with score 55.
                    String res0 = "考试弹出时间: " + examTime +" ,考试参与状态 :" + (paperState==null?"未参与":(paperState==3?(pass?"通过":"未通过"):"未参与")) +" ,考试成绩: "+ (score==null?"":score)+"\n";
                     info.append(res0);
                   }
                 }
                 // "无" only when no exam info was collected
                 userChapterDeatail.setRes(info.length() == 0 ? "无" : info.toString());
            }
        }
        query.setResultList(wareList);
        // The JsonQueryObject is raw here, unlike the typed handlers, because this method's return
        // type is the wider JsonObject.
        return new JsonQueryObject(query);
    }

}

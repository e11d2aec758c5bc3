/*
 * Serves the workbench statistics endpoints: per-person study totals, per-question wrong-answer
 * rates, per-exam enrolment, attendance, average score and pass rate, and per-examinee results
 * joined with user records from the remote user service. Two more endpoints serve one user: exam
 * counts by year, and exams with attempt counts and best scores. Three of the list handlers have
 * export twins that repeat the same lookups over every row and hand the rows to an Excel template
 * instead of returning them as JSON. No mutable state is shared between handlers; each builds its
 * own query objects and calls the injected services and clients in turn. The examinee handlers
 * call in a fixed order: all examinees of the exam first, then the users among them that match the
 * filters, then the certificate-issue list limited to those users.
 */
package com.belvefen.pd.elearning.exam.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.exam.feignclient.dict.Dict;
import com.belvefen.pd.elearning.exam.feignclient.dict.DictData;
import com.belvefen.pd.elearning.exam.feignclient.dict.MsBasicFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.orguser.AdminModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgUserFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgUserModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.UserQuery;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategory;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategoryService;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.exam.ExamQuery;
import com.belvefen.pd.elearning.exam.service.exam.ExamService;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeQuery;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeService;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaperService;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionQuery;
import com.belvefen.pd.elearning.exam.service.question.QuestionService;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.statistic.StatisticQuery;
import com.belvefen.pd.elearning.exam.service.statistic.StatisticService;
import com.belvefen.pd.elearning.exam.service.statistic.StudyStatisticBean;
import com.belvefen.pd.elearning.exam.utils.excelexport.ExcelTempletExport;
import com.belvefen.pd.elearning.exam.web.model.AuditExamineeModel;
import com.belvefen.pd.elearning.exam.web.model.ExamStaModel;
import com.belvefen.pd.elearning.exam.web.model.QuestionListModel;
import com.belvefen.pd.elearning.exam.web.model.QuestionStaModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 统计相关
 */
@RestController
@RequestMapping("/workbench/statistic")
@Api(tags = "workbench考试统计")
public class StatisticController {

    /**
     * Used only by studyStatisticTotal to fetch the per-person study totals.
     */
    @Autowired
    private StatisticService statisticService;

    /**
     * Supplies the question lists and the answer counts behind each question's wrong rate.
     */
    @Autowired
    private QuestionService questionService;

    @Autowired
    private QuestionCategoryService categoryService;

    /**
     * Lists exams, either by category with the caller's scope code or by the examinee filters of
     * the two per-user handlers.
     */
    @Autowired
    private ExamService examService;

    /**
     * Counts and lists the examinees of one exam; the state codes passed to its count methods
     * decide which group is counted.
     */
    @Autowired
    private ExamineeService examineeService;

    /**
     * Remote user service that turns examinee IDs into user records and applies the name and
     * position-class filters.
     */
    @Autowired
    private OrgUserFeignClient orgUserFeignClient;

    /**
     * Called only by examineeStatisticExport, to turn position-class codes into names.
     */
    @Autowired
    private MsBasicFeignClient dictFeignClient;

    /**
     * Used only by ListExamByYearAndUserID, for attempt counts and best scores.
     */
    @Autowired
    private ExamineePaperService examineePaperService;

    /**
     * Returns the study totals for the date range bound onto the StatisticQuery from request
     * parameters; the service's list is set as the result of that same query object, so the
     * response carries the caller's filters back.
     */
    @GetMapping("/studyStatisticTotal")
    @ApiOperation(value = "人员统计情况接口")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchStartDate", value = "开始时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "结束时间", paramType = "query") })
    public JsonQueryObject<StudyStatisticBean> studyStatisticTotal(@ApiIgnore StatisticQuery<StudyStatisticBean> query) {
        // examStatistic sets this same -1 before it fetches every exam and slices pages by hand,
        // so the whole list comes back here in one response.
        query.setPageSize(-1);
        List<StudyStatisticBean> list = statisticService.listStudyStatisticTotal(query);
        query.setResultList(list);

        return new JsonQueryObject<>(query);
    }

    /**
     * Builds one row per question on the page the query asks for (its page size is left as sent),
     * adding the category name and a wrong-answer percentage.
     */
    @GetMapping("/questionStatistic")
    @ApiOperation(value = "统计试题信息", notes = "Question描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchContent", value = "题干查询条件", paramType = "query"),
            @ApiImplicitParam(name = "searchTypes", value = "题型查询条件", paramType = "query"),
            @ApiImplicitParam(name = "searchDifficult", value = "难易度查询条件", paramType = "query"),
            @ApiImplicitParam(name = "searchCategoryID", value = "分类ID", paramType = "query"),
            @ApiImplicitParam(name = "searchYear", value = "试题年度", paramType = "query")
    })
    public JsonQueryObject<QuestionListModel> questionStatistic(@ApiIgnore QuestionQuery<QuestionListModel> query) {
        List<Question> listQuestion = questionService.listQuestion(query);
        List<QuestionListModel> list = new ArrayList();
        for (Question question : listQuestion) {
            QuestionListModel questionListModel = new QuestionListModel();
            questionListModel.setQuestion(question);
            // One category lookup and two count calls run for each question, so the cost grows
            // with the page size; a missing category leaves the name unset.
            QuestionCategory questionCategory = categoryService.getQuestionCategory(question.getCategoryID());
            if (questionCategory != null) {
                questionListModel.setCategoryName(questionCategory.getCategoryName());
            }
            // countQuestionNum with null gives the total kept as countQuestionNum, and with 0 the
            // figure kept as wrongQuestionNum; both feed the percentage below.
            Integer countQuestionNum = questionService.countQuestionNum(question.getQuestionID(), null);
            Integer wrongQuestionNum = questionService.countQuestionNum(question.getQuestionID(), 0);
            if (countQuestionNum > 0) {
                // Dividing by a Double forces floating-point division, then the cast truncates: 3
                // wrong out of 8 gives 37.5, stored as 37. Integer division would give 0 for any
                // rate under 100.
                double wrongTopic = wrongQuestionNum / (Double.valueOf(countQuestionNum)) * 100;
                question.setWrongTopic((int) wrongTopic);
            } else {
                // With no recorded answers the rate is 0 here, whereas questionStaExport stores
                // null in the same case.
                question.setWrongTopic(0);
            }
            //多填空题、简答题、案例题、论述题、主观问答 错误率为空
            if (question.getType().equals(QuestionType.MULTIPLE_FILL)
                    || question.getType().equals(QuestionType.SHORT_ANSWER)
                    || question.getType().equals(QuestionType.THEME_SHORT_ANSWER)
                    || question.getType().equals(QuestionType.CASE_ANSWER)
                    || question.getType().equals(QuestionType.DISCUSS_ANSWER)) {
                // This runs after the rate is computed, so for these five types the question's
                // stored rate ends up null whatever the counts were.
                question.setWrongTopic(null);
            }

            list.add(questionListModel);
        }
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

    /**
     * Export twin of questionStatistic: takes every matching question instead of one page, adds a
     * type label and the creation year, and writes the rows through the question statistics
     * template.
     */
    @GetMapping("/questionStaExport")
    @ApiOperation(value = "统计试题信息导出", notes = "Question描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchContent", value = "题干查询条件", paramType = "query"),
            @ApiImplicitParam(name = "searchTypes", value = "题型查询条件", paramType = "query"),
            @ApiImplicitParam(name = "searchDifficult", value = "难易度查询条件", paramType = "query"),
            @ApiImplicitParam(name = "searchCategoryID", value = "分类ID", paramType = "query"),
            @ApiImplicitParam(name = "searchYear", value = "试题年度", paramType = "query")
    })
    public JsonObject<Object> questionStaExport(@ApiIgnore QuestionQuery<QuestionStaModel> query, HttpServletRequest
            request, HttpServletResponse response) throws Exception {
        query.setPageSize(-1);
        List<Question> listQuestion = questionService.listQuestion(query);
        List<QuestionStaModel> list = new ArrayList();
        for (Question question : listQuestion) {
            QuestionStaModel model = new QuestionStaModel();
            // Same counting as questionStatistic: 5 wrong out of 20 answers gives 25.
            Integer countQuestionNum = questionService.countQuestionNum(question.getQuestionID(), null);
            Integer wrongQuestionNum = questionService.countQuestionNum(question.getQuestionID(), 0);
            if (countQuestionNum > 0) {
                double wrongTopic = wrongQuestionNum / (Double.valueOf(countQuestionNum)) * 100;
                question.setWrongTopic((int) wrongTopic);
            } else {
                // No answers gives null here, not 0 as in the list handler, so such questions
                // carry no rate.
                question.setWrongTopic(null);
            }
            model.setQuestion(question);
            // Each case sets the label shown in the sheet, and SHORT_ANSWER and THEME_SHORT_ANSWER
            // share one label. The five subjective types also set the model's own wrongTopic to 0,
            // while the rate already stored on the question is left as computed. A type with no
            // case gets no label.
            switch (question.getType()) {
                case SINGLE_ANSWER:
                    model.setQuestionTypeStr("单选题");
                    break;
                case MULTIPLE_ANSWER:
                    model.setQuestionTypeStr("多选题");
                    break;
                case TRUE_FALSE:
                    model.setQuestionTypeStr("判断题");
                    break;
                case CHOICE_FILL:
                    model.setQuestionTypeStr("选择填空题");
                    break;
                case MULTIPLE_FILL:
                    model.setQuestionTypeStr("填空题");
                    model.setWrongTopic(0);
                    break;
                case SHORT_ANSWER:
                    model.setQuestionTypeStr("简答题");
                    model.setWrongTopic(0);
                    break;
                case THEME_SHORT_ANSWER:
                    model.setQuestionTypeStr("简答题");
                    model.setWrongTopic(0);
                    break;
                case CASE_ANSWER:
                    model.setQuestionTypeStr("案例题");
                    model.setWrongTopic(0);
                    break;
                case DISCUSS_ANSWER:
                    model.setQuestionTypeStr("论述题");
                    model.setWrongTopic(0);
                    break;
            }
            // A new formatter per row; the pattern yyyy keeps only the four-digit year of the
            // creation date for the year column.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            String questionYear = sdf.format(question.getCreateDate());
            model.setQuestionYear(questionYear);
            list.add(model);
        }
        // The template path, the row list and the sheet title go to the exporter together with the
        // response; the success object is returned only after that call finishes.
        ExcelTempletExport.downloadExcel("/template/templateQuestionStatistic.xlsx", list, "试题统计表", response);
        return new JsonSuccessObject();
    }

    /**
     * Computes enrolment, attendance, average score and pass rate for each exam of a category
     * within the caller's scope, then pages the computed rows by hand.
     */
    @GetMapping("/examStatistic")
    @ApiOperation(value = "考试情况统计信息", notes = "Exam描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchExamName", value = "考试名称查询条件", paramType = "query"),
            @ApiImplicitParam(name = "categoryID", value = "考试分类ID", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "搜索在一个时间段内的考试开始时间,开始", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "搜索在一个时间段内的考试开始时间，结束", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDateStart", value = "搜索在一个时间段内的考试结束时间,开始", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDateEnd", value = "搜索在一个时间段内的考试结束时间，结束", paramType = "query")
    })
    public JsonQueryObject<ExamStaModel> examStatistic(@RequestParam("categoryID") String categoryID, @ApiIgnore ExamQuery<ExamStaModel> query, @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode) {
        // The scope code from the request header goes onto the query with the category ID, so the
        // exam list is narrowed by both.
        query.setSearchScopeCode(scopeCode);
        // The caller's page size is saved before being replaced by -1, because every exam must be
        // fetched and computed before slicing; it is put back before the response.
        Integer pageSize = query.getPageSize();
        query.setPageSize(-1);
        // Only exams in states 4, 6, 7 and 8 are requested.
        query.setSearchExamState(new Integer[]{4, 6, 7, 8});
        List<Exam> list = examService.listExamByCategoryID(categoryID, query);

        //返回结果集
        List<ExamStaModel> models = new ArrayList<>();
        for (Exam exam : list) {
            // Free exams (kind 3) stay only in state 4, so a kind-3 exam in state 6, 7 or 8 is
            // dropped even though the query let it through.
            if (exam.getExamKind() == 3) {                //自由考试 只有发布状态能被看到
                if (exam.getExamState() != 4) {
                    continue;
                }
            }
            ExamStaModel model = new ExamStaModel();
            model.setExam(exam);

            //1 设置报名人数
            Integer enterNum = examineeService.countExaminee(exam.getExamID());
            model.setEnterNum(enterNum);

            //2设置参考人数
            Integer canExamNum = examineeService.countExamineeByState(exam.getExamID(), 1);
            // Attendance is the count for examinee state 1 minus the count whose exam state is 1:
            // 20 and 5 give 15. The guard below forces 0 whenever the first count is 0.
            Integer noReferenceNum = examineeService.countByExamineeExamState(exam.getExamID(), 1);
            Integer referenceNum = canExamNum - noReferenceNum;
            if (canExamNum == 0) {
                referenceNum = 0;
            }
            model.setReferenceNum(referenceNum);

            //3设置平均分
            ExamineeQuery equery = new ExamineeQuery();
            equery.setPageSize(-1);
            // All examinees of the exam are read in one list; the sum adds each maxScore and skips
            // nulls.
            List<Examinee> listExaminee = examineeService.listExaminee(exam.getExamID(), equery);
            Integer countScore = 0;
            for (Examinee examinee : listExaminee) {
                if (examinee.getMaxScore() != null) {
                    countScore += examinee.getMaxScore();
                }
            }
            double averageScore = 0;
            if (referenceNum > 0) {
                // The sum covers every listed examinee but is divided by attendance: scores
                // totalling 1230 over 15 give 82.0, stored as 82. With attendance 0 the average
                // stays 0 and no division happens.
                averageScore = (countScore / Double.valueOf(referenceNum));
            }
            model.setAverageScore((int) averageScore);

            //4设置及格率
            Integer passNum = examineeService.countByExamineeExamState(exam.getExamID(), 2);
            double correct = 0;
            if (referenceNum > 0) {
                // Pass rate is the count for exam state 2 over attendance, times 100, truncated:
                // 12 of 15 gives 80.
                correct = (passNum / Double.valueOf(referenceNum)) * 100;
            }
            model.setPassRate((int) correct);

            models.add(model);
        }

        //分页
        Integer start = (query.getCurrentPage() - 1) * pageSize;
        // Slice bounds: start is (page-1)*size and end is page*size, clamped to the count read
        // from the query after the service call. Page 3 with size 10 and count 25 gives rows 20 to
        // 25.
        Integer end = query.getCurrentPage() * pageSize;
        Integer count = (int) query.getCount();
        if (end > count) {
            end = count;
        }
        // The slice is taken only when the count exceeds one page; otherwise every computed row is
        // returned.
        if (count > pageSize) {
            models = models.subList(start, end);
        }

        // Restoring the page size lets the response report the caller's size rather than -1.
        query.setPageSize(pageSize);
        query.setResultList(models);
        return new JsonQueryObject<>(query);

    }

    /**
     * Export twin of examStatistic: same filters and figures over every exam, plus an exam period
     * column, written through the exam statistics template without paging.
     */
    @GetMapping("/examStatisticExport")
    @ApiOperation(value = "考试情况统计信息", notes = "Exam描述")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchExamName", value = "考试名称查询条件", paramType = "query"),
            @ApiImplicitParam(name = "categoryID", value = "考试分类ID", paramType = "query"),
            @ApiImplicitParam(name = "searchStartDate", value = "搜索在一个时间段内的考试开始时间,开始", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDate", value = "搜索在一个时间段内的考试开始时间，结束", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDateStart", value = "搜索在一个时间段内的考试结束时间,开始", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDateEnd", value = "搜索在一个时间段内的考试结束时间，结束", paramType = "query")
    })
    public JsonObject<Object> examStatisticExport(@RequestParam("categoryID") String categoryID, @ApiIgnore ExamQuery<ExamStaModel> query, @ApiParam(name = "authService.SCOPECODE", value = "用户管理范围", required = true) @RequestHeader(name = "authService.SCOPECODE") String scopeCode, HttpServletRequest request, HttpServletResponse response) throws Exception {
        query.setSearchScopeCode(scopeCode);
        query.setPageSize(-1);
        query.setSearchExamState(new Integer[]{4, 6, 7, 8});
        List<Exam> list = examService.listExamByCategoryID(categoryID, query);

        //返回结果集
        List<ExamStaModel> models = new ArrayList();
        for (Exam exam : list) {
            if (exam.getExamKind() == 3) {                //自由考试 只有发布状态能被看到
                if (exam.getExamState() != 4) {
                    continue;
                }
            }
            ExamStaModel model = new ExamStaModel();
            model.setExam(exam);

            //1 设置报名人数
            Integer enterNum = examineeService.countExaminee(exam.getExamID());
            model.setEnterNum(enterNum);

            //2设置参考人数
            Integer canExamNum = examineeService.countExamineeByState(exam.getExamID(), 1);
            Integer noReferenceNum = examineeService.countByExamineeExamState(exam.getExamID(), 1);
            Integer referenceNum = canExamNum - noReferenceNum;
            // Unlike examStatistic there is no zero guard here, so the exported attendance is the
            // plain difference; the average and pass rate below are still computed only when it is
            // above 0.
            model.setReferenceNum(referenceNum);

            //3设置平均分
            ExamineeQuery equery = new ExamineeQuery();
            equery.setPageSize(-1);
            List<Examinee> listExaminee = examineeService.listExaminee(exam.getExamID(), equery);
            Integer countScore = 0;
            for (Examinee examinee : listExaminee) {
                if (examinee.getMaxScore() != null) {
                    countScore += examinee.getMaxScore();
                }
            }
            double averageScore = 0;
            if (referenceNum > 0) {
                averageScore = (countScore / Double.valueOf(referenceNum));
            }
            model.setAverageScore((int) averageScore);

            //4设置及格率
            Integer passNum = examineeService.countByExamineeExamState(exam.getExamID(), 2);
            double correct = 0;
            if (referenceNum > 0) {
                correct = (passNum / Double.valueOf(referenceNum)) * 100;
            }
            model.setPassRate((int) correct);

            // The period column reads the start date, the 至 separator, then the end date, each as
            // yyyy-MM-dd.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String examTime = sdf.format(exam.getExamStartDate()) + "至" + sdf.format(exam.getExamEndDate());
            model.setExamTime(examTime);
            models.add(model);
        }

        // Rows go to the exam statistics template under its sheet title, written through the
        // response before the success object is returned.
        ExcelTempletExport.downloadExcel("/template/templateExamStatistic.xlsx", models, "考试情况统计", response);
        return new JsonSuccessObject();
    }

    /**
     * Lists examinee results of one exam, filtered by user name and position class, in three
     * steps: all examinees of the exam, then the users among them that match the filters, then one
     * page of the certificate-issue list limited to those users.
     */
    @GetMapping("/examineeStatistic")
    @ApiOperation("考生生成绩")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "考生名称查询条件", paramType = "query"),
            @ApiImplicitParam(name = "searchPositionClass", value = "职级", paramType = "query"),
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query")
    })
    public JsonQueryObject<Object> examineeStatistic(@ApiIgnore UserQuery query, @RequestParam("examID") String examID) {
        //先通过考试ID查询出所有的参考考生
        ExamineeQuery query2 = new ExamineeQuery();
        query2.setPageSize(-1);
        List<Examinee> listExaminee = examineeService.listExaminee(examID, query2);
        //取出用户list
        if (listExaminee == null || listExaminee.size() == 0) {
            // With no examinees the incoming query is returned as it came, with no result list
            // set.
            return new JsonQueryObject<>(query);
        }
        // The examinees' associate IDs are the user IDs sent to the user service.
        List<String> userIDs = listExaminee.stream().map(examinee -> examinee.getExamineeAssociateID()).collect(Collectors.toList());

        UserQuery userquery = new UserQuery<>();
        userquery.setSearchName(query.getSearchName());
        userquery.setSearchPositionClass(query.getSearchPositionClass());
        userquery.setSearchUserIds(userIDs.toArray(new String[0]));
        userquery.setPageSize(-1);
        // Users are requested with page size -1 and searchAllState 1; the name and position-class
        // filters from the request decide who is kept.
        userquery.setSearchAllState(1);
        OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(userquery);

        //返回的AdminModel List
        List<AdminModel> list = listOrgUser.getData();
        if (list == null || list.size() == 0) {
            return new JsonQueryObject<>(query);
        }
        // User ID to user record; if an ID repeats, the later record wins. The examinee loop below
        // reads users from here.
        Map<String, AdminModel> map = new HashMap<>();
        list.stream().forEach(adminModel -> {
            map.put(adminModel.getUserId(), adminModel);
        });

        List<String> ids = list.stream().map(adminModel -> adminModel.getUserId()).collect(Collectors.toList());

        ExamineeQuery issquery = new ExamineeQuery<>();
        // Only this last query takes the caller's page size and page, so paging applies to the
        // certificate-issue list, whose counts are copied into the response below.
        issquery.setPageSize(query.getPageSize());
        issquery.setCurrentPage(query.getCurrentPage());
        issquery.setUserIDs(ids.toArray(new String[0]));
        List<Examinee> listExamineeCerIssue = examineeService.listExamineeCerIssue(examID, issquery);

        //填充试试类
        List<AuditExamineeModel> models = new ArrayList<>();
        AuditExamineeModel auditExamineeModel = new AuditExamineeModel();
        for (Examinee examinee : listExamineeCerIssue) {
            auditExamineeModel = new AuditExamineeModel();
            auditExamineeModel.setExaminee(examinee);
            // An examinee whose ID is not in the map gets a null user record here.
            auditExamineeModel.setAdminModel(map.get(examinee.getExamineeAssociateID()));
            models.add(auditExamineeModel);
        }

        // The response takes its count, page and page bounds from issquery, since that is the list
        // actually returned.
        query.setCount(issquery.getCount());
        query.setCurrentPage(issquery.getCurrentPage());
        query.setFirstResult(issquery.getFirstResult());
        query.setMaxPage(issquery.getMaxPage());
        query.setMinPage(issquery.getMinPage());
        query.setResultList(models);
        return new JsonQueryObject<>(query);
    }


    /**
     * Export twin of examineeStatistic: reports empty inputs as error objects, takes all rows, and
     * swaps each position-class code for its dictionary name before writing the examinee results
     * template.
     */
    @GetMapping("/examineeStatisticExport")
    @ApiOperation("考生生成绩导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchName", value = "考生名称查询条件", paramType = "query"),
            @ApiImplicitParam(name = "searchPositionClass", value = "职级", paramType = "query"),
            @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query")
    })
    public JsonObject<Object> examineeStatisticExport(@ApiIgnore UserQuery query, @RequestParam("examID") String examID, HttpServletRequest request, HttpServletResponse response) throws Exception {
        //先通过考试ID查询出所有的参考考生
        ExamineeQuery query2 = new ExamineeQuery();
        query2.setPageSize(-1);
        List<Examinee> listExaminee = examineeService.listExaminee(examID, query2);
        //取出用户list
        if (listExaminee == null || listExaminee.size() == 0) {
            // Unlike the list handler, an exam with no examinees yields an error object and
            // nothing is written.
            return new JsonErrorObject("无考生可导出");
        }
        List<String> userIDs = listExaminee.stream().map(examinee -> examinee.getExamineeAssociateID()).collect(Collectors.toList());

        UserQuery userquery = new UserQuery<>();
        userquery.setSearchName(query.getSearchName());
        userquery.setSearchPositionClass(query.getSearchPositionClass());
        userquery.setSearchUserIds(userIDs.toArray(new String[0]));
        userquery.setPageSize(-1);
        userquery.setSearchAllState(1);
        OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(userquery);

        //返回的AdminModel List
        List<AdminModel> list = listOrgUser.getData();
        if (list == null || list.size() == 0) {
            // No user matched the filters, so there is nothing to export.
            return new JsonErrorObject("无满足条件的考生可导出");
        }
        Map<String, AdminModel> map = new HashMap<>();
        list.stream().forEach(adminModel -> {
            map.put(adminModel.getUserId(), adminModel);
        });
        List<String> ids = list.stream().map(adminModel -> adminModel.getUserId()).collect(Collectors.toList());

        ExamineeQuery issquery = new ExamineeQuery<>();
        // Page size -1 asks for every matching row; the copied current page goes along with it.
        issquery.setPageSize(-1);
        issquery.setCurrentPage(query.getCurrentPage());
        issquery.setUserIDs(ids.toArray(new String[0]));
        List<Examinee> listExamineeCerIssue = examineeService.listExamineeCerIssue(examID, issquery);

        //填充试试类
        List<AuditExamineeModel> models = new ArrayList();
        AuditExamineeModel auditExamineeModel = new AuditExamineeModel();

        //查询字典  获取 positionClass
        DictData listDict = dictFeignClient.listDict("1", -1);
        List<Dict> data = listDict.getData();
        Map<String, String> dictMap = new HashMap<>();
        data.stream().forEach(dict -> {
            dictMap.put(dict.getDictCode(), dict.getDictName());
        });
        for (Examinee examinee : listExamineeCerIssue) {
            auditExamineeModel = new AuditExamineeModel();
            auditExamineeModel.setExaminee(examinee);
            AdminModel adminModel = map.get(examinee.getExamineeAssociateID());
            // The code is replaced by its name on the user record itself; a code absent from the
            // dictionary becomes null.
            adminModel.setPositionClass(dictMap.get(adminModel.getPositionClass()));
            auditExamineeModel.setAdminModel(adminModel);
            models.add(auditExamineeModel);
        }

        // Rows go to the examinee results template, written through the response before the
        // success object is returned.
        ExcelTempletExport.downloadExcel("/template/templateExamStatisticExaminee.xlsx", models, "考生生成绩", response);

        return new JsonSuccessObject();

    }

    /**
     * Counts the exams returned for the examinee filters bound from the request, such as
     * searchExamineeAssociateID, grouped by the calendar year of each exam's end date.
     */
    @GetMapping("/personJoinExam")
    @ApiOperation(value = "个人参与考试次数统计", notes = "根据ID查询该用户每一年的参与考试次数")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchExamineeAssociateID", value = "用户ID", paramType = "query")
    })
    public JsonObject<Map<Integer, Integer>> getUserCountByYear(@ApiIgnore ExamQuery<ExamStaModel> query) {
        // Examinee state 1 and exam states 2, 3, 4, 6, 7 and 8 are fixed here, replacing any such
        // values bound from the request.
        query.setSearchExamineeState(1);
        query.setSearchExamState(new Integer[]{2, 3, 4, 6, 7, 8});
        query.setPageSize(-1);
        Map<Integer, Integer> resMap = new HashMap<>();
        List<Exam> examList = examService.listExam(query);
        // One Calendar in the default time zone is reused; setTime resets it for each exam, so the
        // year follows the server's zone.
        Calendar c = Calendar.getInstance();
        for (Exam exam : examList) {
            // Null exams and exams without an end date are skipped, so they count toward no year.
            if (exam == null || (exam != null && exam.getExamEndDate() == null)) {
                continue;
            }
            c.setTime(exam.getExamEndDate());
            Integer year = c.get(Calendar.YEAR);
            // Increment or start at 1: two exams ending in one year and one in the next give that
            // year 2 and the next year 1.
            if (resMap.get(year) != null) {
                resMap.put(year, resMap.get(year) + 1);
            } else {
                resMap.put(year, 1);
            }
        }
        return new JsonSuccessObject<>(resMap);
    }

    /**
     * Lists the same exams as getUserCountByYear (same fixed states, page size -1) and adds to
     * each the attempt count and best score on its first paper.
     */
    @GetMapping("/listExam")
    @ApiOperation(value = "考试列表", notes = "根据userID和考试的结束开始/结束时间 查询对应的考试列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchExamineeAssociateID", value = "用户ID", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDateStart", value = "考试结束开始时间", paramType = "query"),
            @ApiImplicitParam(name = "searchEndDateEnd", value = "考试开始结束时间", paramType = "query")
    })
    public JsonQueryObject<Exam> ListExamByYearAndUserID(@ApiIgnore ExamQuery<Exam> query) {
        query.setSearchExamineeState(1);
        query.setSearchExamState(new Integer[]{2, 3, 4, 6, 7, 8});
        query.setPageSize(-1);
        List<Exam> examList = examService.listExam(query);
        for (Exam exam : examList) {
            // Exams without papers are returned without these two values.
            if (exam.getPaperList() == null || exam.getPaperList().isEmpty()) {
                continue;
            }
            // Only the first paper is used. getExamNum takes the paper ID first and the examinee
            // ID second, while getHighScore takes them the other way round; keep that order when
            // editing.
            Integer joinExamNum = examineePaperService.getExamNum(exam.getPaperList().get(0).getPaperID(), exam.getExamineeID());
            Integer heignScore = examineePaperService.getHighScore(exam.getExamineeID(), exam.getPaperList().get(0).getPaperID());
            exam.setHasExamNum(joinExamNum);
            exam.setHeignScore(heignScore);
        }
        // The exams themselves carry the added values, so the list fetched above is the result as
        // it stands.
        query.setResultList(examList);
        return new JsonQueryObject<>(query);
    }


}

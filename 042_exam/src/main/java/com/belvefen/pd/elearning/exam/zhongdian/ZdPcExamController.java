/*
 * Serves the portal's exam, practice, favourites and wrong-question-book HTTP endpoints. Every
 * public handler first resolves the logged-in user from the request and returns null when there is
 * none. It then calls the injected services and packs their results into JSON wrapper objects.
 * Questions sent out for answering first pass through dealQuestion, or through
 * QuestionUtils.dealQuestion for the wrong-question book. Navigation handlers return the shown
 * question with its previous and next neighbours, a 1-based position and a total, so the client
 * can step through a list without extra calls. The controller holds no per-request state of its
 * own; all data flows through method locals and the services.
 */
package com.belvefen.pd.elearning.exam.zhongdian;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonMapObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.exam.service.audit.ExamAuditService;
import com.belvefen.pd.elearning.exam.service.audit.ExamAuditTache;
import com.belvefen.pd.elearning.exam.service.cache.ExamPaperCacheObject;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategory;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategoryService;
import com.belvefen.pd.elearning.exam.service.collection.CollectQuestion;
import com.belvefen.pd.elearning.exam.service.collection.CollectQuestionQuery;
import com.belvefen.pd.elearning.exam.service.collection.CollectQuestionService;
import com.belvefen.pd.elearning.exam.service.common.ICommonService;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.exam.ExamQuery;
import com.belvefen.pd.elearning.exam.service.exam.ExamService;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswerItem;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeService;
import com.belvefen.pd.elearning.exam.service.exercise.Exercise;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseQuery;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseRecord;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseService;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaper;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaperService;
import com.belvefen.pd.elearning.exam.service.paper.Paper;
import com.belvefen.pd.elearning.exam.service.paper.PaperService;
import com.belvefen.pd.elearning.exam.service.question.ChoiceQuestion;
import com.belvefen.pd.elearning.exam.service.question.FillQuestion;
import com.belvefen.pd.elearning.exam.service.question.MultipleRightAnswer;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionService;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.question.SingleRightAnswer;
import com.belvefen.pd.elearning.exam.service.question.item.OptionItem;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestion;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestionService;
import com.belvefen.pd.elearning.exam.utils.ScopeCodeUtils;
import com.belvefen.pd.elearning.exam.web.model.CutQuestionModel;
import com.belvefen.pd.elearning.exam.web.model.ExamModel;
import com.belvefen.pd.elearning.exam.web.model.ExamineeAnswerModel;
import com.belvefen.pd.elearning.exam.web.model.ExerciseListModel;
import com.belvefen.pd.elearning.exam.web.model.ExerciseQuestionListModel;
import com.belvefen.pd.elearning.exam.web.model.LoginAuthUser;
import com.belvefen.pd.elearning.exam.web.model.TsQuestionModel;
import com.belvefen.pd.elearning.exam.zhongdian.model.WrongQuestionShowModel;
import com.belvefen.pd.elearning.exam.zhongdian.model.WrongQuestionSourcelistModel;
import com.belvefen.pd.elearning.exam.zhongdian.query.WrongQuestionQuery;
import com.belvefen.pd.elearning.exam.zhongdian.service.WrongQuestionSource;
import com.belvefen.pd.elearning.exam.zhongdian.service.WrongQuestionSourceService;
import com.belvefen.pd.elearning.exam.zhongdian.utils.QuestionUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Handler paths below are relative to /zd/portal/exam. A handler that finds no logged-in user
 * returns null instead of an error object, so a client receives an empty body in that case rather
 * than a failure wrapper.
 */
@RestController
@RequestMapping("/zd/portal/exam")
@Api("中电PC端考试接口")
public class ZdPcExamController {

    /**
     * Instance logger, used only for the missing-login messages and the exceptions caught while
     * building exam lists.
     */
    Logger log = LoggerFactory.getLogger(this.getClass());

    /**
     * Services from here down are field-injected singletons shared by all requests; handlers only
     * call them and never store request data in them.
     */
    @Autowired
    protected ExerciseService exerciseService;

    @Autowired
    protected QuestionCategoryService questionCategoryService;

    @Autowired
    protected QuestionService questionService;

    @Autowired
    protected WrongQuestionService wrongQuestionService;

    @Autowired
    protected CollectQuestionService collectQuestionService;

    @Autowired
    protected ExamineeService examineeService;

    @Autowired
    protected ExamineePaperService examineePaperService;

    @Autowired
    protected ExamService examService;

    @Autowired
    protected ExamAuditService examAuditService;

    @Autowired
    protected PaperService paperService;

    /**
     * Backs every wrong-question-book endpoint: it lists sources, returns the ordered question IDs
     * of a source for a user, fetches single entries, grades submissions and deletes entries.
     */
    @Autowired
    private WrongQuestionSourceService wrongQuestionSourceService;

    /**
     * Used only to fetch the scope codes a user administers, in examList and ZdAppExerciseList.
     */
    @Autowired
    private ICommonService commonService;

    /**
     * 考试列表
     * @param query
     * @param request
     * @return
     */
    @GetMapping("/examList")
    @ApiOperation(value="考试列表",notes="考试列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name="searchExamName",value="考试名称查询条件",paramType="query"),
            @ApiImplicitParam(name="searchExamState",value="考试状态查询条件2.未开始 3.进行中 4.已结束 5.已取消",paramType="query"),
            @ApiImplicitParam(name="searchExamineeState",value="考生状态查询条件1.已报名2.审核中3.已驳回",required=false,paramType="query")
    })
    public JsonQueryObject<ExamModel> examList(@ApiIgnore ExamQuery<ExamModel> query, HttpServletRequest request) {
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return null;
        }
        // An empty scope string ends the request with null just like a missing login, although the
        // scope is only put on the query for administrators further down.
        String scopeCode = LoginAuthUser.getPortalUserScope(request);
        if ("".equals(scopeCode)) {
            log.error("用户没有组织机构");
            return null;
        }
        // With no state filter supplied, the search covers states 2, 3, 4, 6, 7 and 8, so state 5
        // (cancelled per the parameter docs) is excluded by default; a client-sent list replaces
        // this default entirely.
        if (query.getSearchExamState() == null || query.getSearchExamState().length == 0) {
            query.setSearchExamState(new Integer[]{2, 3, 4, 6, 7, 8});
        }
        // Administrators also get their administered scope codes and their own scope set on the
        // query; for other users neither field is set here.
        Map<String, String> userRole = ScopeCodeUtils.getCurrentRole(request);
        if("true".equals(userRole.get("isUserAdmin"))){
            List<String> scopeCodes = commonService.findAdminScopeCodes(user.getEntityID());
            query.setQueryAdminScopes(scopeCodes);
            query.setSearchScopeCode(scopeCode);
        }
        // Set for every caller; fillNewExamList later reads it back from the query to find this
        // user's examinee record in each exam.
        query.setSearchExamineeAssociateID(user.getEntityID());
        List<Exam> listExam = examService.listExam(query);
        // Entries are removed through the iterator, because calling listExam.remove inside a
        // for-each loop would throw ConcurrentModificationException.
        Iterator<Exam> iterator = listExam.iterator();
        while (iterator.hasNext()) {
            Exam exam = iterator.next();
            //考试类型为3且考试状态为6、7、8的考试不显示
            if(exam.getExamKind()==3){
                // Drops exams of kind 3 in states 6, 7 or 8. For example, kind 3 with state 7 is
                // removed, kind 3 with state 4 is kept, and kind 1 with state 7 is kept.
                if(exam.getExamState()==6||exam.getExamState()==7||exam.getExamState()==8)
                    iterator.remove();
            }
        }
        /**
         * 前台封装考试名称，开始结束时间，组织机构，考试形式（在线考试、线下考试、在线考试后参加线下考试），
         * 考试得分，考试时长，考试次数，是否可显示答案，是否能重复考，考生状态（审核中，已拒绝，已通过）
         */
        List<ExamModel> listExamModel = null;
        // Any exception while building models is logged and swallowed; the assignment never
        // completes, so the response carries a null result list rather than a partial one.
        try {
            listExamModel = fillNewExamList(query,listExam);
        } catch (Exception e) {
            log.error("获取考试列表错误",e);
        }
        query.setResultList(listExamModel);
        return new JsonQueryObject(query);
    }

    /**
     * "我的考试列表"
     * @param query
     * @return
     */
    @GetMapping("/myExamList")
    @ApiOperation(value="我的考试列表",notes="我的考试列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name="searchExamName",value="考试名称查询条件",paramType="query"),
            @ApiImplicitParam(name="searchExamState",value="考试状态查询条件2.未开始 3.进行中 4.已结束 5.已取消",paramType="query"),
            @ApiImplicitParam(name="searchExamineeState",value="考生状态查询条件1.已报名2.审核中3.已驳回",required=false,paramType="query"),
            @ApiImplicitParam(name="searchUserExamState",value="考生状态查询条件1:未考试2:已通过 3:未通过 4:阅卷中 5:待补考",required=false,paramType="query")
    })
    public JsonQueryObject<ExamModel> myExamList(@ApiIgnore ExamQuery<ExamModel> query, HttpServletRequest request) {
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return null;
        }
        if(query.getSearchExamState()==null||query.getSearchExamState().length==0){
            query.setSearchExamState(new Integer[]{2, 3, 4, 6, 7, 8});
        }
        query.setSearchExamineeAssociateID(user.getEntityID());
        List<Exam> listExam = examService.listMainExam(query);
        Iterator<Exam> iterator = listExam.iterator();
        while (iterator.hasNext()) {
            Exam exam = iterator.next();
            //考试类型为3且考试状态为6、7、8的考试不显示
            if(exam.getExamKind()==3){
                if(exam.getExamState()==6||exam.getExamState()==7||exam.getExamState()==8)
                    iterator.remove();
            }
        }
        /**
         * 前台封装考试名称，开始结束时间，组织机构，考试形式（在线考试、线下考试、在线考试后参加线下考试），
         * 考试得分，考试时长，考试次数，是否可显示答案，是否能重复考，考生状态（审核中，已拒绝，已通过）
         */

        List<ExamModel> listExamModel = null;
        try {
            listExamModel = fillNewExamList(query,listExam);
        } catch (Exception e) {
            log.error("获取我的考试列表错误",e);
        }
        query.setResultList(listExamModel);
        return new JsonQueryObject(query);
    }

    /**
     * Builds one ExamModel per exam, always from the first paper in the exam's paper list, so each
     * exam must carry at least one paper. The user's examinee record decides the branch: when a
     * record exists, score and attempt fields are filled; when none exists, the model is flagged
     * with isAdmin "1". Per exam it makes an examinee lookup, a score lookup, an attempt count, an
     * entry count and, for state 5 only, an audit lookup.
     */
    private List<ExamModel> fillNewExamList(ExamQuery<ExamModel> query,List<Exam> listExam){
        List<ExamModel> listExamModel = new ArrayList<>();
        for (Exam exam : listExam) {
            Paper paper = exam.getPaperList().get(0);
            ExamModel examModel = new ExamModel(exam);
            examModel.setRepeatExamNum(paper.getRepeatExamNum());
            Examinee examinee = examineeService.getExaminee(exam.getExamID(),query.getSearchExamineeAssociateID());
            if(examinee!=null){
                // Best score and attempt count cover only this examinee's attempts on the first
                // paper, not on any other paper of the exam.
                examModel.setMaxScore(examineePaperService.getHighScore(examinee.getExamineeID(), paper.getPaperID()));
                examModel.setExamNum(examineePaperService.getExamNum(paper.getPaperID(), examinee.getExamineeID()));
                // Yields 1 when the best score reaches the pass score and 0 otherwise; for
                // example, best 80 with pass 60 gives 1. The examineeState setter a few lines down
                // replaces this value for every exam.
                examModel.setExamineeState(examModel.getMaxScore() >= paper.getPassScore() ? 1 : 0);
            }else{
                //未报名，就是管理员
                examModel.setIsAdmin("1");
            }
            examModel.setPaperID(paper.getPaperID());
            // A null count from the service is sent to the client as 0.
            Integer hasEntryExamNum = examineePaperService.countEntryExamNum(exam.getExamID());//已报考人数
            examModel.setHasEntryExamNum(hasEntryExamNum != null ? hasEntryExamNum : 0);
            // The final examineeState for every exam comes from the exam object itself, whether or
            // not the user has an examinee record.
            examModel.setExamineeState(exam.getExamineeExamState());//考生状态1:未考试2:已通过 3:未通过 4:阅卷中 5:待补考
            examModel.setShowAnswer(paper.getShowAnswer());//是否显示答案
            examModel.setCanRepeatExam(paper.isCanRepeatExam());//是否可以重复考
            // The audit opinion is fetched only for state 5 and only when an examinee record
            // exists; the null check keeps the comparison with 5 from unboxing a null state.
            if (exam.getExamineeExamState() != null && 5 == exam.getExamineeExamState() && examinee != null) {//  5:待补考，显示审核意见
                ExamAuditTache auditResult = examAuditService.getAuditResult(exam.getExamID(), examinee.getExamineeID());
                if (auditResult != null) {
                    examModel.setAuditOpinion(auditResult.getComment());
                }
            }
            listExamModel.add(examModel);
        }
        return listExamModel;
    }
    //exercise

    /**
     * "查询最后一次练习"
     * @param request
     * @return
     */
    @GetMapping(path = "/exercise/lastexercise")
    @ApiOperation("查询最后一次练习")
    @ApiImplicitParams({
    })
    public JsonObject<Object>ZdLastExercise(HttpServletRequest request) {
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return null;
        }
        String userID = LoginAuthUser.getUser(request).getEntityID();
        // The service's current exercise is returned as is; when it is null, the reply is still a
        // success wrapper, just around null.
        Exercise currentExercise = exerciseService.getCurrentExercise(userID);
        return new JsonSuccessObject(currentExercise);
    }

    /**
     * @des 查询练习列表 "专项练习"
     * @param query
     * @param request
     * @return
     */
    @GetMapping(path = "/exercise/applist")
    @ApiOperation("查询练习列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name="searchExerciseName",value="练习名称查询条件",paramType="query"),
            @ApiImplicitParam(name="ifExercise",value="是否练习,true（已练习）,false（全部可以练习的）或1,0",paramType="query")
    })
    public JsonMapObject ZdAppExerciseList(@ApiIgnore ExerciseQuery query,
                                         @RequestParam boolean ifExercise,
                                         HttpServletRequest request) {
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return null;
        }
        Map<String, String> userRole = ScopeCodeUtils.getCurrentRole(request);
        String userID = LoginAuthUser.getUser(request).getEntityID();
        String scopeCode = LoginAuthUser.getPortalUserScope(request);
        // These six types define which questions count toward totals. The same array is rebuilt in
        // every handler that counts questions, so a new countable type has to be added to each
        // copy.
        String[] questionTypes = new String[]{QuestionType.SINGLE_ANSWER.toString()
                , QuestionType.MULTIPLE_ANSWER.toString(), QuestionType.TRUE_FALSE.toString()
                , QuestionType.CHOICE_FILL.toString(), QuestionType.MULTIPLE_FILL.toString()
                , QuestionType.SHORT_ANSWER.toString()};
        // With ifExercise true, the query is narrowed to this user's practised exercises through
        // searchUserId; with false, that field stays as bound from the request.
        if (ifExercise) {
            query.setSearchUserId(userID);
        }
        Integer exerciseTotalCount = 0;
        Integer exerciseBankCount = 0;
        //查询列表
        List<Exercise> listExercise = new ArrayList<>();
        // Only administrators asking for all exercises (ifExercise false) use the admin listing,
        // which combines their split scope codes with the scopes they administer. Every other
        // case, including administrators viewing practised exercises, uses the plain scope
        // listing.
        if("true".equals(userRole.get("isUserAdmin")) && ifExercise == false){
            //获取管理员具有的权限
            String[] scopeCodes = ScopeCodeUtils.splitScopeCode(scopeCode);
            List<String> adminScopeCodes = commonService.findAdminScopeCodes(userID);
            listExercise = exerciseService.listExerciseByAdmin(scopeCodes,query,adminScopeCodes);
        }else{
            listExercise = exerciseService.listExercise(scopeCode, query);
        }
        // Bank-wide totals are counted for the user's scope regardless of which listing branch
        // ran, so they ignore the query filters and ifExercise.
        exerciseTotalCount = exerciseService.countExerciseByScopeCode(scopeCode, questionTypes);//练习总数
        exerciseBankCount = exerciseService.countQuestionByScopeCode(scopeCode, questionTypes);
        // The null second argument is passed as is to the two-argument count;
        // wrongQuestionCategory uses a one-argument overload for its own total.
        Integer wrongQuestionBankCount = wrongQuestionService.countWrongQuestion(userID, null);
        List<ExerciseListModel> exerciseListModelList = new ArrayList<>();
        for (Exercise exercise : listExercise) {
            ExerciseListModel exerciseListModel = new ExerciseListModel();
            exerciseListModel.setExerciseID(exercise.getExerciseID());
            exerciseListModel.setExerciseName(exercise.getExerciseName());
            // Each listed exercise costs four more service calls (practised count, question count,
            // the three-argument practised count, people count), so response time grows with the
            // number of exercises returned.
            Integer exerciseNum = exerciseService.countPracticedQuestion(userID, exercise.getExerciseID());
            exerciseListModel.setExerciseNum(exerciseNum);//已做题量
            Integer exerciseCount = exerciseService.countQuestionByExercise(exercise.getExerciseID(), questionTypes);
            exerciseListModel.setExerciseCount(exerciseCount);//题库总量
            Integer wrongNum = exerciseService.countPracticedQuestion(userID,exercise.getExerciseID(),2);
            // The cast on wrongNum makes the division run in double. Then 100 minus the truncated
            // error percentage gives the correct rate: 3 of 12 wrong gives 25.0 and correct 75,
            // while 1 of 3 wrong gives 33.33, truncated to 33, and correct 67.
            double wrong = (double)wrongNum/exerciseNum*100;//错误率
            Integer correct =100-(int)wrong;
            exerciseListModel.setExerciseCorrect(correct);//正确率
            Integer countPeopleDoExercise = exerciseService.countPeopleDoExercise(exercise.getExerciseID());
            exerciseListModel.setExercisePeopleCount(countPeopleDoExercise);
            // The delete flag is only possible in the administrator's all-exercises view, and only
            // for exercises whose check ID is null or empty.
            if(ifExercise==false&&"true".equals(userRole.get("isUserAdmin"))){
                if(exercise.getCheckId() == null || "".equals(exercise.getCheckId())){ //未关联考试的才能删除
                    exerciseListModel.setIsAdmin("1"); //如果是管理员权限就可以删除
                }
            }
            exerciseListModelList.add(exerciseListModel);
        }
        Integer exerciseDidCount = exerciseService.countExerciseByPeople(userID);//我练过的题库数
        Integer exerciseQuestionDidCount = exerciseService.countPracticedQuestion(userID);//我做过的试题
        JsonMapObject jsonMapObject = new JsonMapObject();
        // The query is echoed back so the client keeps its filter and paging fields alongside the
        // counts.
        jsonMapObject.put("query", query);
        jsonMapObject.put("exerciseListModelList",exerciseListModelList);
        jsonMapObject.put("wrongQuestionBankCount",wrongQuestionBankCount);
        jsonMapObject.put("exerciseTotalCount",exerciseTotalCount);
        jsonMapObject.put("exerciseBankCount",exerciseBankCount);
        jsonMapObject.put("exerciseDidCount",exerciseDidCount);
        jsonMapObject.put("exerciseQuestionDidCount",exerciseQuestionDidCount);
        return jsonMapObject;
    }

    /**
     * 打开上一次我打开的题
     * @param exerciseID
     * @param request
     * @return
     */
    @GetMapping(path = "/exercise/openquestion")
    @ApiOperation("练习打开上一次试题")
    @ApiImplicitParams({
            @ApiImplicitParam(name="exerciseID",value="练习ID",paramType="query")
    })
    public JsonMapObject ZdOpenQuestion(@RequestParam  String exerciseID, HttpServletRequest request) {
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return null;
        }
        String userID = LoginAuthUser.getUser(request).getEntityID();
        Question question = exerciseService.getCurrentExerciseQuestion(userID,exerciseID);
        // dealQuestion mutates and returns the same object, so question and dealQuestion are one
        // instance; the question ID is not cleared, so later lookups by question.getQuestionID()
        // still work.
        Question dealQuestion = dealQuestion(question);
        String[] questionTypes = new String[]{QuestionType.SINGLE_ANSWER.toString()
                , QuestionType.MULTIPLE_ANSWER.toString(), QuestionType.TRUE_FALSE.toString()
                , QuestionType.CHOICE_FILL.toString(), QuestionType.MULTIPLE_FILL.toString()
                , QuestionType.SHORT_ANSWER.toString()};
        Integer questionCount = exerciseService.countQuestionByExercise(exerciseID,questionTypes);//题库总量
        Integer questionNum = 0;
        // Position is the 1-based index in the exercise's full ordered ID list, fetched with a
        // null category. With IDs [q1, q2, q3] and current q2 it is 2; an ID not in the list gives
        // 0.
        List<String> questionIDs = exerciseService.getQuestionIDs(exerciseID, null);
        questionNum = questionIDs.indexOf(question.getQuestionID())+1;
        // favoritesID stays null unless the user has a collection record for this question.
        CollectQuestion collectQuestion = collectQuestionService.getCollectQuestion(dealQuestion.getQuestionID(), userID);
        String favoritesID = null;
        if(collectQuestion!=null){
            favoritesID = collectQuestion.getFavoritesID();
        }
        // The exercise is dereferenced for its name without a null check, so exerciseID must name
        // an existing exercise.
        Exercise exercise = exerciseService.getExercise(exerciseID);

        JsonMapObject jsonMapObject = new JsonMapObject();
        jsonMapObject.put("question",dealQuestion);
        // Neighbours are looked up with a null category, so over the whole exercise. They also
        // pass through dealQuestion, which turns a null neighbour into null.
        jsonMapObject.put("preQuestion", dealQuestion(exerciseService.getPreviousQuestion(exerciseID, null, question.getQuestionID())));
        jsonMapObject.put("nextQuestion", dealQuestion(exerciseService.getNextQuestion(exerciseID, null, question.getQuestionID())));
        jsonMapObject.put("questionNum",questionNum);//当前试题属于第几题
        jsonMapObject.put("questionCount",questionCount);//试题的总数
        jsonMapObject.put("exerciseID",exerciseID);
        jsonMapObject.put("exerciseName",exercise.getExerciseName());
        jsonMapObject.put("favoritesID",favoritesID);
        return jsonMapObject;
    }
    /**
     * Clears data before a question is sent for answering and works in place: resolve, difficulty
     * and source are set to null on every question. For choice questions, each option loses its
     * right-answer order number and its order number and gets its right-answer flag set to true,
     * so that flag no longer distinguishes options. For fill questions the right answer is
     * cleared. Other types lose only the three common fields. Null input returns null.
     */
    private Question dealQuestion(Question question){
        if(question ==null){
            return null;
        }
        question.setResolve(null);
        question.setDifficult(null);
        question.setSource(null);
        if(question instanceof ChoiceQuestion){
            List<OptionItem> optionItems = ((ChoiceQuestion)question).getOptionItems();
            for (OptionItem optionItem : optionItems) {
                optionItem.setRightAnswerOrderNum(null);
                optionItem.setRightAnwser(true);
                optionItem.setOrderNum(null);
            }
        }else{
            if(question instanceof FillQuestion){
                FillQuestion fillQuestion = (FillQuestion)question;
                fillQuestion.setRightAnswer(null);
            }
        }
        return question;
    }

    /**
     * 上下切换试题
     * @param cutQuestionModel
     * @param request
     * @return
     */
    @GetMapping(path = "/exercise/cutquestion")
    @ApiOperation("上下切换试题")
    @ApiImplicitParams({
            @ApiImplicitParam(name="questionID",value="试题ID",paramType="query"),
            @ApiImplicitParam(name="ifNext",value="切换题标识：true（上）,false（下）或1,0",paramType="query"),

            @ApiImplicitParam(name="exerciseID",value="练习ID",paramType="query"),
            @ApiImplicitParam(name="questionNum",value="当前为第几题",paramType="query")
    })
    public JsonObject ZdCutQuestion(@Valid CutQuestionModel cutQuestionModel, HttpServletRequest request) {
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return  null;
        }
        String userID = LoginAuthUser.getUser(request).getEntityID();
        String[] questionTypes = new String[]{QuestionType.SINGLE_ANSWER.toString()
                , QuestionType.MULTIPLE_ANSWER.toString(), QuestionType.TRUE_FALSE.toString()
                , QuestionType.CHOICE_FILL.toString(), QuestionType.MULTIPLE_FILL.toString()
                , QuestionType.SHORT_ANSWER.toString()};
        // Total of the six counted types, used only for the last-question check and echoed back as
        // questionCount.
        Integer questionCount = exerciseService.countQuestionByExercise(cutQuestionModel.getExerciseID(), questionTypes);
        Question question = null;
        Integer questionNum = 0;
        // Boundary checks trust the client's questionNum: 1 means first, and a value equal to the
        // typed total means last. In either case the reply is a JsonErrorObject instead of the
        // usual map.
        if(cutQuestionModel.isIfNext()){//上一题 true
            if(cutQuestionModel.getQuestionNum()==1){//已是首道题
                String message = "当前题已是第一题";
                return new JsonErrorObject(message);
            }
            // The step uses the category from the model, while the new position is simply the
            // client's questionNum minus or plus one. For example, moving back from questionNum 4
            // reports position 3.
            question = exerciseService.getPreviousQuestion(cutQuestionModel.getExerciseID(), cutQuestionModel.getCategoryID(),cutQuestionModel.getQuestionID());
            questionNum = cutQuestionModel.getQuestionNum()-1;
        }else{
            // Objects.equals compares the two numbers by value after boxing, so large counts still
            // match where == on two Integer objects could compare references.
            if(Objects.equals(cutQuestionModel.getQuestionNum(), questionCount)){//已是最后一题
                String message = "当前题已是最后一题";
                return new JsonErrorObject(message);
            }
            question = exerciseService.getNextQuestion(cutQuestionModel.getExerciseID(), cutQuestionModel.getCategoryID(), cutQuestionModel.getQuestionID());
            questionNum = cutQuestionModel.getQuestionNum()+1;
        }
        // The neighbour lookups below use a null category and therefore walk the whole exercise,
        // unlike the step above, which used the model's category.
        Question dealQuestion = dealQuestion(question);
        CollectQuestion collectQuestion = collectQuestionService.getCollectQuestion(dealQuestion.getQuestionID(), userID);
        String favoritesID = null;
        if(collectQuestion!=null){
            favoritesID = collectQuestion.getFavoritesID();
        }
        JsonMapObject jsonMapObject = new JsonMapObject();
        jsonMapObject.put("question",dealQuestion);
        jsonMapObject.put("preQuestion", dealQuestion(exerciseService.getPreviousQuestion(cutQuestionModel.getExerciseID(), null, question.getQuestionID())));
        jsonMapObject.put("nextQuestion", dealQuestion(exerciseService.getNextQuestion(cutQuestionModel.getExerciseID(), null, question.getQuestionID())));
        jsonMapObject.put("questionNum",questionNum);//当前试题属于第几题
        jsonMapObject.put("questionCount",questionCount);//试题的总数
        jsonMapObject.put("exerciseID",cutQuestionModel.getExerciseID());
        jsonMapObject.put("favoritesID",favoritesID);
        return jsonMapObject;
    }



    /**
     * 查询练习题列表
     * @param exerciseID
     * @param request
     * @return
     */
    @GetMapping(path = "/exercise/questionlist")
    @ApiOperation("练习试题列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name="exerciseID",value="练习ID",paramType="query")
    })
    public JsonMapObject ZdQuestionList(@RequestParam String exerciseID, HttpServletRequest request) {
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return null;
        }
        String userID = LoginAuthUser.getUser(request).getEntityID();
        // Records are fetched once and scanned linearly for each matching question in packageData,
        // so the work grows with questions times records.
        List<ExerciseRecord> listExerciseRecord =  exerciseService.listExerciseRecord(userID, exerciseID, null);
        List<Question> listQuestion = exerciseService.listQuestionByExercise(exerciseID);
        // Compared against every listed question in packageData, which reads its ID without a null
        // check, so the user needs a current question in this exercise.
        Question currentExerciseQuestion = exerciseService.getCurrentExerciseQuestion(userID,exerciseID);
        JsonMapObject jsonMapObject = new JsonMapObject();
        List<ExerciseQuestionListModel> SINGLE_ANSWER = new ArrayList<ExerciseQuestionListModel>();//单选题
        List<ExerciseQuestionListModel> MULTIPLE_ANSWER = new ArrayList<ExerciseQuestionListModel>();//多选题
        List<ExerciseQuestionListModel> TRUE_FALSE = new ArrayList<ExerciseQuestionListModel>();//判断题
        List<ExerciseQuestionListModel> CHOICE_FILL = new ArrayList<ExerciseQuestionListModel>();//填空选择题
        List<ExerciseQuestionListModel> MULTIPLE_FILL = new ArrayList<ExerciseQuestionListModel>();//多项填空题
        List<ExerciseQuestionListModel> SHORT_ANSWER = new ArrayList<ExerciseQuestionListModel>();//问答题
        // Each question is offered to all six lists, but packageData adds it only where the type
        // matches. Each question therefore appears at most once, and types outside these six
        // appear nowhere. Order within a list follows the service's question order.
        for (Question question : listQuestion) {
            packageData(question, currentExerciseQuestion, SINGLE_ANSWER, listExerciseRecord, QuestionType.SINGLE_ANSWER);
            packageData(question, currentExerciseQuestion, MULTIPLE_ANSWER, listExerciseRecord, QuestionType.MULTIPLE_ANSWER);
            packageData(question, currentExerciseQuestion, TRUE_FALSE, listExerciseRecord, QuestionType.TRUE_FALSE);
            packageData(question, currentExerciseQuestion, CHOICE_FILL, listExerciseRecord, QuestionType.CHOICE_FILL);
            packageData(question, currentExerciseQuestion, MULTIPLE_FILL, listExerciseRecord, QuestionType.MULTIPLE_FILL);
            packageData(question, currentExerciseQuestion, SHORT_ANSWER, listExerciseRecord, QuestionType.SHORT_ANSWER);
        }
        jsonMapObject.put("SINGLE_ANSWER", SINGLE_ANSWER);
        jsonMapObject.put("MULTIPLE_ANSWER", MULTIPLE_ANSWER);
        jsonMapObject.put("TRUE_FALSE", TRUE_FALSE);
        jsonMapObject.put("CHOICE_FILL", CHOICE_FILL);
        jsonMapObject.put("MULTIPLE_FILL", MULTIPLE_FILL);
        jsonMapObject.put("SHORT_ANSWER", SHORT_ANSWER);
        jsonMapObject.put("exerciseID",exerciseID);

        return jsonMapObject;
    }
    /**
     * Adds a model only when the question's type equals type. isActive is true when its ID equals
     * the current question's ID. isTrue comes from the first record with the same question ID, and
     * the loop stops there; with no matching record it is left unset.
     */
    private void packageData(Question question, Question currentQuestion, List<ExerciseQuestionListModel> list, List<ExerciseRecord> listExerciseRecord, QuestionType type) {
        if (question.getType().equals(type)) {
            ExerciseQuestionListModel exerciseQuestionListModel = new ExerciseQuestionListModel();
            exerciseQuestionListModel.setQuestionID(question.getQuestionID());
            exerciseQuestionListModel.setIsActive(question.getQuestionID().equals(currentQuestion.getQuestionID()) ? true:false);
            for (ExerciseRecord exerciseRecord : listExerciseRecord) {
                if (question.getQuestionID().equals(exerciseRecord.getQuestionID())) {
                    exerciseQuestionListModel.setIsTrue(exerciseRecord.getLastAnswerResult());
                    break;
                }
            }
            list.add(exerciseQuestionListModel);
        }
    }

    /**
     * 打开要跳转的试题
     * @param exerciseID
     * @param questionID
     * @param request
     * @return
     */
    @GetMapping(path = "/exercise/jumpquestion")
    @ApiOperation("练习跳转试题")
    @ApiImplicitParams({
            @ApiImplicitParam(name="exerciseID",value="练习ID",paramType="query"),
            @ApiImplicitParam(name="questionID",value="试题ID",paramType="query")
    })
    public JsonMapObject ZdJumpQuestion(@RequestParam String exerciseID,@RequestParam String questionID, HttpServletRequest request) {
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return null;
        }
        String userID = LoginAuthUser.getUser(request).getEntityID();
        // The question is fetched through the exercise, and its ID is read without a null check,
        // so questionID must exist in exerciseID.
        Question question = exerciseService.getQuestion(exerciseID, questionID);
        Question dealQuestion = dealQuestion(question);
        String[] questionTypes = new String[]{QuestionType.SINGLE_ANSWER.toString()
                , QuestionType.MULTIPLE_ANSWER.toString(), QuestionType.TRUE_FALSE.toString()
                , QuestionType.CHOICE_FILL.toString(), QuestionType.MULTIPLE_FILL.toString()
                , QuestionType.SHORT_ANSWER.toString()};
        Integer questionCount = exerciseService.countQuestionByExercise(exerciseID, questionTypes);
        Integer questionNum = 0;
        List<String> questionIDs = exerciseService.getQuestionIDs(exerciseID, null);
        questionNum = questionIDs.indexOf(dealQuestion.getQuestionID())+1;
        CollectQuestion collectQuestion = collectQuestionService.getCollectQuestion(dealQuestion.getQuestionID(), userID);
        String favoritesID = null;
        if(collectQuestion!=null){
            favoritesID = collectQuestion.getFavoritesID();
        }
        JsonMapObject jsonMapObject = new JsonMapObject();
        jsonMapObject.put("question",dealQuestion);
        jsonMapObject.put("preQuestion", dealQuestion(exerciseService.getPreviousQuestion(exerciseID, null, question.getQuestionID())));
        jsonMapObject.put("nextQuestion", dealQuestion(exerciseService.getNextQuestion(exerciseID, null, question.getQuestionID())));
        jsonMapObject.put("questionNum",questionNum);//当前试题属于第几题
        jsonMapObject.put("questionCount",questionCount);//试题的总数
        jsonMapObject.put("exerciseID",exerciseID);
        jsonMapObject.put("favoritesID",favoritesID);
        return jsonMapObject;
    }

    /**
     * Grades one practice answer. Posted answer rows are grouped by addPaper and only the first
     * group is used; if rows for several question IDs are posted, which group is first depends on
     * HashMap iteration order.
     */
    @PostMapping(path = "/exercise/submit")
    @ApiOperation("提交试题")
    @ApiImplicitParams({
    })
    public JsonMapObject submitQuestion(@Valid TsQuestionModel tsQuestionModel, HttpServletRequest request) {
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return null;
        }
        String userID = LoginAuthUser.getUser(request).getEntityID();
        //用addPaper(list)将提交的答案整理成ExamineeAnswer
        ExamineeAnswer examineeAnswer = addPaper(tsQuestionModel.getExamineeAnswerModelList()).get(0);
        Question question = exerciseService.getQuestion(tsQuestionModel.getExerciseID(),tsQuestionModel.getQuestionID());
        boolean isTrue = false;//判断对错
        // Only questions implementing SingleRightAnswer or MultipleRightAnswer reach
        // exerciseService.submitQuestion, whose result is the correctness. Every other type is
        // reported as correct, and no submit call is made for it here.
        if(question instanceof SingleRightAnswer || question instanceof MultipleRightAnswer){//单、多选 后台有判断对错
            //此处返回值表示用户提交答案后的对错，true表示做对了，false表示做错了
            isTrue = exerciseService.submitQuestion(userID, tsQuestionModel.getExerciseID(), tsQuestionModel.getQuestionID(),examineeAnswer);
        }else{//其他题型直接写成true
            isTrue = true;
        }
        JsonMapObject jsonMapObject = new JsonMapObject();
        jsonMapObject.put("isTrue",isTrue);
        // The question goes back as fetched, without dealQuestion, so the fields that dealQuestion
        // clears elsewhere are still present in this reply.
        jsonMapObject.put("question",question);
        jsonMapObject.put("exerciseID",tsQuestionModel.getExerciseID());
        jsonMapObject.put("categoryID",tsQuestionModel.getCategoryID());
        return jsonMapObject;
    }
    /**
     * Groups flat answer rows into one ExamineeAnswer per question ID. Rows that are null or have
     * a null or empty question ID are skipped. The first row for an ID creates the answer with a
     * one-item list, and later rows append items in posting order. For example, rows (q1,A),
     * (q1,C), (q2,B) give q1 with items A and C, and q2 with B. The result comes from
     * HashMap.values(), so the order between questions is not fixed, and input with no usable rows
     * gives an empty list.
     */
    private List<ExamineeAnswer> addPaper(List<ExamineeAnswerModel> list) {
        List<ExamineeAnswer> answerList = new ArrayList<>();//返回
        Map<String, ExamineeAnswer> map = new HashMap<>();
        for (ExamineeAnswerModel examineeAnswerModel : list) {
            if (examineeAnswerModel == null || examineeAnswerModel.getQuestionID() == null || examineeAnswerModel.getQuestionID().equals("")) {//判断答案问题ID是否为空
                continue;
            }
            ExamineeAnswer examineeAnswer2 = map.get(examineeAnswerModel.getQuestionID());
            if (examineeAnswer2 != null) {  //同一问题多答案
                ExamineeAnswerItem examineeAnswerItem = new ExamineeAnswerItem();
                examineeAnswerItem.setItemID(examineeAnswerModel.getItemID());
                examineeAnswerItem.setAnswerOrderNum(examineeAnswerModel.getAnswerOrderNum());
                examineeAnswerItem.setAnswerContent(examineeAnswerModel.getAnswerContent());
                examineeAnswer2.getExamineeAnswerList().add(examineeAnswerItem);
            } else {    //新的问题
                ExamineeAnswer examineeAnswer = new ExamineeAnswer();
                examineeAnswer.setQuestionID(examineeAnswerModel.getQuestionID());
                ExamineeAnswerItem examineeAnswerItem = new ExamineeAnswerItem();
                examineeAnswerItem.setItemID(examineeAnswerModel.getItemID());
                examineeAnswerItem.setAnswerOrderNum(examineeAnswerModel.getAnswerOrderNum());
                examineeAnswerItem.setAnswerContent(examineeAnswerModel.getAnswerContent());
                List<ExamineeAnswerItem> examineeAnswerList = new ArrayList<>();
                examineeAnswerList.add(examineeAnswerItem);
                examineeAnswer.setExamineeAnswerList(examineeAnswerList);
                map.put(examineeAnswerModel.getQuestionID(), examineeAnswer);
            }
        }
        answerList.addAll(map.values());
        return answerList;
    }

    /**
     * 查询练习信息
     * @param request
     * @return
     */
    @GetMapping(path = "/exercise/information")
    @ApiOperation("查询练习信息")
    @ApiImplicitParams({

    })
    public JsonMapObject exerciseInformation(HttpServletRequest request) {
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return null;
        }
        String userID = LoginAuthUser.getUser(request).getEntityID();
        // The same call feeds exerciseQuestionDidCount below, so the keys exerciseNum and
        // exerciseQuestionDidCount always carry the same count.
        Integer exerciseNum = exerciseService.countPracticedQuestion(userID);//我做过的次数
        Exercise currentExercise = exerciseService.getCurrentExercise(userID);//当前练习的题库
        String scopeCode = LoginAuthUser.getPortalUserScope(request);
        String[] questionTypes = new String[]{QuestionType.SINGLE_ANSWER.toString()
                , QuestionType.MULTIPLE_ANSWER.toString(), QuestionType.TRUE_FALSE.toString()
                , QuestionType.CHOICE_FILL.toString(), QuestionType.MULTIPLE_FILL.toString()
                , QuestionType.SHORT_ANSWER.toString()};
        Integer exerciseTotalCount = exerciseService.countExerciseByScopeCode(scopeCode, questionTypes);//练习总数
        Integer exerciseBankCount = exerciseService.countQuestionByScopeCode(scopeCode, questionTypes);
        Integer wrongQuestionBankCount = wrongQuestionService.countWrongQuestion(userID, null);
        Integer exerciseDidCount = exerciseService.countExerciseByPeople(userID);//我练过的题库数
        Integer exerciseQuestionDidCount = exerciseService.countPracticedQuestion(userID);//我做过的试题
        QuestionCategory currentExerciseCategory = exerciseService.getCurrentExerciseCategory(userID);//当前练习的试题分类
        ExerciseRecord exerciseRecord = exerciseService.getLastExerciseRecord(userID);//最后一次练习记录
        Integer lastNum =0;//最后一次练习类对应的题号
        // lastNum is the 1-based position of the last record's question in the full ID list of
        // that record's exercise. With IDs [a, b, c] and last question c it is 3. It stays 0 with
        // no record or when the question is not in the list.
        if(exerciseRecord != null){
            List<String> questionIDs = exerciseService.getQuestionIDs(exerciseRecord.getExerciseID(), null);
            for (int i = 1; i < (questionIDs.size()+1); i++) {
                if(exerciseRecord.getQuestionID().equals(questionIDs.get(i-1))){
                    lastNum =i;
                    break;
                }
            }
        }
        String categoryName = null;
        String categoryID= null;
        String  exerciseID= null;
        // Category name, category ID and exercise ID are filled only when a current category
        // exists; the exercise ID then comes from currentExercise, which must be non-null in that
        // case.
        if(currentExerciseCategory!=null){
            categoryName = currentExerciseCategory.getCategoryName();
             categoryID = currentExerciseCategory.getCategoryID();
             exerciseID =currentExercise.getExerciseID();
        }
        Integer collectQuestionCount = collectQuestionService.countCollectQuestion(userID);//收藏试题总数
        JsonMapObject jsonMapObject = new JsonMapObject();
        jsonMapObject.put("exerciseNum",exerciseNum);//我做过的次数
        jsonMapObject.put("collectQuestionCount",collectQuestionCount);//我收藏的试题总数
        jsonMapObject.put("wrongQuestionBankCount",wrongQuestionBankCount);//错题库总数
        jsonMapObject.put("exerciseTotalCount",exerciseTotalCount);//练习总数
        jsonMapObject.put("exerciseBankCount",exerciseBankCount);//题库总数
        jsonMapObject.put("exerciseDidCount",exerciseDidCount);//我练过的题库数
        jsonMapObject.put("exerciseQuestionDidCount",exerciseQuestionDidCount);//我做过的试题
        jsonMapObject.put("categoryName",categoryName);//当前练习的试题分类
        jsonMapObject.put("categoryID",categoryID);//当前练习的试题分类ID
        jsonMapObject.put("exerciseID",exerciseID);//当前练习ID
        jsonMapObject.put("lastRecord",exerciseRecord);//最后一次练习记录
        jsonMapObject.put("lastNum",lastNum);//最后一次做的题号
        return jsonMapObject;
    }


    /**
     * "查询考试成绩"
     * @param examID
     * @param request
     * @return
     */
    @GetMapping(path = "/result")
    @ApiOperation("查询考试成绩")
    @ApiImplicitParams({
            @ApiImplicitParam(name="examID",value="考试ID",paramType="query"),
            @ApiImplicitParam(name="paperID",value="试卷ID",paramType="query"),
            @ApiImplicitParam(name="examineePaperID",value="考生试卷ID",required=false,paramType="query")
    })
    public JsonMapObject examResult(@RequestParam("examID") String examID,@RequestParam("paperID") String paperID,@RequestParam("examineePaperID") String examineePaperID, HttpServletRequest request) {
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return null;
        }
        Examinee examinee  = examineeService.getExaminee(examID,LoginAuthUser.getUser(request).getEntityID());
        String examineeID = examinee.getExamineeID();
        // examineePaperID is required by the binding, but an empty value selects the first paper
        // from the listing called with false. A non-empty ID must appear in that listing or in the
        // one called with true; otherwise the request fails with a RuntimeException.
        List<ExamineePaper> listExamineePaper =  examineePaperService.listExamineePaper(examineeID, paperID, false);
        ExamineePaper examineePaper = listExamineePaper.get(0);
        if(examineePaperID==null || examineePaperID.equals("")){
            examineePaperID = examineePaper.getExamineePaperID();
        }else if(!containsExamineePaper(listExamineePaper, examineePaperID)
                && !containsExamineePaper(examineePaperService.listExamineePaper(examineeID, paperID, true), examineePaperID)){
            throw new RuntimeException("考生试卷不存在");
        }
        Paper paper  = paperService.getPaper(paperID);
        Exam exam =  examService.getExam(examID);
        JsonMapObject jsonMapObject = new JsonMapObject();
        boolean isInMinking = false;
        // The null check keeps the comparison with 4 from unboxing a null state; the flag is true
        // only for state 4.
        if(examinee.getExamineeExamState()!=null && 4 == examinee.getExamineeExamState()){
            isInMinking = true;
        }
        jsonMapObject.put("isInMinking",isInMinking);//是否正在阅卷
        jsonMapObject.put("showAnswer",paper.getShowAnswer());//是否显示答案
        // Pass flag, score and cache object are all read by the resolved examineePaperID, so they
        // describe that attempt only, not the examinee's best.
        boolean pass = examineePaperService.isPass(examineePaperID);
        jsonMapObject.put("isPass",pass);//是否合格
        Integer score = examineePaperService.getScore(examineePaperID);//分数
        jsonMapObject.put("score",score);
        jsonMapObject.put("examName",exam.getExamName());
        //答案，解析
        ExamPaperCacheObject examPaperCacheObject = examineePaperService.getExamPaperCacheObject(examineePaperID);
        jsonMapObject.put("answerAndResolve",examPaperCacheObject);
        jsonMapObject.put("examineeExamState",examinee.getExamineeExamState());//考生状态  1:未考试2:已通过 3:未通过 4:阅卷中 5:待补考
        jsonMapObject.put("examID",exam.getExamID());
        jsonMapObject.put("paperID",paperID);
        jsonMapObject.put("repeatExamNum",paper.getRepeatExamNum()); //考试可以考几次
        return jsonMapObject;
    }

    /**
     * Matches by examineePaperID equality. A null list gives false and null entries are skipped;
     * examineePaperID must be non-null, which the caller guarantees by calling only with a
     * non-empty value.
     */
    private boolean containsExamineePaper(List<ExamineePaper> list, String examineePaperID) {
        if (list == null) {
            return false;
        }
        for (ExamineePaper item : list) {
            if (item != null && examineePaperID.equals(item.getExamineePaperID())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 查询收藏题列表
     * @param categoryID
     * @param request
     * @return
     */
    @GetMapping(path = "/collect/questionlist")
    @ApiOperation("收藏试题列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name="categoryID",value="分类ID",paramType="query")
    })
    public JsonMapObject collectQuestionList(@RequestParam String categoryID,HttpServletRequest request) {
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return null;
        }
        String userID = LoginAuthUser.getUser(request).getEntityID();
        CollectQuestionQuery query = new CollectQuestionQuery();
        //不分页
        query.setPageSize(-1);
        query.setSearchCategoryID(categoryID);
        List<CollectQuestion> listQuestion = collectQuestionService.listQuestion(query, userID);
        List<ExerciseQuestionListModel> SINGLE_ANSWER = new ArrayList<ExerciseQuestionListModel>();//单选题
        List<ExerciseQuestionListModel> MULTIPLE_ANSWER = new ArrayList<ExerciseQuestionListModel>();//多选题
        List<ExerciseQuestionListModel> TRUE_FALSE = new ArrayList<ExerciseQuestionListModel>();//判断题
        List<ExerciseQuestionListModel> CHOICE_FILL = new ArrayList<ExerciseQuestionListModel>();//填空选择题
        List<ExerciseQuestionListModel> MULTIPLE_FILL = new ArrayList<ExerciseQuestionListModel>();//多项填空题
        List<ExerciseQuestionListModel> SHORT_ANSWER = new ArrayList<ExerciseQuestionListModel>();//问答题
        for (CollectQuestion collectQuestion : listQuestion) {
            packageMessage(collectQuestion,SINGLE_ANSWER,QuestionType.SINGLE_ANSWER);
            packageMessage(collectQuestion,MULTIPLE_ANSWER,QuestionType.MULTIPLE_ANSWER);
            packageMessage(collectQuestion,TRUE_FALSE,QuestionType.TRUE_FALSE);
            packageMessage(collectQuestion,CHOICE_FILL,QuestionType.CHOICE_FILL);
            packageMessage(collectQuestion,MULTIPLE_FILL,QuestionType.MULTIPLE_FILL);
            packageMessage(collectQuestion,SHORT_ANSWER,QuestionType.SHORT_ANSWER);
        }
        JsonMapObject jsonMapObject = new JsonMapObject();
        jsonMapObject.put("SINGLE_ANSWER", SINGLE_ANSWER);
        jsonMapObject.put("MULTIPLE_ANSWER", MULTIPLE_ANSWER);
        jsonMapObject.put("TRUE_FALSE", TRUE_FALSE);
        jsonMapObject.put("CHOICE_FILL", CHOICE_FILL);
        jsonMapObject.put("MULTIPLE_FILL", MULTIPLE_FILL);
        jsonMapObject.put("SHORT_ANSWER", SHORT_ANSWER);
        jsonMapObject.put("categoryID", categoryID);
        return jsonMapObject;
    }
    /**
     * Same type-gated add as packageData, but with isTrue explicitly null and no active flag; the
     * collect record's question must be non-null because its type is read.
     */
    private void packageMessage(CollectQuestion collectQuestion,List<ExerciseQuestionListModel> list,QuestionType type){
        if (collectQuestion.getQuestion().getType().equals(type)) {
            ExerciseQuestionListModel model = new ExerciseQuestionListModel();
            model.setQuestionID(collectQuestion.getQuestion().getQuestionID());
            model.setIsTrue(null);
            list.add(model);
        }
    }


    /**
     * 错题库分类列表
     * @param query
     * @param request
     * @return
     */
    @GetMapping(path = "/wrongquestion/sourcelist")
    @ApiOperation("错题库来源列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name="searchSourceID",value="错题来源1 练习2 模拟考3随课",required = false,paramType="query"),
            @ApiImplicitParam(name="searchSourceName",value="来源名称",required = false,paramType="query")
    })
    public JsonObject<WrongQuestionSourcelistModel> wrongQuestionCategory(@ApiIgnore WrongQuestionQuery query, HttpServletRequest request) {
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return null;
        }
        WrongQuestionSourcelistModel model = new WrongQuestionSourcelistModel();
        String userID = LoginAuthUser.getUser(request).getEntityID();
        Integer count = wrongQuestionService.countWrongQuestion(userID);
        model.setWrongQuestionTotalNum(count);
        model.setQuery(query);

        model.setWrongQuestionSourceList(wrongQuestionSourceService.listWrongSource(query, userID));
        return new JsonSuccessObject(model);
    }

    /**
     * 打开错题库试题
     * @param sourceID
     * @param request
     * @return
     */
    @GetMapping(path = "/wrongquestion/openquestion")
    @ApiOperation("错题库打开试题")
    @ApiImplicitParams({
            @ApiImplicitParam(name="sourceID",value="来源ID",paramType="query")
    })
    public JsonMapObject wrongQuestionOpenQuestion(@RequestParam String sourceID,HttpServletRequest request) {
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return null;
        }
        String userID = LoginAuthUser.getUser(request).getEntityID();
        // Index 0 is read below without a size check, so the source must hold at least one
        // question ID for this user.
        List<String> questionIDs = wrongQuestionSourceService.getQuestionIDs(userID, sourceID);
        WrongQuestionQuery query = new WrongQuestionQuery();
        query.setSearchSourceID(sourceID);
        List<WrongQuestionSource> listWrongSource = wrongQuestionSourceService.listWrongSource(query, userID);
        WrongQuestionShowModel model = new WrongQuestionShowModel();
        if(listWrongSource!=null&&!listWrongSource.isEmpty()){
            WrongQuestionSource wrongQuestionSource = listWrongSource.get(0);
            model.setQuestionCount(wrongQuestionSource.getWrongCount());
            model.setSourceID(sourceID);
            model.setSourceName(wrongQuestionSource.getSourceName());
            model.setWrongQuestionSource(wrongQuestionSource.getWrongQuestionSource());
        }
        // Opening always starts at position 1: preQuestion is null, and nextQuestion is the second
        // ID's question when the list has two or more.
        model.setQuestionNum(1);
        model.setQuestion(QuestionUtils.dealQuestion(questionService.getQuestion(questionIDs.get(0))));
        JsonMapObject jsonMapObject = new JsonMapObject();
        jsonMapObject.put("questionCount",model.getQuestionCount());
        jsonMapObject.put("sourceID",model.getSourceID());
        jsonMapObject.put("sourceName",model.getSourceName());
        jsonMapObject.put("wrongQuestionSource",model.getWrongQuestionSource());
        jsonMapObject.put("questionNum",model.getQuestionNum());
        jsonMapObject.put("question",model.getQuestion());
        jsonMapObject.put("preQuestion",null);
        jsonMapObject.put("nextQuestion",questionIDs.size()>1?QuestionUtils.dealQuestion(questionService.getQuestion(questionIDs.get(1))):null);
        return jsonMapObject;
    }

    /**
     * 查询错题库试题列表
     * @param sourceID
     * @param request
     * @return
     */
    @GetMapping(path = "/wrongquestion/questionlist")
    @ApiOperation("错题库试题列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name="sourceID",value="来源ID",paramType="query")
    })
    public JsonMapObject wrongQuestionList(@RequestParam String sourceID,HttpServletRequest request) {
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return null;
        }
        String userID = LoginAuthUser.getUser(request).getEntityID();
        List<WrongQuestion> listQuestion = wrongQuestionSourceService.listQuestion(userID,sourceID);
        List<ExerciseQuestionListModel> SINGLE_ANSWER = new ArrayList<ExerciseQuestionListModel>();//单选题
        List<ExerciseQuestionListModel> MULTIPLE_ANSWER = new ArrayList<ExerciseQuestionListModel>();//多选题
        List<ExerciseQuestionListModel> TRUE_FALSE = new ArrayList<ExerciseQuestionListModel>();//判断题
        List<ExerciseQuestionListModel> CHOICE_FILL = new ArrayList<ExerciseQuestionListModel>();//填空选择题
        for (WrongQuestion wrongQuestion : listQuestion) {
            packageMessage(wrongQuestion,SINGLE_ANSWER,QuestionType.SINGLE_ANSWER);
            packageMessage(wrongQuestion,MULTIPLE_ANSWER,QuestionType.MULTIPLE_ANSWER);
            packageMessage(wrongQuestion,TRUE_FALSE,QuestionType.TRUE_FALSE);
            packageMessage(wrongQuestion,CHOICE_FILL,QuestionType.CHOICE_FILL);
        }
        JsonMapObject jsonMapObject = new JsonMapObject();
        jsonMapObject.put("SINGLE_ANSWER", SINGLE_ANSWER);
        jsonMapObject.put("MULTIPLE_ANSWER", MULTIPLE_ANSWER);
        jsonMapObject.put("TRUE_FALSE", TRUE_FALSE);
        jsonMapObject.put("CHOICE_FILL", CHOICE_FILL);
        jsonMapObject.put("sourceID", sourceID);
        return jsonMapObject;
    }

    /**
     * 错题库上下切换试题
     * @param cutQuestionModel
     * @param request
     * @return
     */
    @GetMapping(path = "/wrongquestion/cutquestion")
    @ApiOperation("错题库上下切换试题")
    @ApiImplicitParams({
            @ApiImplicitParam(name="questionID",value="试题ID",paramType="query"),
            @ApiImplicitParam(name="ifNext",value="切换题标识：true（上）,false（下）或1,0",paramType="query"),
            @ApiImplicitParam(name="sourceID",value="来源ID",paramType="query"),
            @ApiImplicitParam(name="questionNum",value="当前为第几题",paramType="query")
    })
    public JsonObject wrongQuestionCutQuestion(@Valid CutQuestionModel cutQuestionModel,@RequestParam(required = false) String wrongQuestionSource,HttpServletRequest request) {
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return null;
        }
        String userID = LoginAuthUser.getUser(request).getEntityID();
        List<String> questionIDs = wrongQuestionSourceService.getQuestionIDs(userID, cutQuestionModel.getSourceID());
        // Count is the size of this user's ID list for the source, used both for the last-question
        // check and in the reply.
        Integer questionCount = questionIDs.size();
        Question question = null;
        int currentIdx= questionIDs.indexOf(cutQuestionModel.getQuestionID());//当前题在列表索引
        if (currentIdx==-1){
            throw  new RuntimeException("当前试题不存在");
        }
        Integer questionNum = currentIdx+1;//当前为第几题
        Question preQuestion = null;
        Question nextQuestion = null;
        // Moving back, the current question becomes the next one and the question two places back,
        // if any, becomes the previous one. With IDs [a, b, c, d] at c (index 2), the reply is
        // question b at position 2, next c and previous a.
        if(cutQuestionModel.isIfNext()){//上一题 true
            if(cutQuestionModel.getQuestionNum()==1){//已是首道题
                String message = "当前题已是第一题";
                return new JsonErrorObject(message);
            }
            question = questionService.getQuestion(questionIDs.get(currentIdx-1));
            questionNum =questionNum-1;
            nextQuestion = questionService.getQuestion(cutQuestionModel.getQuestionID());
            preQuestion = currentIdx>1?questionService.getQuestion(questionIDs.get(currentIdx-2)):null;
        }else{
            // Moving forward mirrors this. With IDs [a, b, c] at b (index 1), the reply is
            // question c at position 3, previous b and next null, because there is no index 3.
            if(Objects.equals(cutQuestionModel.getQuestionNum(), questionCount)){//已是最后一题
                String message = "当前题已是最后一题";
                return new JsonErrorObject(message);
            }
            questionNum =questionNum+1;
            question = questionService.getQuestion(questionIDs.get(currentIdx+1));
            preQuestion = questionService.getQuestion(cutQuestionModel.getQuestionID());
            nextQuestion =questionIDs.size()>(currentIdx+2)?questionService.getQuestion(questionIDs.get(currentIdx+2)):null;
        }
        JsonMapObject jsonMapObject = new JsonMapObject();
        WrongQuestionShowModel model = new WrongQuestionShowModel();
        model.setQuestionNum(questionNum);
        model.setQuestionCount(questionCount);
        // The shown question and both neighbours pass through QuestionUtils.dealQuestion before
        // they go into the reply.
        model.setQuestion(QuestionUtils.dealQuestion(question));
        model.setSourceID(cutQuestionModel.getSourceID());
        jsonMapObject.put("questionNum",model.getQuestionNum());
        jsonMapObject.put("questionCount",model.getQuestionCount());
        jsonMapObject.put("sourceID",model.getSourceID());
        jsonMapObject.put("question",model.getQuestion());
        jsonMapObject.put("preQuestion",QuestionUtils.dealQuestion(preQuestion));
        jsonMapObject.put("nextQuestion",QuestionUtils.dealQuestion(nextQuestion));
        return jsonMapObject;
    }


    /**
     * 错题库提交试题
     * @param tsQuestionModel
     * @param request
     * @return
     */
    @PostMapping(path = "/wrongquestion/submit")
    @ApiOperation("错题库提交试题")
    @ApiImplicitParams({
            @ApiImplicitParam(name="sourceID",value="来源ID",paramType="query"),
            @ApiImplicitParam(name="questionID",value="试题ID",paramType="query")
    })
    public JsonMapObject wrongQuestionSubmitQuestion(@Valid TsQuestionModel tsQuestionModel, HttpServletRequest request) {
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return null;
        }
        String userID = LoginAuthUser.getUser(request).getEntityID();
        // get(0) needs at least one posted row with a question ID; grouping uses
        // QuestionUtils.addPaper rather than this class's addPaper.
        ExamineeAnswer examineeAnswer = QuestionUtils.addPaper(tsQuestionModel.getExamineeAnswerModelList()).get(0);

        WrongQuestion wrongQuestion = wrongQuestionSourceService.getWrongQuestion(userID,tsQuestionModel.getSourceID(),tsQuestionModel.getQuestionID());
        boolean isTrue = wrongQuestionSourceService.submitQuestion(userID,tsQuestionModel.getQuestionID(),examineeAnswer,wrongQuestion.getWrongQuestionID());
        JsonMapObject jsonMapObject = new JsonMapObject();
        jsonMapObject.put("isTrue",isTrue);
        jsonMapObject.put("question",wrongQuestion.getQuestion());
        // Computed from the count read before submission. With a stored count of 2, the reply is 2
        // when the answer is right and 3 when it is wrong.
        jsonMapObject.put("wrongCount",isTrue?wrongQuestion.getWrongCount():wrongQuestion.getWrongCount()+1);//错误次数，isTrue为true的时候为原错误次数
        jsonMapObject.put("sourceID",tsQuestionModel.getSourceID());
        return jsonMapObject;
    }

    /**
     * 删除错题
     * @param questionID
     * @param sourceID
     * @param questionNum
     * @param request
     * @return
     */
    @DeleteMapping(value = "/wrongquestion")
    @ApiOperation(value="删除错题库试题",notes="必须提供试题ID")
    @ApiImplicitParams({
            @ApiImplicitParam(name="questionID",value="试题ID",paramType="query"),
            @ApiImplicitParam(name="sourceID",value="来源ID",paramType="query"),
            @ApiImplicitParam(name="questionNum",value="当前为第几题",paramType="query")
    })
    public JsonMapObject deleteWrongQuestion(@RequestParam("questionID") String questionID,@RequestParam("sourceID") String sourceID,@RequestParam("questionNum") Integer questionNum,HttpServletRequest request){
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return null;
        }
        String userID = LoginAuthUser.getUser(request).getEntityID();
        // The record is fetched first, but the actual delete runs only after the replacement and
        // its neighbours have been chosen from the list read just below.
        WrongQuestion wrongQuestion = wrongQuestionSourceService.getWrongQuestion(userID, sourceID, questionID);

        //删除后显示相邻的试题，没有则为空
        JsonMapObject jsonMapObject = new JsonMapObject();
        List<String> questionIDs = wrongQuestionSourceService.getQuestionIDs(userID, sourceID);
        int questionCount=questionIDs.size();
        Question preQuestion = null;
        Question nextQuestion = null;
        //要被删除的题在questionIDs中
        Question question = null;
        // Picks the replacement from the list before removal. With [a, b, c, d], deleting b at
        // questionNum 2 reads index 2, giving c, the question after it. Deleting d at questionNum
        // 4 matches the equal-count branch and reads index 2, again c, the question before it.
        // With a single question, no branch applies and question stays null.
        if( questionCount>questionNum ) {
            //questionNum 为当前排列第几位  删掉这位 下一个为index同为questionNum
            question = QuestionUtils.dealQuestion(questionService.getQuestion(questionIDs.get(questionNum)));
        }else if(questionCount>1&&questionCount<questionNum){
            question = QuestionUtils.dealQuestion(questionService.getQuestion(questionIDs.get(questionNum-1)));
        }else if(questionCount>1&&questionCount==questionNum){
            //删除的是最后一题，显示前一题
            question = QuestionUtils.dealQuestion(questionService.getQuestion(questionIDs.get(questionNum-2)));
        }
        // remove(Object) drops the deleted ID by value. The replacement's index is then looked up
        // in the shortened list and defaults to 0 when there is no replacement.
        questionIDs.remove(questionID);
        //删除题后的questionIDs 里根据 question 求index

        int idx = question!=null?questionIDs.indexOf(question.getQuestionID()):0;

        // Neighbours are set only when two or more IDs remain: at index 0 only the next one, at
        // the last index only the previous one, otherwise both. Deleting b from [a, b, c, d]
        // leaves [a, c, d] with c at index 1, previous a and next d.
        if(questionIDs.size()>1){
            //index前为preQuestion
            if(idx==0){
                nextQuestion = QuestionUtils.dealQuestion(questionService.getQuestion(questionIDs.get(1)));
            }else if(idx==questionIDs.size()-1){
                preQuestion = QuestionUtils.dealQuestion(questionService.getQuestion(questionIDs.get(questionIDs.size()-2)));
            }else{
                preQuestion = QuestionUtils.dealQuestion(questionService.getQuestion(questionIDs.get(idx-1)));
                //index后为nextQuestion
                nextQuestion = QuestionUtils.dealQuestion(questionService.getQuestion(questionIDs.get(idx+1)));
            }

        }

        //delete
        wrongQuestionSourceService.deleteWrongQuestion(wrongQuestion.getWrongQuestionID());
        // Count and position come from the shortened list. Deleting d from [a, b, c, d] returns c
        // at position 3 of 3 with previous b. With no replacement or an empty list, questionNum is
        // 0.
        questionCount=questionIDs.size();
        //questionNum求法
        questionNum = 0;
        if(questionIDs.size()>0 && question != null){
            questionNum = questionIDs.indexOf(question.getQuestionID())+1;
        }
        jsonMapObject.put("questionNum",questionNum);
        jsonMapObject.put("questionCount",questionCount);
        jsonMapObject.put("question",question);
        jsonMapObject.put("sourceID",sourceID);
        jsonMapObject.put("preQuestion",preQuestion);
        jsonMapObject.put("nextQuestion",nextQuestion);


        return jsonMapObject;
    }
    /**
     * Type-gated add that also copies the entry's wrong-question source. isTrue is set to 3 when
     * the entry has a last answer date and otherwise left at the model's default.
     */
    private void packageMessage(WrongQuestion wrongQuestion,List<ExerciseQuestionListModel> list,QuestionType type){
        if (wrongQuestion.getQuestion().getType().equals(type)) {
            ExerciseQuestionListModel model = new ExerciseQuestionListModel();
            model.setQuestionID(wrongQuestion.getQuestion().getQuestionID());
            model.setWrongQuestionSource(wrongQuestion.getWrongQuestionSource());
            if(wrongQuestion.getLastAnswerDate() != null){
                model.setIsTrue(3);
            }
            list.add(model);
        }
    }

    /**
     * 错题库列表跳转试题
     * @param sourceID
     * @param questionID
     * @param request
     * @return
     */
    @GetMapping(path = "/wrongquestion/jumpquestion")
    @ApiOperation("错题库列表跳转试题")
    @ApiImplicitParams({
            @ApiImplicitParam(name="sourceID",value="来源ID",paramType="query"),
            @ApiImplicitParam(name="questionID",value="试题ID",paramType="query")
    })
    public JsonMapObject wrongJumpQuestion(@RequestParam String sourceID,@RequestParam String questionID, HttpServletRequest request) {
        LoginAuthUser user = LoginAuthUser.getUser(request);
        if (user == null) {
            log.error("用户未登录");
            return null;
        }
        String userID = LoginAuthUser.getUser(request).getEntityID();
        List<String> questionIDs = wrongQuestionSourceService.getQuestionIDs(userID, sourceID);
        // The question is fetched by ID alone, not through the source. Its position in the reply
        // is indexOf plus one on the source's list.
        Question question = questionService.getQuestion(questionID);
        Question preQuestion = null;
        Question nextQuestion = null;
        int idx = questionIDs.indexOf(question.getQuestionID());
        if(questionIDs.size()>1){
            //index前为preQuestion
            if(idx==0){
                nextQuestion = QuestionUtils.dealQuestion(questionService.getQuestion(questionIDs.get(1)));
            }else if(idx==questionIDs.size()-1){
                preQuestion = QuestionUtils.dealQuestion(questionService.getQuestion(questionIDs.get(questionIDs.size()-2)));
            } else{
                preQuestion = QuestionUtils.dealQuestion(questionService.getQuestion(questionIDs.get(idx-1)));
                //index后为nextQuestion
                nextQuestion = QuestionUtils.dealQuestion(questionService.getQuestion(questionIDs.get(idx+1)));
            }
        }

        JsonMapObject jsonMapObject = new JsonMapObject();
        jsonMapObject.put("question",QuestionUtils.dealQuestion(question));
        jsonMapObject.put("questionNum",questionIDs.indexOf(questionID)+1);
        jsonMapObject.put("questionCount",questionIDs.size());
        jsonMapObject.put("sourceID",sourceID);
        jsonMapObject.put("preQuestion",preQuestion);
        jsonMapObject.put("nextQuestion",nextQuestion);
        return jsonMapObject;
    }




}

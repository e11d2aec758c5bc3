/*
 * Serves the mobile exam endpoints under /mobile/exam, using the services and logger inherited
 * from PcExamController. The enrollment list loads every matching exam in one unpaged query. It
 * then filters the exams, fills each one in from the caller's examinee record and pages the result
 * in memory. The score and course-result endpoints look up the caller's examinee record and take
 * the first examinee paper that listExamineePaper returns. They combine that paper's scores with
 * paper settings and exam-wide counts in a key/value map. The resolve and course-result endpoints
 * return either the full cached paper or an ExamPaperEraseObject wrapper, chosen by the paper's
 * showAnswer value.
 */
package com.belvefen.pd.elearning.exam.web;

import com.belvefen.kcloud.core.json.JsonMapObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.exam.feignclient.orguser.AdminModel;
import com.belvefen.pd.elearning.exam.feignclient.orguser.OrgUserModel;
import com.belvefen.pd.elearning.exam.service.cache.ExamPaperCacheObject;
import com.belvefen.pd.elearning.exam.service.cache.ExamPaperEraseObject;
import com.belvefen.pd.elearning.exam.service.exam.EnterPosition;
import com.belvefen.pd.elearning.exam.service.exam.Exam;
import com.belvefen.pd.elearning.exam.service.exam.ExamQuery;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswerItem;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApply;
import com.belvefen.pd.elearning.exam.service.paper.ExamineePaper;
import com.belvefen.pd.elearning.exam.service.paper.Paper;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.web.model.ExamHistoryModel;
import com.belvefen.pd.elearning.exam.web.model.ExamHistoryQuery;
import com.belvefen.pd.elearning.exam.web.model.ExamModel;
import com.belvefen.pd.elearning.exam.web.model.LoginAuthUser;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/** <p>
 * @Title: AppExamController.java
 * </p>
 * <p>
 * @Description: 移动端考试接口
 * </p> */
@RestController
@RequestMapping("/mobile/exam")
@Api(tags = "移动端考试接口")
public class AppExamController extends PcExamController {

  /**
   * Builds the caller's enrollment list. The search is forced to page 1 with pageSize -1, so the
   * service returns every row. The requested page size is restored only after filtering, so the
   * count reflects the filtered total rather than the raw query result.
   */
  @GetMapping("/appExamEnterList")
  @ApiOperation(value = "app考试报名列表", notes = "app考试报名列表")
  @ApiImplicitParams({
      @ApiImplicitParam(name = "searchExamType", value = "考试类型", paramType = "query"),
      @ApiImplicitParam(name = "searchExamineeState", value = "考生状态0.未报名（只有此处有） 1.已报名2.审核中3.已驳回", paramType = "query"),
      @ApiImplicitParam(name = "searchExamName", value = "考试名称", paramType = "query") })
  public JsonQueryObject<ExamModel> appExamEnterList(@ApiIgnore ExamQuery<ExamModel> query, @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId) {
    if (userId == null) {
      log.error("用户未登录");
      return null;
    }
    // get(0) expects the client to return at least one record for this ID. The positionClass and
    // scopeCode read from that record drive the position and organization filters further down.
    OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(new String[] { userId });
    AdminModel adminModel = listOrgUser.getData().get(0);
    String positionClass = adminModel.getPositionClass();
    query.setCurrentPage(1);
    int pageSize = query.getPageSize();
    query.getCurrentPage();
    // The requested state is saved before it is rewritten, because state 0 still has to trigger
    // the extra state-4 query below.
    Integer searchExamineeState = query.getSearchExamineeState();
    // State 0 becomes a search by user ID with no state filter, which also routes the lookup to
    // listEnterExam instead of listEnterExamNoExamineeState.
    if (query.getSearchExamineeState() != null && query.getSearchExamineeState() == 0) {
      query.setSearchUserID(userId);
      query.setSearchExamineeState(null);
    }
    // Only exams in these exam states are listed. Sort order and pageSize -1 must be set before
    // the service call so that the whole set comes back unpaged.
    query.setSearchExamState(new Integer[] { 2, 3, 4, 6, 7, 8 });
    query.setSortOrder("1");
    query.setPageSize(-1);
    List<Exam> examList = new ArrayList<>();
    // With no state filter and no user filter, the list comes from listEnterExamNoExamineeState.
    // Otherwise the user ID is set and listEnterExam is used.
    if (query.getSearchExamineeState() == null && query.getSearchUserID() == null) {
      examList = examService.listEnterExamNoExamineeState(query);
    } else {
      query.setSearchUserID(userId);
      examList = examService.listEnterExam(query);
      // For a requested state 0, a second query with examinee state 4 is appended to the first
      // result. Rows present in both lists are not merged.
      if (searchExamineeState != null && searchExamineeState == 0) {
        query.setSearchExamineeState(4);
        List<Exam> examList2 = examService.listEnterExam(query);
        examList.addAll(examList2);
      }
    }

    // An explicit iterator is used so that entries can be removed while the list is being walked.
    Iterator<Exam> iterator = examList.iterator();
    while (iterator.hasNext()) {
      Exam exam = iterator.next();
      // Exams of kind 3 whose exam state is 6, 7 or 8 are dropped.
      if (exam.getExamKind() == 3 && (exam.getExamState() == 6 || exam.getExamState() == 7 || exam.getExamState() == 8)) {
        iterator.remove();
        continue;
      }

      // An exam with a non-empty position list is kept only if the user's position class is
      // non-null and the contains check passes. A null or empty list keeps the exam.
      List<EnterPosition> positionList = exam.getPositionList();
      if (positionList != null && !positionList.isEmpty()) {
        if (positionClass == null || !positionList.contains(positionClass)) {
          iterator.remove();
        }
      }
    }

    // Each remaining exam yields zero, one or several ExamModel entries, depending on its enter
    // type and the caller's examinee record.
    List<ExamModel> resultList = new ArrayList<>();
    for (Exam exam : examList) {
      Examinee examinee = examineeService.getExaminee(exam.getExamID(), userId);
      // For enter type 3, the exam appears only when the caller already has an examinee record.
      // The model carries that record's state, best score and exam state.
      if (exam.getEnterType() == 3) {
        if (examinee != null) {
          ExamModel model = new ExamModel(exam);
          model.setExamineeState(examinee.getExamineeState());
          model.setMaxScore(examinee.getMaxScore());
          model.setExamineeExamState(examinee.getExamineeExamState());
          // The paper ID is taken from the first paper in the exam's paper list, so each listed
          // exam needs at least one paper.
          model.setPaperID(exam.getPaperList().get(0).getPaperID());
          // Exams in state 2 report the number of examinees in state 1. Every other exam state
          // reports the entry count from the examinee papers instead.
          if (exam.getExamState() == 2) {
            Integer countExamineeNum = examineeService.countExamineeByState(exam.getExamID(), 1);
            model.setExamineeNum(countExamineeNum);
          } else {
            Integer hasEntryExamNum = examineePaperService.countEntryExamNum(exam.getExamID());
            model.setHasEntryExamNum(hasEntryExamNum);
          }
          resultList.add(model);
        }
      } else {
        // A caller with no examinee record, or with a record in state 4, is shown as state 0 with
        // no score. enterState is true while the enrollment end date is still in the future.
        if (examinee == null || examinee.getExamineeState() == 4) {
          // When assignOrgination is 2, the exam is listed for every caller. Otherwise it is added
          // once per organization application whose scope code contains the caller's scope code,
          // so two matching applications produce two entries.
          if (exam.getAssignOrgination() == 2) {
            ExamModel model = new ExamModel(exam);
            model.setEnterState(model.getEnterEndDate().after(new Date()));
            model.setExamineeState(0);
            model.setMaxScore(null);
            model.setExamineeExamState(null);
            model.setPaperID(exam.getPaperList().get(0).getPaperID());
            if (exam.getExamState() == 2) {
              Integer countExamineeNum = examineeService.countExamineeByState(exam.getExamID(), 1);
              model.setExamineeNum(countExamineeNum);
            } else {
              Integer hasEntryExamNum = examineePaperService.countEntryExamNum(exam.getExamID());
              model.setHasEntryExamNum(hasEntryExamNum);
            }
            resultList.add(model);
          } else {
            List<ExamOrgApply> orgApplies = examOrgApplyService.findExamOrgApplyByExamId(exam.getExamID());
            String scopeCode = adminModel.getScopeCode();
            for (ExamOrgApply examOrgApply : orgApplies) {
              if (examOrgApply.getScopeCode().contains(scopeCode)) {
                ExamModel model = new ExamModel(exam);
                model.setEnterState(model.getEnterEndDate().after(new Date()));
                model.setExamineeState(0);
                model.setMaxScore(null);
                model.setExamineeExamState(null);
                model.setPaperID(exam.getPaperList().get(0).getPaperID());
                if (exam.getExamState() == 2) {
                  Integer countExamineeNum = examineeService.countExamineeByState(exam.getExamID(), 1);
                  model.setExamineeNum(countExamineeNum);
                } else {
                  Integer hasEntryExamNum = examineePaperService.countEntryExamNum(exam.getExamID());
                  model.setHasEntryExamNum(hasEntryExamNum);
                }
                resultList.add(model);
              }
            }
          }
        } else {
          // Any other existing examinee record is copied onto the model unchanged.
          ExamModel model = new ExamModel(exam);
          model.setExamineeState(examinee.getExamineeState());
          model.setMaxScore(examinee.getMaxScore());
          model.setExamineeExamState(examinee.getExamineeExamState());
          model.setPaperID(exam.getPaperList().get(0).getPaperID());
          if (exam.getExamState() == 2) {
            Integer countExamineeNum = examineeService.countExamineeByState(exam.getExamID(), 1);
            model.setExamineeNum(countExamineeNum);
          } else {
            Integer hasEntryExamNum = examineePaperService.countEntryExamNum(exam.getExamID());
            model.setHasEntryExamNum(hasEntryExamNum);
          }
          resultList.add(model);
        }
      }
    }
    // The count is set to the filtered size before the page size is restored.
    query.setCount(resultList.size());
    query.setPageSize(pageSize);
    // Slicing happens only when the results exceed one page. Because currentPage was forced to 1,
    // 25 results with pageSize 10 give start 0 and end 10. end is capped at count when the results
    // are fewer than the page would hold.
    if (resultList.size() > pageSize) {
      Integer start = (query.getCurrentPage() - 1) * pageSize;
      Integer end = query.getCurrentPage() * pageSize;
      Integer count = (int) query.getCount();
      if (end > count) {
        end = count;
      }
      resultList = resultList.subList(start, end);
    }
    query.setResultList(resultList);
    return new JsonQueryObject<ExamModel>(query);
  }

  /**
   * Returns the score summary for one paper of one exam. It uses the first examinee paper that
   * listExamineePaper returns for this examinee and paper, and echoes that paper's ID so the
   * client can request /resolve.
   */
  @GetMapping(value = { "/score" })
  @ApiOperation("查询考试成绩移动端显示")
  @ApiImplicitParams({@ApiImplicitParam(name = "paperID", value = "试卷ID", paramType = "query"),
      @ApiImplicitParam(name = "examID", value = "考试ID", paramType = "query") })
  public JsonMapObject getExamResult(@RequestParam("paperID") String paperID, @RequestParam("examID") String examID, @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId) {
    if (userId == null) {
      log.error("用户未登录");
      return null;
    }
    Examinee examinee = examineeService.getExaminee(examID, userId);
    String examineeID = examinee.getExamineeID();

    List<ExamineePaper> listExamineePaper = examineePaperService.listExamineePaper(examineeID, paperID, false);
    ExamineePaper examineePaper = listExamineePaper.get(0);
    String examineePaperID = examineePaper.getExamineePaperID();

    Paper paper = paperService.getPaper(paperID);

    // 考生答题次数
    Integer examNumNow = examineePaperService.getExamNum(paperID, examineeID);

    JsonMapObject jsonMapObject = new JsonMapObject();

    Exam exam = examService.getExam(examID);

    boolean isInMinking = false;
    // isInMinking is true only when the examinee's exam state equals 4.
    if (4 == examinee.getExamineeExamState()) {
      isInMinking = true;
    }
    jsonMapObject.put("isInMinking", isInMinking);
    jsonMapObject.put("examState", exam.getExamState());
    jsonMapObject.put("examNumNow", examNumNow);
    jsonMapObject.put("repeatExamNum", paper.getRepeatExamNum());
    jsonMapObject.put("showAnswer", paper.getShowAnswer());

    // isPass and newScore come from this single examinee paper. highScore is looked up across this
    // examinee and paper ID.
    boolean pass = examineePaperService.isPass(examineePaperID);
    jsonMapObject.put("isPass", pass);

    Integer score = examineePaperService.getScore(examineePaperID);
    jsonMapObject.put("newScore", score);
    Integer highScore = examineePaperService.getHighScore(examineeID, paperID);
    jsonMapObject.put("highScore", highScore);

    // The average divides countMaxScoreByExam by the number of examinees in state 1 using integer
    // division, which drops the fraction. For example, 250 divided by 3 gives 83.
    Integer countExamineeJoin = examineeService.countExamineeByState(examID, 1);
    Integer countMaxScoreByExam = examineeService.countMaxScoreByExam(examID);
    Integer examAverageScore = countMaxScoreByExam / countExamineeJoin;
    jsonMapObject.put("examAverageScore", examAverageScore);
    jsonMapObject.put("examineePaperID", examineePaperID);
    return jsonMapObject;
  }

  /**
   * Returns the answers and analysis for one examinee paper. The paper settings are reached
   * through the examinee paper's paper ID, so both the cache object and the examinee paper must
   * exist for the given ID. The cached paper passes through spellAnswer before the showAnswer
   * choice is made.
   */
  @GetMapping(value = { "/resolve" })
  @ApiOperation(value = "查询考试答案及解析移动端显示")
  @ApiImplicitParams({ @ApiImplicitParam(name = "examineePaperID", value = "考生试卷ID", paramType = "query") })
  public JsonObject<Object> examResolve(@RequestParam("examineePaperID") String examineePaperID) {
    ExamPaperCacheObject examPaperCacheObject = examineePaperService.getExamPaperCacheObject(examineePaperID);
    ExamineePaper examineePaper = examineePaperService.getExamineePaper(examineePaperID);
    Paper paper = paperService.getPaper(examineePaper.getPaperID());

    ExamPaperCacheObject spellAnswer = spellAnswer(examPaperCacheObject);

    if (paper.getShowAnswer() == 4) {
      return new JsonSuccessObject<>(spellAnswer);
    } else {
      ExamPaperEraseObject examPaperEraseObject = new ExamPaperEraseObject(spellAnswer);
      return new JsonSuccessObject<>(examPaperEraseObject);
    }
  }

  /**
   * Changes the cached questions in place and returns the same object. Each question that has an
   * entry in answerMap gets its correctness flag, the item IDs of its answer items in order, and a
   * map of answer contents. Questions without an answer are left as they were.
   */
  private ExamPaperCacheObject spellAnswer(ExamPaperCacheObject examPaperCacheObject) {
    Map<QuestionType, List<Question>> questionMap = examPaperCacheObject.getQuestionMap();
    Map<String, ExamineeAnswer> answerMap = examPaperCacheObject.getAnswerMap();

    for (QuestionType questionType : questionMap.keySet()) {
      List<Question> list = questionMap.get(questionType);

      for (Question question : list) {
        ExamineeAnswer examineeAnswer = answerMap.get(question.getQuestionID());

        if (examineeAnswer == null) {
          continue;
        }
        // 判断答案正确
        question.setRight(examineeAnswer.isRight());

        List<ExamineeAnswerItem> examineeAnswerList = examineeAnswer.getExamineeAnswerList();
        // 拼装 学生回答内容
        List<String> itemlist = new ArrayList<>();
        Map<String, String> answerContentMap = new HashMap<>();
        // Content is keyed by item ID, or by the question ID when an item has no ID. Several
        // ID-less items on one question therefore overwrite each other, and the last one wins.
        // Those items still add a null entry to the item ID list.
        for (ExamineeAnswerItem examineeAnswerItem : examineeAnswerList) {
          itemlist.add(examineeAnswerItem.getItemID());
          if (examineeAnswerItem.getItemID() != null) {
            answerContentMap.put(examineeAnswerItem.getItemID(), examineeAnswerItem.getAnswerContent());
          } else {
            answerContentMap.put(question.getQuestionID(), examineeAnswerItem.getAnswerContent());
          }

        }
        question.setItemIDs(itemlist.toArray(new String[0]));
        question.setAnswerContentMap(answerContentMap);
      }
    }
    return examPaperCacheObject;
  }

  /**
   * Returns the exercise and question totals, which take no user argument, together with the
   * caller's wrong-question count.
   */
  @GetMapping("/exercise/appinformation")
  @ApiOperation(value = "查询练习信息")
  @ApiImplicitParams({})
  public JsonMapObject exerciseAppInformation(@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId) {
    if (userId == null) {
      log.error("用户未登录");
      return null;
    }
    Integer countAllExerciseNum = exerciseService.countAllExerciseNum();
    Integer countAllQuestionNum = exerciseService.countAllQuestionNum();
    Integer countWrongQuestion = wrongQuestionService.countWrongQuestion(userId);
    JsonMapObject jsonMapObject = new JsonMapObject();
    jsonMapObject.put("exerciseNum", countAllExerciseNum);
    jsonMapObject.put("questionNum", countAllQuestionNum);
    jsonMapObject.put("wrongQuestionCount", countWrongQuestion);
    return jsonMapObject;
  }

  /**
   * Reports course-unit exercise results. Here the user ID comes from LoginAuthUser on the
   * request, not from the header. Every course exercise shares the fixed exam ID COURSE_UNIT_EXAM,
   * so the examinee record is looked up under that ID.
   */
  @GetMapping("/courseexercise/appresult")
  @ApiOperation(value = "查询随课考，练习成绩移动端显示")
  @ApiImplicitParams({@ApiImplicitParam(name = "paperID", value = "试卷ID", paramType = "query") 
})
  public JsonMapObject geteCoursePaperResult(@RequestParam("paperID") String paperID,
      @ApiIgnore ExamHistoryQuery<ExamHistoryModel> query, HttpServletRequest request) {

    if (LoginAuthUser.getUser(request) == null) {
      log.error("用户未登录");
      return null;
    }
    String userID = LoginAuthUser.getUser(request).getEntityID();

    String examID = "COURSE_UNIT_EXAM";
    Examinee examinee = examineeService.getExaminee(examID, userID);
    String examineeID = examinee.getExamineeID();

    Paper paper = paperService.getPaper(paperID);

    query.setExamineeID(examineeID);
    query.setPaperID(paperID);
    // The query carries the examinee and paper filters. The loop reads the query's count,
    // currentPage and pageSize after this call to number the attempts.
    List<ExamineePaper> examineePaperList = examineePaperService.examineePaperList(query);

    List<ExamHistoryModel> examHistoryList = new ArrayList<>();
    for (int i = 0; i < examineePaperList.size(); i++) {
      ExamHistoryModel examHistoryModel = new ExamHistoryModel();
      examHistoryModel.setExamineePaperID(examineePaperList.get(i).getExamineePaperID());
      examHistoryModel.setStateAnwserDate(examineePaperList.get(i).getOpenDate());
      // 考试次数
      examHistoryModel.setExamNum(paper.getRepeatExamNum());
      // Attempts are numbered downward from the total. With count 12, page 2 and pageSize 10, the
      // first row gets 12 - 10 - 0 = 2 and the second row gets 1.
      Integer count = new Long(query.getCount()).intValue();
      Integer currentPage = query.getCurrentPage() - 1;
      Integer pageSize = query.getPageSize();
      examHistoryModel.setExamNumNow(count - currentPage * pageSize - i);
      examHistoryModel.setScore(examineePaperList.get(i).getScore());
      examHistoryList.add(examHistoryModel);
    }

    // The cached paper, scores and exam seconds all come from the first examinee paper returned
    // here, separately from the paged history above.
    List<ExamineePaper> listExamineePaper = examineePaperService.listExamineePaper(examineeID, paperID, false);
    ExamineePaper examineePaper = listExamineePaper.get(0);
    String examineePaperID = examineePaper.getExamineePaperID();

    ExamPaperCacheObject examPaperCacheObject = examineePaperService.getExamPaperCacheObject(examineePaperID);

    JsonMapObject jsonMapObject = new JsonMapObject();

    // Unlike in /resolve, this cache object does not pass through spellAnswer. The key name tells
    // the client which of the two shapes it received.
    if (paper.getShowAnswer() == 4) {
      jsonMapObject.put("examPaperCacheObject", examPaperCacheObject);
    } else {
      ExamPaperEraseObject examPaperEraseObject = new ExamPaperEraseObject(examPaperCacheObject);
      jsonMapObject.put("examPaperEraseObject", examPaperEraseObject);
    }

    Integer score = examineePaperService.getScore(examineePaperID);
    jsonMapObject.put("newScore", score);

    Integer highScore = examineePaperService.getHighScore(examineeID, paperID);
    jsonMapObject.put("highScore", highScore);

    // The query is returned so the client can read the count and paging values that go with the
    // history list.
    jsonMapObject.put("query", query);
    jsonMapObject.put("repeatExamNum", paper.getRepeatExamNum());
    jsonMapObject.put("showAnswer", paper.getShowAnswer());
    jsonMapObject.put("listExamineePaper", examHistoryList);
    jsonMapObject.put("examSeconds", examineePaper.getExamSeconds());
    return jsonMapObject;
  }

}

/*
 * Declares the question store operations: adding, updating, deleting and fetching questions and
 * their items, linking questions to papers and exercises, counting them by type, difficulty,
 * category or paper, and listing paper questions from rule dimensions plus config, rand and
 * randFloor arguments. Several operations come as overloads that take either one category ID or an
 * array of them, or either one question or a list.
 */
package com.belvefen.pd.elearning.exam.service.question;

import com.belvefen.pd.elearning.exam.dao.rule.RuleDimension;
import com.belvefen.pd.elearning.exam.service.question.item.QuestionItem;
import com.belvefen.pd.elearning.exam.web.model.QuestionModel;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface QuestionService {

  /**
   * addQuestion overloads take an optional category ID and either a single question or a list of
   * them.
   */
  void addQuestion(String categoryID, Question question);

  /**
   * Links several existing questions to one paper by their IDs.
   */
  void addPaperQuestion(String paperID, String[] questionIDs);

  void addQuestion(Question question);

  void updateQuestion(Question question);

  /**
   * 添加题目
   * @param questions
   */
  void addQuestion(String categoryID, List<Question> questions);

  /**
   * 批量添加
   * @param questions
   */
  void addQuestion(List<Question> questions);

  /**
   * 添加题目选项信息
   * @param items
   */
  void addQuestionItem(String questionId, List<? extends QuestionItem> items);

  /**
   * 删除题目信息
   */
  void deleteQuestion(String[] questionIds);

  /**
   * 删除题目选项信息
   * @param questionIds
   */
  void deleteQuestionItem(QuestionType type, String[] questionIds);

  /**
   * 获取题目信息
   */
  Question getQuestion(String queId);

  /**
   * 按题目类型统计题目个数
   * @return 题目类型为key的Map
   */
  Map<QuestionType,Long> countByQuestionType(String categoryId,Integer state);
  /**
   * Array overload that counts across several categories in one call, with the same state filter.
   */
  Map<QuestionType,Long> countByQuestionType(String[] categoryId,Integer state);

  /**
   * 按难度统计题目个数
   * @return 题目难度为key的Map
   */
  Map<Integer,Long> countByDifficult(String categoryId,QuestionType type);
  /**
   * Array overload of the difficulty count across several categories for one question type.
   */
  Map<Integer,Long> countByDifficult(String[] categoryIds,QuestionType type);

  /**
   * 查询已添加的题目信息
   * @param queId
   */
  List<Question> listAttachedQuestion(String queId, QuestionQuery query);

    /**
     * 删除已添加的题目
     * @param queId
     * @param questionIds
     */
  void deleteAttachedQuestion(String queId, String[] questionIds);

  /**
   * 查找试卷的题目列表
   */
  List<Question> listPaperQuestion(List<RuleDimension> queryDimension, Map<String,Object> config, int rand, int randFloor);

  /**
   * Same inputs as listPaperQuestion plus the ID of one paper.
   */
  List<Question> listAttachedPaperQuestion(List<RuleDimension> queryDimension, Map<String,Object> config, int rand, int randFloor, String paperID);

  Integer countQuestionByCategory(String categoryID);

  Integer countQuestionByPaper(String paperID);

    /**
     * Takes the raw QuestionQuery type, so its type argument is not checked at compile time.
     */
    List<Question> listQuestion(QuestionQuery query);

    void enableOrDisable(String[] queIDs, Integer enable);

    Integer getOrderNumInCategory(String categoryID);

  List<QuestionType> getTypeOrder();

    List<String> getQuestionIdsForModel(QuestionModel model,String questionSource);

    /**
     * Single-question counterpart for exercises, unlike addPaperQuestion, which takes an array of
     * IDs.
     */
    void addExercisePaperQuestion(String paperID, String questionID);

  void deleteAttachedExerciseQuestion(String paperID, String[] questionID);

    /**
     * The argument is named paperID here but carries the MyBatis parameter name exerciseID.
     */
    void clearAttachedExerciseQuestion(@Param("exerciseID") String paperID);

  /**
   * Sets the order number of one question within one paper.
   */
  void updatePaperQuestionOrder(String paperID, String questionID, Integer questionOrder);

  List<String> listPaperIDWithPaperQuestion(String questionID);
  
  Integer countQuestionNum(String questionPaperID, Integer questionIsStandard);
}

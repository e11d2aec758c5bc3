/*
 * Central MyBatis mapper for questions. It covers the question bank itself, each question's items
 * by type, links between questions and papers or exercises, the order of questions, and usage
 * counts. Most methods run the mapped statement of the same id. The two rule-based list methods
 * instead build their SQL at call time through RuleSqlBuilder and map rows with the result map
 * named question.
 */
package com.belvefen.pd.elearning.exam.dao.question;

import com.belvefen.pd.elearning.exam.dao.rule.RuleDimension;
import com.belvefen.pd.elearning.exam.dao.rule.RuleSqlBuilder;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionQuery;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.question.item.QuestionItem;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.SelectProvider;

@Mapper
public interface QuestionDao {
    /**
     * Links one question to one paper. addExercisePaperQuestion does the same for an exercise, but
     * takes questionID first and exerciseID second.
     */
    void addPaperQuestion(@Param("paperID") String paperID, @Param("questionID") String questionID);

    void addQuestion(Question question);

    void updateQuestion(Question question);

    /**
     * items is bound as one list beside a single questionID and type, so one call carries all
     * items of one type for a question. A List of any QuestionItem subtype is accepted.
     */
    void addQuestionItem(@Param("questionID") String questionID,
                         @Param("type") String type,
                         @Param("items") List<? extends QuestionItem> items);

    List<com.belvefen.pd.elearning.exam.service.question.item.QuestionItem> getQuestionItem(@Param("questionID") String questionID, @Param("type") String type);

    /**
     * Binds paperID beside the query object, so the statement reads filters as query properties
     * and the paper id directly.
     */
    List<Question> listAttachedQuestion(@Param("paperID") String paperID, @Param("query") QuestionQuery query);

    /**
     * 根据分类查询数据库中已存在的题目数量
     *
     * @param categoryID
     * @return java.lang.Integer
     */
    Integer countQuestionByCategory(@Param("categoryID") String categoryID);

    /**
     * 解绑定试卷题目
     *
     * @param paperID
     * @param questionIDs
     */
    int deleteAttachedQuestion(@Param("paperID") String paperID,
                               @Param("questionIDs") String[] questionIDs);

    /**
     * Takes the same paperID and questionIDs array as deleteAttachedQuestion and likewise returns
     * the affected-row count.
     */
    int deleteQuestionByAttached(@Param("paperID") String paperID,
                                 @Param("questionIDs") String[] questionIDs);


    @SelectProvider(type = RuleSqlBuilder.class, method = "listPaperQuestion")
    @ResultMap("question")
    List<Question> listPaperQuestion(@Param("rules") List<RuleDimension> rules,
                                     @Param("paramMap") Map<String, Object> paramMap,
                                     @Param("rows") int rows, @Param("eachScore") int eachScore);

    @SelectProvider(type = RuleSqlBuilder.class, method = "listAttachedPaperQuestion")
    @ResultMap("question")
    List<Question> listAttachedPaperQuestion(@Param("rules") List<RuleDimension> rules,
                                             @Param("paramMap") Map<String, Object> paramMap,
                                             @Param("rows") int rows, @Param("eachScore") int eachScore,
                                             @Param("paperID") String paperID);

    /**
     * 根据id数组删除题库试题（批量删除）
     *
     * @param ids
     */
    void deleteQuestion(@Param("ids") String[] ids);

    /**
     * 通过id获取题库试题信息
     *
     * @param questionID
     * @return
     */
    Question getQuestion(String questionID);

    /**
     * Integer, so it is null rather than zero when the statement yields no row.
     */
    Integer countQuestionByPaper(@Param("paperID") String paperID);

    /**
     * Fill items and choice items each have two deletes: one by a batch of item ids and one for
     * all items of a single questionID.
     */
    void deleteFillQuestionItem(@Param("ids") String[] ids);

    void deleteFillQuestionItemByQuestionID(@Param("questionID") String questionID);

    void deleteChoiceQuestionItem(@Param("ids") String[] ids);

    void deleteChoiceQuestionItemByQuestionID(@Param("questionID") String questionID);

    /**
     * Grouped counts come back as one map per row, keyed by column label. difficult is a nullable
     * Integer here, while countByDifficult takes a single QuestionType.
     */
    List<Map<String, Object>> countByType(@Param("paperID") String paperID,
                                          @Param("categoryIDs") String[] categoryIDs,
                                          @Param("difficult") Integer difficult);

    List<Map<String, Object>> countByDifficult(@Param("paperID") String paperID,
                                               @Param("categoryIDs") String[] categoryIDs,
                                               @Param("questionType") QuestionType questionType);

    List<Question> listQuestion(@Param("query") QuestionQuery query);

    /**
     * 启用或停用试题
     *
     * @param questionIDs   试题数组
     * @param questionState 更改为什么状态
     * @return void
     */
    void enableOrDisable(@Param("questionIDs") String[] questionIDs, @Param("questionState") Integer questionState);

    /**
     * Reads its filter values from the properties of the given Question and returns an Integer
     * that may be null.
     */
    Integer getOrderNumInCategory(Question question);

    List<QuestionType> getTypeOrder();

    /**
     * 绑定试题（练习题）
     *
     * @param questionID
     * @param exerciseID
     * @return
     */
    void addExercisePaperQuestion(@Param("questionID") String questionID, @Param("exerciseID") String exerciseID);

    void deleteAttachedExerciseQuestion(@Param("exerciseID") String exerciseID,
                                        @Param("questionIDs") String[] questionIDs);

    void clearAttachedExerciseQuestion(@Param("exerciseID") String exerciseID);

    /**
     * orderNum is a primitive int here and in upatePaperQuestionOrderIncr, so no null order can be
     * passed. getCurrentOrder returns an Integer that is null when no row matches paperID and
     * questionID.
     */
    void upatePaperQuestionOrder(@Param("paperID") String paperID,
                                 @Param("questionID") String questionID,
                                 @Param("orderNum") int orderNum);

    Integer getCurrentOrder(@Param("paperID") String paperID, @Param("questionID") String questionID);


    void upatePaperQuestionOrderIncr(@Param("paperID") String paperID,
                                     @Param("questionID") String questionID,
                                     @Param("orderNum") int orderNum);

    /**
     * updateOrderAdd and updateOrderMinus take the same order, bigOrder and parentId arguments.
     * getMaxOrder and updateOrderNum are keyed by parentId too, and getMaxOrder's Integer may be
     * null.
     */
    void updateOrderAdd(@Param("order") Integer order, @Param("bigOrder") Integer bigOrder, @Param("parentId") String parentId);

    void updateOrderMinus(@Param("order") Integer order, @Param("bigOrder") Integer bigOrder, @Param("parentId") String parentId);

    Integer getMaxOrder(@Param("parentId") String parentId);

    void updateOrderNum(@Param("parentId") String parentId);

    /**
     * 更新试题的被使用次数
     *
     * @param questionID
     */
    void updateUserFrequency(@Param("questionID") String questionID);

    /**
     * 通过questionID获取所关系的试卷Id
     *
     * @param questionID
     * @return
     */
    List<String> listPaperIDWithPaperQuestion(@Param("questionID") String questionID);

    /**
     * 获取题库试题被使用的次数
     *
     * @param questionID
     * @param state
     * @return
     */
    Integer countQuestionNum(@Param("questionID") String questionID, @Param("state") Integer state);

    // 阅卷
    List<Question> listQuestionByExamineePID(@Param("examineePaperID") String examineePaperID);

}

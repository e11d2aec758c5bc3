/*
 * Declares the MyBatis mapper for exercises, their category links, their management scopes, users'
 * practice records and exam bindings. MyBatis generates the implementation and runs the same-named
 * mapped statement for each method. The exercise row, its ExerciseCategory list and its
 * ExerciseManagementScope list are added and deleted by separate calls, so a caller changing an
 * exercise has to issue each one. Practice-navigation reads combine userID, exerciseID and
 * categoryID, and the exam binding is a pair of examID and exerciseID.
 */
package com.belvefen.pd.elearning.exam.dao.exercise;

import com.belvefen.pd.elearning.exam.service.category.QuestionCategory;
import com.belvefen.pd.elearning.exam.service.exercise.Exercise;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseCategory;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseManagementScope;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseQuery;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseRecord;
import com.belvefen.pd.elearning.exam.service.question.Question;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 精选练习题库表数据操作接口
 */
@Mapper
public interface ExerciseDao {

    /**
     * 添加精选练习题库
     *
     * @param exercise 精选练习题库信息
     */
    void addExercise(Exercise exercise);

    void addExerciseCategory(List<ExerciseCategory> exerciseCategories);

    /**
     * This list is bound the same way as in addExerciseCategory, reachable through MyBatis's
     * default list name.
     */
    void addExerciseManagement(List<ExerciseManagementScope> entityList);

    /**
     * The array is bound as exerciseIDS, capital S included, so the statement must use that exact
     * spelling.
     */
    void deleteExercise(@Param("exerciseIDS") String[] ids);

    /**
     * The single unannotated String is bound as the lone parameter.
     */
    void deleteExerciseCategory(String exerciseID);

    /**
     * Takes one String rather than an array, bound as the lone parameter.
     */
    void deleteExerciseManagement(String ids);

    void updateExercise(Exercise exercise);

    void updateExerciseState(@Param("exerciseID")String exerciseID,@Param("exerciseState")Integer exerciseState);

    /**
     * 获取精选练习题库
     *
     * @return 精选练习题库
     */
    Exercise getExercise(@Param("exerciseID") String exerciseID);

    List<Exercise> getExerciseByExerciseName(String exerciseName);

    /**
     * 查询精选练习题库列表
     *
     * @param exerciseQuery 精选练习题库查询对象
     * @return 精选练习题库列表
     */
    List<Exercise> listExercise(@Param("scopeCode")String[] scopeCode, @Param("query") ExerciseQuery exerciseQuery);

    List<Exercise> listExerciseNoScope(@Param("query") ExerciseQuery exerciseQuery);

    List<Exercise> listExerciseByAdmin(@Param("scopeCodes")String[] scopeCodes, @Param("query") ExerciseQuery exerciseQuery,@Param("adminCode") List<String> adminCode);

    List<Exercise> listSwbExercise(@Param("categoryID") String categoryID, @Param("nodePath") String nodePath, @Param("query")ExerciseQuery exerciseQuery);

    ExerciseCategory getExerciseCategory(@Param("categoryID") String categoryID);

    Integer countPracticedQuestion(@Param("userID") String userID);

    Integer countPracticedQuestionByExercise(@Param("userID") String userID, @Param("exerciseID") String exerciseID,@Param("resultState") Integer resultState);

    Question getCurrentExerciseQuestion(@Param("userID") String userID);

    ExerciseRecord getCurrentExerciseRecord(@Param("userID")String userID);

    ExerciseRecord getLastExerciseRecord(@Param("userID")String userID);

    Question getCurrentExerciseQuestionByExercise(@Param("userID") String userID, @Param("exerciseID") String exerciseID);

    Question getCurrentExerciseQuestionByCategory(@Param("userID")String userID, @Param("exerciseID")String exerciseID, @Param("categoryID")String categoryID);

    /**
     * Looks up a neighbour relative to questionID within one exercise and category; MyBatis
     * returns null when the statement finds no row.
     */
    Question getPreviousQuestion(@Param("exerciseID")String exerciseID, @Param("categoryID")String categoryID, @Param("questionID")String questionID);

    Question  getNextQuestion(@Param("exerciseID")String exerciseID, @Param("categoryID")String categoryID,@Param("questionID") String questionID);

    List<String> getQuestionIDs(@Param("exerciseID") String exerciseID, @Param("categoryID") String categoryID);

    Question getQuestion(@Param("exerciseID") String exerciseID, @Param("questionID") String questionID);

    List<ExerciseCategory> listQuestionCategoryByScopeCode(@Param("scopeCode") String[] scopeCodes);

    List<ExerciseCategory> listQuestionCategoryByExercise(@Param("exerciseID") String exerciseID);

    QuestionCategory getCurrentExerciseCategory(String userID);

    Exercise getCurrentExercise(String userID);

    void addExerciseRecord(ExerciseRecord exerciseRecord);

    void updateExerciseRecord(ExerciseRecord exerciseRecord);

    List<ExerciseRecord> listExerciseRecord(@Param("userID")String userID,@Param("exerciseID")String exerciseID,@Param("categoryID") String categoryID);

    ExerciseCategory getExerciseCategoryByExercise(@Param("exerciseID") String exerciseID,@Param("categoryID") String categoryID);

    ExerciseRecord getExerciseRecordByRelationID(@Param("userID") String userID,
                                                 @Param("exerciseID") String exerciseID,
                                                 @Param("exerciseCategoryID") String exerciseCategoryID,
                                                 @Param("questionID") String questionID);

    Integer countPracticedQuestionByCategory(@Param("userID") String userID, @Param("exerciseID") String exerciseID, @Param("categoryID") String categoryID);

    List<ExerciseManagementScope> listExerciseManagementScope(String exerciseID);

    Integer countPeopleDoExercise(@Param("exerciseID") String exerciseID);

    List<Question> listQuestionByExercise(@Param("exerciseID") String exerciseID);

    Integer countExerciseByPeople(@Param("userID") String userID);

    /**
     * nodeValue is a primitive int and is bound as is, so null cannot be passed for it.
     */
    Integer countExerciseByPath(@Param("nodePath") String nodePath, @Param("nodeValue") int nodeValue);

    /**
     * 添加考试绑定精选练习
     * @param examID
     * @param exerciseID
     */
    void addExamExerciseAss(@Param("examID") String examID, @Param("exerciseID") String exerciseID);

    /**
     * 删除考试绑定精选练习
     * @param examID
     * @param exerciseID
     */
    void deleteExamExerciseAss(@Param("examID") String examID, @Param("exerciseID") String exerciseID);

    /**
     * 根据考试ID查询考试绑定精选练习ID
     * @param examID
     * @return
     */
    String findExamExerciseAssByExamID(@Param("examID") String examID);

    /**
     * 根据精选练习ID查询考试绑定精选练习ID
     * @param exerciseID
     * @return
     */
    String findExamExerciseAssByExerciseID(@Param("exerciseID") String exerciseID);

    /**
     * 查询考试可以绑定的精选练习
     */
    List<Exercise> listCanChooseExercise(@Param("examID") String examID,@Param("scopeCode") String scopeCode);

    /**
     * This is a single-result query: it returns null when nothing matches and throws if the
     * statement returns more than one row.
     */
    Exercise getExamAssExercise(@Param("examID")String examID);

    /**
     * scopeCodes and questionTypes are both arrays the statement can iterate, and the boxed count
     * may be null when no row returns.
     */
    Integer countQuestionNum(@Param("exerciseID") String exerciseID, @Param("scopeCodes")String[] scopeCodes, @Param("questionTypes") String[] questionTypes);

    /**
     * Takes no arguments, so the mapped statement runs without any bound parameter;
     * countAllQuestionNum below works the same way.
     */
    Integer countAllExerciseNum();

    Integer countAllQuestionNum();
}

/*
 * Declares the exercise operations: managing exercises, their categories, state and scopes;
 * listing them for an organization, an admin or a query; stepping through questions and submitting
 * answers; counting exercises, questions, practiced questions and people; and pairing exercises
 * with exams. Data travels as Exercise, ExerciseCategory, ExerciseManagementScope, ExerciseRecord,
 * Question and QuestionCategory values, and ExerciseQuery carries the filters. Several methods are
 * overloaded on argument count or type, so the static argument types decide which one runs.
 */
package com.belvefen.pd.elearning.exam.service.exercise;

import com.belvefen.pd.elearning.exam.exception.ExerciseException;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategory;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import com.belvefen.pd.elearning.exam.service.question.Question;

import java.util.List;

public interface ExerciseService {

	List<Exercise> getExerciseListByQuestion(String questionId);

	/** 习题管理 **/
	public void addExercise(Exercise exercise) throws ExerciseException;

	/**
	 * Like addExercise, this declares the checked ExerciseException, so callers must catch it or
	 * rethrow it.
	 */
	public void updateExercise(Exercise exercise) throws ExerciseException;

	public void updateExerciseCategory(String exerciseID, String[] categoryIDs);

	public void updateExerciseName(String exerciseID, String exerciseName);

	public void updateExerciseState(String exerciseID, Integer state);

	public void deleteExercise(String[] exerciseIDs);

	public Exercise getExercise(String exerciseID);

	List<Exercise> listExercise(String organizationCode, ExerciseQuery query);

	List<Exercise> listExerciseNoScope(ExerciseQuery query);

	public List<Exercise> listExerciseByAdmin(String[] categoryIDs, ExerciseQuery query, List<String> adminScopeCodes);

	public List<ExerciseCategory> listExerciseCategory(String exerciseID);

	public List<ExerciseRecord> listExerciseRecord(String exerciseID, String categoryID, String userAssociateID);

	public List<Exercise> listExercise(ExerciseQuery query);

	public List<ExerciseManagementScope> listExerciseManagementScope(String exerciseID);

	/** 做题模块 **/
	public Question getQuestion(String exerciseID, String categoryID);

	/**
	 * 上一题
	 */
	public Question getPreviousQuestion(String exerciseID, String categoryID, String question);

	/**
	 * 下一题
	 */
	public Question getNextQuestion(String exerciseID, String categoryID, String question);

	public boolean submitQuestion(String exerciseID, String categoryID, String questionID, ExamineeAnswer answer);

	/**
	 * The two three-argument countPracticedQuestion overloads differ only in the type of the last
	 * parameter, Integer here and String below, so a literal null there fits both and does not
	 * compile without a cast. Their order also differs: here categoryID comes before exerciseID,
	 * but in the String form exerciseID comes first.
	 */
	public Integer countPracticedQuestion(String categoryID, String exerciseID, Integer answerResult);

	/**
	 * 获取当前用户练习总题数
	 * 
	 * @param userID
	 */
	public Integer countPracticedQuestion(String userID);

	public Integer countPracticedQuestion(String userID, String exerciseID);

	/**
	 * 获取当前用户当前正在进行的题目
	 * 
	 * @param userID
	 */
	public Question getCurrentExerciseQuestion(String userID);

	/**
	 * 获取当前用户当前正在进行的分类
	 * 
	 * @param exerciseID
	 */
	public QuestionCategory getCurrentExerciseCategory(String exerciseID);

	/**
	 * 获取当前用户当前正在进行的习题
	 * 
	 * @param userID
	 */
	public Exercise getCurrentExercise(String userID);

	/**
	 * 获取当前用户当前正在进行的习题的最后一条答题记录
	 * 
	 * @param exerciseID
	 */
	public ExerciseRecord getLastExerciseRecord(String exerciseID);

	/**
	 * Overloads the one-argument getCurrentExerciseQuestion(userID); here userID moves to the
	 * second position, behind exerciseID.
	 */
	public Question getCurrentExerciseQuestion(String exerciseID, String userID);

	public Question getCurrentExerciseQuestion(String exerciseID, String userID, String categoryID);

	/**
	 * Takes a single scope code, whereas countQuestionByAdmin takes an array of them plus a list
	 * of user category IDs.
	 */
	public Integer countExerciseByScopeCode(String scopeCode, String[] categoryIDs);

	public Integer countQuestionByScopeCode(String scopeCode, String[] categoryIDs);

	public Integer countQuestionByAdmin(String[] scopeCodes, String[] categoryIDs, List<String> userCategoryIDs);

	public Integer countQuestionByExercise(String exerciseID, String[] categoryIDs);

	public Integer countPracticedQuestion(String exerciseID, String usserCategoryID, String userAssociateID);

	public Integer countPeopleDoExercise(String exerciseID);

	/**
	 * Its second parameter is named like ExerciseCategory.exerciseCategoryID, not the categoryID
	 * that the other question lookups take.
	 */
	public List<String> getQuestionIDs(String exerciseID, String exerciseCategoryID);

	public List<Question> listQuestionByExercise(String exerciseID);

	public Integer countExerciseByPeople(String userID);

	public Integer countExerciseByCategoryID(String categoryID);

	public Integer countExerciseByAdmin(String[] categoryIDs, List<String> userCategoryIDs);

	/**
	 * 添加模块习题关联
	 */
	public void addExamExerciseAss(String examID, String exerciseID);

	public void deleteExamExerciseAss(String examID, String exerciseID);

	public String findExamExerciseAssByExamID(String examID);

	public String findExamExerciseAssByExerciseID(String exerciseID);

	/**
	 * Takes a user scope code and an exam ID to search with and returns a list of exercises,
	 * unlike getExamAssExercise, which returns a single Exercise for one exam.
	 */
	public List<Exercise> listCanChooseExercise(String userScopeCode,String searchExamId);

	public Exercise getExamAssExercise(String examID);

	public Integer countAllExerciseNum();

	public Integer countAllQuestionNum();

}

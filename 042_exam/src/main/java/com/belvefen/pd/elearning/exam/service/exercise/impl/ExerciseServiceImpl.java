/*
 * Manages practice exercises. It creates, edits and deletes them along with their category links,
 * management scopes and exam binding. It also steps a learner through an exercise's ordered
 * question IDs and grades submitted answers into per-user exercise records. Most read methods hand
 * straight off to ExerciseDao, and the real logic sits in the write paths, question navigation and
 * submitQuestion. Navigation rests on getQuestionIDs: getPreviousQuestion and getNextQuestion find
 * a question's index in that list, and the getCurrentExerciseQuestion overloads call
 * getNextQuestion to resume after the user's last recorded question. dealExerciseCategory is a
 * protected hook whose result keys every exercise record that submitQuestion reads or writes.
 */
package com.belvefen.pd.elearning.exam.service.exercise.impl;

import com.belvefen.kcloud.core.utils.PathUtils;
import com.belvefen.pd.elearning.exam.dao.exercise.ExerciseDao;
import com.belvefen.pd.elearning.exam.exception.ExerciseException;
import com.belvefen.pd.elearning.exam.exception.UnsupportedQuestionException;
import com.belvefen.pd.elearning.exam.service.category.ExerciseCategoryService;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategory;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategoryService;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswerItem;
import com.belvefen.pd.elearning.exam.service.exercise.Exercise;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseCategory;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseManagementScope;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseQuery;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseRecord;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseService;
import com.belvefen.pd.elearning.exam.service.question.MultipleRightAnswer;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionService;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.question.SingleRightAnswer;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestionService;
import com.belvefen.pd.elearning.exam.utils.ScopeCodeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;

public class ExerciseServiceImpl implements ExerciseService {
	@Autowired
	private ExerciseDao exerciseDao;
	@Autowired
	private QuestionCategoryService questionCategoryService;
	@Autowired
	private QuestionService questionService;
	@Autowired
	private WrongQuestionService wrongQuestionService;
	@Autowired
	private ExerciseCategoryService categoryService;


	/**
	 * The name check rejects a name only when an existing exercise with that name has the same
	 * scope code. For example, an existing "Safety" in scope A blocks a new "Safety" in scope A
	 * but allows one in scope B.
	 */
	@Override
	public void addExercise(Exercise exercise) throws ExerciseException {
		// 1.新增判断 当前练习名称在该层级下是否重复
		List<Exercise> list = exerciseDao.getExerciseByExerciseName(exercise.getExerciseName());
		for (Exercise exerciseItem : list) {
			if (exerciseItem.getScopeCode().equals(exercise.getScopeCode())) {
				throw new ExerciseException("练习名称不能重复");
			}
		}

		// 2.新增操作
		exerciseDao.addExercise(exercise);
		// Child category and management rows get the exercise ID only after the insert, so this
		// step relies on the DAO insert leaving the generated ID on the exercise object.
		for (ExerciseCategory categoryItem : exercise.getCategoryList()) {
			categoryItem.setExerciseID(exercise.getExerciseID());
		}
		for (ExerciseManagementScope managementItem : exercise.getManagementList()) {
			managementItem.setExerciseID(exercise.getExerciseID());
		}
		
		// A null or empty category list skips the batch insert completely.
		if (exercise.getCategoryList() != null && exercise.getCategoryList().size() != 0) {
			exerciseDao.addExerciseCategory(exercise.getCategoryList());
		}
		
		if(exercise.getManagementList() != null && !exercise.getManagementList().isEmpty()){
			exerciseDao.addExerciseManagement(exercise.getManagementList());
		}
		
		// 添加绑定关系
		if(exercise.getExamID() != null && !exercise.getExamID().equals("")){
			// An exam binding is written only when a non-empty exam ID was supplied.
			exerciseDao.addExamExerciseAss(exercise.getExamID(), exercise.getExerciseID());
		}
	}

	/**
	 * Unlike addExercise, this name check ignores scope. Any other exercise holding the name, in
	 * any scope, makes the update fail, while a match on the exercise's own ID is allowed.
	 */
	@Override
	public void updateExercise(Exercise exercise) throws ExerciseException {

		// 1.判断 当前练习名称是否与其他练习重复
		List<Exercise> list = exerciseDao.getExerciseByExerciseName(exercise.getExerciseName());
		for (Exercise exerciseItem : list) {
			if (!exerciseItem.getExerciseID().equals(exercise.getExerciseID())) {
				throw new ExerciseException("练习名称不能重复");
			}
		}
		// 2.修改操作
		// 修改练习名称
		this.updateExerciseName(exercise.getExerciseID(), exercise.getExerciseName());
		// The name was already written through updateExerciseName, which sends only the ID and
		// name. The children are then stamped with the exercise ID before being rewritten.
		for (ExerciseCategory categoryItem : exercise.getCategoryList()) {
			categoryItem.setExerciseID(exercise.getExerciseID());
		}
		for (ExerciseManagementScope managementItem : exercise.getManagementList()) {
			managementItem.setExerciseID(exercise.getExerciseID());
		}
		// 修改练习关联关系
		if (exercise.getCategoryList() != null && exercise.getCategoryList().size() != 0) {
			// Categories are replaced only when a non-empty list is supplied; a null or empty list
			// leaves the stored category links as they were.
			exerciseDao.deleteExerciseCategory(exercise.getExerciseID());
			exerciseDao.addExerciseCategory(exercise.getCategoryList());
		}
		// Management scopes are always deleted first, so an empty or null list clears every stored
		// scope for the exercise.
		exerciseDao.deleteExerciseManagement(exercise.getExerciseID());
		if(exercise.getManagementList() != null && !exercise.getManagementList().isEmpty()){
			exerciseDao.addExerciseManagement(exercise.getManagementList());
		}
		// 修改绑定关系
		exerciseDao.deleteExamExerciseAss(null, exercise.getExerciseID());
		// The binding was removed unconditionally just above and is recreated only for a non-empty
		// exam ID, so a blank exam ID leaves the exercise unbound.
		if(exercise.getExamID() != null && !exercise.getExamID().equals("")){
			exerciseDao.addExamExerciseAss(exercise.getExamID(), exercise.getExerciseID());
		}
	}

	@Override
	public void updateExerciseCategory(String exerciseID, String[] categoryIDs) {

	}

	@Override
	public void updateExerciseName(String exerciseID, String exerciseName) {
		// Builds a sparse Exercise carrying only ID and name and passes it to the DAO's general
		// update call.
		Exercise exercise = new Exercise();
		exercise.setExerciseID(exerciseID);
		exercise.setExerciseName(exerciseName);
		exerciseDao.updateExercise(exercise);
	}

	@Override
	public void updateExerciseState(String exerciseID, Integer exerciseState) {
		exerciseDao.updateExerciseState(exerciseID, exerciseState);
	}

	@Override
	public void deleteExercise(String[] exerciseIDs) {
		// For each ID, the exam link (matched on the exercise with a null exam ID) and the
		// attached question links are cleared first. Only after that are all the exercises deleted
		// in one batch call.
		for(String exerciseID : exerciseIDs){
			// 删除关联关系
			exerciseDao.deleteExamExerciseAss(null, exerciseID);
			// 清除已关联的试题
			questionService.clearAttachedExerciseQuestion(exerciseID);
		}
		
		exerciseDao.deleteExercise(exerciseIDs);
	}

	@Override
	public Exercise getExercise(String exerciseID) {
		return exerciseDao.getExercise(exerciseID);
	}

	@Override
	public List<Exercise> listExercise(String scopeCode, ExerciseQuery query) {
		
		String[] splitScopeCode = ScopeCodeUtils.splitScopeCode(scopeCode);
		return exerciseDao.listExercise(splitScopeCode, query);
	}

	@Override
	public List<Exercise> listExercise(ExerciseQuery query) {
		
		// Without a category ID in the query, this returns an empty list rather than every
		// exercise.
		if (query != null && query.getCategoryID() != null && !"".equals(query.getCategoryID())) {
			com.belvefen.pd.elearning.exam.service.category.ExerciseCategory exerciseCategory = categoryService
					.getExerciseCategory(query.getCategoryID());
			
			// The category's node path and its node value, turned into a string, are joined with
			// PathUtils.appendPath. That joined path is passed along with the category ID.
			return exerciseDao.listSwbExercise(exerciseCategory.getCategoryID(),
					PathUtils.appendPath(exerciseCategory.getNodePath(), exerciseCategory.getNodeValue() + ""), query);
		}

		return new ArrayList<Exercise>();
	}

	@Override
	public List<ExerciseManagementScope> listExerciseManagementScope(String exerciseID) {
		return exerciseDao.listExerciseManagementScope(exerciseID);
	}

	/**
	 * A null questionID returns the first question, just as getNextQuestion does. Otherwise it
	 * returns the question before the given one. For example, with IDs [q1,q2,q3], q2 gives q1 and
	 * q1 gives null. An ID not in the list throws IllegalArgumentException, and an empty list with
	 * a null questionID throws NullPointerException.
	 */
	@Override
	public Question getPreviousQuestion(String exerciseID, String categoryID, String questionID) {
		List<String> questionIDs = this.getQuestionIDs(exerciseID, categoryID);
		if (questionID == null) {
			if (questionIDs.isEmpty()) {
				throw new NullPointerException("当前练习分类下没有任何试题,exerciseID=" + exerciseID + ",categoryID=" + categoryID);
			}
			return this.getQuestion(exerciseID, questionIDs.get(0));
		} else {
			int index = questionIDs.indexOf(questionID);
			if (index == -1) {
				throw new IllegalArgumentException(
						"试题不属于当前练习,exerciseID=" + exerciseID + ",questionID=" + questionID);
			}
			if (index == 0) {
				return null;
			}
			return this.getQuestion(exerciseID, questionIDs.get(index - 1));
		}
	}

	@Override
	public Question getNextQuestion(String exerciseID, String categoryID, String questionID) {
		List<String> questionIDs = this.getQuestionIDs(exerciseID, categoryID);
		if (questionID == null) {
			if (questionIDs.isEmpty()) {
				throw new NullPointerException("当前练习分类下没有任何试题,exerciseID=" + exerciseID + ",categoryID=" + categoryID);
			}
			return this.getQuestion(exerciseID, questionIDs.get(0));
		} else {
			int index = questionIDs.indexOf(questionID);
			if (index == -1) {
				throw new IllegalArgumentException(
						"试题不属于当前练习,exerciseID=" + exerciseID + ",questionID=" + questionID);
			}
			// Null marks the end of the list. For example, with [q1,q2,q3], q3 sits at index 2,
			// and 2+1 equals the size 3.
			if ((index + 1) == questionIDs.size()) {
				return null;
			}
			return this.getQuestion(exerciseID, questionIDs.get(index + 1));
		}
	}

	/**
	 * 获取练习记录所属的练习分类ID，默认返回null
	 * 
	 * @param exerciseID
	 * @param question
	 * @return
	 */
	protected String dealExerciseCategory(String exerciseID, Question question) {
		// Returning null keys every record with a null category ID. Subclasses may override this
		// to supply one, and submitQuestion uses the value both to find an existing record and to
		// fill a new one.
		return null;
	}

	@Override
	public boolean submitQuestion(String userID, String exerciseID, String questionID, ExamineeAnswer answer) {
		List<ExamineeAnswerItem> answerList = answer.getExamineeAnswerList();
		// Spring's Assert.isTrue throws IllegalArgumentException when the answer has no items,
		// before the question is even loaded.
		Assert.isTrue(!answerList.isEmpty(), "用户并未对练习题进行作答：" + questionID);
		Question question = questionService.getQuestion(questionID);

		String exerciseCategoryID = dealExerciseCategory(exerciseID, question);

		// The loaded question's score is set to 1 before grading. After that, only whether the
		// returned score is above zero matters.
		question.setScore(1);
		Integer score;
		// Multiple-fill questions and the three free-text answer types are not graded
		// automatically. They score 0 here, so they always count as wrong.
		if (question.getType() == QuestionType.MULTIPLE_FILL || question.getType() == QuestionType.THEME_SHORT_ANSWER
				|| question.getType() == QuestionType.CASE_ANSWER
				|| question.getType() == QuestionType.DISCUSS_ANSWER) {
			score = 0;
		} else if (question instanceof SingleRightAnswer) {
			// Single-answer questions are graded on the first answer item only, and any further
			// items are ignored.
			score = ((SingleRightAnswer) question).answerScore(answerList.get(0));
		} else if (question instanceof MultipleRightAnswer) {
			// toArray with a zero-length array returns a correctly sized ExamineeAnswerItem array
			// holding every answer item.
			score = ((MultipleRightAnswer) question)
					.answerScore(answerList.toArray(new ExamineeAnswerItem[00]));
		} else {
			// Any other question type throws here, before any record is read or written.
			throw new UnsupportedQuestionException(
					"不支持此练习题的自动判分：questionID=" + questionID + ",type=" + question.getType());
		}

		boolean right = score > 0;

		// The record is found by user, exercise, hook category and question, so each such
		// combination keeps one running record whose counters accumulate across submissions.
		ExerciseRecord record = exerciseDao.getExerciseRecordByRelationID(userID, exerciseID, exerciseCategoryID, questionID);
		if (record == null) {
			record = new ExerciseRecord();
			record.setExerciseID(exerciseID);
			record.setQuestionID(questionID);
			record.setExerciseCategoryID(exerciseCategoryID);
			record.setUserAssociateID(userID);
		}
		if (right) {
			Integer rightNum = record.getRightNum();
			// A new record's counters start as null and are treated as 0. For example, a first
			// right answer sets rightNum to 1 and leaves wrongNum null.
			rightNum = rightNum == null ? 0 : rightNum;
			record.setRightNum(rightNum + 1);
		} else {
			Integer wrongNum = record.getWrongNum();
			wrongNum = wrongNum == null ? 0 : wrongNum;
			record.setWrongNum(wrongNum + 1);
			// Only objective questions go into the wrong-question book. The four ungraded types
			// still raise wrongNum but are never added there. The exercise is loaded here only for
			// its name.
			if ((question.getType() != QuestionType.MULTIPLE_FILL) && (question.getType() != QuestionType.THEME_SHORT_ANSWER)
					&& (question.getType() != QuestionType.CASE_ANSWER) && (question.getType() != QuestionType.DISCUSS_ANSWER)) {
				Exercise exercise = exerciseDao.getExercise(exerciseID);
				wrongQuestionService.addWrongQuestion(questionID, userID, exerciseID, exercise.getExerciseName(), 1);
			}
		}
		// The last answer result is stored as 1 for right and 2 for wrong, and the answer date is
		// set to now.
		record.setLastAnswerResult(right ? 1 : 2);
		record.setLastAnswerDate(new Date());

		// A null record ID means the record was created above and needs an insert; a loaded record
		// is updated instead.
		if (record.getRecordID() == null) {
			this.addExerciseRecord(record);
		} else {
			this.updateExerciseRecord(record);
		}
		return right;
	}

	@Override
	public Integer countPracticedQuestion(String userID) {
		return exerciseDao.countPracticedQuestion(userID);
	}

	/**
	 * This overload passes a null result state. The overload taking resultState passes its value
	 * to the same DAO query to filter the count.
	 */
	@Override
	public Integer countPracticedQuestion(String userID, String exerciseID) {
		return exerciseDao.countPracticedQuestionByExercise(userID, exerciseID, null);
	}

	@Override
	public Integer countPracticedQuestion(String userID, String exerciseID, String categoryID) {
		return exerciseDao.countPracticedQuestionByCategory(userID, exerciseID, categoryID);
	}

	@Override
	public Question getCurrentExerciseQuestion(String userID) {
		// This resumes from the user's current record, within its exercise and with no category.
		// Unlike the exercise-scoped overload, it does not wrap, so it returns null once the
		// recorded question is the last one.
		ExerciseRecord exerciseRecord = exerciseDao.getCurrentExerciseRecord(userID);
		if (exerciseRecord == null) {
			return null;
		}
		return this.getNextQuestion(exerciseRecord.getExerciseID(), null, exerciseRecord.getQuestionID());
	}

	@Override
	public Question getCurrentExerciseQuestion(String userID, String exerciseID) {
		// Returns the question after the last one the user answered in this exercise, or the first
		// question when none was answered. For example, with [q1,q2,q3] and q3 last answered, the
		// next lookup gives null, so it wraps to q1.
		Question question = exerciseDao.getCurrentExerciseQuestionByExercise(userID, exerciseID);
		if (question == null) {
			return this.getNextQuestion(exerciseID, null, null);
		}

		question = this.getNextQuestion(exerciseID, null, question.getQuestionID());
		if (question == null) {
			question = this.getNextQuestion(exerciseID, null, null);
		}
		return question;
	}

	@Override
	public Integer countQuestionByScopeCode(String scopeCode, String[] questionType) {
		String[] splitScopeCode = ScopeCodeUtils.splitScopeCode(scopeCode);
		List<ExerciseCategory> eCategoryList = exerciseDao.listQuestionCategoryByScopeCode(splitScopeCode);
		String[] categoryIDs = new String[eCategoryList.size()];
		ExerciseCategory exerciseCategory;
		for (int i = 0; i < eCategoryList.size(); i++) {
			exerciseCategory = eCategoryList.get(i);
			categoryIDs[i] = exerciseCategory.getCategoryID();
		}

		// When the scope has no categories, the result is 0 without calling the category service.
		if (categoryIDs.length == 0) {
			return 0;
		}
		Integer countCategoryQuestion;
		Integer questionCount = 0;
		// Each category is counted with its own one-element array and the counts are added up. For
		// example, two categories with 4 and 6 matching questions give 10.
		for (String categoryID : categoryIDs) {
			String[] singleCategoryIDs = { categoryID };
			countCategoryQuestion = questionCategoryService.countCategoryQuestion(singleCategoryIDs, questionType);
			questionCount += countCategoryQuestion;
		}
		return questionCount;
	}

	private void addExerciseRecord(ExerciseRecord record) {
		exerciseDao.addExerciseRecord(record);
	}

	private void updateExerciseRecord(ExerciseRecord record) {
		exerciseDao.updateExerciseRecord(record);
	}

	@Override
	public QuestionCategory getCurrentExerciseCategory(String userID) {
		return exerciseDao.getCurrentExerciseCategory(userID);
	}

	@Override
	public Integer countPracticedQuestion(String userID, String exerciseID, Integer resultState) {
		return exerciseDao.countPracticedQuestionByExercise(userID, exerciseID, resultState);
	}

	@Override
	public Integer countQuestionByExercise(String exerciseID, String[] questionType) {
		return exerciseDao.countQuestionNum(exerciseID, null, questionType);
	}

	@Override
	public List<ExerciseCategory> listExerciseCategory(String exerciseID) {

		return exerciseDao.listQuestionCategoryByExercise(exerciseID);
	}

	@Override
	public List<ExerciseRecord> listExerciseRecord(String userID, String exerciseID, String categoryID) {
		return exerciseDao.listExerciseRecord(userID, exerciseID, categoryID);
	}

	@Override
	public Question getQuestion(String exerciseID, String questionID) {
		return exerciseDao.getQuestion(exerciseID, questionID);
	}

	@Override
	public Question getCurrentExerciseQuestion(String userID, String exerciseID, String categoryID) {
		// Uses the same wrap-around rule as the exercise-level overload, but restricted to the
		// category's question list. When no question was answered it starts at the first one.
		Question question = exerciseDao.getCurrentExerciseQuestionByCategory(userID, exerciseID, categoryID);
		if (question == null) {
			question = this.getNextQuestion(exerciseID, categoryID, null);
		} else {
			question = this.getNextQuestion(exerciseID, categoryID, question.getQuestionID());
			if (question == null) {
				question = this.getNextQuestion(exerciseID, categoryID, null);
			}
		}
		return question;
	}

	@Override
	public Exercise getCurrentExercise(String userID) {
		return exerciseDao.getCurrentExercise(userID);
	}

	@Override
	public Integer countPeopleDoExercise(String exerciseID) {
		return exerciseDao.countPeopleDoExercise(exerciseID);
	}

	@Override
	public List<String> getQuestionIDs(String exerciseID, String categoryID) {
		return exerciseDao.getQuestionIDs(exerciseID, categoryID);
	}

	@Override
	public List<Question> listQuestionByExercise(String exerciseID) {
		return exerciseDao.listQuestionByExercise(exerciseID);
	}

	@Override
	public Integer countExerciseByPeople(String userID) {
		return exerciseDao.countExerciseByPeople(userID);
	}

	@Override
	public Integer countExerciseByScopeCode(String scopeCode, String[] questionTypes) {
		// The result is the number of category rows found for the split scope code.
		String[] splitScopeCode = ScopeCodeUtils.splitScopeCode(scopeCode);
		List<ExerciseCategory> eCategoryList = exerciseDao.listQuestionCategoryByScopeCode(splitScopeCode);
		return eCategoryList.size();
	}

	@Override
	public ExerciseRecord getLastExerciseRecord(String userID) {
		return exerciseDao.getLastExerciseRecord(userID);
	}

	@Override
	public Integer countExerciseByCategoryID(String categoryID) {
		// Looks up the category, then counts exercises by its node path and node value passed
		// separately. listExercise(query), by contrast, joins these two into one path.
		com.belvefen.pd.elearning.exam.service.category.ExerciseCategory exerciseCategory = categoryService
				.getExerciseCategory(categoryID);
		Integer count = exerciseDao.countExerciseByPath(exerciseCategory.getNodePath(), exerciseCategory.getNodeValue());
		return count;
	}

	@Override
	public List<Exercise> getExerciseListByQuestion(String questionID) {
		return null;
	}

	@Override
	public Integer countExerciseByAdmin(String[] scopeCodes, List<String> adminCode) {
		return null;
	}

	@Override
	public Integer countQuestionByAdmin(String[] scopeCodes, String[] questionType, List<String> adminCode) {
		return null;
	}

	@Override
	public List<Exercise> listExerciseByAdmin(String[] scopeCodes, ExerciseQuery query, List<String> adminCode) {
		return exerciseDao.listExerciseByAdmin(scopeCodes, query, adminCode);
	}

	@Override
	public void addExamExerciseAss(String examID, String exerciseID) {
		exerciseDao.addExamExerciseAss(examID, exerciseID);
	}

	@Override
	public void deleteExamExerciseAss(String examID, String exerciseID) {
		exerciseDao.deleteExamExerciseAss(examID, exerciseID);
	}

	@Override
	public String findExamExerciseAssByExamID(String examID) {
		return exerciseDao.findExamExerciseAssByExamID(examID);
	}

	@Override
	public String findExamExerciseAssByExerciseID(String exerciseID) {
		return exerciseDao.findExamExerciseAssByExerciseID(exerciseID);
	}

	@Override
	public List<Exercise> listCanChooseExercise(String examID, String scopeCode) {
		return exerciseDao.listCanChooseExercise(examID, scopeCode);
	}

	@Override
	public Exercise getExamAssExercise(String examID) {
		return exerciseDao.getExamAssExercise(examID);
	}

	@Override
	public List<Exercise> listExerciseNoScope(ExerciseQuery query) {
		return exerciseDao.listExerciseNoScope(query);
	}

	@Override
	public Integer countAllExerciseNum() {
		return exerciseDao.countAllExerciseNum();
	}

	@Override
	public Integer countAllQuestionNum() {
		return exerciseDao.countAllQuestionNum();
	}

}

/*
 * Manages one user's favorited questions by delegating storage and queries to CollectQuestionDao
 * and reshaping what it returns. Both add paths look up an existing record for the same question
 * and user first, and insert only when none is found. The count methods turn DAO row maps keyed by
 * column names into typed maps. Previous/next navigation indexes into an ordered ID list from the
 * DAO. submitQuestion grades one answer at one point and, on a wrong answer, files the question in
 * the wrong-question set under its first exercise.
 */
package com.belvefen.pd.elearning.exam.service.collection.impl;

import com.belvefen.pd.elearning.exam.dao.collection.CollectQuestionDao;
import com.belvefen.pd.elearning.exam.exception.UnsupportedQuestionException;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategory;
import com.belvefen.pd.elearning.exam.service.collection.CollectQuestion;
import com.belvefen.pd.elearning.exam.service.collection.CollectQuestionQuery;
import com.belvefen.pd.elearning.exam.service.collection.CollectQuestionService;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswerItem;
import com.belvefen.pd.elearning.exam.service.exercise.Exercise;
import com.belvefen.pd.elearning.exam.service.exercise.ExerciseService;
import com.belvefen.pd.elearning.exam.service.question.MultipleRightAnswer;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.question.QuestionService;
import com.belvefen.pd.elearning.exam.service.question.QuestionType;
import com.belvefen.pd.elearning.exam.service.question.SingleRightAnswer;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestionService;
import com.belvefen.pd.elearning.exam.web.model.ExerciseListModel;

import java.util.Date;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * 该类为收藏的对象相关的服务类 与当前收藏相关的各种方法都在此实现 但不包括数据库相关的操作方法<br>
 *
 */
@Service
public class CollectQuestionServiceImpl implements CollectQuestionService {

	@Autowired
	private CollectQuestionDao collectQuestionDao;// 收藏的数据访问类

	@Autowired
	private QuestionService questionService;// 题目的服务类

	/**
	 * Used only by submitQuestion, together with exerciseService below, to record wrongly answered
	 * favorites.
	 */
	@Autowired
	private WrongQuestionService wrongQuestionService;// 错题的服务类

	@Autowired
	private ExerciseService exerciseService;// 练习的服务类

	@Override
	public void addCollectQuestion(CollectQuestion collectQuestion) {
		// Assert.notNull throws IllegalArgumentException, so a record without a question or user
		// is rejected before any lookup.
		Assert.notNull(collectQuestion.getQuestion(), "错误对象不能为null");
		Assert.notNull(collectQuestion.getUserAssociateID(), "关联用户ID不能为null");
		CollectQuestion existQuestion = getCollectQuestion(collectQuestion.getQuestion().getQuestionID(),
				collectQuestion.getUserAssociateID());
		// A second favorite of the same question by the same user is silently ignored; when
		// inserting, any caller-supplied createDate is overwritten with the current time.
		if (existQuestion == null) {
			collectQuestion.setCreateDate(new Date());
			collectQuestionDao.addCollectQuestion(collectQuestion);
		}
	}

	@Override
	public void addCollectQuestion(String id, String userAssociateID) {

		CollectQuestion collectQuestion = new CollectQuestion();
		collectQuestion.setCreateDate(new Date());
		collectQuestion.setUserAssociateID(userAssociateID);

		// The question is loaded in full here, before the duplicate check, so the lookup happens
		// even when nothing is inserted.
		Question question = questionService.getQuestion(id);
		collectQuestion.setQuestion(question);
		CollectQuestion existQuestion = getCollectQuestion(id, userAssociateID);
		if (existQuestion == null) {
			collectQuestionDao.addCollectQuestion(collectQuestion);
		}
	}

	@Override
	public CollectQuestion getCollectQuestion(String questionID, String userAssociateID) {
		CollectQuestion collectQuestion = collectQuestionDao.getCollectQuestion(questionID,
				userAssociateID);
		return collectQuestion;
	}

	@Override
	public void deleteCollectQuestion(String[] id, String userAssociateID) {
		collectQuestionDao.deleteCollectQuestion(id, userAssociateID);
	}

	@Override
	public List<CollectQuestion> listQuestion(CollectQuestionQuery query, String userAssociateID) {
		List<CollectQuestion> listCollectQuestion = collectQuestionDao.listQuestion(query,
				userAssociateID);
		return listCollectQuestion;
	}

	@Override
	public Integer countCollectQuestion(String userAssociateID) {
		Integer countCollectQuestion = collectQuestionDao.countCollectQuestion(userAssociateID);
		return countCollectQuestion;
	}

	@Override
	public LinkedHashMap<QuestionCategory, Integer> countCollectQuestionByCategory(
			String userAssociateID) {
		// Passes a null category name so both overloads share the same row-to-map conversion.
		return countCollectQuestionByCategory(userAssociateID, null);// 调用带分类名称条件的同名方法
	}

	@Override
	public LinkedHashMap<QuestionCategory, Integer> countCollectQuestionByCategory(
			String userAssociateID, String categoryName) {
		List<Map<String, Object>> countCollectQuestion = collectQuestionDao
				.countCollectQuestionByCategory(userAssociateID, categoryName);

		// LinkedHashMap keeps categories in the order the DAO returns its rows.
		LinkedHashMap<QuestionCategory, Integer> resultMap = new LinkedHashMap<QuestionCategory, Integer>();
		for (Map<String, Object> map : countCollectQuestion) {// 将每行统计结果封装为分类与数量

			Object categoryID = map.get("CATEGORY_ID");
			Object categoryName2 = map.get("CATEGORY_NAME");

			Object count = map.get("COUNT");

			QuestionCategory questionCategory = new QuestionCategory();
			// Each row must carry non-null CATEGORY_ID, CATEGORY_NAME and COUNT, or toString
			// throws NullPointerException. COUNT goes through its string form, so any driver
			// number type works, e.g. a Long 5 becomes "5" and then 5.
			questionCategory.setCategoryID(categoryID.toString());
			questionCategory.setCategoryName(categoryName2.toString());
			resultMap.put(questionCategory, Integer.valueOf(count.toString()));
		}
		return resultMap;
	}

	@Override
	public List<ExerciseListModel> countCollectQuestionByExercise(String userAssociateID,
			String exerciseName) {
		List<ExerciseListModel> countCollectQuestion = collectQuestionDao
				.countCollectQuestionByExercise(userAssociateID, exerciseName);
		return countCollectQuestion;
	}

	@Override
	public Question getFirstCollectQuestion(String userAssociateID, String categoryID) {
		return collectQuestionDao.getFirstCollectQuestion(userAssociateID, categoryID);
	}

	@Override
	public Question getPreviousQuestion(String userAssociateID, String categoryID,
			String questionID) {
		// The order of this ID list defines what previous and next mean.
		List<String> questionIDs = collectQuestionDao.getQuestionIDs(userAssociateID, categoryID);

		// A null questionID means "start": the first ID is returned. An empty list raises
		// NullPointerException naming the user and category.
		if (questionID == null) {
			if (questionIDs.isEmpty()) {
				throw new NullPointerException(
						new StringBuilder("当前分类下没有任何错题,userID=").append(userAssociateID).append(",categoryID=")
								.append(categoryID).toString());
			}
			return questionService.getQuestion(questionIDs.get(0));
		} else {
			// indexOf matches with equals, and -1 means the ID is not among this user's favorites
			// in this category, which is rejected.
			int index = questionIDs.indexOf(questionID);
			if (index == -1) {
				throw new IllegalArgumentException(
						new StringBuilder("错题不属于当前用户,userID=").append(userAssociateID).append(",questionID=")
								.append(questionID).toString());
			}
			// Example: IDs [a, b, c]; for b the index is 1 and a is returned; for a there is no
			// previous one, so null.
			if (index == 0) {
				return null;
			}
			return questionService.getQuestion(questionIDs.get(index - 1));
		}

	}

	@Override
	public Question getNextQuestion(String userAssociateID, String categoryID, String questionID) {
		// Same lookup and null/missing rules as getPreviousQuestion; only the step direction
		// differs.
		List<String> questionIDs = collectQuestionDao.getQuestionIDs(userAssociateID, categoryID);

		if (questionID == null) {
			if (questionIDs.isEmpty()) {
				throw new NullPointerException(
						new StringBuilder("当前分类下没有任何错题,userID=").append(userAssociateID).append(",categoryID=")
								.append(categoryID).toString());
			}
			return questionService.getQuestion(questionIDs.get(0));
		} else {
			int index = questionIDs.indexOf(questionID);
			if (index == -1) {
				throw new IllegalArgumentException(
						new StringBuilder("错题不属于当前用户,userID=").append(userAssociateID).append(",questionID=")
								.append(questionID).toString());
			}
			// Example: IDs [a, b, c]; for c the index is 2 and 2 + 1 equals the size 3, so null;
			// for b, c is returned.
			if (index + 1 == questionIDs.size()) {
				return null;
			}
			return questionService.getQuestion(questionIDs.get(index + 1));
		}

	}

	@Override
	public Integer getOrderNumInCategory(String userAssociateID, String questionID) {
		// The DAO receives the full question object, not just its ID, to work out the position.
		Question question = questionService.getQuestion(questionID);
		return collectQuestionDao.getOrderNumInCategory(userAssociateID, question);
	}

	@Override
	public Map<QuestionType, Long> countByQuestionType(String userAssociateID, String categoryID) {
		List<Map<String, Object>> countList = collectQuestionDao
				.countByQuestionType(userAssociateID, categoryID);
		// EnumMap iterates in QuestionType declaration order, whatever order the rows came in.
		Map<QuestionType, Long> resultMap = new EnumMap<QuestionType, Long>(QuestionType.class);
		for (Map<String, Object> map : countList) {
			Object type = map.get("QUESTION_TYPE");
			Object count = map.get("COUNT");
			// valueOf requires QUESTION_TYPE to match a constant name exactly, or it throws
			// IllegalArgumentException.
			resultMap.put(QuestionType.valueOf(type.toString()), (Long.valueOf(count.toString())));
		}
		return resultMap;
	}

	@Override
	public boolean submitQuestion(String userID, String questionID, ExamineeAnswer answer) {

		List<ExamineeAnswerItem> answerList = answer.getExamineeAnswerList();
		// An empty answer list fails the assertion with IllegalArgumentException before the
		// question is loaded.
		Assert.isTrue(!answerList.isEmpty(),
				new StringBuilder("用户并未对练习题进行作答：").append(questionID).toString());

		Question question = questionService.getQuestion(questionID);
		// Fixing the score at 1 makes answerScore grade on a one-point scale, so right or wrong
		// can be read from score > 0.
		question.setScore(1);

		// 自动批阅答案 返回一个分
		Integer score;
		// These four types always score 0, so a submission of them is always reported as wrong.
		if (question.getType() == QuestionType.MULTIPLE_FILL// 不能自动答阅的题作0分处理
				|| question.getType() == QuestionType.THEME_SHORT_ANSWER
				|| question.getType() == QuestionType.CASE_ANSWER
				|| question.getType() == QuestionType.DISCUSS_ANSWER) {

			score = 0;// 作0分处理
		} else if (question instanceof SingleRightAnswer) {
			// 按题目分值1分对用户的答案进行判分
			score = ((SingleRightAnswer) question).answerScore(answerList.get(0));
		} else if (question instanceof MultipleRightAnswer) {
			// All answer items go in as an array, while the single-answer branch uses only the
			// first item.
			score = ((MultipleRightAnswer) question).answerScore(
					answerList.toArray(new ExamineeAnswerItem[] {}));

		} else {
			// Any other type cannot be graded here and fails instead of returning false.
			throw new UnsupportedQuestionException(
					new StringBuilder("不支持此练习题的自动判分：questionID=").append(questionID).append(",type=")
							.append(question.getType()).toString());
		}

		// Any score above zero counts as a correct answer.
		boolean right = score > 0;
		if (!right) {
			//收藏界面提交后判题错误，若题目属于某个练习则进入错题集

			List<Exercise> exerciseList = exerciseService.getExerciseListByQuestion(questionID);
			// A question in no exercise is never recorded as wrong; when it belongs to several,
			// only the first returned exercise becomes the source.
			if (exerciseList != null && exerciseList.size() != 0) {
				String sourceID = exerciseList.get(0).getExerciseID();
				String sourceName = exerciseList.get(0).getExerciseName();
				// Repeats the check from the grading step so the always-zero types are reported as
				// wrong but never stored as wrong questions.
				if(question.getType() != QuestionType.MULTIPLE_FILL && question.getType() != QuestionType.THEME_SHORT_ANSWER
						&& question.getType() != QuestionType.CASE_ANSWER
						&& question.getType() != QuestionType.DISCUSS_ANSWER) {
					wrongQuestionService.addWrongQuestion(questionID, userID, sourceID, sourceName, 1);//再进行判断，如果是不能自动批阅的题不放到错题中
				}
			}
		}
		// The returned result depends only on the score, not on whether a wrong-question record
		// was written.
		return right;
	}
}

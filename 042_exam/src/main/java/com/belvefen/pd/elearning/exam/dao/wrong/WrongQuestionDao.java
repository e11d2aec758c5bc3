/*
 * Declares the MyBatis persistence operations for a user's wrong-question records. These
 * operations insert, update and delete records, and look one up by question and user plus either a
 * numeric source type or a source ID. They also count records, grouped by category or question
 * type, and find a question's ordering position.
 */
package com.belvefen.pd.elearning.exam.dao.wrong;

import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestion;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestionQuery;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestionSource;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WrongQuestionDao {

	public void addWrongQuestion(WrongQuestion wrongQuestion);

	public void updateWrongQuestion(WrongQuestion wrongQuestion);

	public void updateQuestionNum(WrongQuestion wrongQuestion);

	/**
	 * Single-row lookup: MyBatis returns null when nothing matches and fails with
	 * TooManyResultsException if the statement yields more than one row.
	 */
	public WrongQuestion getWrongQuestion(@Param("questionID")String questionID,
			@Param("userID")String userID,@Param("wrongQuestionSource")Integer wrongQuestionSource);

	public WrongQuestion getWrongQuestionBySource(@Param("questionID")String questionID,
			@Param("userID")String userID,@Param("sourceID")String sourceID);

	public void deleteWrongQuestion(@Param("wrongQuestionID")String wrongQuestionID);

	public List<WrongQuestion> listQuestion(@Param("userID")String userID,@Param("sourceID") String sourceID);

	public Integer countWrongQuestion(@Param("userID")String userID,
			@Param("wrongQuestionSource")Integer wrongQuestionSource);

	/**
	 * Each map is one result row keyed by the statement's column names or aliases.
	 */
	public List<Map<String, Object>> countWrongQuestionByCategory(@Param("userID")String userID,
			@Param("wrongQuestionSource")Integer wrongQuestionSource);

	public WrongQuestion getWrongQuestionByRelationID(@Param("userID")String userID, @Param("questionID") String questionID,
			@Param("wrongQuestionSource") Integer wrongQuestionSource);

	public Integer getWrongQuestionOrderNum(@Param("userID")String userID, @Param("questionID") String questionID);

	public WrongQuestion getFirstWrongQuestion(@Param("userID")String userID
			, @Param("categoryID")String categoryID
			, @Param("wrongQuestionSource")Integer wrongQuestionSource);

	/**
	 * The whole Question is bound as question, so the statement reads its properties through
	 * question-prefixed paths.
	 */
	public Integer getOrderNumInCategory(@Param("userID")String userID
			, @Param("question")Question question
			, @Param("wrongQuestionSource")Integer wrongQuestionSource);

	public List<Map<String, Object>> countByQuestionType(@Param("userID")String userID, @Param("categoryID")String categoryID,
			@Param("wrongQuestionSource") Integer wrongQuestionSource);

	List<WrongQuestionSource> listWrongSource(@Param("query")WrongQuestionQuery query,@Param("userID")String userID);

	public List<String> getQuestionIDs(@Param("userID")String userID, @Param("sourceID")String sourceID);

	public void updateWrongQuestionNum(@Param("wrongQuestionID")String wrongQuestionID);

}

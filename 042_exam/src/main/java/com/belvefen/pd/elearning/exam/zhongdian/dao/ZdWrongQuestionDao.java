/*
 * Reads and maintains a user's wrong questions grouped by source. Sources are listed for a user
 * and a query. Question IDs, questions or a single record are read for a user and a source. The
 * count update and the delete each address one record by its own ID. Each @Param name is what the
 * mapped SQL refers to, so renaming one means changing the statement as well.
 */
package com.belvefen.pd.elearning.exam.zhongdian.dao;

import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestion;
import com.belvefen.pd.elearning.exam.zhongdian.query.WrongQuestionQuery;
import com.belvefen.pd.elearning.exam.zhongdian.service.WrongQuestionSource;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * The wrong-question book grouped by the source the questions were missed in.
 */
@Mapper
public interface ZdWrongQuestionDao {

    List<WrongQuestionSource> listWrongSource(@Param("query") WrongQuestionQuery query, @Param("userID") String userID);

    List<String> getQuestionIDs(@Param("userID") String userID, @Param("sourceID") String sourceID);

    List<WrongQuestion> listQuestion(@Param("userID") String userID, @Param("sourceID") String sourceID);

    WrongQuestion getWrongQuestion(@Param("userID") String userID, @Param("sourceID") String sourceID,
                                   @Param("questionID") String questionID);

    void updateWrongQuestionNum(@Param("wrongQuestionID") String wrongQuestionID);

    void deleteWrongQuestion(@Param("wrongQuestionID") String wrongQuestionID);
}

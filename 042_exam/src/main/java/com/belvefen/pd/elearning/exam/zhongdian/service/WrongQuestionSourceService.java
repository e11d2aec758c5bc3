package com.belvefen.pd.elearning.exam.zhongdian.service;

import com.belvefen.pd.elearning.exam.service.examinee.ExamineeAnswer;
import com.belvefen.pd.elearning.exam.service.wrong.WrongQuestion;
import com.belvefen.pd.elearning.exam.zhongdian.query.WrongQuestionQuery;

import java.util.List;

/**
 * Wrong-question sources and re-practice for one user. Every lookup is keyed by user ID plus
 * source ID, so the same question can appear under several sources.
 */
public interface WrongQuestionSourceService {
  /**
   * 查询题目来源列表
   * 
   * @param query
   * @param userID
   * @return
   */
  List<WrongQuestionSource> listWrongSource(WrongQuestionQuery query, String userID);

  /**
   * 获取主题关联题目ID列表
   * 
   * @param userID
   * @param sourceID
   * @return
   */
  List<String> getQuestionIDs(String userID, String sourceID);

  /**
   * 查询主题关联题目列表
   * 
   * @param userID
   * @param sourceID
   * @return
   */
  List<WrongQuestion> listQuestion(String userID, String sourceID);

  /**
   * 查询错题
   * 
   * @param userID
   * @param sourceID
   * @param questionID
   * @return
   */
  WrongQuestion getWrongQuestion(String userID, String sourceID, String questionID);

  /**
   * 删除题目关联错题记录
   */
  void deleteWrongQuestion(String wrongQuestionID);

  /**
   * 提交错题
   * 
   * @param userID
   * @param questionID
   * @param examineeAnswer
   * @return
   */
  boolean submitQuestion(String userID, String questionID, ExamineeAnswer examineeAnswer,
      String wrongQuestionID);
}

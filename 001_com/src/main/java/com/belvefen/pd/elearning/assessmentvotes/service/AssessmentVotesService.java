package com.belvefen.pd.elearning.assessmentvotes.service;

import java.util.List;

/**
 * 考核投票service
 */
public interface AssessmentVotesService {

	/**
	 * 添加考核投票
	 * @param assessmentVotes
	 */
	public void addAssessmentVotes(AssessmentVotes assessmentVotes);

	/**
	 * 修改考核投票
	 * @param assessmentVotes
	 */
	public void updateAssessmentVotes(AssessmentVotes assessmentVotes);

	/**
	 * 批量删除考核投票
	 * @param ids
	 */
	public void deleteAssessmentVotes(String[] ids);

	/**
	 * 根据主键查询考核投票信息
	 * @param assessmentVotesID
	 * @return
	 */
	public AssessmentVotes getAssessmentVotes(String assessmentVotesID);

	/**
	 * 分页查询考核投票信息
	 * @param query
	 * @return
	 */
	public List<AssessmentVotes> listAssessmentVotes(AssessmentVotesQuery query);


	/**
	 * 完成投票、计算排行
	 * @param assessmentVotesId
	 */
    void finishAndComputingRank(String assessmentVotesId);

}

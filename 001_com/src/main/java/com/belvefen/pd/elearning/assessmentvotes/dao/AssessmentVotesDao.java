package com.belvefen.pd.elearning.assessmentvotes.dao;

import com.belvefen.pd.elearning.assessmentvotes.service.AssessmentVotes;
import com.belvefen.pd.elearning.assessmentvotes.service.AssessmentVotesQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 考核投票dao
 */
@Mapper
public interface AssessmentVotesDao {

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
	public int deleteAssessmentVotes(@Param("ids") String[] ids);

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
	public List<AssessmentVotes> listAssessmentVotes(@Param("query") AssessmentVotesQuery query);

}

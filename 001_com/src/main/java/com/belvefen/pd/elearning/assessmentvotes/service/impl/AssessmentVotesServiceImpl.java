/*
 * Closes an assessment vote and writes ranking results into each matching assessment's statistics.
 * Most methods pass straight through to the mapper. finishAndComputingRank first marks the vote
 * finished. It then gathers the plan's vote records for the college and the college's users from
 * the user service. From these it builds one count bean per user, with a vote count, a percent and
 * a dense rank. Finally it copies those figures onto the statistics of every assessment in the
 * plan whose applicant is among those users. All of this runs in one transaction.
 */
package com.belvefen.pd.elearning.assessmentvotes.service.impl;

import com.belvefen.pd.elearning.assessmentrelatedstatistics.service.AssessmentRelatedStatistics;
import com.belvefen.pd.elearning.assessmentrelatedstatistics.service.AssessmentRelatedStatisticsService;
import com.belvefen.pd.elearning.assessmentvotes.dao.AssessmentVotesDao;
import com.belvefen.pd.elearning.assessmentvotes.service.AssessmentVotes;
import com.belvefen.pd.elearning.assessmentvotes.service.AssessmentVotesQuery;
import com.belvefen.pd.elearning.assessmentvotes.service.AssessmentVotesService;
import com.belvefen.pd.elearning.assessmentvotesrelation.service.AssessmentVotesRelation;
import com.belvefen.pd.elearning.assessmentvotesrelation.service.AssessmentVotesRelationService;
import com.belvefen.pd.elearning.assessmentvotesrelation.service.VotesCountBean;
import com.belvefen.pd.elearning.course.client.FeignListDate;
import com.belvefen.pd.elearning.course.client.user.OrgUser;
import com.belvefen.pd.elearning.course.client.user.UserFeignClient;
import com.belvefen.pd.elearning.course.client.user.UserQuery;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessment;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessmentQuery;
import com.belvefen.pd.elearning.teacherEthicsAssessment.service.TeacherEthicsAssessmentService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 考核投票service实现类
 */
@Service
public class AssessmentVotesServiceImpl implements AssessmentVotesService {

	@Autowired
	private AssessmentVotesDao assessmentVotesDao;
	@Autowired
	private AssessmentVotesRelationService assessmentVotesRelationService;
	@Autowired
	private UserFeignClient userFeignClient;
	@Autowired
	private AssessmentRelatedStatisticsService assessmentRelatedStatisticsService;
	@Autowired
	private TeacherEthicsAssessmentService teacherEthicsAssessmentService;

	/**
	 * 添加考核投票
	 *
	 * @param assessmentVotes
	 */
	@Override
	public void addAssessmentVotes(AssessmentVotes assessmentVotes) {
		assessmentVotesDao.addAssessmentVotes(assessmentVotes);
	}

	/**
	 * 修改考核投票
	 *
	 * @param assessmentVotes
	 */
	@Override
	public void updateAssessmentVotes(AssessmentVotes assessmentVotes) {
		assessmentVotesDao.updateAssessmentVotes(assessmentVotes);
	}

	/**
	 * 批量删除考核投票
	 *
	 * @param ids
	 */
	@Override
	public void deleteAssessmentVotes(String[] ids) {
		assessmentVotesDao.deleteAssessmentVotes(ids);
	}

	/**
	 * 根据主键查询考核投票信息
	 *
	 * @param assessmentVotesID
	 * @return
	 */
	@Override
	public AssessmentVotes getAssessmentVotes(String assessmentVotesID) {
		return assessmentVotesDao.getAssessmentVotes(assessmentVotesID);
	}

	/**
	 * 分页查询考核投票信息
	 *
	 * @param query
	 * @return
	 */
	@Override
	public List<AssessmentVotes> listAssessmentVotes(AssessmentVotesQuery query) {
		return assessmentVotesDao.listAssessmentVotes(query);
	}

	/**
	 * 完成投票、计算排行
	 *
	 * @param assessmentVotesId
	 */
	@Override
	@Transactional
	public void finishAndComputingRank(String assessmentVotesId) {
		// The finished state is written on an object holding only the ID and state. The full
		// record is read back afterwards, so the plan ID and college used below come from the
		// stored row.
		AssessmentVotes assessmentVotesByUpdate = new AssessmentVotes();
		assessmentVotesByUpdate.setAssessmentVotesID(assessmentVotesId);
		assessmentVotesByUpdate.setState(AssessmentVotes.STATE_FINISHED);
		updateAssessmentVotes(assessmentVotesByUpdate);

		// 查询考核投票信息
		AssessmentVotes assessmentVotes = getAssessmentVotes(assessmentVotesId);
		//查询该计划、学院下的投票记录
		List<AssessmentVotesRelation> relationList = assessmentVotesRelationService.listByPlanIdAndOrgId(assessmentVotes.getPlanID(),assessmentVotes.getCollege());
		// 获取该学院所有教师
		UserQuery userQuery = new UserQuery();
		userQuery.setSearchOrgId(assessmentVotes.getCollege());
		userQuery.setPageSize(-1);
		FeignListDate<OrgUser> orgUser = userFeignClient.getOrgUser(userQuery);
		// Only users returned by the user service get a bean. Votes cast for anyone outside that
		// list still count in the total used for percentages.
		List<VotesCountBean> resultList = new ArrayList<>(orgUser.getData().size());
		orgUser.getData().forEach(item -> {
			VotesCountBean bean = new VotesCountBean();
			bean.setUserId(item.getUserId());
			bean.setUserName(item.getName());
			// A user's count is the number of vote records whose voted person ID equals the user's
			// ID.
			bean.setVotedCount((int) relationList.stream().filter(relation -> relation.getVotedPersionID().equals(item.getUserId())).collect(Collectors.toList()).size());
			// Without vote records the total would be zero, so every user gets 0 percent instead
			// of a division by zero.
			if (relationList.size() ==0){
				bean.setVotePercent(0D);
			}else {
				// Integer division truncates before the value becomes a double. For example, 1
				// vote out of 3 records gives 100 / 3 = 33, stored as 33.0.
				int percent = bean.getVotedCount()*100 /relationList.size();
				bean.setVotePercent((double) percent);
			}
			resultList.add(bean);
		});

		//计算排行
		List<Map.Entry<Integer,List<VotesCountBean>>> list = resultList.stream().collect(Collectors.groupingBy(VotesCountBean::getVotedCount)).entrySet().stream()
				.sorted((s1,s2)-> -Integer.compare(s1.getKey(),s2.getKey())).collect(Collectors.toList());
		// Groups of equal vote counts, sorted from most to fewest votes, get consecutive ranks,
		// and ties share a rank. Counts 5, 5, 3, 0 give ranks 1, 1, 2, 3, so no rank is skipped
		// after a tie.
		int index = 1;
		for (Map.Entry<Integer, List<VotesCountBean>> entry : list) {
			for (VotesCountBean item : entry.getValue()) {
				item.setOrderNum(index);
			}
			index++;
		}
		//查询出该考核计划下所有考核申请
		TeacherEthicsAssessmentQuery query = new TeacherEthicsAssessmentQuery();
		query.setPageSize(-1);
		query.setSearchPlanID(assessmentVotes.getPlanID());
		// Every assessment of the plan is fetched, not just those in this college. The user match
		// below filters them.
		List<TeacherEthicsAssessment> assessments = teacherEthicsAssessmentService.list(query);
		assessments.forEach(assessment ->{
			// The first bean whose user ID equals the applicant's ID is used. Applicants not among
			// the college's users are left untouched.
			VotesCountBean bean = resultList.stream().filter(item ->item.getUserId().equals(assessment.getApplicatUserId())).findFirst().orElse(null);
			if (bean != null){
				// Only the vote count, rank and percent are overwritten on the loaded statistics
				// record before it is saved.
				AssessmentRelatedStatistics statistics = assessmentRelatedStatisticsService.getStatisticsByAssessmentId(assessment.getAssessmentId());
				statistics.setGetVotes(bean.getVotedCount());
				statistics.setVotesRanking(bean.getOrderNum());
				statistics.setVotePercent(bean.getVotePercent());
				assessmentRelatedStatisticsService.updateAssessmentRelatedStatistics(statistics);
			}
		});

	}
}

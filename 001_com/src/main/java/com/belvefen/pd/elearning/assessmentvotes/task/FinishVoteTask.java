/*
 * Closes assessment votes on a schedule. It lists the votes still in the published state, with the
 * end-time bound set to the moment the job runs. It then calls finishAndComputingRank for each one
 * to mark it finished and compute its rankings.
 */
package com.belvefen.pd.elearning.assessmentvotes.task;

import com.belvefen.pd.elearning.assessmentvotes.service.AssessmentVotes;
import com.belvefen.pd.elearning.assessmentvotes.service.AssessmentVotesQuery;
import com.belvefen.pd.elearning.assessmentvotes.service.AssessmentVotesService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 结束考核投票定时任务
 */
@Component
public class FinishVoteTask {

    @Autowired
    private AssessmentVotesService assessmentVotesService;

    /**
     * Spring's six-field cron form, so this runs every day at 01:00:00.
     */
    @Scheduled(cron = "0 0 1 * * ?")
    @Transactional
    public void job(){

        AssessmentVotesQuery query = new AssessmentVotesQuery();
        query.setSearchState(AssessmentVotes.STATE_PUBLISHED);
        // The current time is the bound, so votes whose end time has passed by the time the job
        // runs are picked up.
        query.setSearchEndTimeEnd(new Date());
        List<AssessmentVotes> listAssessmentVotes = assessmentVotesService.listAssessmentVotes(query);

        if (!listAssessmentVotes.isEmpty()){
            listAssessmentVotes.forEach(assessmentVotes ->assessmentVotesService.finishAndComputingRank(assessmentVotes.getAssessmentVotesID()));
        }
    }
}

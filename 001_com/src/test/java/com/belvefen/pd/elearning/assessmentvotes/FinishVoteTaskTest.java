/*
 * Sets up a college of three teachers, their votes in one plan, an assessment with an empty
 * statistics row, and two published votes, one ended an hour ago and one open until tomorrow. It
 * then runs the task's job once and reads the vote states and the statistics back through JDBC. A
 * random eight-character suffix keeps every ID apart from other runs.
 */
package com.belvefen.pd.elearning.assessmentvotes;

import static org.junit.Assert.assertEquals;

import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.assessmentvotes.service.AssessmentVotes;
import com.belvefen.pd.elearning.assessmentvotes.task.FinishVoteTask;

import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The nightly task closes the published votes whose end has passed and ranks the college's teachers by their votes
 * into their assessments' statistics; a vote still open stays published.
 */
public class FinishVoteTaskTest extends ProgramTest {

    /**
     * The task bean is called directly, so the test does not wait for its schedule.
     */
    @Autowired
    private FinishVoteTask finishVoteTask;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Suffix shared by all the IDs of one run.
     */
    private final String run = UUID.randomUUID().toString().substring(0, 8);

    @Test
    public void endedVotesAreFinishedAndTheTeachersRanked() {
        String college = "college-" + run;
        String plan = "plan-" + run;
        // The college is enabled, at parent -1, and each teacher below is linked to it through an
        // enabled organization-user row.
        jdbc.update("INSERT INTO el_organization (organization_id, parent_id, organization_name, is_enable) VALUES (?, '-1', ?, 1)", college, college);
        for (String teacher : new String[] {"a", "b", "c"}) {
            jdbc.update("INSERT INTO el_user (user_id, name, is_enable) VALUES (?, ?, 1)", teacher + run, teacher + run);
            jdbc.update("INSERT INTO el_organization_user (organization_user_id, organization_id, user_id, is_enable) VALUES (?, ?, ?, 1)",
                    UUID.randomUUID().toString(), college, teacher + run);
        }
        // Pairs of voter and voted: b gets two votes (from a and from c), a gets one and c gets
        // none. So b ranks first with 2.
        String[][] votes = {{"a", "b"}, {"c", "b"}, {"b", "a"}};
        for (String[] vote : votes) {
            jdbc.update("INSERT INTO k_assessment_votes_relation (relation_id, plan_id, org_id, voter_id, voted_persion_id) VALUES (?, ?, ?, ?, ?)",
                    UUID.randomUUID().toString(), plan, college, vote[0] + run, vote[1] + run);
        }
        String assessment = "assessment-" + run;
        // The assessment under check is b's, in the same plan and college as the votes.
        jdbc.update("INSERT INTO k_teacher_ethics_assessment (assessment_id, applicat_user_id, plan_id, college) VALUES (?, ?, ?, ?)",
                assessment, "b" + run, plan, college);
        // The statistics row starts without votes, ranking or percent, so any values found
        // afterwards were written by the job.
        jdbc.update("INSERT INTO k_assessment_related_statistics (statistics, assessment_id) VALUES (?, ?)", "stat-" + run, assessment);
        String ended = "ended-" + run;
        String open = "open-" + run;
        // MySQL interval arithmetic puts the end of this vote an hour in the past, the end of the
        // next one a day ahead.
        jdbc.update("INSERT INTO k_assessment_votes (assessment_votes_id, plan_id, college, state, start_time, end_time, is_enable)"
                + " VALUES (?, ?, ?, ?, NOW() - INTERVAL 2 DAY, NOW() - INTERVAL 1 HOUR, 1)", ended, plan, college, AssessmentVotes.STATE_PUBLISHED);
        jdbc.update("INSERT INTO k_assessment_votes (assessment_votes_id, plan_id, college, state, start_time, end_time, is_enable)"
                + " VALUES (?, ?, ?, ?, NOW(), NOW() + INTERVAL 1 DAY, 1)", open, plan, college, AssessmentVotes.STATE_PUBLISHED);

        // One run of the job, with no arguments.
        finishVoteTask.job();

        // Only the vote whose end has passed moves to finished; the open one keeps its published
        // state.
        assertEquals(AssessmentVotes.STATE_FINISHED, state(ended));
        assertEquals(AssessmentVotes.STATE_PUBLISHED, state(open));
        assertEquals(2, jdbc.queryForObject("SELECT get_votes FROM k_assessment_related_statistics WHERE assessment_id = ?", Integer.class, assessment).intValue());
        assertEquals(1, jdbc.queryForObject("SELECT votes_ranking FROM k_assessment_related_statistics WHERE assessment_id = ?", Integer.class, assessment).intValue());
        // b holds 2 of the 3 votes among 3 teachers. 2/3 is 66.67, yet the stored percent must be
        // 66.0 within 0.001.
        assertEquals(66.0, jdbc.queryForObject("SELECT vote_percent FROM k_assessment_related_statistics WHERE assessment_id = ?", Double.class, assessment), 0.001);
    }

    /**
     * Reads a vote's state. It is unboxed to int, so a missing row fails the test here.
     */
    private int state(String id) {
        return jdbc.queryForObject("SELECT state FROM k_assessment_votes WHERE assessment_votes_id = ?", Integer.class, id);
    }
}

/*
 * Exercises the hardship services through their domain objects: a care record with a cared-for
 * member, yearly poverty records with their evaluation logs, and filtering by organisation, year,
 * id list and time range. Each test creates and removes its own rows under random ids, so counts
 * reflect only that test.
 */
package com.belvefen.pd.dj.harduser.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belvefen.kduck.service.Page;
import com.belvefen.pd.dj.harduser.domain.care.entity.CareLog;
import com.belvefen.pd.dj.harduser.domain.care.entity.CareUser;
import com.belvefen.pd.dj.harduser.domain.care.service.CareLogService;
import com.belvefen.pd.dj.harduser.domain.care.service.CareUserService;
import com.belvefen.pd.dj.harduser.domain.yearpool.condition.YearPoorCondition;
import com.belvefen.pd.dj.harduser.domain.yearpool.condition.YearPoorEvalLogCondition;
import com.belvefen.pd.dj.harduser.domain.yearpool.entity.YearPoor;
import com.belvefen.pd.dj.harduser.domain.yearpool.entity.YearPoorEvalLog;
import com.belvefen.pd.dj.harduser.domain.yearpool.service.YearPoorEvalLogService;
import com.belvefen.pd.dj.harduser.domain.yearpool.service.YearPoorService;
import com.belvefen.pd.elearning.ProgramTest;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class HardUserDomainTest extends ProgramTest {

    @Autowired
    private CareLogService careLogService;

    @Autowired
    private CareUserService careUserService;

    @Autowired
    private YearPoorService yearPoorService;

    @Autowired
    private YearPoorEvalLogService evalLogService;

    /**
     * Every record starts with NOT_POOR_NO; only the evaluated record is switched later.
     */
    private YearPoor yearPoor(String orgId, String userId, int logYear) {
        YearPoor yearPoor = new YearPoor();
        yearPoor.setOrgId(orgId);
        yearPoor.setUserId(userId);
        yearPoor.setLogYear(logYear);
        yearPoor.setNotPoor(YearPoor.NOT_POOR_NO);
        yearPoor.setCreateTime(new Date());
        return yearPoor;
    }

    @Test
    public void careRecordIsStoredChangedAndRemoved() {
        CareLog careLog = new CareLog();
        careLog.setOrgId("org-care");
        careLog.setCareType("visit");
        careLog.setCareTime(new Date());
        // create returns the new id, which links the cared-for member to the record.
        String careLogId = careLogService.create(careLog);
        CareUser careUser = new CareUser();
        careUser.setCareLogId(careLogId);
        careUser.setUserName("member");
        careUser.setCareAmount(50000L);
        String careUserId = careUserService.create(careUser);

        CareLog stored = careLogService.get(careLogId);
        assertEquals("visit", stored.getCareType());
        stored.setCareType("holiday");
        careLogService.update(stored);
        assertEquals("holiday", careLogService.get(careLogId).getCareType());
        // Updating the care record does not alter the cared-for member's amount of 50000.
        assertEquals(Long.valueOf(50000L), careUserService.get(careUserId).getCareAmount());

        careUserService.remove(careUserId);
        assertNull(careUserService.get(careUserId));
    }

    @Test
    public void yearPovertyRecordsAreEvaluatedAndListedByCondition() {
        String orgId = UUID.randomUUID().toString();
        // Three records: two for orgId (years 2023 and 2024) and one for another organisation,
        // which must stay out of the organisation filter.
        String yearPoorId = yearPoorService.addYearPoor(yearPoor(orgId, "u1", 2023));
        yearPoorService.addYearPoor(yearPoor(orgId, "u2", 2024));
        yearPoorService.addYearPoor(yearPoor("other-" + orgId, "u1", 2024));

        YearPoorEvalLog evalLog = new YearPoorEvalLog();
        evalLog.setYearPoorId(yearPoorId);
        evalLog.setEvalState(YearPoorEvalLog.EVAL_STATE_PENDING);
        evalLog.setIsSubmit(YearPoorEvalLog.IS_SUBMIT_YES);
        evalLog.setCreateTime(new Date());
        evalLogService.addYearPoorEvalLog(evalLog);
        YearPoor yearPoor = yearPoorService.getYearPoor(yearPoorId);
        yearPoor.setNotPoor(YearPoor.NOT_POOR_YES);
        yearPoorService.updateYearPoor(yearPoor);

        YearPoorCondition byOrg = new YearPoorCondition();
        byOrg.setOrgId(orgId);
        Page page = new Page();
        // The organisation filter alone matches two records, and the listing sets the page's count
        // to 2.
        assertEquals(2, yearPoorService.listYearPoor(byOrg, page).size());
        assertEquals(2, page.getCount());
        // Adding the year narrows the match to the 2023 record, which was switched to NOT_POOR_YES
        // above.
        byOrg.setLogYear(2023);
        List<YearPoor> list = yearPoorService.listYearPoor(byOrg, new Page());
        assertEquals(1, list.size());
        assertEquals(YearPoor.NOT_POOR_YES, list.get(0).getNotPoor());

        YearPoorEvalLogCondition logs = new YearPoorEvalLogCondition();
        logs.setYearPoorId(yearPoorId);
        List<YearPoorEvalLog> evalLogs = evalLogService.listYearPoorEvalLog(logs);
        assertEquals(1, evalLogs.size());
        assertEquals(YearPoorEvalLog.EVAL_STATE_PENDING, evalLogs.get(0).getEvalState());

        // The logs are removed by their yearPoorId before the record itself.
        evalLogService.deleteYearPoorEvalLog(yearPoorId);
        yearPoorService.deleteYearPoor(yearPoorId);
        assertEquals(0, evalLogService.listYearPoorEvalLog(logs).size());
        assertNull(yearPoorService.getYearPoor(yearPoorId));
    }

    /**
     * Stores a log with only the record id, state and creation time set.
     */
    private void evalLog(String yearPoorId, String state, Date createTime) {
        YearPoorEvalLog evalLog = new YearPoorEvalLog();
        evalLog.setYearPoorId(yearPoorId);
        evalLog.setEvalState(state);
        evalLog.setCreateTime(createTime);
        evalLogService.addYearPoorEvalLog(evalLog);
    }

    @Test
    public void evaluationLogsAreFilteredByIdsAndTimeRange() {
        String first = UUID.randomUUID().toString();
        String second = UUID.randomUUID().toString();
        long now = System.currentTimeMillis();
        // Times are milliseconds before now: 3600_000 is one hour and 7200_000 is two hours.
        evalLog(first, YearPoorEvalLog.EVAL_STATE_PENDING, new Date(now - 3600_000));
        evalLog(first, YearPoorEvalLog.EVAL_STATE_IDENTIFIED, new Date(now));
        evalLog(second, YearPoorEvalLog.EVAL_STATE_NOTRECOGNIZED, new Date(now - 7200_000));
        evalLog("other-" + first, YearPoorEvalLog.EVAL_STATE_PENDING, new Date(now));

        YearPoorEvalLogCondition condition = new YearPoorEvalLogCondition();
        // The id filter keeps the three logs of first and second and drops the "other-" log.
        condition.setYearPoorIds(new String[]{first, second});
        List<YearPoorEvalLog> logs = evalLogService.listYearPoorEvalLog(condition);
        assertEquals(3, logs.size());
        // The log created at now comes first, ahead of the older ones.
        assertEquals(YearPoorEvalLog.EVAL_STATE_IDENTIFIED, logs.get(0).getEvalState());

        // The window runs from 90 to 30 minutes ago. Only first's pending log, at one hour ago,
        // falls inside: the log at now is after the end, and the one two hours ago is before the
        // start.
        condition.setCreateTimeStart(new Date(now - 5400_000));
        condition.setCreateTimeEnd(new Date(now - 1800_000));
        logs = evalLogService.listYearPoorEvalLog(condition);
        assertEquals(1, logs.size());
        assertEquals(YearPoorEvalLog.EVAL_STATE_PENDING, logs.get(0).getEvalState());
    }
}

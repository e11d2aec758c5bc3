/*
 * Integration tests for the statistics and operation views. The first test stores a past year's
 * learning time and reads it back as JSON and as an exported xlsx. The second checks that each
 * week view includes today. The third publishes login, logout and visit messages to queueOperate,
 * waits for them to be stored, and checks that the logged-in count grew by one.
 */
package com.belvefen.pd.elearning.syncmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.belvefen.kcloud.core.message.MessageSender;
import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public class StatisticsTest extends ProgramTest {

    @Autowired
    MessageSender sender;

    @Autowired
    JdbcTemplate jdbc;

    @Test
    public void aPastYearsLearningFileComesFromTheStatisticsData() throws Exception {
        String userID = "learner-" + UUID.randomUUID();
        Calendar lastYear = Calendar.getInstance();
        // Subtracting one year sends the request down the past-year path, not the current year.
        lastYear.add(Calendar.YEAR, -1);
        // 9000 s / 3600 = 2.5 h, which the reply shows with two decimals as "2.50".
        jdbc.update("INSERT INTO ds_learning_hour (learning_hour_id, user_id, business_id, learning_duration, source_type, recording_time) VALUES (?, ?, 'c', 9000, 1, ?)",
                UUID.randomUUID().toString(), userID, lastYear.getTime());
        JsonNode file = call(get("/portal/open/statistics/personlearningfilescode").param("searchUserID", userID)
                .param("searchYear", String.valueOf(lastYear.get(Calendar.YEAR))).param("pageSize", "10").param("currentPage", "1"));
        assertEquals("2000", file.path("code").asText());
        // The reply's text doubles as the failure message, so a mismatch shows what came back.
        assertTrue(file.path("data").toString(), file.path("data").toString().contains("\"2.50\""));

        // Uses mvc directly, because call would try to parse the xlsx bytes as JSON.
        byte[] xlsx = mvc.perform(gateway(get("/portal/open/statistics/export/personlearningfilescode").param("searchUserID", userID)
                .param("searchYear", String.valueOf(lastYear.get(Calendar.YEAR))))).andReturn().getResponse().getContentAsByteArray();
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
            Sheet sheet = book.getSheetAt(0);
            // Row 2 is the third row, since POI counts rows from zero.
            assertEquals("在线学习", sheet.getRow(2).getCell(0).getStringCellValue());
            assertEquals("2.50", sheet.getRow(2).getCell(1).getStringCellValue());
        }
    }

    @Test
    public void weekViewHasASlotForToday() throws Exception {
        // Today's date in the same yyyy-MM-dd form the xDates hold.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (String view : new String[] {"homeVisit", "loginTimes", "loginNum", "onLineNum"}) {
            // searchType "2" selects the week view that this test checks.
            JsonNode days = call(get("/workbench/operate/" + view).param("searchType", "2")).path("data").path("xDates");
            assertTrue(view + " " + days, days.toString().contains(today));
        }
    }

    @Test
    public void operationsOnQueueOperateAreStoredAndCounted() throws Exception {
        String userID = "operator-" + UUID.randomUUID();
        // Users who have logged in = all users minus those who never logged in. The two calls read
        // the counts separately.
        int before = call(get("/workbench/operate/loginnum")).path("data").path("allPerNum").asInt()
                - call(get("/workbench/operate/loginnum")).path("data").path("noLoginPerNum").asInt();
        // The empty exchange name is the default exchange, which routes this message straight to
        // the queue named queueOperate.
        sender.convertAndSend("", "queueOperate", "{\"subject\":\"login\",\"eventType\":\"LOGIN\",\"userID\":\"" + userID
                + "\",\"loginID\":\"l1\",\"origin\":\"pc\",\"terminal\":\"browser\",\"ip\":\"127.0.0.1\"}");
        sender.convertAndSend("", "queueOperate", "{\"subject\":\"login\",\"eventType\":\"LOGOUT\",\"userID\":\"" + userID + "\"}");
        sender.convertAndSend("", "queueOperate", "{\"subject\":\"visit\",\"userID\":\"" + userID + "\",\"page\":\"home\",\"origin\":\"pc\"}");
        // Only the visit is waited for, as the last of the three messages sent.
        for (int i = 0; i < 50 && jdbc.queryForObject("SELECT COUNT(*) FROM op_visit_event WHERE user_id = ?", Integer.class, userID) == 0; i++) {
            Thread.sleep(200);
        }
        // queryForObject needs exactly one row, so the LOGIN and the LOGOUT of this user must end
        // up as a single row holding LOGOUT.
        assertEquals("LOGOUT", jdbc.queryForObject("SELECT event_type FROM op_login_event WHERE user_id = ?", String.class, userID));
        assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM op_visit_event WHERE user_id = ? AND visit_page = 'home'", Integer.class, userID).intValue());
        JsonNode num = call(get("/workbench/operate/loginnum")).path("data");
        // The new user has logged in, so the count rises by one.
        assertEquals(before + 1, num.path("allPerNum").asInt() - num.path("noLoginPerNum").asInt());
    }
}

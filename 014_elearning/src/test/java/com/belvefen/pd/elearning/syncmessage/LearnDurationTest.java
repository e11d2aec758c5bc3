/*
 * Integration tests for learning durations. They publish learning messages to
 * learnDurEventExchange, or insert ds_learning_hour rows directly, and read the current year's
 * hours back over HTTP. Seconds become hours at 3600 per hour, unless chk_transition_hour_rule
 * holds a rule for the current year. Because the messages are handled asynchronously, the first
 * test polls before it asserts. The last test checks that a failing message does not stay on
 * queueLearnDoration.
 */
package com.belvefen.pd.elearning.syncmessage;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.belvefen.kcloud.core.message.MessageSender;
import com.belvefen.pd.elearning.ProgramTest;
import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;
import org.junit.Test;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.listener.AbstractMessageListenerContainer;
import org.springframework.amqp.rabbit.listener.MessageListenerContainer;
import org.springframework.amqp.rabbit.listener.RabbitListenerEndpointRegistry;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

public class LearnDurationTest extends ProgramTest {

    @Autowired
    MessageSender sender;

    @Autowired
    JdbcTemplate jdbc;

    @Autowired
    RabbitListenerEndpointRegistry listeners;

    @Autowired
    RabbitAdmin rabbitAdmin;

    /**
     * The IDs are pasted into the JSON unescaped, so they must contain no quote or backslash. The
     * same value is sent as both currentLearnTime and duration.
     */
    void learn(String userID, String courseID, long seconds) {
        sender.convertAndSend("learnDurEventExchange", "", "{\"userID\":\"" + userID + "\",\"courseID\":\"" + courseID + "\",\"currentLearnTime\":"
                + seconds + ",\"learningObject\":{\"duration\":" + seconds + ",\"sourceType\":1,\"terminal\":1}}");
    }

    double hours(String userID) throws Exception {
        // A reply without data gives 0.0, so the polling loop keeps waiting instead of failing.
        return call(get("/workbench/currectyear/persononlinelh").param("userID", userID)).path("data").asDouble();
    }

    @Test
    public void learningDurationsAreSummedIntoTheYearsHours() throws Exception {
        String userID = "learner-" + UUID.randomUUID();
        // Without this ds_user row the learner would be unknown, and such a message fails, as the
        // last test shows.
        jdbc.update("INSERT INTO ds_user (data_user_id, user_id, name, dept_id, position_class, is_enable) VALUES (?, ?, 'learner', 'dept-1', 'P1', 1)",
                UUID.randomUUID().toString(), userID);
        // 3 × 1800 s = 5400 s, which is 1.5 h at 3600 s per hour.
        learn(userID, "course-1", 1800);
        learn(userID, "course-1", 1800);
        learn(userID, "course-2", 1800);
        // Waits at most 50 × 200 ms = 10 s for the listener to store the three messages.
        for (int i = 0; i < 50 && hours(userID) < 1.5; i++) {
            Thread.sleep(200);
        }
        assertEquals(1.5, hours(userID), 0.0001);
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // This endpoint returns a map keyed by user ID.
        assertEquals(1.5, call(get("/workbench/currectyear/persononlinelhMapByYear").param("searchYears", year)).path("data").path(userID).asDouble(), 0.0001);
        // There is one row per course: the two course-1 messages are summed into a single row of
        // 3600 s.
        assertEquals(2, jdbc.queryForObject("SELECT COUNT(*) FROM ds_learning_hour WHERE user_id = ?", Integer.class, userID).intValue());
        assertEquals(3600L, jdbc.queryForObject("SELECT learning_duration FROM ds_learning_hour WHERE user_id = ? AND business_id = 'course-1'",
                Long.class, userID).longValue());
    }

    @Test
    public void theYearsRuleSetsTheSecondsOfAnHour() throws Exception {
        String userID = "learner-" + UUID.randomUUID();
        jdbc.update("INSERT INTO ds_learning_hour (learning_hour_id, user_id, business_id, learning_duration, source_type, recording_time) VALUES (?, ?, 'c', 2700, 1, NOW())",
                UUID.randomUUID().toString(), userID);
        // 2700 / 3600 = 0.75 while the year has no rule.
        assertEquals(0.75, hours(userID), 0.0001);
        String ruleID = UUID.randomUUID().toString();
        // With 2700 seconds per hour for the current year, the same 2700 s count as 1.0 h.
        jdbc.update("INSERT INTO chk_transition_hour_rule (rule_id, rule_year, transition_hour) VALUES (?, YEAR(NOW()), 2700)", ruleID);
        try {
            assertEquals(1.0, hours(userID), 0.0001);
        } finally {
            // Deleted in finally, so a failing assertion cannot leave the rule to change later
            // tests.
            jdbc.update("DELETE FROM chk_transition_hour_rule WHERE rule_id = ?", ruleID);
        }
    }

    /** A message of a learner that the figures don't know fails, and is then dropped, not redelivered for ever. */
    @Test
    public void aMessageThatFailsIsNotRedelivered() throws Exception {
        learn("unknown-" + UUID.randomUUID(), "course-1", 60);
        // Gives the listener a second to try the message and drop it.
        Thread.sleep(1000);
        for (MessageListenerContainer container : listeners.getListenerContainers()) {
            if (Arrays.asList(((AbstractMessageListenerContainer) container).getQueueNames()).contains("queueLearnDoration")) {
                // Stopping the consumer sends any message it still holds unacknowledged back to
                // the queue, where the count sees it.
                container.stop();
                try {
                    assertEquals(0, rabbitAdmin.getQueueProperties("queueLearnDoration").get(RabbitAdmin.QUEUE_MESSAGE_COUNT));
                } finally {
                    // Restarted in finally so that later tests still have a listener.
                    container.start();
                }
            }
        }
    }
}

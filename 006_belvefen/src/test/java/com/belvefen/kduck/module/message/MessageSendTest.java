/*
 * Checks that a message object stored in the database is found by its code, that its template is
 * filled from a parameter map, and that sending it to two receivers gives one e-mail and one send
 * record for the real user. The test writes its own rows into k_user, k_msg_object and
 * k_msg_send_way, with a nanoTime suffix. It then inspects the recorded sent mails and the
 * k_msg_send_record table.
 */
package com.belvefen.kduck.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvefen.kduck.module.message.sender.MessageSenderFactoryBean;
import com.belvefen.kduck.module.message.service.FullMessageObject;
import com.belvefen.kduck.module.message.service.impl.MessageServiceImpl;
import com.belvefen.kduck.module.message.util.StringUtils;
import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.basic.email.standin.MailStandIn;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/** A message object found by its code and sent to a user by e-mail (the shipped send way), as 009's meetings do. */
public class MessageSendTest extends ProgramTest {

    @Autowired
    private MessageServiceImpl messageService;

    @Autowired
    private MessageSenderFactoryBean messageSenderFactoryBean;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    public void messageObjectIsSentByEmail() {
        // nanoTime makes this run's ids, code and e-mail distinct, so rows left by earlier runs in
        // the same database do not change the counts.
        String run = String.valueOf(System.nanoTime());
        String code = "msg-" + run;
        String email = "member" + run + "@example.org";
        jdbcTemplate.update("INSERT INTO k_user (user_id, user_name, email, user_state) VALUES (?, ?, ?, 1)", "u" + run, "member", email);
        jdbcTemplate.update("INSERT INTO k_msg_object (msg_object_id, msg_code, msg_name, msg_template) VALUES (?, ?, ?, ?)",
                "o" + run, code, "Meeting notice", "Meeting ${meetingName} in ${meetingPlace}");
        // 'outer:email' is the one send way of this object, so the message goes out by e-mail
        // alone.
        jdbcTemplate.update("INSERT INTO k_msg_send_way (msg_send_way_id, msg_object_id, send_way_code, order_num)"
                + " VALUES (?, ?, 'outer:email', 1)", "w" + run, "o" + run);

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("meetingName", "Branch meeting");
        paramMap.put("meetingPlace", "Room 1");

        FullMessageObject messageObject = messageService.getMessageObjectByCode(code);
        // StringUtils.replace fills each ${name} from paramMap, so Meeting ${meetingName} in
        // ${meetingPlace} becomes Meeting Branch meeting in Room 1.
        assertEquals("Meeting Branch meeting in Room 1",
                StringUtils.replace(messageObject.getMessageObject().getMsgTemplate(), paramMap));

        // The receiver nobody+run has no k_user row and so no e-mail address; the checks below
        // expect only the inserted user's mail.
        messageSenderFactoryBean.sendMessage(code, new String[]{"u" + run, "nobody" + run}, paramMap, true);

        // Filters the recorded mails by this run's address, since mails sent by other tests may be
        // in the same list.
        List<MailStandIn.Mail> mails = MailStandIn.sent().stream()
                .filter(mail -> mail.to.contains(email)).collect(Collectors.toList());
        assertEquals(1, mails.size());
        // The subject is the msg_name Meeting notice, and the body must contain the filled
        // template.
        assertEquals("Meeting notice", mails.get(0).subject);
        assertTrue(mails.get(0).text.contains("Meeting Branch meeting in Room 1"));
        // Exactly one record with send_status 1 must exist for this code and the inserted
        // receiver; the unknown receiver is not counted.
        assertEquals(Integer.valueOf(1), jdbcTemplate.queryForObject(
                "SELECT COUNT(*) FROM k_msg_send_record WHERE msg_code = ? AND receiver_id = ? AND send_status = 1",
                Integer.class, code, "u" + run));
    }
}

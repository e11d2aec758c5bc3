/*
 * Tests resetting a forgotten password by mail. After the mail settings are seeded and a user is
 * created with an address and a password, the flow runs captcha, mailed code, code confirmation
 * and then reset. A reset tried before any code is confirmed must fail with 5000. After the full
 * sequence the reset must succeed with 2000, and the stored password must match the new one under
 * BCrypt.
 */
package com.belvefen.pd.elearning.basic.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.belvefen.kcloud.core.cache.CacheHolder;
import com.belvefen.pd.elearning.ProgramTest;
import com.belvefen.pd.elearning.basic.email.standin.MailStandIn;

import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

public class EmailPasswordTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    /** The mail settings are entries of the dictionary email_reset_pwd (name: setting, code: value). */
    @Before
    public void mailSettings() {
        String[][] settings = {{"from", "noreply@localhost"}, {"subject", "Reset your password"}, {"text", "Your code: ${code}"},
                {"host", "localhost"}, {"userName", "noreply"}, {"password", ""}, {"defaultEncoding", "UTF-8"}};
        for (String[] setting : settings) {
            // Seeds the same settings as a "subject" entry; INSERT IGNORE keeps repeated runs from
            // failing on the fixed dict_id values.
            jdbc.update("INSERT IGNORE INTO k_dict (dict_id, dict_type_id, dict_code, dict_name) VALUES (?, 'email_reset_pwd', ?, ?)",
                    "test-mail-" + setting[0], setting[1], setting[0]);
        }
    }

    /** A forgotten password is reset once the code mailed to the user's address is confirmed, and not before. */
    @Test
    public void passwordIsResetAfterTheMailedCodeIsConfirmed() throws Exception {
        String loginId = "reset-" + UUID.randomUUID().toString().substring(0, 8);
        call(post("/workbench/user").param("userName", loginId).param("name", "Forgetful").param("email", loginId + "@example.com")
                .param("passwd", "old-secret"));
        // This early reset comes before any code exists for the account and must be refused.
        assertEquals("5000", call(put("/portal/api/email/open/resetPasswdEmail").param("loginID", loginId)
                .param("newPassword", "too-early")).path("code").asText());

        // The captcha is cached under the login ID plus "_session_captcha_", not under an address.
        mvc.perform(gateway(get("/portal/api/email/open/generateCaptchaImage").param("loginId", loginId)));
        String captcha = (String) CacheHolder.get(loginId + "_session_captcha_");
        assertEquals("2000", call(get("/portal/api/email/open/sendEmailCode").param("loginId", loginId).param("code", captcha))
                .path("code").asText());
        List<MailStandIn.Mail> sent = MailStandIn.sent();
        MailStandIn.Mail mail = sent.get(sent.size() - 1);
        assertEquals(loginId + "@example.com", mail.to.get(0));
        // The code is the mail text after the "Your code: " prefix that the template places before
        // it.
        String code = mail.text.substring("Your code: ".length());

        assertEquals("2000", call(get("/portal/api/email/open/validEmialCode").param("loginId", loginId).param("code", code))
                .path("code").asText());
        assertEquals("2000", call(put("/portal/api/email/open/resetPasswdEmail").param("loginID", loginId)
                .param("newPassword", "new-secret")).path("code").asText());
        // BCrypt hashes carry a random salt, so the stored value is checked with matches and not
        // compared for equality.
        String stored = jdbc.queryForObject("SELECT passwd FROM k_account WHERE user_name = ?", String.class, loginId);
        assertTrue(new BCryptPasswordEncoder().matches("new-secret", stored));
    }
}

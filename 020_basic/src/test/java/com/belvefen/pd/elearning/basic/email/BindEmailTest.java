/*
 * Tests binding an e-mail address to a user. Mail settings are seeded as dictionary rows, a
 * captcha is requested and read back from the cache, and the send endpoint mails a code that the
 * bind endpoint accepts only when it is exact. The last entry of MailStandIn.sent() is taken as
 * the mail just sent, and the code is the text after the template's fixed prefix.
 */
package com.belvefen.pd.elearning.basic.email;

import static org.junit.Assert.assertEquals;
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
import org.springframework.http.HttpHeaders;
import org.springframework.jdbc.core.JdbcTemplate;

public class BindEmailTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbc;

    /** The mail settings are entries of the dictionary email_reset_pwd (name: setting, code: value). */
    @Before
    public void mailSettings() {
        String[][] settings = {{"from", "noreply@localhost"}, {"subjectBind", "Bind your e-mail"}, {"text", "Your code: ${code}"},
                {"host", "localhost"}, {"userName", "noreply"}, {"password", ""}, {"defaultEncoding", "UTF-8"}};
        for (String[] setting : settings) {
            // INSERT IGNORE lets this @Before run again for each test without failing on the fixed
            // dict_id values; the setting's name goes to dict_name and its value to dict_code.
            jdbc.update("INSERT IGNORE INTO k_dict (dict_id, dict_type_id, dict_code, dict_name) VALUES (?, 'email_reset_pwd', ?, ?)",
                    "test-mail-" + setting[0], setting[1], setting[0]);
        }
    }

    private String captcha(String email) throws Exception {
        // The response is ignored; what the caller needs is the captcha read from the cache under
        // the address plus the "_session_captcha_" suffix.
        mvc.perform(gateway(get("/portal/api/bindEmail/generateCaptchaImage").param("email", email)));
        return (String) CacheHolder.get(email + "_session_captcha_");
    }

    /** The code mailed to the address (behind the captcha) binds it to the signed-in user; a wrong code does not. */
    @Test
    public void mailedCodeBindsTheAddressToTheUser() throws Exception {
        String email = "bind-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        String userId = call(post("/workbench/user").param("userName", email).param("name", "Binder")).path("data").path("userId").asText();

        // A wrong captcha must give code 5000, and a correct one must give 2000.
        assertEquals("5000", call(get("/portal/api/bindEmail/sendEmailCode").param("email", email).param("code", "wrong")).path("code").asText());
        assertEquals("2000", call(get("/portal/api/bindEmail/sendEmailCode").param("email", email).param("code", captcha(email))).path("code").asText());
        List<MailStandIn.Mail> sent = MailStandIn.sent();
        MailStandIn.Mail mail = sent.get(sent.size() - 1);
        assertEquals(email, mail.to.get(0));
        assertEquals("Bind your e-mail", mail.subject);
        String code = mail.text.substring("Your code: ".length());

        // Appending a digit makes the code wrong, so the bind must fail with 5000.
        assertEquals("5000", call(put("/portal/api/bindEmail/bindEmail").param("email", email).param("code", code + "0")
                .header(HttpHeaders.ACCEPT, "application/json")).path("code").asText());
        // A fresh captcha and a fresh mailed code are fetched before the real bind, so that bind
        // uses the newest code.
        call(get("/portal/api/bindEmail/sendEmailCode").param("email", email).param("code", captcha(email)));
        sent = MailStandIn.sent();
        code = sent.get(sent.size() - 1).text.substring("Your code: ".length());
        mvc.perform(put("/portal/api/bindEmail/bindEmail").param("email", email).param("code", code)
                .header("authService.USERID", userId));
        // The bind reply is not checked; the stored user record proves the address was bound.
        assertEquals(email, call(get("/workbench/user/" + userId)).path("data").path("email").asText());
    }
}

/*
 * Drives the open portal user endpoints and one workbench check. The first test registers a user
 * and looks him up by login name. The lookup succeeds only when the captcha stored in the same
 * mock session is echoed back, and it answers with the bound e-mail in Base64. The second test
 * writes bindings straight into k_account_safe. It checks that an old phone is confirmed only with
 * the matching account id and that an old e-mail resolves to its account.
 */
package com.belvefen.pd.elearning.basic.ouser.user;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;

public class PortalUserTest extends ProgramTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Performs the request through mvc, with gateway applied, so it can carry the given session
     * that holds the captcha. It then parses the raw body into a tree.
     */
    private JsonNode read(MockHttpSession session, String userName, String captcha) throws Exception {
        String body = mvc.perform(gateway(get("/portal/user/open/getLoginUser")).session(session)
                .param("userName", userName).param("captcha", captcha)).andReturn().getResponse().getContentAsString();
        return new ObjectMapper().readTree(body);
    }

    /** A registered user is found by login name behind the captcha and answers with its bound e-mail. */
    @Test
    public void registeredUserIsFoundBehindTheCaptchaWithItsEmail() throws Exception {
        String userName = "portal-" + UUID.randomUUID().toString().substring(0, 8);
        String email = userName + "@example.com";
        call(post("/portal/user/open/registerUser").contentType(MediaType.APPLICATION_JSON)
                .content("{\"userName\":\"" + userName + "\",\"name\":\"Portal\",\"email\":\"" + email + "\"}"));

        // A fresh session keeps the captcha that generateCaptchaImage stores tied to this test's
        // two lookups.
        MockHttpSession session = new MockHttpSession();
        mvc.perform(gateway(get("/portal/user/open/generateCaptchaImage")).session(session));
        // The expected captcha is read from the session attribute that the image endpoint fills,
        // not from the image.
        String captcha = (String) session.getAttribute("_session_captcha_");
        // Appending X gives a value that cannot equal the stored captcha, so data must hold the
        // endpoint's captcha error text.
        assertEquals("验证码错误", read(session, userName, captcha + "X").path("data").asText());

        JsonNode found = read(session, userName, captcha);
        // data is the Base64 form of the UTF-8 e-mail; decoding it must give back the address sent
        // at registration.
        assertEquals(email, new String(Base64.getDecoder().decode(found.path("data").asText()), StandardCharsets.UTF_8));
    }

    /** The old phone number or e-mail is confirmed only as the account's own binding. */
    @Test
    public void oldBoundPhoneAndEmailAreConfirmedForTheirOwnAccount() throws Exception {
        String account = "acc-" + UUID.randomUUID();
        // Takes the first 11 digits of System.nanoTime() as a phone-like value. substring throws
        // if that number has fewer than 11 digits.
        String phone = String.valueOf(System.nanoTime()).substring(0, 11);
        String email = account + "@example.com";
        // One multi-row insert binds both a MOBILE and an EMAIL entry to the same account id.
        jdbcTemplate.update("INSERT INTO k_account_safe (account_id, bind_type, bind_account) VALUES (?, 'MOBILE', ?), (?, 'EMAIL', ?)",
                account, phone, account, email);
        assertEquals("2000", call(get("/workbench/user/open/verifyOldBindPhone").param("account", phone).param("accountID", account)).path("code").asText());
        // The same phone with another account id must fail with 5000, so the check ties the phone
        // to its own account and not merely to any existing binding.
        assertEquals("5000", call(get("/workbench/user/open/verifyOldBindPhone").param("account", phone).param("accountID", "other")).path("code").asText());
        // The e-mail check takes no account id and returns the owner in data.accountID.
        assertEquals(account, call(get("/portal/user/open/verifyOldBindEmail").param("account", email)).path("data").path("accountID").asText());
    }
}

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
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;

public class PortalUserTest extends ProgramTest {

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

        MockHttpSession session = new MockHttpSession();
        mvc.perform(gateway(get("/portal/user/open/generateCaptchaImage")).session(session));
        String captcha = (String) session.getAttribute("_session_captcha_");
        assertEquals("验证码错误", read(session, userName, captcha + "X").path("data").asText());

        JsonNode found = read(session, userName, captcha);
        assertEquals(email, new String(Base64.getDecoder().decode(found.path("data").asText()), StandardCharsets.UTF_8));
    }
}

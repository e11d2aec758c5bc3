package com.belvefen.pd.elearning;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Base of every test: the whole program, started once on its port (PORT, 8080 by default: the Feign clients call it there) against the real MariaDB,
 * Redis and RabbitMQ, and called as the gateway would, with the signed-in user in its headers.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = ElearningApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
@AutoConfigureMockMvc
public abstract class ProgramTest {

    protected static final String USER_ID = "test-user";
    protected static final String USER_NAME = "tester";
    protected static final String SCOPE_CODE = "test-scope";

    private static final ObjectMapper JSON = new ObjectMapper();

    @Autowired
    protected MockMvc mvc;

    /** Adds the gateway's headers of the signed-in user. */
    protected static MockHttpServletRequestBuilder gateway(MockHttpServletRequestBuilder request) {
        return request.header("authService.USERID", USER_ID)
                .header("authService.USERNAME", Base64.getEncoder().encodeToString(USER_NAME.getBytes(StandardCharsets.UTF_8)))
                .header("authService.SCOPECODE", SCOPE_CODE)
                .header("authService.ROLES", "admin")
                .header("authService.DEPARTID", "test-depart");
    }

    /** Performs the request with the gateway's headers and reads the JSON reply. */
    protected JsonNode call(MockHttpServletRequestBuilder request) throws Exception {
        String body = mvc.perform(gateway(request)).andReturn().getResponse().getContentAsString();
        return JSON.readTree(body);
    }
}

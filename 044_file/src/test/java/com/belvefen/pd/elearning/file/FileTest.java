/*
 * Shared helpers for the file tests: deterministic test content, multipart uploads with extra form
 * fields, raw responses, and the cause of a failed request.
 */
package com.belvefen.pd.elearning.file;

import com.belvefen.pd.elearning.ProgramTest;
import com.fasterxml.jackson.databind.JsonNode;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;

import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Uploads, raw replies and failures of the file tests.
 */
public abstract class FileTest extends ProgramTest {

    /**
     * Always returns 3000 bytes. Byte i is the low 8 bits of i*31 plus the text's hash code, so
     * equal texts give equal content and tests can recompute what they uploaded.
     */
    static byte[] content(String text) {
        byte[] bytes = new byte[3000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31 + text.hashCode());
        }
        return bytes;
    }

    JsonNode upload(String url, String fileName, byte[] bytes, String... params) throws Exception {
        MockHttpServletRequestBuilder request = fileUpload(url).file(new MockMultipartFile("file", fileName, "application/octet-stream", bytes));
        // params holds name/value pairs in turn; an odd count reads past the end of the array.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return call(request);
    }

    MockHttpServletResponse raw(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(gateway(request)).andReturn().getResponse();
    }

    Throwable failure(MockHttpServletRequestBuilder request) {
        try {
            raw(request);
        } catch (Exception e) {
            // The exception thrown by perform wraps the handler's exception, so its cause is what
            // the tests check.
            return e.getCause();
        }
        throw new AssertionError("request did not fail");
    }
}

/*
 * Sends GET or POST requests and returns the reply body as a string; both paths go through
 * execute.
 */
package com.belvefen.pd.elearning.basic.sync.util;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * Plain HTTP calls to the school's data platform; the reply body comes back as text.
 */
public class HttpUtil {

    public static String getForObject(String url) throws IOException {
        return execute(new HttpGet(url));
    }

    public static String postForObject(String url, HttpEntity entity) throws IOException {
        HttpPost post = new HttpPost(url);
        post.setEntity(entity);
        return execute(post);
    }

    /**
     * Each call opens a new default client, then closes the response and the client through
     * try-with-resources. The body is decoded as UTF-8 when the reply names no charset, and the
     * status code is not inspected. I/O failures propagate as IOException.
     */
    private static String execute(org.apache.http.client.methods.HttpUriRequest request) throws IOException {
        try (CloseableHttpClient client = HttpClients.createDefault();
                CloseableHttpResponse response = client.execute(request)) {
            return EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
        }
    }
}

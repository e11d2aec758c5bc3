// Stand-in for the kcloud framework's call of a callback URL stored in the data (state machine
// and workflow models): a plain HTTP GET or POST that returns the reply body.
package com.belvefen.kcloud.core.utils;

import org.springframework.web.client.RestTemplate;

public class FeignInvoke {

    private static final RestTemplate REST = new RestTemplate();

    private final String url;

    public FeignInvoke(String url) {
        this.url = url;
    }

    public String get() {
        return REST.getForObject(url, String.class);
    }

    public String post() {
        return REST.postForObject(url, null, String.class);
    }
}

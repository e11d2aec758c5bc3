// Stand-in for the ms adapter's remote call service: a call code names a URL template configured
// under remote-call.<code>; the call is an HTTP GET of that URL with the given URI variables.
package com.belvefen.ms.adapter.call;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class RemoteCallService {

    private final RestTemplate restTemplate = new RestTemplate();

    @Autowired
    private Environment environment;

    public <T> T getForObject(String callCode, Class<T> responseType, Map<String, ?> uriVariables) {
        String url = environment.getProperty("remote-call." + callCode);
        if (url == null) {
            throw new IllegalStateException("No URL configured for remote call " + callCode);
        }
        return restTemplate.getForObject(url, responseType, uriVariables);
    }
}

package com.belvefen.pd.elearning.biz.fsm;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

/**
 * The RestTemplate that the instance controller reads business data with (the same bean as the
 * basic folders' MainConfiguration declares under the same name, which is not yet in the build).
 */
@Configuration
public class FsmRestConfiguration {

    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }
}

package com.belvefen.pd.elearning.exam;

import com.belvefen.pd.elearning.exam.feignclient.fsminstance.FsmFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.fsminstance.FsmInstanceData;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.client.RestTemplate;

/**
 * Until the state machine folders (036_fsminstance, issue 5) are in the build, FsmFeignServiceImpl
 * stays out and the tests get this recorder of the state machine instances the exams ask for.
 * It steps aside as soon as the real FsmFeignClient is there. Likewise the RestTemplate bean of
 * the basic platform's MainConfiguration (021_basic, issue 4).
 */
@Configuration
public class ExamFsmTestConfiguration {

    /**
     * Model code and business ID of every instance asked for.
     */
    public static final List<String> INSTANCES = new ArrayList<>();

    @Bean
    @ConditionalOnMissingBean(FsmFeignClient.class)
    public FsmFeignClient examFsmFeignClient() {
        return new FsmFeignClient() {
            @Override
            public FsmInstanceData fsmInstance(String modelCode, String businessID, String instanceName,
                                               String userID, String userName, String roles) {
                INSTANCES.add(modelCode + ":" + businessID);
                return new FsmInstanceData();
            }

            @Override
            public FsmInstanceData transfer(String modelCode, String businessID, String actionCode,
                                            String description, String userID, String userName, String roles) {
                INSTANCES.add(modelCode + ":" + businessID + ":" + actionCode);
                return new FsmInstanceData();
            }
        };
    }

    @Bean
    @ConditionalOnMissingBean(RestTemplate.class)
    public RestTemplate examRestTemplate() {
        return new RestTemplate();
    }
}

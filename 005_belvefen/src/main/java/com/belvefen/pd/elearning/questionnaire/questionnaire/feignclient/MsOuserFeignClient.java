package com.belvefen.pd.elearning.questionnaire.questionnaire.feignclient;

import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient.UserOrgInfo;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The user service's users with their organisations, asked for by user IDs in the request body.
 */
@FeignClient(value = "ms-ouser", url = "${client.ms-ouser}")
public interface MsOuserFeignClient {

    @RequestMapping(value = "/workbench/user/listUserOrgPost", method = RequestMethod.POST)
    FeignListDate<UserOrgInfo> listUserOrgPost(@RequestBody String[] userIds);
}

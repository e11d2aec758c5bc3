/*
 * Feign client for the ms-basic service, with its base URL read from the client.ms-basic property.
 */
package com.belvefen.pd.elearning.questionnaire.questionnairebasic.feignclient;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "ms-basic", url = "${client.ms-basic}")
public interface MsBasicFeignClient {

    /**
     * Sends GET /workbench/dict with the dictionary type id and the page size as query parameters.
     */
    @RequestMapping(value = "/workbench/dict", method = RequestMethod.GET)
    DictData listDict(@RequestParam("queryDictTypeID") String dictTypeID, @RequestParam("pageSize") int pageSize);
}

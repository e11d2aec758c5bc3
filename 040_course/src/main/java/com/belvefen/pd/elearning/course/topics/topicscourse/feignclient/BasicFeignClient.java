/*
 * Feign client for the ms-basic service, whose base URL comes from the client.ms-basic property.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.feignclient;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The basic service: dictionaries by type code.
 */
@FeignClient(name = "ms-basic", url = "${client.ms-basic}")
public interface BasicFeignClient {

    /**
     * Sends all codes as the typeCodes parameter in one GET and gets back each dictionary type
     * with its entries inside a JsonObject.
     */
    @RequestMapping(value = "/workbench/dicttype/findDictList", method = RequestMethod.GET)
    JsonObject<List<DictTypeModel>> listDicts(@RequestParam("typeCodes") String[] typeCodes);
}

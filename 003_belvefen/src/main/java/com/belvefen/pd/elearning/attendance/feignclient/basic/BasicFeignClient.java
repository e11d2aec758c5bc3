/*
 * Declares a Spring Cloud Feign client whose base URL comes from the client.ms-basic property, so
 * the target host is set by configuration.
 */
package com.belvefen.pd.elearning.attendance.feignclient.basic;

import com.belvefen.pd.elearning.attendance.feignclient.zkem.FeignListDate;
import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Dictionary types with their entries, from the basic service.
 */
@FeignClient(name = "ms-basic", url = "${client.ms-basic}")
public interface BasicFeignClient {

    /**
     * Asks for several dictionary types in one call; each type in the reply carries its entries
     * nested in DictTypeModel.dicts.
     */
    @RequestMapping(value = "/workbench/dicttype/findDictList", method = RequestMethod.GET)
    FeignListDate<DictTypeModel> listDicts(@RequestParam("typeCodes") String[] typeCodes);
}

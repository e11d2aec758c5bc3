/*
 * Declares a Feign client on the same ms-basic name and client.ms-basic URL as BasicFeignClient,
 * but for listing the entries of one dictionary type.
 */
package com.belvefen.pd.elearning.attendance.feignclient.basic;

import com.belvefen.pd.elearning.attendance.feignclient.zkem.FeignListDate;
import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Dictionary entries of one dictionary type, from the basic service.
 */
@FeignClient(name = "ms-basic", url = "${client.ms-basic}")
public interface MsBasicFeignClient {

    /**
     * queryDictTypeID selects the dictionary type by ID, not by code as BasicFeignClient does.
     * pageSize is passed through to the server unchanged.
     */
    @RequestMapping(value = "/workbench/dict", method = RequestMethod.GET)
    FeignListDate<Dict> listDict(@RequestParam("queryDictTypeID") String queryDictTypeID, @RequestParam("pageSize") Integer pageSize);
}

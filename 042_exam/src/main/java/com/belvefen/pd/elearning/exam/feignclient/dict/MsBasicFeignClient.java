/*
 * Fetches dictionary entries of one type from the basic-data service at the client.ms-basic
 * address, with the result decoded into DictData.
 */
package com.belvefen.pd.elearning.exam.feignclient.dict;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * basic字典查询
 */
@FeignClient(name = "ms-basic", url = "${client.ms-basic}")
public interface MsBasicFeignClient {

    /**
     * The Java argument dictTypeID goes out as the queryDictTypeID query parameter, and pageSize
     * is sent under its own name.
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/dict")
    public DictData listDict(@RequestParam("queryDictTypeID") String dictTypeID, @RequestParam("pageSize") Integer pageSize);
}

/*
 * Calls the ms-resource service over HTTP through a Feign proxy whose base URL comes from the
 * client.ms-resource property.
 */
package com.belvefen.pd.elearning.classes.classresource.feign;

import com.belvefen.pd.elearning.classes.classresource.service.ClassResourceQuery;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "ms-resource", url="${client.ms-resource}")
public interface MsRourceFeignClient {
    /**
     * Sends the ClassResourceQuery as the JSON body of a POST and maps the reply into FeignDate
     * wrapping a ResourceQuery of Resource.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/workbench/resource/getDataQuery")
    public FeignDate<ResourceQuery<Resource>> listRourceList(@RequestBody ClassResourceQuery resourceQuery) ;

}

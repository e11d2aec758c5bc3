/*
 * Feign client with a single lookup against the ms-resource service, filtering resources by ID
 * list, type, state and use scope.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-resource", url = "${client.ms-resource}")
public interface MsRourceFeignClient {
    /**
     * All filters travel as strings, so codes such as Resource.STATE_PUBLISH must be converted
     * first; for example, 2 becomes "2". The body is read into a ResourceQuery whose element type
     * is Resource.
     */
    @RequestMapping(method = RequestMethod.GET,value = "/workbench/resource/getDataQuery")
    public FeignDate<ResourceQuery<Resource>> listRourceList(@RequestParam("searchResourceIDs") String[] searchResourceIDs,
                                                             @RequestParam("searchResourceType") String searchResourceType,
                                                             @RequestParam("searchState") String searchState,
                                                             @RequestParam("searchUseScope") String searchUseScope);
}

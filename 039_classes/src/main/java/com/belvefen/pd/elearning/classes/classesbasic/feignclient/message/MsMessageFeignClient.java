/*
 * Declares a Feign client for the service named ms-message, whose base URL comes from the
 * client.ms-message property. One GET lists notify records by source type and source ID with a
 * page size, and two POSTs send a NotifyRecord as the JSON body with the caller's user ID and name
 * in request headers.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient.message;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name="ms-message", url="${client.ms-message}")
public interface MsMessageFeignClient {

    /**
     * Interface fields are implicitly public static final, so callers read this as
     * MsMessageFeignClient.SOURCE_CLASS.
     */
    String SOURCE_CLASS = "SOURCE_CLASS";

    @RequestMapping(method = RequestMethod.GET, value = "/workbench/notifyrecord/findNotifyRecordList")
    FeignListDate<NotifyRecord> listNotifyRecord(@RequestParam("searchSourceType") String searchSourceType,
                                              @RequestParam("searchSourceId") String searchSourceId,
                                              @RequestParam("pageSize") Integer pageSize);

    /**
     * The touser argument goes out as the USERID header, not as a parameter.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/workbench/notifyrecordadd/saveOrUpdateNotifyRecord")
    FeignListDate<NotifyRecord> sendClassNotify(@RequestBody NotifyRecord record,
                                                @RequestHeader("authService.USERID") String touser,
                                                @RequestHeader("authService.USERNAME") String userName);

    /**
     * Differs from sendClassNotify by calling saveNotifyRecord and adding queryUniqueCode as a
     * query parameter.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/workbench/notifyrecordadd/saveNotifyRecord")
    FeignListDate<NotifyRecord> saveNotifyRecord(@RequestBody NotifyRecord record,
                                                 @RequestParam("queryUniqueCode") String queryUniqueCode,
                                                 @RequestHeader("authService.USERID") String userId,
                                                 @RequestHeader("authService.USERNAME") String userName);
}

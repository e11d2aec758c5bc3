package com.belvefen.pd.elearning.attendance.feignclient.leave;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Granted leaves that cover one day ("yyyy/MM/dd"), from the attendance service's leave list.
 */
@FeignClient(name = "ms-attendance", url = "${client.ms-attendance}")
public interface LeaveFeignClient {

    @RequestMapping(value = "/workbench/leave/queryListLeave", method = RequestMethod.GET)
    LeaveResultModel queryListLeave(@RequestParam("leaveDate") String leaveDate);
}

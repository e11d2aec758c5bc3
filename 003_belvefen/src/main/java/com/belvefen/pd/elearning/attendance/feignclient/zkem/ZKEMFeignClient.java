package com.belvefen.pd.elearning.attendance.feignclient.zkem;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Punch records of the attendance machine (a ZKEM fingerprint terminal) of one day ("yyyy-MM-dd"),
 * read through the machine's bridge service.
 */
@FeignClient(name = "ms-zkem", url = "${client.ms-zkem}")
public interface ZKEMFeignClient {

    @RequestMapping(value = "/zkem/listAttendance", method = RequestMethod.GET)
    FeignListDate<ZKEMEntity> listAttendance(@RequestParam("date") String date, @RequestParam(value = "enrollNumber", required = false) String enrollNumber);
}

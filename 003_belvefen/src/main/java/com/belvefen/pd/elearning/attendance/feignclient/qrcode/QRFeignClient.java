package com.belvefen.pd.elearning.attendance.feignclient.qrcode;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Makes the sign-in QR code image of an attendance rule and answers the stored image's file ID.
 */
@FeignClient(name = "ms-attendance", url = "${client.ms-attendance}")
public interface QRFeignClient {

    @RequestMapping(value = "/workbench/qrcode/saveQrCode", method = RequestMethod.GET)
    String createQrCode(@RequestParam("attendanceRuleID") String attendanceRuleID);
}

/*
 * Calls the ms-message service over HTTP through a Feign client whose base address is read from
 * the property client.ms-message.
 */
package com.belvefen.pd.elearning.basic.ouser.user.client.message;

import com.belvefen.pd.elearning.basic.ouser.user.client.FeignDate;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-message", url = "${client.ms-message}")
public interface MessageFeignClient {

    /**
     * Sends a GET request with phone and pvcode as query parameters and maps the reply body into a
     * FeignDate of String.
     */
    @RequestMapping(value = "/portal/sms/open/msValidPhoneCode", method = RequestMethod.GET)
    FeignDate<String> msValidPhoneCode(@RequestParam("phone") String phone, @RequestParam("pvcode") String pvcode);
}

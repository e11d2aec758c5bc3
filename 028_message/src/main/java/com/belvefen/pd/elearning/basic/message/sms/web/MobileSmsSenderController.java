/*
 * Serves every inherited SmsSenderController endpoint under /mobile/sms/open and adds no handlers
 * of its own.
 */
package com.belvefen.pd.elearning.basic.message.sms.web;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController("com.belvefen.pd.elearning.basic.message.sms.web.MobileSmsSenderController")
@RequestMapping("/mobile/sms/open")
public class MobileSmsSenderController	extends SmsSenderController{

}

/*
 * Exposes the portal notification endpoints again under the mobile path by inheriting
 * NotifyRecordPortalController unchanged.
 */
package com.belvefen.pd.elearning.basic.message.notify.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/notifyrecord")
@Api(tags = "系统消息移动端接口")
public class NotifyRecordMobileController extends NotifyRecordPortalController{

}

/*
 * Serves MessagePortalController's inherited handlers under /mobile/message and adds no members of
 * its own.
 */
package com.belvefen.pd.elearning.zlb.message.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/message")
@Api(tags = { "通知" })
public class MessageMobileController extends MessagePortalController {

}

/*
 * Publishes all inherited class notice endpoints again under /portal/classNotice without changing
 * any handler.
 */
package com.belvefen.pd.elearning.classes.notice.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/classNotice")
@Api(tags = "培训通知")
public class PcClassNoticeController extends ClassNoticeController {

}

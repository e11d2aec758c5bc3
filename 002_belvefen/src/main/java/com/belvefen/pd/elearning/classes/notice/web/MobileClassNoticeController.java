/*
 * Serves every handler inherited from PcClassNoticeController, including its read tracking, under
 * /mobile/classNotice instead of /portal/classNotice.
 */
package com.belvefen.pd.elearning.classes.notice.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/classNotice")
@Api(tags = "培训通知")
public class MobileClassNoticeController extends PcClassNoticeController {

}

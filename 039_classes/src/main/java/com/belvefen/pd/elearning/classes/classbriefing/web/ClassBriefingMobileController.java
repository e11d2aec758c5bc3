/*
 * Exposes under /mobile/classBriefing the handlers it inherits from ClassBriefingWebController,
 * adding none of its own.
 */
package com.belvefen.pd.elearning.classes.classbriefing.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/classBriefing")
@Api(tags = "移动端学习简报")
public class ClassBriefingMobileController extends ClassBriefingWebController {
}

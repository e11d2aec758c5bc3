/*
 * Mounts the inherited paged user-course endpoint under the portal base path, answering GET
 * /portal/userlearningdetail/usercourse, with no handlers of its own.
 */
package com.belvefen.pd.elearning.course.learningdetail.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/userlearningdetail")
@Api(tags = "用户学习详情")
public class UserLearningForPcController extends UserLearningCommonController {

}

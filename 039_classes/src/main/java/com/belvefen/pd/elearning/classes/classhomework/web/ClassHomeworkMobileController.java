/*
 * Serves the portal class-homework handlers again under /mobile/classHomework, inheriting them
 * unchanged from ClassHomeworkPortalController.
 */
package com.belvefen.pd.elearning.classes.classhomework.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/classHomework")
@Api(tags = "班级作业移动端")
public class ClassHomeworkMobileController extends ClassHomeworkPortalController {

}

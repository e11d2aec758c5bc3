/*
 * Serves the portal assessment listing under the mobile path by inheriting its endpoint unchanged.
 */
package com.belvefen.pd.elearning.classes.classassessment.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/classassessment")
@Api(tags = "班级评估移动端")
public class ClassAssessmentMobileController extends ClassAssessmentPortalController {
}

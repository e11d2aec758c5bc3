/*
 * Inherits every TeacherPlanController handler and exposes them again under /portal/teacherPlan,
 * whose class-level mapping replaces the parent's.
 */
package com.belvefen.pd.elearning.classes.kteacherplan.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/teacherPlan")
@Api(tags = "教学计划")
public class TeacherPlanPortalController extends TeacherPlanController {
}

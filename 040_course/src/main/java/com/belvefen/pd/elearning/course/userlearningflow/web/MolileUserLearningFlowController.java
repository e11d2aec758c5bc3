/*
 * Exposes every endpoint of UserLearningFlowController under /mobile/userLearningFlow, inheriting
 * its handlers and service wiring unchanged.
 */
package com.belvefen.pd.elearning.course.userlearningflow.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/userLearningFlow")
@Api("移动端学习流水")
public class MolileUserLearningFlowController extends UserLearningFlowController{

}

/*
 * Serves the same current-user learning-hour lookup as UserLearningHourController, mounted under
 * /mobile/userLearningHour instead.
 */
package com.belvefen.pd.elearning.course.userlearningflow.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/userLearningHour")
@Api("用户学习时长(mobile)")
public class UserLearningHourMobileController extends UserLearningHourController{

}

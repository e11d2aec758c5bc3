package com.belvefen.pd.elearning.classes.information.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 移动端
 * 
 *
 */
@RestController
@RequestMapping(value = "/mobile/trainInformation")
@Api(tags = "班级资讯MOBILE端")
public class MTrainingClassInforController extends PCTrainingClassInforController{
	
}

package com.belvefen.pd.elearning.basic.information.basic.information.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 资讯模块 移动端接口
 */
@RestController
@RequestMapping("/mobile/open/information")
@Api(tags = "资讯移动端接口")
public class InformationMobileOpenController extends InformationBasicController{
}

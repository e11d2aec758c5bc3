/*
 * Serves every recommendation endpoint of PcRecommendController and RecommendController under the
 * mobile open path, adding no handlers of its own.
 */
package com.belvefen.pd.elearning.basic.information.recommend.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/open/recommend")
@Api(value = "移动端推荐信息")
public class MobileRecommendController extends PcRecommendController {

}

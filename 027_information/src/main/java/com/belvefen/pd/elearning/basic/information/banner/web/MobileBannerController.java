/*
 * Exposes the same banner listing as PCBannerController under the mobile open path by inheriting
 * its handler.
 */
package com.belvefen.pd.elearning.basic.information.banner.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/open/banner")
@Api(tags = "宣传图管理")

public class MobileBannerController extends PCBannerController {

}

/*
 * Serves the request handlers inherited from PcEachYearController again under the /mobile/eachyear
 * path, grouped under its own Swagger tag.
 */
package com.belvefen.pd.elearning.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "移动每一年管理PC端")
@RestController
@RequestMapping("/mobile/eachyear")
public class EachYearMobileController extends PcEachYearController {

}

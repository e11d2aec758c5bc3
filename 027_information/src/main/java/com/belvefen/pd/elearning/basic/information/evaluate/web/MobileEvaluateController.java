/*
 * Serves every PCEvaluateController endpoint again under /mobile/open/eval/evaluate by
 * inheritance, adding no behaviour of its own.
 */
package com.belvefen.pd.elearning.basic.information.evaluate.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/open/eval/evaluate")
@Api(tags={"评价"})
public class MobileEvaluateController extends PCEvaluateController {

}

/*
 * Serves the same current-year learning-hour handlers as PcCurrectYearController under
 * /mobile/currectyear by inheriting them unchanged.
 */
package com.belvefen.pd.elearning.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/currectyear")
@Api(tags="workbench当前年管理app端")
public class AppCurrectYearController extends PcCurrectYearController {	
	
}

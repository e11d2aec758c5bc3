/*
 * Exposes an update-check endpoint that takes an app type and a version number. Whatever their
 * values, it answers with an empty success response, so callers are never offered a release.
 */
package com.belvefen.pd.elearning.basic.core.appversion.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.core.appversion.service.AppVersionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/appversion")
@Api(tags = "移动端考试接口")
public class AppVersionAppController {

	@Autowired
	private AppVersionService appVersionService;

	@GetMapping("/getLastAppVersion")
	@ApiOperation(value = "app版本更新接口")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "appType", value = "APP类型 1.安卓2.IOS", paramType = "query"),
            @ApiImplicitParam(name = "versionNumber", value = "版本号", paramType = "query")
    })
	public JsonObject<Object> getLastAppVersion(@RequestParam("appType") Integer appType,
			@RequestParam("versionNumber") String versionNumber) {

		// Both parameters are required by the mapping, so a request missing either one is rejected
		// before reaching this line. Otherwise the reply does not depend on their values.
		return new JsonSuccessObject();
	}

}

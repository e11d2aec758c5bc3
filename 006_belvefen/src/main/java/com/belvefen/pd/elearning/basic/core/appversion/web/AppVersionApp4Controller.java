/*
 * Returns the first release of the given app type for the requested terminal. The release always
 * comes wrapped with update type 2, and no client version is compared. The terminal filter keeps
 * pad releases when terminal is 2 and all others otherwise. An empty result gives an empty success
 * response.
 */
package com.belvefen.pd.elearning.basic.core.appversion.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.core.appversion.service.AppVersion;
import com.belvefen.pd.elearning.basic.core.appversion.service.AppVersionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/appversion4")
@Api(tags = "移动端考试接口")
public class AppVersionApp4Controller {

	@Autowired
	private AppVersionService appVersionService;

	@GetMapping("/getLastAppVersion")
	@ApiOperation(value = "app版本更新接口")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "appType", value = "APP类型 1.安卓2.IOS", paramType = "query"),
			@ApiImplicitParam(name = "terminal", value = "终端", paramType = "terminal")
	})
	public JsonObject<Object> getLastAppVersion(@RequestParam("appType") Integer appType,
												@RequestParam(name = "terminal", required = false) Integer terminal) {
		// appType is required by the mapping, so Spring rejects a request without it before this
		// method runs.
		List<AppVersion> listAppVersionByType = appVersionService.listAppVersionByType(appType);
		// The null check must come first, because == with the int constant unboxes terminal.
		if(terminal != null && terminal == AppVersion.TERMINAL_PAD) {
			listAppVersionByType = listAppVersionByType.stream().
					filter(item -> item.getTerminal() != null && item.getTerminal() == AppVersion.TERMINAL_PAD).
					collect(Collectors.toList());
		}else{
			listAppVersionByType = listAppVersionByType.stream().
					filter(item -> item.getTerminal() == null || item.getTerminal() != AppVersion.TERMINAL_PAD).
					collect(Collectors.toList());
		}
		if(listAppVersionByType==null||listAppVersionByType.size()==0) {
			return new JsonSuccessObject();
		}
		// The release offered is the first one after filtering, so which one that is depends on
		// the order the service returns.
		AppVersion appVersion	=listAppVersionByType.get(0);
		AppVersionModel model=new AppVersionModel();
		model.setAppVersion(appVersion);
		// The update type is fixed at 2, whatever release is found.
		model.setUpdateType(2);
		return new JsonSuccessObject(model);
	}

}

/*
 * Answers a client's update check. It loads the releases of the requested app type from
 * AppVersionService, then keeps either only pad releases or only non-pad ones, depending on
 * terminal. It compares the first remaining release's version number with the client's version.
 * Missing input, no match in the list, or an equal version all yield an empty success response. A
 * different version returns that first release in an AppVersionModel with update type 2. Which
 * release comes first depends on the order the service returns.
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
@RequestMapping("/mobile/appversion3")
@Api(tags = "移动端考试接口")
public class AppVersionApp3Controller {

	@Autowired
	private AppVersionService appVersionService;

	@GetMapping("/getLastAppVersion")
	@ApiOperation(value = "app版本更新接口")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "appType", value = "APP类型 1.安卓2.IOS", paramType = "query"),
			@ApiImplicitParam(name = "versionNumber", value = "版本号", paramType = "query")
	})
	public JsonObject<Object> getLastAppVersion(@RequestParam("appType") Integer appType,
								  @RequestParam("versionNumber") String versionNumber,
								  @RequestParam(name = "terminal", required = false) Integer terminal) {
		// Without both inputs no lookup is made, and the empty reply looks the same as "up to
		// date".
		if(appType == null || versionNumber == null || versionNumber.equals("")) {
			return new JsonSuccessObject();
		}
		List<AppVersion> listAppVersionByType = appVersionService.listAppVersionByType(appType);
		// terminal == TERMINAL_PAD unboxes the Integer and compares values, and the null check
		// before it keeps the unboxing from throwing.
		if(terminal != null && terminal == AppVersion.TERMINAL_PAD) {
			listAppVersionByType = listAppVersionByType.stream().
					filter(item -> item.getTerminal() != null && item.getTerminal() == AppVersion.TERMINAL_PAD).
					collect(Collectors.toList());
		}else{
			// Every release whose terminal is null or anything other than 2 counts as non-pad. For
			// example, a client sending terminal=1, or no terminal, sees releases with terminal
			// null or 1.
			listAppVersionByType = listAppVersionByType.stream().
					filter(item -> item.getTerminal() == null || item.getTerminal() != AppVersion.TERMINAL_PAD).
					collect(Collectors.toList());
		}
		
		if(listAppVersionByType==null||listAppVersionByType.size()==0) {
			return new JsonSuccessObject();
		}
		AppVersion appVersion	=listAppVersionByType.get(0);
		// This is plain string equality, so "1.2.0" against "1.2" counts as different and triggers
		// an update offer; versions are never ordered.
		if(appVersion.getVersionNumber().equals(versionNumber)) {
			return new JsonSuccessObject();
		}else {
			AppVersionModel model=new AppVersionModel();
			model.setAppVersion(appVersion);
			model.setUpdateType(2);
			return new JsonSuccessObject(model);
		}
	}

}

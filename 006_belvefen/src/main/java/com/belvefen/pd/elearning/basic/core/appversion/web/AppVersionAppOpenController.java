/*
 * Serves the latest release of an app type to callers that send no version of their own. Both
 * endpoints filter the list from AppVersionService to pad or non-pad releases by terminal. Both
 * return an empty success response when nothing remains. getLastAppVersion returns the first
 * release, with an update type set by comparing it with the second. getLastApp turns the first
 * release's full-package attachment into a download path string through the file service.
 */
package com.belvefen.pd.elearning.basic.core.appversion.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.core.appversion.client.FileInfoFeignClient;
import com.belvefen.pd.elearning.basic.core.appversion.client.FileModel;
import com.belvefen.pd.elearning.basic.core.appversion.service.AppVersion;
import com.belvefen.pd.elearning.basic.core.appversion.service.AppVersionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/open/appversion")
@Api(tags = "移动端免过滤接口")
public class AppVersionAppOpenController {

	@Autowired
	private AppVersionService appVersionService;

	@Autowired
	private FileInfoFeignClient fileInfoFeignClient;

	@GetMapping("/getLastAppVersion")
	@ApiOperation(value = "获取app最新版本接口")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "appType", value = "APP类型 1.安卓2.IOS", paramType = "query")
	})
	public JsonObject<Object> getLastAppVersion(@RequestParam(name = "appType",required = true) Integer appType,
												@RequestParam(name = "terminal", required = false) Integer terminal) {
		List<AppVersion> listAppVersionByType = appVersionService.listAppVersionByType(appType);
		// The null check comes before == because that comparison unboxes terminal.
		if(terminal != null && terminal == AppVersion.TERMINAL_PAD) {
			listAppVersionByType = listAppVersionByType.stream().
					filter(item -> item.getTerminal() != null && item.getTerminal() == AppVersion.TERMINAL_PAD).
					collect(Collectors.toList());
		}else{
			listAppVersionByType = listAppVersionByType.stream().
					filter(item -> item.getTerminal() == null || item.getTerminal() != AppVersion.TERMINAL_PAD).
					collect(Collectors.toList());
		}
		if(listAppVersionByType==null||listAppVersionByType.size()==0){
			return new JsonSuccessObject();
		}
		AppVersion appVersion	=listAppVersionByType.get(0);
		AppVersionModel model=new AppVersionModel();
		model.setAppVersion(appVersion);
		// With a single release setUpdateType is never called, so the model keeps whatever update
		// type it was built with.
		if(listAppVersionByType.size()>1) {
			AppVersion appVersion2	=listAppVersionByType.get(1);
			// The update type is 1 when the top two releases share a version number, for example
			// both "2.0", and 2 when they differ, for example "2.1" then "2.0".
			if(appVersion2.getVersionNumber().equals(appVersion.getVersionNumber())) {
				model.setUpdateType(1);
			}else {
				model.setUpdateType(2);
			}
		}
		return new JsonSuccessObject(model);
	}

	@GetMapping("/getLastApp")
	@ApiOperation(value = "获取app最新版本")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "appType", value = "APP类型 1.安卓2.IOS", paramType = "query")
	})
	public JsonObject<Object> getLastApp(@RequestParam(name = "appType",required = true) Integer appType,
												@RequestParam(name = "terminal", required = false) Integer terminal) {
		List<AppVersion> listAppVersionByType = appVersionService.listAppVersionByType(appType);
		if(terminal != null && terminal == AppVersion.TERMINAL_PAD) {
			listAppVersionByType = listAppVersionByType.stream().
					filter(item -> item.getTerminal() != null && item.getTerminal() == AppVersion.TERMINAL_PAD).
					collect(Collectors.toList());
		}else{
			listAppVersionByType = listAppVersionByType.stream().
					filter(item -> item.getTerminal() == null || item.getTerminal() != AppVersion.TERMINAL_PAD).
					collect(Collectors.toList());
		}
		if(listAppVersionByType==null||listAppVersionByType.size()==0){
			return new JsonSuccessObject();
		}
		// commons-lang isBlank treats null, "" and whitespace alike, so any of them ends the
		// request before the file service is called.
		if(StringUtils.isBlank(listAppVersionByType.get(0).getWholeFileAttachmentId())){
			return new JsonSuccessObject();
		}
		AppVersion appVersion	=listAppVersionByType.get(0);
		// The call sends an empty serviceCode and takes the data part of the wrapped reply.
		FileModel fileModel =fileInfoFeignClient.getFileInfo("", appVersion.getWholeFileAttachmentId()).getData();
		String mediaPrefix =fileModel.getMediaPrefix();
		// The path is the media prefix plus the first listed file name. For example, prefix
		// "/media/" with files ["a.apk","b.apk"] gives "/media/a.apk". With no files, only the
		// prefix is returned.
		if(fileModel.getFiles() != null && fileModel.getFiles().length > 0){
			mediaPrefix += fileModel.getFiles()[0];
		}

		return new JsonSuccessObject(mediaPrefix);
	}

}

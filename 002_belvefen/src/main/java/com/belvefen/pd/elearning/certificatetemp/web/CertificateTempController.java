/*
 * Serves REST endpoints under /workbench/certificateTemp that create, update, publish, withdraw,
 * delete, fetch, list and preview certificate templates, and that replace a template's parameters.
 * Create and update first look the name up through findCertificateTempByName and reject
 * duplicates. They then stamp the modifier id, the Base64-decoded modifier name and the current
 * time from the request headers before saving. Publish writes publishState 2 and withdraw writes
 * 1, and batch delete refuses any template still at 2. Preview and updateParameter pair the
 * template service with TempParametersService through CertificateTempModel.
 */
package com.belvefen.pd.elearning.certificatetemp.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.service.Query;
import com.belvefen.pd.elearning.certificatetemp.service.parameter.TempParameters;
import com.belvefen.pd.elearning.certificatetemp.service.parameter.TempParametersQuery;
import com.belvefen.pd.elearning.certificatetemp.service.parameter.TempParametersService;
import com.belvefen.pd.elearning.certificatetemp.service.temp.CertificateTemp;
import com.belvefen.pd.elearning.certificatetemp.service.temp.CertificateTempQuery;
import com.belvefen.pd.elearning.certificatetemp.service.temp.CertificateTempService;
import com.belvefen.pd.elearning.certificatetemp.web.model.CertificateTempModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/certificateTemp")
@Api(tags = "证书模板")
public class CertificateTempController {
	
	/**
	 * Handles lookup, saving, updating and deleting of the templates themselves.
	 */
	@Autowired
	private CertificateTempService certificateTempService;
	
	/**
	 * Used only by preview and updateParameter, to read, clear and add a template's parameters.
	 */
	@Autowired
	private TempParametersService tempParametersService;
	
	
	@PostMapping
	@ApiOperation("新增证书模板")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "tempID", value = "模板ID", paramType = "query"),
		@ApiImplicitParam(name = "tempName", value = "模板名称", paramType = "query"),
		@ApiImplicitParam(name = "imageID", value = "图片ID", paramType = "query"),
		@ApiImplicitParam(name = "entityCode", value = "业务编码", paramType = "query")
	})
	public JsonObject<Object> addCertificateTemp(
			@ApiIgnore CertificateTemp certificateTemp,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID", required = true) String userId,
			@ApiParam(name = "authService.USERNAME", value = "用户姓名", required = true) @RequestHeader(name = "authService.USERNAME", required = true) String userName){
		
		// Any existing template with the same name blocks creation, so nothing is saved when the
		// name is taken.
		CertificateTemp findCertificateTempByName = certificateTempService.findCertificateTempByName(certificateTemp.getTempName());
		if(findCertificateTempByName != null) {
			return new JsonErrorObject("证书模板名称重复，请重新维护");
		}
		// A new template starts enabled and at publishState 1, the same state cancel writes, so it
		// can be deleted at once without a withdraw step.
		certificateTemp.setIsEnable(1);
		certificateTemp.setPublishState(1);
		certificateTemp.setModifyUserID(userId);
		// The USERNAME header must be Base64 of UTF-8 bytes, for example "dXNlcg==" becomes
		// "user". Text that is not valid Base64 makes the decoder throw IllegalArgumentException
		// before anything is saved.
		certificateTemp.setModifyName(new String(Base64.getDecoder().decode(userName), StandardCharsets.UTF_8));
		certificateTemp.setModifyDate(new Date());
		
		// The submitted entityCode is always overwritten, so every template created here gets the
		// same code.
		certificateTemp.setEntityCode("certificate_class");
		certificateTempService.addCertificateTemp(certificateTemp);
		return new JsonSuccessObject(certificateTemp);
	}
	
	@PutMapping
	@ApiOperation("更新证书模板")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "tempID", value = "模板ID", paramType = "query"),
		@ApiImplicitParam(name = "tempName", value = "模板名称", paramType = "query"),
		@ApiImplicitParam(name = "imageID", value = "图片ID", paramType = "query"),
		@ApiImplicitParam(name = "entityCode", value = "业务编码", paramType = "query"),
		@ApiImplicitParam(name = "publishState", value = "发布状态", paramType = "query"),
		@ApiImplicitParam(name = "isEnable", value = "是否为启用", paramType = "query")
	})
	public JsonObject<Object> updateCertificateTemp(
			@ApiIgnore CertificateTemp certificateTemp,
			@ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID", required = true) String userId,
			@ApiParam(name = "authService.USERNAME", value = "用户姓名", required = true) @RequestHeader(name = "authService.USERNAME", required = true) String userName){
		
		CertificateTemp findCertificateTempByName = certificateTempService.findCertificateTempByName(certificateTemp.getTempName());
		// A name match passes only when it is the template being updated, so keeping its own name
		// is allowed. If the request has no tempID, equals returns false and any existing name is
		// rejected.
		if(findCertificateTempByName != null && !findCertificateTempByName.getTempID().equals(certificateTemp.getTempID())) {
			return new JsonErrorObject("证书模板名称重复，请重新维护");
		}
		// publishState and isEnable are not defaulted here and are passed on as the request sent
		// them.
		certificateTemp.setModifyUserID(userId);
		certificateTemp.setModifyName(new String(Base64.getDecoder().decode(userName), StandardCharsets.UTF_8));
		certificateTemp.setModifyDate(new Date());
		certificateTempService.updateCertificateTemp(certificateTemp);
		return new JsonSuccessObject(certificateTemp);
	}
	
	@PutMapping("/publish")
	@ApiOperation("发布证书模板")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "tempID", value = "模板ID", paramType = "query")
	})
	public JsonObject<Object> publishCertificateTemp(
			@RequestParam(name="tempID") String tempID){
		// A fresh object carrying only tempID and the new state is handed to the update, so this
		// path does no name check and stamps no modifier fields.
		CertificateTemp certificateTemp = new CertificateTemp();
		certificateTemp.setTempID(tempID);
		certificateTemp.setPublishState(2);
		certificateTempService.updateCertificateTemp(certificateTemp);
		return new JsonSuccessObject();
	}
	
	@PutMapping("/cancel")
	@ApiOperation("撤回证书模板")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "tempID", value = "模板ID", paramType = "query")
	})
	public JsonObject<Object> cancelCertificateTemp(
			@RequestParam(name="tempID") String tempID){
		// Mirror of publish, setting the state back to 1 so that delete will accept the template.
		CertificateTemp certificateTemp = new CertificateTemp();
		certificateTemp.setTempID(tempID);
		certificateTemp.setPublishState(1);
		certificateTempService.updateCertificateTemp(certificateTemp);
		return new JsonSuccessObject();
	}
	
	@DeleteMapping
	@ApiOperation("批量删除证书模板")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "ids", value = "证书模板ID", paramType = "query")
	})
	public JsonObject<Object> deleteCertificateTemp(
			@RequestParam(name="ids") String[] ids){
		// Every id is checked before anything is deleted, so one template still at state 2 rejects
		// the whole batch and the error names the first one found.
		for (String id : ids) {
			CertificateTemp getCertificateTemp = certificateTempService.getCertificateTemp(id);
			if(getCertificateTemp.getPublishState() == 2) {
				return new JsonErrorObject("证书模板："+getCertificateTemp.getTempName()+"未撤回，不能删除");
			}
		}
		// Reached only after all ids passed the state check, so the batch is deleted as a whole.
		certificateTempService.deleteCertificateTemp(ids);
		return JsonSuccessObject.SUCCESS;
	}
	
	@GetMapping("/{certificateTempID}")
	@ApiOperation("根据证书模板ID查询证书模板信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "certificateTempID", value = "证书模板ID", paramType = "path")
	})
	public JsonObject<CertificateTemp> getCertificateTemp(
			@PathVariable(name="certificateTempID") String certificateTempID){
		// The service result is wrapped as it is, with no not-found handling here.
		CertificateTemp certificateTemp = certificateTempService.getCertificateTemp(certificateTempID);
		return new JsonSuccessObject(certificateTemp);
	}
	
	@GetMapping
	@ApiOperation("分页查询证书模板信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchTempName", value = "查询模板名称", paramType = "query"),
		@ApiImplicitParam(name = "searchEntityCode", value = "查询业务编码", paramType = "query"),
		@ApiImplicitParam(name = "searchPublishState", value = "查询发布状态", paramType = "query")
	})
	public JsonQueryObject<CertificateTemp> listCertificateTemp(@ApiIgnore CertificateTempQuery query){
		// The query object carries both the search filters and the paging, and the list is stored
		// back on it so that JsonQueryObject can build the page response from one object.
		List<CertificateTemp> list = certificateTempService.listCertificateTemp(query);
		query.setResultList(list);
		return new JsonQueryObject<CertificateTemp>((Query) query);
	}
	
	
	@GetMapping("/preview")
	@ApiOperation("证书模板预览")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "tempID", value = "模板ID", paramType = "query")
	})
	public JsonObject<Object> preview(
			@RequestParam(name="tempID") String tempID){
		// The preview joins the template record with its parameters, filtered by the same tempID,
		// into a single CertificateTempModel.
		CertificateTemp certificateTemp = certificateTempService.getCertificateTemp(tempID);
		TempParametersQuery query = new TempParametersQuery();
		// This page size of -1 is passed to listTempParameters together with the template filter
		// below.
		query.setPageSize(-1);
		query.setSearchTempID(tempID);
		List<TempParameters> listTempParameters = tempParametersService.listTempParameters(query);
		CertificateTempModel certificateTempModel = new CertificateTempModel();
		certificateTempModel.setCertificateTemp(certificateTemp);
		certificateTempModel.setList(listTempParameters);
		return new JsonSuccessObject(certificateTempModel);
	}
	
	@PutMapping("/updateParameter")
	@ApiOperation("证书模板参数样式修改")
	@ApiImplicitParams({
	})
	public JsonObject<Object> updateParameter(   @ApiIgnore CertificateTempModel certificateTempModel){
		// The tempID is used only to clear the old rows. It is not copied onto the submitted
		// parameters, which are stored exactly as sent.
		String tempID = certificateTempModel.getTempID();
		// Replace all existing parameters of the template with the submitted ones
		tempParametersService.clearTempParameters(tempID);
		List<TempParameters> list = certificateTempModel.getList();
		// Adds run one at a time after the clear, so if an add fails partway the template keeps
		// only the parameters added before the failure.
		for (TempParameters tempParameters : list) {
			tempParametersService.addTempParameters(tempParameters);
		}
		return new JsonSuccessObject();
		
	}
	
	
	/**
	 * Returns a fixed lookup and reads no stored data, so the map is the same on every call.
	 */
	@GetMapping("/customTempParameters")
	@ApiOperation("获取证书模板的自定义变量")
	@ApiImplicitParams({
	})
	public JsonObject<Object> customTempParameters(){
		// Each key is a Chinese display label and each value is the variable name it maps to. The
		// ten entries sit in a HashMap, so their order in the JSON is not fixed.
		Map<String, String> parMap = new HashMap<>();
		parMap.put("班级名称", "className");
		parMap.put("班级外文名称", "classForeignLanguageName");
		parMap.put("主办单位", "hostUnitName");
		parMap.put("主办单位和承办单位", "hostCoUnitName");
		parMap.put("开班时间", "startTime");
		parMap.put("结班时间", "endTime");
		parMap.put("开班时间英文", "engStartTime");
		parMap.put("结班时间英文", "engEndTime");
		parMap.put("本国姓名", "originalName");
		parMap.put("颁发日期英文", "englishDate");
		return new JsonSuccessObject(parMap);
	}
	

}

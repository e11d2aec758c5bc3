/*
 * Provides workbench endpoints to create, edit, publish, withdraw, delete, look up, page through
 * and preview certificate templates, and to replace a template's parameter list. Handlers hand
 * storage to the template service and the template parameters service. A template's publishState
 * is set to 1 on creation and by the cancel endpoint, and to 2 by the publish endpoint. Deletion
 * is refused while any selected template holds 2. Create and update reject a name already used by
 * another template, and both stamp the modifier fields from the auth headers.
 */
package com.belvefen.pd.elearning.certificatetemp.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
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

import java.util.Date;
import java.util.List;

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
	@Autowired
	private CertificateTempService certificateTempService;
	@Autowired
	private TempParametersService tempParametersService;
	
	/**
	 * Looks up the requested name first and returns an error without saving if any template
	 * already has it.
	 */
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
		@ApiParam(name = "authService.USERID", value = "用户ID", required = true)
		@RequestHeader(name = "authService.USERID") String userId,
		@ApiParam(name="authService.USERNAME", value="用户姓名", required = true)
		@RequestHeader(name = "authService.USERNAME") String userName){
		
		//校验模板名称不重复
		CertificateTemp findCertificateTempByName = certificateTempService.findCertificateTempByName(certificateTemp.getTempName());
		if(findCertificateTempByName != null) {
			return new JsonErrorObject("证书模板名称重复，请重新维护");
		}
		
		// The enabled flag and publishState are forced to 1 here, overriding whatever the request
		// bound, so each new template starts in the same state the cancel endpoint sets.
		certificateTemp.setIsEnable(1);
		certificateTemp.setPublishState(1);
		certificateTemp.setModifyUserID(userId);
		certificateTemp.setModifyName(userName);
		certificateTemp.setModifyDate(new Date());
		certificateTempService.addCertificateTemp(certificateTemp);
		
		return new JsonSuccessObject(certificateTemp);
	}
	
	/**
	 * Unlike create, publishState and isEnable are taken from the request as bound and passed to
	 * the service.
	 */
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
		@ApiParam(name = "authService.USERID", value = "用户ID", required = true)
		@RequestHeader(name = "authService.USERID") String userId,
		@ApiParam(name="authService.USERNAME", value="用户姓名", required = true)
		@RequestHeader(name = "authService.USERNAME") String userName){
		
		//校验模板名称不重复
		CertificateTemp findCertificateTempByName = certificateTempService.findCertificateTempByName(certificateTemp.getTempName());		
		// A match with the same tempID is the record being edited, so keeping its own name passes;
		// a match with another ID is a clash. If the request has no tempID, equals returns false
		// and any existing name match is rejected.
		if((findCertificateTempByName != null) 
				&& (! findCertificateTempByName.getTempID().equals(certificateTemp.getTempID()))) {
			return new JsonErrorObject("证书模板名称重复，请重新维护");
		}
		
		// Modifier fields come from the headers, not the request, and are set only after the name
		// check passes.
		certificateTemp.setModifyUserID(userId);
		certificateTemp.setModifyName(userName);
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
		@RequestParam("tempID") String tempID ){
		
		// Only tempID and publishState are set on the object handed to the update call; no
		// modifier fields are stamped, unlike the general update.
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
		@RequestParam("tempID") String tempID ){
		
		// Follows the same pattern as publish, setting publishState back to 1, the value new
		// templates start with.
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
	public JsonObject<Object> deleteCertificateTemp(@RequestParam("ids") String[] ids) {	
		// Every ID is checked before anything is deleted, so one template with publishState 2
		// blocks the whole batch, and the error names the first such template found.
		for(String id:ids ) {
			CertificateTemp certificateTemp = certificateTempService.getCertificateTemp(id);
			if(certificateTemp.getPublishState() == 2) {
				return new JsonErrorObject("证书模板："+certificateTemp.getTempName()+"未撤回，不能删除");
			}
		}
		// Reached only when no selected template is in publishState 2; all IDs then go to the
		// service in one call.
		certificateTempService.deleteCertificateTemp(ids);
		return JsonSuccessObject.SUCCESS;
	}
	
	@GetMapping({"/{certificateTempID}"})
	@ApiOperation("根据证书模板ID查询证书模板信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "certificateTempID", value = "证书模板ID", paramType = "path")
	})
	public JsonObject<CertificateTemp> getCertificateTemp(@PathVariable("certificateTempID") String certificateTempID) {
		CertificateTemp certificateTemp = certificateTempService.getCertificateTemp(certificateTempID);
			
		return new JsonSuccessObject(certificateTemp);
	}
	
	@GetMapping()
	@ApiOperation("分页查询证书模板信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "searchTempName", value = "查询模板名称", paramType = "query"),
		@ApiImplicitParam(name = "searchEntityCode", value = "查询业务编码", paramType = "query"),
		@ApiImplicitParam(name = "searchPublishState", value = "查询发布状态", paramType = "query")
	})
	public JsonQueryObject<CertificateTemp> listCertificateTemp(@ApiIgnore CertificateTempQuery query){
		// The query object carries the search filters bound from the request and, after this call,
		// the result list the response is built from.
		List<CertificateTemp> list = certificateTempService.listCertificateTemp(query);
		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}
	
	@GetMapping("/preview")
	@ApiOperation("证书模板预览")
	@ApiImplicitParams({
		@ApiImplicitParam(name="tempID", value = "模板ID", paramType = "query")
	})
	public JsonObject<Object> preview(@RequestParam("tempID") String tempID ) {
		// Bundles the template record with its parameter list in one CertificateTempModel, so the
		// client gets both from a single request.
		CertificateTemp certificateTemp = certificateTempService.getCertificateTemp(tempID);
		TempParametersQuery query = new TempParametersQuery();
		// Page size is set to -1 before listing the template's parameters, as in the parameter
		// query of the student certificate listing.
		query.setPageSize(-1);
		query.setSearchTempID(tempID);
		List<TempParameters> listTempParameters = tempParametersService.listTempParameters(query);
		CertificateTempModel model = new CertificateTempModel();
		model.setCertificateTemp(certificateTemp);
		model.setList(listTempParameters);
		return new JsonSuccessObject(model);
	}
	
	@PutMapping("/updateParameter")
	@ApiOperation("证书模板参数样式修改")
	@ApiImplicitParams({
		
	})
	public JsonObject<Object> updateParameter(
		@ApiIgnore CertificateTempModel model){
		String tempID = model.getTempID();
		// Existing parameters for the template are cleared before the new ones are added, so the
		// submitted list replaces the old set; an empty list leaves the template with none.
		tempParametersService.clearTempParameters(tempID);
		List<TempParameters> list = model.getList();
		// The tempID read above is used only for clearing; each entry is passed to the add call
		// unchanged.
		for(TempParameters tempParameters:list) {
			tempParametersService.addTempParameters(tempParameters);	
		}		
		return new JsonSuccessObject();
	}
}

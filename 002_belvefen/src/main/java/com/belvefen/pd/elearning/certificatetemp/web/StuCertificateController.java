/*
 * Issues and reads candidate certificates over REST. Three of the issuing endpoints follow the
 * same sequence. Each builds a StuCertificate record from the request and gives every parameter of
 * the chosen template a filled-in value. It stores both through StuCertificateService, then calls
 * createCertificateImage, which renders those values onto the template image, uploads the result
 * and points the stored record at the new image. The record must be added first, because the ID it
 * returns is what the image step updates. Most read endpoints list certificates and attach each
 * one's stored parameters with an extra query per certificate.
 */
package com.belvefen.pd.elearning.certificatetemp.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.certificatetemp.feignclient.file.FileFeignClient;
import com.belvefen.pd.elearning.certificatetemp.feignclient.file.FileInfo;
import com.belvefen.pd.elearning.certificatetemp.feignclient.orguser.AdminModel;
import com.belvefen.pd.elearning.certificatetemp.feignclient.orguser.OrgUserFeignClient;
import com.belvefen.pd.elearning.certificatetemp.feignclient.orguser.OrgUserModel;
import com.belvefen.pd.elearning.certificatetemp.service.parameter.TempParameters;
import com.belvefen.pd.elearning.certificatetemp.service.parameter.TempParametersQuery;
import com.belvefen.pd.elearning.certificatetemp.service.parameter.TempParametersService;
import com.belvefen.pd.elearning.certificatetemp.service.stucertificate.StuCertificate;
import com.belvefen.pd.elearning.certificatetemp.service.stucertificate.StuCertificateQuery;
import com.belvefen.pd.elearning.certificatetemp.service.stucertificate.StuCertificateService;
import com.belvefen.pd.elearning.certificatetemp.service.stuparameters.StuCertificateParameters;
import com.belvefen.pd.elearning.certificatetemp.service.stuparameters.StuCertificateParametersQuery;
import com.belvefen.pd.elearning.certificatetemp.service.stuparameters.StuCertificateParametersService;
import com.belvefen.pd.elearning.certificatetemp.service.temp.CertificateTemp;
import com.belvefen.pd.elearning.certificatetemp.service.temp.CertificateTempService;
import com.belvefen.pd.elearning.certificatetemp.utils.CertificateImage;
import com.belvefen.pd.elearning.certificatetemp.web.model.IssueCertificateModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.FileInputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItem;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * All endpoints sit under /workbench/stuCertificate; the injected services and remote clients
 * below are shared by every handler and hold no per-request state.
 */
@RestController
@RequestMapping("/workbench/stuCertificate")
@Api(tags = "考生证书")
public class StuCertificateController {
	
	@Autowired
	private StuCertificateService stuCertificateService;
	@Autowired
	private CertificateTempService certificateTempService;
	@Autowired
	private TempParametersService tempParametersService;
	/**
	 * Remote user lookup. Issuing code reads only the first returned user's name, and for class
	 * certificates also its original name.
	 */
	@Autowired
	private OrgUserFeignClient orgUserFeignClient;
	@Autowired
	private StuCertificateParametersService stuCertificateParametersService;
	/**
	 * Remote file store, used to read template and seal image bytes and to save the rendered
	 * certificate image.
	 */
	@Autowired
	private FileFeignClient fileFeignClient;
	
	
	/**
	 * Issues an exam certificate from the request model, the looked-up user name and the current
	 * time. Template parameters whose names match no case below keep their name, type and property
	 * value, but no value is set here.
	 */
	@PostMapping("/exam")
	@ApiOperation("新增考生考试证书,内部服务调用")
	@ApiImplicitParams({
	})
	@ResponseBody
	public JsonObject<Object> addStuCertificate(@RequestBody IssueCertificateModel model){
		String tempID = model.getTempID();
		String userID = model.getUserID();
		// The user ID goes in a one-element array, and the first entry of the returned data
		// supplies the name; an empty result makes get(0) throw before anything is stored.
		OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(new String[] {userID});
		String name = listOrgUser.getData().get(0).getName();
		CertificateTemp certificateTemp = certificateTempService.getCertificateTemp(tempID);
		StuCertificate stuCertificate = new StuCertificate();
		stuCertificate.setStuID(model.getUserID());
		stuCertificate.setEntityID(model.getEntityID());
		stuCertificate.setEntityCode(model.getCode());
		// The stored issue date is always the server's current time; the model's own issue date
		// only feeds the Date parameter text.
		stuCertificate.setIssueDate(new Date());
		// Starts as the template's own image; createCertificateImage later replaces it with the ID
		// of the rendered copy.
		stuCertificate.setImageID(certificateTemp.getImageID());
		stuCertificate.setCertificateSer(model.getCertificateNumber());
		stuCertificate.setTempID(model.getTempID());
		stuCertificate.setEntityExtend(model.getEntityExtend());
		TempParametersQuery query = new TempParametersQuery();
		// Page size -1 is set before listing, as in every listing in this controller that is meant
		// to return a full set.
		query.setPageSize(-1);
		query.setSearchTempID(tempID);
		List<TempParameters> listTempParameters = tempParametersService.listTempParameters(query );
		List<StuCertificateParameters> list = new ArrayList<>();
		StuCertificateParameters stuParameters = new StuCertificateParameters();
		// One output parameter per template parameter, in the order the service returns them.
		for (TempParameters tempParameters : listTempParameters) {
			stuParameters = new StuCertificateParameters();
			stuParameters.setParameterName(tempParameters.getParameterName());
			stuParameters.setParameterType(tempParameters.getParameterType());
			stuParameters.setParameterPropValue(tempParameters.getParameterPropValue());
			// Switching on a String throws NullPointerException when the name is null. Matching is
			// exact and case-sensitive, so "name" would not hit the "Name" case.
			switch (tempParameters.getParameterName()) {
				case  "title" :
					stuParameters.setParameterDefaultValue(model.getTitle());
					break;
				case  "Name" :
					stuParameters.setParameterDefaultValue(name+"　同志：");
					break;
				case  "Year" :
					// Four-digit year of the current server time in the default time zone, not of
					// the model's issue date.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy");  
					String format = sdf.format(new Date());
					stuParameters.setParameterDefaultValue(format);
					break;
				case  "CertificateNumber" :
					// Wraps the number in the fixed phrase, e.g. number 123 gives "证书第：123号"; a
					// null number prints as "null".
					stuParameters.setParameterDefaultValue("证书第："+model.getCertificateNumber()+"号");
					break;
				case  "Date" :
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");  
					String format1 = null;
					// Falls back to the current day when the model has no issue date. The
					// yyyy-MM-dd text is then passed to CertificateImage.stringToChineseSmall for
					// its printed form.
					if (model.getIssueDate() != null) {
						format1 = sdf1.format(model.getIssueDate());
					}else {
						format1 = sdf1.format(new Date());
					}
					stuParameters.setParameterDefaultValue(CertificateImage.stringToChineseSmall(format1));
					break;
				case  "exam_name" :
					stuParameters.setParameterDefaultValue("　　参加"+model.getExamName() + "，成绩合格，特发此证。");
					break;
				case  "org_name" :
					stuParameters.setParameterDefaultValue(model.getOrgName());
					break;
				case  "seal" :
		      		// The seal's template default value is used as a file ID. It is kept as the
		      		// value, and its bytes are loaded and attached so the image step can draw the
		      		// seal.
		      		stuParameters.setParameterDefaultValue(tempParameters.getParameterDefaultValue());
		      		//获取文件内容
		      		byte[] loadFile = fileFeignClient.loadFile(tempParameters.getParameterDefaultValue(), true);
		      		stuParameters.setParameterFile(loadFile);
					break;
			}
			list.add(stuParameters);
		}
		// Stores the record and its parameters; the returned string is the new certificate ID,
		// needed by the image step and returned to the caller.
		String addStuCertificate = stuCertificateService.addStuCertificate(stuCertificate,list );
		//生成图片
		createCertificateImage(stuCertificate.getImageID(), addStuCertificate, list);
		return new JsonSuccessObject(addStuCertificate);
	}
	
	@GetMapping("/examCertificate")
	@ApiOperation("查询考生证书信息,考试微服务调用")
	@ApiImplicitParams({
    	@ApiImplicitParam(name = "searchStuID",value = "查询学员ID",paramType = "query"),
    	@ApiImplicitParam(name = "searchEntityID",value = "查询业务ID",paramType = "query"),
    	@ApiImplicitParam(name = "searchEntityExpent",value = "查询扩展信息",paramType = "query"),
    })
	public JsonObject<Object> listExamCertificate(@ApiIgnore StuCertificateQuery query){
		query.setPageSize(-1);
		List<StuCertificate> listStuCertificate = stuCertificateService.listStuCertificate(query );
		for (StuCertificate stuCertificate : listStuCertificate) {
			StuCertificateParametersQuery pquery = new StuCertificateParametersQuery();
			pquery.setPageSize(-1);
			pquery.setSearchStuCertificateID(stuCertificate.getStuCertificateID());
			List<StuCertificateParameters> parameters = stuCertificateParametersService.listStuCertificateParameters(pquery );
			stuCertificate.setList(parameters);
		}
		
		return new JsonSuccessObject(listStuCertificate);
	}
	
	@GetMapping("/stuExamCertificate")
	@ApiOperation("预览考生证书")
	@ApiImplicitParams({
    	@ApiImplicitParam(name = "searchStuID",value = "查询学员ID",paramType = "query"),
    	@ApiImplicitParam(name = "searchEntityID",value = "查询业务ID",paramType = "query"),
    })
	public JsonObject<Object> stuExamCertificatePreview(@ApiIgnore StuCertificateQuery query){
		query.setPageSize(-1);
		List<StuCertificate> listStuCertificate = stuCertificateService.listStuCertificate(query );
		for (StuCertificate stuCertificate : listStuCertificate) {
			StuCertificateParametersQuery pquery = new StuCertificateParametersQuery();
			pquery.setPageSize(-1);
			pquery.setSearchStuCertificateID(stuCertificate.getStuCertificateID());
			List<StuCertificateParameters> parameters = stuCertificateParametersService.listStuCertificateParameters(pquery );
			stuCertificate.setList(parameters);
		}
		
		return new JsonSuccessObject(listStuCertificate);
	}
	
	@GetMapping("/{stuCertificateID}")
	@ApiOperation("根据考生证书ID查询考生证书信息")
	@ApiImplicitParams({
		@ApiImplicitParam(name = "stuCertificateID",value = "考生证书ID",paramType = "path")
	})
	public JsonObject<StuCertificate> getStuCertificate(@PathVariable("stuCertificateID") String stuCertificateID){
		StuCertificate stuCertificate = stuCertificateService.getStuCertificate(stuCertificateID );
		return new JsonSuccessObject(stuCertificate);
	}
	
	@GetMapping
	@ApiOperation("分页查询考生证书信息")
	@ApiImplicitParams({
    	@ApiImplicitParam(name = "searchStuID",value = "查询学员ID",paramType = "query"),
    	@ApiImplicitParam(name = "searchEntityID",value = "查询业务ID",paramType = "query"),
    	@ApiImplicitParam(name = "searchEntityCode",value = "查询业务编码",paramType = "query"),
    	@ApiImplicitParam(name = "searchIssueDate",value = "查询颁发日期",paramType = "query"),
    	@ApiImplicitParam(name = "searchCertificateSer",value = "查询证书编码",paramType = "query"),
    	@ApiImplicitParam(name = "searchTempID",value = "查询证书模板ID",paramType = "query"),
    })
	public JsonQueryObject<StuCertificate> listStuCertificate(@ApiIgnore StuCertificateQuery query){
		// Unlike the other listings, this keeps the caller's paging fields. The rows are attached
		// to the query object, which JsonQueryObject wraps together with those fields.
		List<StuCertificate> list = stuCertificateService.listStuCertificate(query );
		query.setResultList(list);
		return new JsonQueryObject(query);
	}
	
	@PostMapping("/class")
	@ApiOperation("新增学员班级证书")
	@ApiImplicitParams({
	})
	public JsonObject<Object> addClassExamStuCertificate(@RequestBody IssueCertificateModel model){
		String tempID = model.getTempID();
		String userID = model.getUserID();
		OrgUserModel listOrgUser = orgUserFeignClient.listOrgUser(new String[] {userID});
		String name = listOrgUser.getData().get(0).getName();
		// Only this endpoint reads the user's original name, for the originalName parameter.
		String originalName = listOrgUser.getData().get(0).getOriginalName();
		CertificateTemp certificateTemp = certificateTempService.getCertificateTemp(tempID);
		StuCertificate stuCertificate = new StuCertificate();
		stuCertificate.setStuID(model.getUserID());
		stuCertificate.setEntityID(model.getEntityID());
		stuCertificate.setEntityCode(model.getCode());
		stuCertificate.setIssueDate(new Date());
		stuCertificate.setImageID(certificateTemp.getImageID());
		stuCertificate.setCertificateSer(model.getCertificateNumber());
		stuCertificate.setTempID(model.getTempID());
		stuCertificate.setEntityExtend(model.getEntityExtend());
		TempParametersQuery query = new TempParametersQuery();
		query.setPageSize(-1);
		query.setSearchTempID(tempID);
		List<TempParameters> listTempParameters = tempParametersService.listTempParameters(query );
		List<StuCertificateParameters> list = new ArrayList<>();
		StuCertificateParameters stuParameters = new StuCertificateParameters();
		for (TempParameters tempParameters : listTempParameters) {
			stuParameters = new StuCertificateParameters();
			stuParameters.setParameterName(tempParameters.getParameterName());
			stuParameters.setParameterType(tempParameters.getParameterType());
			stuParameters.setParameterPropValue(tempParameters.getParameterPropValue());
			switch (tempParameters.getParameterName()) {
			case  "title" :
				String defaultValue = "参加{0}，学习期满，考核合格，特发此证。";
				// A null or empty template default keeps the built-in pattern; otherwise the
				// template's own text becomes the pattern.
				if (tempParameters.getParameterDefaultValue() != null && !tempParameters.getParameterDefaultValue().equals("")) {
					defaultValue = tempParameters.getParameterDefaultValue();
				}
				// The title fills placeholder {0}: with the built-in pattern, title T gives
				// "参加T，学习期满，考核合格，特发此证。". MessageFormat treats single quotes as quoting, so a
				// template text containing an apostrophe can lose it or leave {0} unfilled.
				stuParameters.setParameterDefaultValue(MessageFormat.format(defaultValue, model.getTitle()));
				break;
			case  "Name" :
				// Plain name here, without the salutation that the exam and check endpoints add.
				stuParameters.setParameterDefaultValue(name);
				break;
			case  "originalName" :
				stuParameters.setParameterDefaultValue(originalName);
				break;
			case  "Year" :
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy");  
				String format = sdf.format(new Date());
				stuParameters.setParameterDefaultValue(format);
				break;
			case  "CertificateNumber" :
				stuParameters.setParameterDefaultValue("证书第："+model.getCertificateNumber()+"号");
				break;
			case  "Date" :
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");  
				// Always today's date; the model's issue date is not consulted in this endpoint.
				String format1 = sdf1.format(new Date());
				stuParameters.setParameterDefaultValue(CertificateImage.stringToChineseSmall(format1));
				break;
			case  "class_name" :
				stuParameters.setParameterDefaultValue(model.getEntityName());
				break;
			case  "org_name" :
				stuParameters.setParameterDefaultValue(model.getOrgName());
				break;
			case  "seal" :
				stuParameters.setParameterDefaultValue(tempParameters.getParameterDefaultValue());
				//获取文件内容
				byte[] loadFile = fileFeignClient.loadFile(tempParameters.getParameterDefaultValue(), true);
				stuParameters.setParameterFile(loadFile);
				break;
			default:
				// Any parameter name not handled above is looked up in the model's value map by
				// exact name; a name missing from the map yields a null value.
				stuParameters.setParameterDefaultValue(model.getValueMap().get(tempParameters.getParameterName()));
				break;
			}
			list.add(stuParameters);
		}
		String addStuCertificate = stuCertificateService.addStuCertificate(stuCertificate,list );
		//生成图片
		createCertificateImage(stuCertificate.getImageID(), addStuCertificate, list);
		return new JsonSuccessObject(addStuCertificate);
	}
	
	/**
	 * 生成图片
	 * @param imageID
	 * @param stuCertificateID
	 * @param list
	 */
	private void createCertificateImage(String imageID,String stuCertificateID,List<StuCertificateParameters> list) {
		// Fetches the template image's metadata and bytes, renders, uploads, then repoints the
		// record. One catch-all covers every step, so any failure is only printed and the record
		// keeps the image ID it already had. The metadata supplies the suffix for rendering and
		// the type and name for the upload.
		try {
			//查询图片
			FileInfo fileInfo = fileFeignClient.getFileInfo("", imageID).getData();
			//获取文件内容
			byte[] loadFile = fileFeignClient.loadFile(imageID, true);
			// CertificateImage.createImage draws the parameter values and seal bytes onto the
			// loaded image and returns a local file.
			File tempFile = CertificateImage.createImage(loadFile, list, fileInfo.getSuffix());
			
			// Builds an upload item named name.suffix, e.g. "cert" and "png" give "cert.png". The
			// size threshold is the file length plus 10240 bytes, so a 200000-byte file gets
			// 210240 and the copy stays below it.
			FileItem fileItem = new DiskFileItem( "file",
	                fileInfo.getType(), true,  fileInfo.getName()+"."+fileInfo.getSuffix(), (int) tempFile.length() + 10240 , tempFile);
			
	        // FileCopyUtils.copy closes both streams when done, releasing the rendered file before
	        // it is deleted below.
	        FileCopyUtils.copy( new FileInputStream(tempFile), fileItem.getOutputStream());  

	        // Wraps the filled item as a MultipartFile, the form the file client's save call
	        // accepts.
	        MultipartFile file = new CommonsMultipartFile(fileItem);
			// Saving returns metadata for the new file, whose ID replaces the template image ID on
			// the record.
			fileInfo = fileFeignClient.saveFile("", "", file).getData();
			
			// Removes the local render; this line is reached only when the upload succeeded.
			tempFile.delete();
			
			// A new object holding only the certificate ID and the new image ID is sent to the
			// update.
			StuCertificate stuCertificate = new StuCertificate();
			stuCertificate.setStuCertificateID(stuCertificateID);
			stuCertificate.setImageID(fileInfo.getFileID());
			stuCertificateService.updateStuCertificate(stuCertificate );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@GetMapping("/classCertificate")
	@ApiOperation("查询学员班级证书信息,班级微服务调用")
	@ApiImplicitParams({
    	@ApiImplicitParam(name = "searchStuID",value = "查询学员ID",paramType = "query"),
    	@ApiImplicitParam(name = "searchEntityID",value = "查询业务ID",paramType = "query"),
    	@ApiImplicitParam(name = "searchEntityExpent",value = "查询扩展信息",paramType = "query"),
    })
	public JsonObject<Object> listClassCertificate(@ApiIgnore StuCertificateQuery query){
		query.setPageSize(-1);
		List<StuCertificate> listStuCertificate = stuCertificateService.listStuCertificate(query );
		for (StuCertificate stuCertificate : listStuCertificate) {
			StuCertificateParametersQuery pquery = new StuCertificateParametersQuery();
			pquery.setPageSize(-1);
			pquery.setSearchStuCertificateID(stuCertificate.getStuCertificateID());
			List<StuCertificateParameters> parameters = stuCertificateParametersService.listStuCertificateParameters(pquery );
			stuCertificate.setList(parameters);
		}
		return new JsonSuccessObject(listStuCertificate);
	}
	
	@PostMapping("/check")
	@ApiOperation("新增考生考试证书,内部服务调用")
	@ApiImplicitParams({
	})
	@ResponseBody
	public JsonObject<Object> addStuCheckCertificate(@RequestBody IssueCertificateModel model){
		String tempID = model.getTempID();
		CertificateTemp certificateTemp = certificateTempService.getCertificateTemp(tempID);
		StuCertificate stuCertificate = new StuCertificate();
		stuCertificate.setStuID(model.getUserID());
		stuCertificate.setEntityID(model.getEntityID());
		stuCertificate.setEntityCode(model.getCode());
		stuCertificate.setIssueDate(new Date());
		stuCertificate.setImageID(certificateTemp.getImageID());
		stuCertificate.setCertificateSer(model.getCertificateNumber());
		stuCertificate.setTempID(model.getTempID());
		stuCertificate.setEntityExtend(model.getEntityExtend());
		TempParametersQuery query = new TempParametersQuery();
		query.setPageSize(-1);
		query.setSearchTempID(tempID);
		List<TempParameters> listTempParameters = tempParametersService.listTempParameters(query );
		List<StuCertificateParameters> list = new ArrayList<>();
		StuCertificateParameters stuParameters = new StuCertificateParameters();
		for (TempParameters tempParameters : listTempParameters) {
			stuParameters = new StuCertificateParameters();
			stuParameters.setParameterName(tempParameters.getParameterName());
			stuParameters.setParameterType(tempParameters.getParameterType());
			stuParameters.setParameterPropValue(tempParameters.getParameterPropValue());
			switch (tempParameters.getParameterName()) {
				case  "title" :
					stuParameters.setParameterDefaultValue(model.getTitle());
					break;
				case  "Name" :
					stuParameters.setParameterDefaultValue(model.getEntityExtend() + "　同志：");
					break;
				case  "Year" :
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy");  
					String format = sdf.format(new Date());
					stuParameters.setParameterDefaultValue(format);
					break;
				case  "CertificateNumber" :
					stuParameters.setParameterDefaultValue("证书第："+model.getCertificateNumber()+"号");
					break;
				case  "Date" :
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");  
					// Always today's date, as in the class endpoint.
					String format1 = sdf1.format(new Date());
					stuParameters.setParameterDefaultValue(CertificateImage.stringToChineseSmall(format1));
					break;
				case  "seal" :
		      		stuParameters.setParameterDefaultValue(tempParameters.getParameterDefaultValue());
		      		//获取文件内容
		      		byte[] loadFile = fileFeignClient.loadFile(tempParameters.getParameterDefaultValue(), true);
		      		stuParameters.setParameterFile(loadFile);
					break;
			}
			list.add(stuParameters);
		}
		String addStuCertificate = stuCertificateService.addStuCertificate(stuCertificate,list );
		//生成图片
		createCertificateImage(stuCertificate.getImageID(), addStuCertificate, list);
		return new JsonSuccessObject(addStuCertificate);
	}
	
	@PostMapping("/addClassStuCertificateByFileId")
	@ApiOperation("根据上传图片新增学员证书")
	@ApiImplicitParams({
	})
	public JsonObject<Object> addClassStuCertificateByFileId(@RequestBody IssueCertificateModel model){
		StuCertificate stuCertificate = new StuCertificate();
		stuCertificate.setStuID(model.getUserID());
		stuCertificate.setEntityID(model.getEntityID());
		stuCertificate.setEntityCode(model.getCode());
		stuCertificate.setIssueDate(new Date());
		stuCertificate.setImageID(model.getTempID());//模板ID为图片ID
		stuCertificate.setCertificateSer(model.getCertificateNumber());
		stuCertificate.setTempID(model.getTempID());//模板ID为图片ID
		stuCertificate.setEntityExtend(model.getEntityExtend());
		String addStuCertificate = stuCertificateService.addStuCertificate(stuCertificate,null );
		return new JsonSuccessObject(addStuCertificate);
	}
}

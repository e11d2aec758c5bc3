/*
 * Exposes teacher punishment records under /workbench/teacherPunishment as REST endpoints for
 * create, update, batch delete, fetch by ID, filtered listing and spreadsheet import. Every
 * handler forwards its work to the injected TeacherPunishmentService and wraps what it gets back
 * in a JsonObject subtype. Entity and search fields arrive as query or form parameters, bound by
 * property name onto TeacherPunishment or TeacherPunishmentQuery, not as a JSON body. The Swagger
 * annotations list those same parameters as query parameters. The only state held between calls is
 * the service reference.
 */
package com.belvefen.pd.elearning.teacherpunishment.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.teacherpunishment.service.TeacherPunishment;
import com.belvefen.pd.elearning.teacherpunishment.service.TeacherPunishmentQuery;
import com.belvefen.pd.elearning.teacherpunishment.service.TeacherPunishmentService;
import com.belvefen.pd.elearning.teacherpunishment.web.model.PunishmentResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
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
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/teacherPunishment")
@Api(tags="惩处")
public class TeacherPunishmentController {

	/**
	 * Every endpoint below delegates to this service, so the controller itself holds no
	 * per-request state.
	 */
	@Autowired
	private TeacherPunishmentService teacherPunishmentService;

	/**
	 * Spring binds request parameters onto a new TeacherPunishment by property name. The
	 * authService.USERID header is required by default, so a request without it is rejected before
	 * the method runs. The same instance handed to the service is returned, so any field the
	 * service sets on it shows up in the response.
	 */
	@ApiOperation("新增惩处")
	@ApiImplicitParams({@ApiImplicitParam(name="punishmentID",value="惩处Id",paramType="query")
			,@ApiImplicitParam(name="punishmentContent",value="惩处内容",paramType="query")
			,@ApiImplicitParam(name="punishmentTime",value="惩处时间",paramType="query")
			,@ApiImplicitParam(name="punishmentCategory",value="惩处分类",paramType="query")
			,@ApiImplicitParam(name="punishmentType",value="惩处类型",paramType="query")
			,@ApiImplicitParam(name="collegeID",value="所属院校Id",paramType="query")
			,@ApiImplicitParam(name="collegeName",value="所属院校名称",paramType="query")
			,@ApiImplicitParam(name="punishmentUserID",value="惩处用户Id",paramType="query")
			,@ApiImplicitParam(name="punishmentUserName",value="惩处用户名称",paramType="query")
			,@ApiImplicitParam(name="punishmentStartTime",value="惩处开始时间",paramType="query")
			,@ApiImplicitParam(name="punishmentEndTime",value="惩处结束时间",paramType="query")
			,@ApiImplicitParam(name="createUserID",value="创建用户Id",paramType="query")
			,@ApiImplicitParam(name="createUserName",value="创建用户名称",paramType="query")
			,@ApiImplicitParam(name="createTime",value="创建时间",paramType="query")
			,@ApiImplicitParam(name="isEnable",value="是否为启用",paramType="query")
			})
	@PostMapping
	public JsonObject<Object> addTeacherPunishment(@ApiIgnore TeacherPunishment teacherPunishment, @RequestHeader(name = "authService.USERID") String userID){

		teacherPunishmentService.addTeacherPunishment(teacherPunishment);
		return new JsonSuccessObject(teacherPunishment);
	}

	/**
	 * Binds parameters the same way as create but takes no user header. The bound object is echoed
	 * back rather than re-read after the update.
	 */
	@ApiOperation("更新惩处")
	@ApiImplicitParams({@ApiImplicitParam(name="punishmentID",value="惩处Id",paramType="query")
			,@ApiImplicitParam(name="punishmentContent",value="惩处内容",paramType="query")
			,@ApiImplicitParam(name="punishmentTime",value="惩处时间",paramType="query")
			,@ApiImplicitParam(name="punishmentCategory",value="惩处分类",paramType="query")
			,@ApiImplicitParam(name="punishmentType",value="惩处类型",paramType="query")
			,@ApiImplicitParam(name="collegeID",value="所属院校Id",paramType="query")
			,@ApiImplicitParam(name="collegeName",value="所属院校名称",paramType="query")
			,@ApiImplicitParam(name="punishmentUserID",value="惩处用户Id",paramType="query")
			,@ApiImplicitParam(name="punishmentUserName",value="惩处用户名称",paramType="query")
			,@ApiImplicitParam(name="punishmentStartTime",value="惩处开始时间",paramType="query")
			,@ApiImplicitParam(name="punishmentEndTime",value="惩处结束时间",paramType="query")
			,@ApiImplicitParam(name="createUserID",value="创建用户Id",paramType="query")
			,@ApiImplicitParam(name="createUserName",value="创建用户名称",paramType="query")
			,@ApiImplicitParam(name="createTime",value="创建时间",paramType="query")
			,@ApiImplicitParam(name="isEnable",value="是否为启用",paramType="query")
	})
	@PutMapping
	public JsonObject<Object> updateTeacherPunishment(@ApiIgnore TeacherPunishment teacherPunishment){

		teacherPunishmentService.updateTeacherPunishment(teacherPunishment);
		return new JsonSuccessObject(teacherPunishment);
	}

	/**
	 * ids is filled from repeated ids query parameters, so ?ids=a&ids=b gives the array {a, b}.
	 * The fixed SUCCESS object is returned whenever the service call does not throw.
	 */
	@ApiOperation("批量删除惩处")
	@ApiImplicitParams({@ApiImplicitParam(name="ids",value="惩处ID",paramType="query",allowMultiple=true)})
	@DeleteMapping
	public JsonObject<Object> deleteTeacherPunishment(String[] ids){

		teacherPunishmentService.deleteTeacherPunishment(ids);
		return JsonSuccessObject.SUCCESS;
	}

	/**
	 * The path segment goes to the service unchanged, and whatever the service returns is wrapped
	 * directly.
	 */
	@ApiOperation("根据惩处ID查询惩处信息")
	@ApiImplicitParams({@ApiImplicitParam(name="teacherPunishmentID",value="惩处ID",paramType="path")})
	@GetMapping(value = "/{teacherPunishmentID}")
	public JsonObject<TeacherPunishment> getTeacherPunishment(@PathVariable("teacherPunishmentID") String teacherPunishmentID){

		TeacherPunishment teacherPunishment = teacherPunishmentService.getTeacherPunishment(teacherPunishmentID);
		return new JsonSuccessObject(teacherPunishment);
	}

	/**
	 * Search fields are bound onto TeacherPunishmentQuery, and that same query object then carries
	 * the results. The response is therefore built from the query, not from a bare list.
	 */
	@GetMapping
	@ApiOperation("分页查询惩处信息")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchPunishmentID", value = "查询惩处ID", paramType = "query")
			, @ApiImplicitParam(name = "searchPunishmentContent", value = "查询惩处内容", paramType = "query")
			, @ApiImplicitParam(name = "searchPunishmentCategory", value = "查询惩处分类", paramType = "query")
			, @ApiImplicitParam(name = "searchPunishmentType", value = "查询惩处类型", paramType = "query")
			, @ApiImplicitParam(name = "searchIsEnable", value = "查询是否为启用", paramType = "query")
			, @ApiImplicitParam(name = "searchPunishmentUserName", value = "惩处用户名称", paramType = "query")
			, @ApiImplicitParam(name = "searchUserNumber", value = "职工编号", paramType = "query")
			, @ApiImplicitParam(name = "searchStartPunishmentTime", value = "惩处开始时间", paramType = "query")
			, @ApiImplicitParam(name = "searchEndPunishmentTime", value = "惩处结束时间", paramType = "query")
			, @ApiImplicitParam(name = "searchCollegeName", value = "所属院校名称", paramType = "query")
			, @ApiImplicitParam(name = "searchPunishmentStartTime", value = "处分开始时间", paramType = "query")
			, @ApiImplicitParam(name = "searchPunishmentEndTime", value = "处分结束时间", paramType = "query")

	})
	public JsonQueryObject<TeacherPunishment> listTeacherPunishment(@ApiIgnore TeacherPunishmentQuery query){
		// Overwrites any client-supplied searchIsEnable, so this endpoint only asks the service
		// for records flagged 1. Passing searchIsEnable=0 has no effect.
		query.setSearchIsEnable(1);
		List<TeacherPunishment> list = teacherPunishmentService.listTeacherPunishment(query);
		// JsonQueryObject is built from the query, so the result list must be stored on it after
		// the service call and before wrapping.
		query.setResultList(list);
		return new JsonQueryObject(query);
	}

	/**
	 * Reads the uploaded file's stream and passes it to the service with the file extension and
	 * both caller headers, each required. The name header is documented as base64 and is forwarded
	 * here without decoding.
	 */
	@PostMapping("/importPunishment")
	@ApiOperation(value = "惩处数据导入", notes = "按照模版严格填写，模版文件必须为*.xlsx")
	public JsonObject<Object> importPunishment(
			@ApiParam(value = "惩处信息XLSX文件", required = true)
			@RequestParam("file") MultipartFile file,
			@ApiParam(name = "authService.USERID", value = "用户人ID", required = true)
			@RequestHeader(name = "authService.USERID") String userID,
			@ApiParam(name = "authService.USERNAME", value = "当前用户姓名(base64)", required = true)
			@RequestHeader(name = "authService.USERNAME") String userName){

		String fileName = file.getOriginalFilename();
		try {
			// FilenameUtils.getExtension takes the text after the last dot, so report.xlsx gives
			// xlsx and a name without a dot gives an empty string. The extension is only
			// forwarded, not checked, in this method.
			PunishmentResult result = teacherPunishmentService.importPunishment(file.getInputStream(), FilenameUtils.getExtension(fileName), userID, userName);

			return new JsonSuccessObject(result);
		} catch (IOException e) {
			// Only IOException, from opening the upload stream or anything else in the try that
			// declares it, becomes the generic error object. Other exceptions propagate out of the
			// handler.
			e.printStackTrace();
			return JsonErrorObject.ERROR;
		}
	}

}

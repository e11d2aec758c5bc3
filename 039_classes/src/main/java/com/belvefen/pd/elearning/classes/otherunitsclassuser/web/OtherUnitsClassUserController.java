/*
 * Exposes workbench endpoints for other-unit training-class users: batch sign-up, single add,
 * update, delete and lookup, a paged list flagged by the caller's roles, resubmission for audit,
 * and a per-year class list with Excel export. Caller identity arrives in the authService.USERID,
 * USERNAME and ROLES headers and is passed on to batchSignUp and to fsmFeignClient.transfer. The
 * class list and its export share the same year default and service call. The export then formats
 * dates into strings and fills a spreadsheet template instead of returning JSON.
 */
package com.belvefen.pd.elearning.classes.otherunitsclassuser.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsFsmFeignClient;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUser;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUserBean;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUserPortalQuery;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUserQuery;
import com.belvefen.pd.elearning.classes.otherunitsclassuser.service.OtherUnitsClassUserService;
import com.norvarix.ms.api.excel.down.ExcelTempletExport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 外单位培训班用户(OtherUnitsClassUser)报名表控制层
 * 
 */
@RestController
@RequestMapping("/workbench/otherUnitsClassUser")
@Api(tags = "外单位培训班用户")
public class OtherUnitsClassUserController {

	@Autowired
	private OtherUnitsClassUserService otherUnitsClassUserService;

	/**
	 * This client is used only by reportClassUser, to push each class user through the
	 * otheruseraudit flow.
	 */
	@Autowired
	private MsFsmFeignClient fsmFeignClient;

	/**
	 * 批量新增班级学员
	 * 
	 * @param classUser
	 */
	@ApiOperation(value = "批量新增班级学员")
	@ApiImplicitParams({ @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
			@ApiImplicitParam(name = "userIds", value = "学员IDs", paramType = "query", allowMultiple = true) })
	@PostMapping("/batch")
	public JsonObject<Object> batchAddClassUser(@ApiIgnore OtherUnitsClassUserQuery classUser,
			@RequestHeader(name = "authService.USERID") String userID,
			@RequestHeader(name = "authService.USERNAME") String userName,
			@RequestHeader(name = "authService.ROLES") String roles) throws Exception {
		// Any exception from batchSignUp, runtime ones included, is printed and turned into an
		// error body, so the caller gets a normal JSON reply rather than a propagated exception.
		try {
			otherUnitsClassUserService.batchSignUp(classUser, userID, userName, roles);
		} catch (Exception e) {
			e.printStackTrace();
			// The raw cast lets the error object be returned through the JsonObject<Object> return
			// type.
			return (JsonObject) new JsonErrorObject("添加失败");
		}

		return new JsonSuccessObject();
	}

	/**
	 * 新增外单位培训班用户
	 * 
	 * @param otherUnitsClassUser
	 */
	@ApiOperation(value = "新增外单位培训班用户")
	@ApiImplicitParams({ @ApiImplicitParam(name = "classUserID", value = "班级人员ID", paramType = "query"),
			@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
			@ApiImplicitParam(name = "userID", value = "用户ID", paramType = "query"),
			@ApiImplicitParam(name = "classHour", value = "班级学时", paramType = "query"),
			@ApiImplicitParam(name = "pictureProof", value = "图片证明", paramType = "query"),
			@ApiImplicitParam(name = "auditState", value = "审核状态", paramType = "query"),
			@ApiImplicitParam(name = "positionClass", value = "职级", paramType = "query"),
			@ApiImplicitParam(name = "deptID", value = "部门ID", paramType = "query") })
	@PostMapping
	public JsonObject<Object> addOtherUnitsClassUser(@ApiIgnore OtherUnitsClassUser otherUnitsClassUser,
			@RequestHeader(name = "authService.USERID") String userID) {
		// TODO：其他参数验证
		otherUnitsClassUserService.addOtherUnitsClassUser(otherUnitsClassUser);
		// The reply echoes the bound entity after the service call, so it shows whatever that
		// object holds once the add returns.
		return new JsonSuccessObject(otherUnitsClassUser);
	}

	/**
	 * 更新外单位培训班用户
	 * 
	 * @param otherUnitsClassUser
	 */
	@ApiOperation(value = "更新外单位培训班用户")
	@ApiImplicitParams({ @ApiImplicitParam(name = "classUserID", value = "班级人员ID", paramType = "query"),
			@ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query"),
			@ApiImplicitParam(name = "userID", value = "用户ID", paramType = "query"),
			@ApiImplicitParam(name = "classHour", value = "班级学时", paramType = "query"),
			@ApiImplicitParam(name = "pictureProof", value = "图片证明", paramType = "query"),
			@ApiImplicitParam(name = "auditState", value = "审核状态", paramType = "query"),
			@ApiImplicitParam(name = "positionClass", value = "职级", paramType = "query"),
			@ApiImplicitParam(name = "deptID", value = "部门ID", paramType = "query") })
	@PutMapping
	public JsonObject<Object> updateOtherUnitsClassUser(@ApiIgnore OtherUnitsClassUser otherUnitsClassUser) {
		// TODO：其他参数验证
		otherUnitsClassUserService.updateOtherUnitsClassUser(otherUnitsClassUser);
		// As with add, the reply is the bound entity object itself after the update call.
		return new JsonSuccessObject(otherUnitsClassUser);
	}

	/**
	 * 批量删除外单位培训班用户
	 * 
	 * @param ids
	 */
	@ApiOperation(value = "批量删除外单位培训班用户")
	@ApiImplicitParams({ @ApiImplicitParam(name = "ids", value = "外单位培训班用户ID", paramType = "query", allowMultiple = true) })
	@DeleteMapping
	public JsonObject<Object> deleteOtherUnitsClassUser(String[] ids) {
		// ids comes from repeated ids query parameters and is handed over unchanged; once the
		// service returns, the reply is the shared SUCCESS constant.
		otherUnitsClassUserService.deleteOtherUnitsClassUser(ids);
		return JsonSuccessObject.SUCCESS;
	}

	/**
	 * 根据外单位培训班用户ID查询外单位培训班用户信息
	 * 
	 * @param id
	 */
	@ApiOperation(value = "根据外单位培训班用户ID查询外单位培训班用户信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "otherUnitsClassUserID", value = "外单位培训班用户ID", paramType = "path") })
	@GetMapping("/{otherUnitsClassUserID}")
	public JsonObject<OtherUnitsClassUser> getOtherUnitsClassUser(@PathVariable("otherUnitsClassUserID") String id) {
		OtherUnitsClassUser otherUnitsClassUser = otherUnitsClassUserService.getOtherUnitsClassUser(id);
		return new JsonSuccessObject(otherUnitsClassUser);
	}

	/**
	 * 分页查询外单位培训班用户信息
	 * 
	 * @param query
	 *            查询条件
	 */
	@GetMapping
	@ApiOperation(value = "分页查询外单位培训班用户信息")
	@ApiImplicitParams({})
	public JsonQueryObject<OtherUnitsClassUser> listOtherUnitsClassUser(@ApiIgnore OtherUnitsClassUserQuery query,
			@RequestHeader(name = "authService.ROLES") String roles) {

		List<OtherUnitsClassUser> list = otherUnitsClassUserService.listOtherUnitsClassUser(query);

		for (OtherUnitsClassUser otherUnitsClassUser : list) {
			// The flag depends only on the caller's ROLES header, so every row in one reply gets
			// the same value. It is 1 when the header contains the listed role ID anywhere as a
			// substring or is exactly -1, and 2 otherwise. For example, ROLES
			// a,c25e4f01-e2a9-11e8-8d6f-0242ac140003 gives 1, while -1,a gives 2.
			if (roles.contains("c25e4f01-e2a9-11e8-8d6f-0242ac140003") || "-1".equals(roles)) {
				otherUnitsClassUser.setIsOneManager(1);
			} else {
				otherUnitsClassUser.setIsOneManager(2);
			}
		}

		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	/**
	 * 重新上报 学员
	 * 
	 * @param classUser
	 */
	@ApiOperation(value = "重新上报学员")
	@ApiImplicitParams({ @ApiImplicitParam(name = "classUserIds", value = "学员IDs", paramType = "query", allowMultiple = true) })
	@PutMapping("/reportClassUser")
	public JsonObject<Object> reportClassUser(@ApiIgnore OtherUnitsClassUserQuery classUser,
			@RequestHeader(name = "authService.USERID") String userID,
			@RequestHeader(name = "authService.USERNAME") String userName,
			@RequestHeader(name = "authService.ROLES") String roles) throws Exception {
		try {
			// Each ID gets one transfer call with model code otheruseraudit and action submit. The
			// loop stops at the first failure, so earlier IDs are already resubmitted while later
			// ones are not, and the client sees only one error. A missing classUserIds list makes
			// the for-each throw, and the catch turns that into the error reply as well.
			for (String classUserId : classUser.getSearchClassUserIds()) {
				fsmFeignClient.transfer("otheruseraudit", classUserId, "submit", "", userID, userName,
						roles);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return (JsonObject) new JsonErrorObject("重新上报失败");
		}

		return new JsonSuccessObject();
	}

	/**
	 * 分页查询学员外单位培训班信息
	 * 
	 * @param query
	 */
	@GetMapping("/listOtherUnitsClass")
	@ApiOperation(value = "分页查询学员外单位培训班信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchClassYear", value = "培训班年度", paramType = "query"), })
	public JsonQueryObject<OtherUnitsClassUserBean> listOtherUnitsClass(
			@ApiIgnore OtherUnitsClassUserPortalQuery<OtherUnitsClassUserBean> query) {

		// This uses the same null-or-empty rule as the mobile listing, but searchUserID is not set
		// here, so which user's classes appear depends on the bound query parameters.
		if (query.getSearchClassYear() == null || query.getSearchClassYear().equals("")) {
			query.setSearchClassYear(new SimpleDateFormat("yyyy").format(new Date()));
		}

		List<OtherUnitsClassUserBean> resultList = otherUnitsClassUserService.listOtherUnitsClass(query);
		query.setResultList(resultList);
		return new JsonQueryObject<>(query);
	}

	/**
	 * 导出分页查询学员外单位培训班信息
	 * 
	 * @param query
	 * @param response
	 * @throws Exception
	 */
	@GetMapping("/exportOtherUnitsClass")
	@ApiOperation(value = "分页查询学员外单位培训班信息")
	@ApiImplicitParams({ @ApiImplicitParam(name = "searchClassYear", value = "培训班年度", paramType = "query"), })
	public void exportOtherUnitsClass(@ApiIgnore OtherUnitsClassUserPortalQuery<OtherUnitsClassUserBean> query,
			HttpServletResponse response) throws Exception {

		if (query.getSearchClassYear() == null || query.getSearchClassYear().equals("")) {
			query.setSearchClassYear(new SimpleDateFormat("yyyy").format(new Date()));
		}

		// The rows are built by the same query and service call as listOtherUnitsClass, so the
		// export follows the same filters for the same parameters.
		List<OtherUnitsClassUserBean> resultList = otherUnitsClassUserService.listOtherUnitsClass(query);

		// 导出信息
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		for (OtherUnitsClassUserBean bean : resultList) {
			// The template is fed preformatted strings, so each row's start and end dates appear
			// as yyyy-MM-dd text.
			bean.setStartDateStr(sdf.format(bean.getStartDate()));
			bean.setEndDateStr(sdf.format(bean.getEndDate()));
		}
		String templetePath = "/template/templateOtherUnitsClass.xlsx";
		// The method returns nothing; downloadExcel receives the response along with the template
		// path, rows and title, and writing the spreadsheet reply is left to it.
		ExcelTempletExport.downloadExcel(templetePath, resultList, "外单位培训班信息", response);
	}

}

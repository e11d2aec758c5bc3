/*
 * Exposes organization management over HTTP under /workbench/organization and delegates every
 * operation to three injected services: OrganizationService for organization create, update,
 * delete, listing, trees and member lookups; OrganizationScopeService for per-user management
 * scopes; and OrgImportService for spreadsheet import. The caller's identity and scope arrive in
 * request headers (authService.USERID, authService.SCOPECODE, authService.UNITSCOPECODE) and are
 * copied onto the bound model or query before the service call. A CustomerOrgException from saving
 * or deleting becomes a JsonErrorObject carrying its message. Paged endpoints store the service's
 * list on the OrganizationQuery and return it as a JsonQueryObject, while the microservice
 * endpoints set page size -1 and return the bare list.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.kcloud.core.validation.ValidGroups;
import com.belvefen.pd.elearning.basic.ouser.organization.exception.CustomerOrgException;
import com.belvefen.pd.elearning.basic.ouser.organization.service.MSQuestionnaireOrganization;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrgImportResult;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrgImportService;
import com.belvefen.pd.elearning.basic.ouser.organization.service.Organization;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationQuery;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationScope;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationScopeQuery;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationScopeService;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.tomcat.util.http.fileupload.IOUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Holds no request state; the only instance state is the injected services and the logger, so one
 * instance serves all requests.
 */
@RestController
@RequestMapping("/workbench/organization")
@Api("机构管理")
public class OrganizationController {

	@Autowired
	private OrganizationService orgService;

	@Autowired
	private OrganizationScopeService orgScopeService;

	@Autowired
	private OrgImportService orgImportService;

	/**
	 * Used only by orgModelDownload and importOrg, which log IOException messages at info level
	 * instead of rethrowing them.
	 */
	private Log logger = LogFactory.getLog(this.getClass());


    /**
     * Spring binds the Organization from query parameters as a model attribute. The creator comes
     * from the USERID header. The same saveOrganization call is used by updateOrg and
     * feignSaveOrg, and the response returns the same instance passed to the service, so any
     * fields the service set on it are included.
     */
    @PostMapping
    @ApiOperation(value = "新增机构", notes = "新增机构")
    @ApiImplicitParams({
    		@ApiImplicitParam(name = "organizationName", value = "机构名称", paramType="query" , required = true),
    		@ApiImplicitParam(name = "organizationShortName", value = "机构简称", paramType="query" , required = true),
    		@ApiImplicitParam(name = "organizationCode", value = "机构编码", paramType="query" , required = true),
    		@ApiImplicitParam(name = "parentId", value = "父机构id", paramType="query"),
    		@ApiImplicitParam(name = "organizationType", value = "机构类型，1：单位 2：部门", paramType="query" , required = true),
    		@ApiImplicitParam(name = "unitId", value = "单位ID,如果有单位，则记录单位ID，无则为空", paramType="query"),
    		@ApiImplicitParam(name = "contacts", value = "联系人", paramType="query"),
    		@ApiImplicitParam(name = "contactInfo", value = "联系方式", paramType="query")    		
    } )
    public JsonObject<Organization> saveOrg(@ApiIgnore Organization org, @ApiParam(name = "authService.USERID", value = "用户ID", required = true)  @RequestHeader(name = "authService.USERID")  String userId) {
    	// Set before saving so that the service sees the creator; any createUser sent as a query
    	// parameter is overwritten.
    	org.setCreateUser(userId);
    	
    	try {
			orgService.saveOrganization(org);
		} catch(CustomerOrgException e) {
			// Business rule failures reach the client as an error object with the exception
			// message rather than as an HTTP error status.
			return new JsonErrorObject(e.getMessage());
		}
        return new JsonSuccessObject(org);
    }

    /**
     * Validation runs with the Update group only, so constraints from other groups on Organization
     * are not checked here. Unlike saveOrg, no create user is set, and insert-or-update is left to
     * saveOrganization.
     */
    @PutMapping
    @ApiOperation(value = "编辑机构", notes = "编辑机构")
    @ApiImplicitParams({
    		@ApiImplicitParam(name = "organizationId", value = "机构id", paramType="query" , required = true),
    		@ApiImplicitParam(name = "organizationName", value = "机构名称", paramType="query" ),
    		@ApiImplicitParam(name = "organizationShortName", value = "机构简称", paramType="query" ),
    		@ApiImplicitParam(name = "organizationCode", value = "机构编码", paramType="query" ),
    		@ApiImplicitParam(name = "parentId", value = "父机构id", paramType="query"),
    		@ApiImplicitParam(name = "organizationType", value = "机构类型，1：单位 2：部门", paramType="query"),
    		@ApiImplicitParam(name = "unitId", value = "单位ID,如果有单位，则记录单位ID，无则为空", paramType="query"),
    		@ApiImplicitParam(name = "contacts", value = "联系人", paramType="query"),
    		@ApiImplicitParam(name = "contactInfo", value = "联系方式", paramType="query")    		
    } )
    public JsonObject<Organization> updateOrg(@ApiIgnore @Validated(value = {ValidGroups.Update.class}) Organization org) {

		try {
			orgService.saveOrganization(org);
		} catch(CustomerOrgException e) {
			return new JsonErrorObject(e.getMessage());
		}
        return new JsonSuccessObject(org);
    }
    
	/**
	 * Returns whatever getOrganization yields for the path id, wrapped as success without a
	 * further check.
	 */
	@GetMapping("/{orgId}")
	@ApiOperation(value = "根据机构id查询机构")
	@ApiImplicitParams({    		
    		@ApiImplicitParam(name = "orgId", value = "机构id", paramType="path"),
    })
	public JsonObject<Organization> getOrg(@PathVariable("orgId") String orgId) {
		Organization org = orgService.getOrganization(orgId);
		return new JsonSuccessObject(org);
	}

    /**
     * Lists organizations within the caller's management range; the SCOPECODE header is required
     * by Spring, so a request without it is rejected before this method runs.
     */
    @GetMapping
    @ApiOperation("分页查询机构，当前登陆人管理范围内的")
	@ApiImplicitParams({    		
			@ApiImplicitParam(name = "searchOrgName", value = "机构名称", paramType="query"),
			@ApiImplicitParam(name = "searchOrganizationType", value = "机构类型", paramType="query"),
			@ApiImplicitParam(name = "searchOrgIDs", value = "机构ID数组", paramType="query", allowMultiple = true),
			@ApiImplicitParam(name = "searchParentId", value = "父机构id", paramType="query"),
			@ApiImplicitParam(name = "searchHasChild", value = "是否包含子部门，不为空时包含", paramType="query"),
    } )
    public JsonQueryObject<Organization> listOrg(@ApiIgnore OrganizationQuery query, @ApiParam(name = "authService.SCOPECODE", value = "当前用户管理范围", required = true)  @RequestHeader(name = "authService.SCOPECODE")  String scopeCode) {

    	// The header value replaces any searchScopeCode bound from the query string, so the query
    	// always carries the header's scope code.
    	query.setSearchScopeCode(scopeCode);
        List<Organization> list = orgService.listOrganization(query);

        // The query object doubles as the page envelope: it carries the paging fields in and the
        // result list out to JsonQueryObject.
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }

	/**
	 * Same flow as listOrg but with no scope code applied, so only the request's own filters, such
	 * as the excluded ids and scope codes, narrow the result.
	 */
	@GetMapping("/listOrgByPage")
	@ApiOperation(value = "分页查询全部的机构")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchOrgName", value = "机构名称", paramType="query"),
			@ApiImplicitParam(name = "searchOrganizationType", value = "机构类型", paramType="query"),
			@ApiImplicitParam(name = "searchNoOrgIDs", value = "过滤组织机构数组", paramType="query"),
			@ApiImplicitParam(name = "searchParentId", value = "父机构id", paramType="query"),
			@ApiImplicitParam(name = "searchNoOrgScopeCodes", value = "过滤组织机构编码数组", paramType="query"),
			@ApiImplicitParam(name = "searchHasChild", value = "是否包含子部门，不为空时包含", paramType="query"),
	} )
	public JsonQueryObject<Organization> listOrgByPage(@ApiIgnore OrganizationQuery query) {

		List<Organization> list = orgService.listOrganization(query);

		query.setResultList(list);
		return new JsonQueryObject<>(query);
	}

	@GetMapping("/listChildOrg")
	@ApiOperation("查询子机构，微服务调用")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchParentId", value = "父机构id", paramType="query"),
			@ApiImplicitParam(name = "searchHasChild", value = "是否包含子部门，不为空时包含", paramType="query"),
	} )
	public JsonObject<Object> listChildOrg(@ApiIgnore OrganizationQuery query) {

		// Page size -1 is set before listing, and the list is returned bare in a JsonSuccessObject
		// rather than inside the query envelope.
		query.setPageSize(-1);
		List<Organization> list = orgService.listOrganization(query);

		return new JsonSuccessObject(list);
	}

    /**
     * All three parameters are required request parameters; index is the target position among the
     * parent's children as stored in the database.
     */
    @PutMapping("/updateOrder")
    @ApiOperation("修改排序")
    @ApiImplicitParams({
    		@ApiImplicitParam(name = "index", value = "目标序号（在数据库中排序的第几位）", paramType="query", required=true),
    		@ApiImplicitParam(name = "parentID", value = "父机构id", paramType="query", required=true),
    		@ApiImplicitParam(name = "organizationID", value = "机构id", paramType="query", required=true)

    } )
    public JsonObject<Object> updateOrder(@RequestParam("index")Integer index, @RequestParam("parentID")String parentID,
			@RequestParam("organizationID")String organizationID) {

		// moveToRow takes an array of ids, so the single organization is wrapped in a one-element
		// array.
		orgService.moveToRow(index, new String[] {organizationID}, parentID);
        return new JsonSuccessObject();
    }

    /**
     * Deletes organizations by id; it answers true on success or the CustomerOrgException message
     * if the service refuses.
     */
    @DeleteMapping
    @ApiOperation("删除机构")
    @ApiImplicitParams({
    		@ApiImplicitParam(name="orgIds", value = "机构ids",paramType = "query", required = true, allowMultiple=true)
    } )
    public JsonObject<Object> updateOrgState(@RequestParam("orgIds") String[] orgIds) {

    	try {
			orgService.deleteOrganization(orgIds);
		} catch (CustomerOrgException e) {
			return new JsonErrorObject(e.getMessage());
		}

        return new JsonSuccessObject(true);
    }


	/**
	 * Replaces management scope for a single user with the given organizations via the (String[],
	 * String) overload of updateOrganizationScope.
	 */
	@PutMapping("/orgScope")
    @ApiOperation(value = "编辑管理范围", notes = "编辑管理范围")
    @ApiImplicitParams({
    		@ApiImplicitParam(name = "orgIds", value = "机构ids", paramType="query", required=true, allowMultiple = true),
    		@ApiImplicitParam(name = "userId", value = "用户id", paramType="query" , required = true),
    } )
    public JsonObject<Object> saveOrgScope(@RequestParam("orgIds") String[] orgIds, @RequestParam("userId") String userId) {

		orgScopeService.updateOrganizationScope(orgIds, userId);
        return new JsonSuccessObject(true);
    }

    /**
     * Either searchUserId or searchUserIds, both optional, filters the scope records; paging works
     * as in listOrg.
     */
    @GetMapping("/orgScope")
    @ApiOperation("根据searchUserId分页查询管理范围")
    @ApiImplicitParams({
    		@ApiImplicitParam(name = "searchUserId", value = "用户id", paramType="query"),
    		@ApiImplicitParam(name = "searchUserIds", value = "用户ids", paramType="query", allowMultiple = true),
    } )
    public JsonQueryObject<OrganizationScope> listOrgScope(@ApiIgnore OrganizationScopeQuery query) {

    	List<OrganizationScope> list = orgScopeService.listOrganizationScope(query);

    	query.setResultList(list);
    	return new JsonQueryObject<>(query);
    }


    @GetMapping("/orgTree")
    @ApiOperation(value = "机构树", notes = "机构树")
    public JsonObject<Object> orgTree(
    		@ApiParam(name = "authService.SCOPECODE", value = "用户ID", required = false)  @RequestHeader(name = "authService.SCOPECODE")  String scopeCode) {

    	List<Organization> orgTree = orgService.orgTree(scopeCode);

        return new JsonSuccessObject(orgTree);
    }

	/**
	 * Same service method as orgTree, but it roots the tree at the unit scope code from the
	 * UNITSCOPECODE header instead of the user's scope.
	 */
	@GetMapping("/orgTreeAll")
	@ApiOperation(value = "机构树", notes = "机构树")
	public JsonObject<Object> orgTreeAll(
			@ApiParam(name = "authService.UNITSCOPECODE", value = "当前单位权限编码", required = false)  @RequestHeader(name = "authService.UNITSCOPECODE")  String unitScopeCode) {

		List<Organization> orgTree = orgService.orgTree(unitScopeCode);

		return new JsonSuccessObject(orgTree);
	}

    /**
     * Both inputs are optional here, so either may reach selectOrgTree as null.
     */
    @GetMapping("/selectOrgTree")
    @ApiOperation(value = "选择机构树", notes = "选择机构树")
    @ApiImplicitParams({
    	@ApiImplicitParam(name = "orgIDs", value = "机构id", paramType="query", allowMultiple = true),
    } )
    public JsonObject<Object> selectOrgTree(
    		@ApiParam(name = "authService.SCOPECODE", value = "用户ID", required = false)  @RequestHeader(name = "authService.SCOPECODE", required = false)  String scopeCode, @RequestParam(name = "orgIDs", required = false) String[] orgIDs) {

    	List<Organization> orgTree = orgService.selectOrgTree(scopeCode, orgIDs);

        return new JsonSuccessObject(orgTree);
    }

	/**
	 * Streams the import template from the classpath root as an attachment named
	 * organizationmodel.xlsx.
	 */
	@GetMapping("/orgModelDownload")
	@ApiOperation("下载机构导入模板")
	public void orgModelDownload(HttpServletRequest request, HttpServletResponse response) throws IOException{

		String fullPath = "/";
		String fileName = "organizationmodel.xlsx";
		response.setContentType("multipart/form-data");
		response.setHeader("Content-Disposition", "attachment;fileName=" + fileName);
		// The leading "/" makes getResourceAsStream resolve from the classpath root rather than
		// this class's package.
		InputStream is = this.getClass().getResourceAsStream(fullPath + fileName);
		try {
			// An IOException while copying is logged and swallowed, so the client may receive a
			// truncated body with no error status.
			IOUtils.copy(is, response.getOutputStream());
		} catch (IOException e) {
			logger.info(e.getMessage());
		}finally {
			// Closing in finally releases the classpath stream whether or not the copy succeeded.
			is.close();
		}
	}

    /**
     * Uses the (String[], String[]) overload; per the operation notes, orgIds[i] pairs with
     * userIds[i], and the pairing itself is done by the service. The parameter order in the
     * signature differs from the order passed to the service.
     */
    @PutMapping("/addUserOrgScope")
    @ApiOperation(value = "添加默认管理范围", notes = "添加默认管理范围，orgIds与userIds需要一一对应")
    @ApiImplicitParams({
			@ApiImplicitParam(name = "orgIds", value = "机构ids", paramType="query", required = true, allowMultiple = true),
			@ApiImplicitParam(name = "userIds", value = "用户ids", paramType="query", required = true, allowMultiple = true),
    } )
    public JsonObject<Object> addUserOrgScope(@RequestParam("userIds") String[] userIds, @RequestParam("orgIds") String[] orgIds) {

		orgScopeService.updateOrganizationScope(orgIds, userIds);
		return new JsonSuccessObject(true);
	}

	/**
	 * Removes the management scope records for the given user ids by passing the userIds parameter
	 * to deleteOrganizationScope.
	 */
	@DeleteMapping("/deleteUserOrgScope")
	@ApiOperation("删除用户管理范围")
	@ApiImplicitParams({
			@ApiImplicitParam(name="orgIds", value = "机构ids",paramType = "query", required = true, allowMultiple=true)
	} )
	public JsonObject<Object> deleteUserOrgScope(@RequestParam("userIds") String[] userIds) {

		orgScopeService.deleteOrganizationScope(userIds);
		return new JsonSuccessObject(true);
	}

	/**
	 * Builds a scope code to organization name lookup. With HashMap, a repeated scope code keeps
	 * the last name seen; for example, two organizations with code "A01" named "X" then "Y" leave
	 * "A01" mapped to "Y".
	 */
	@GetMapping("/allOrgMap")
    @ApiOperation(value = "以map的形式获取所有的机构" , notes = "考试列表用")
    @ApiImplicitParams({
    		
    } )
    public JsonObject<Object> listAllOrgByMap() {
		List<Organization> listAllOrganization = orgService.listAllOrganization();
		Map<String, String> allOrgMap = new HashMap<String, String>();
		for(Organization organization :listAllOrganization) {
			allOrgMap.put(organization.getScopeCode(), organization.getOrganizationName());
		}
        return new JsonSuccessObject(allOrgMap);
    }
	
	/**
	 * Returns every organization from listAllOrganization with no filtering or paging.
	 */
	@GetMapping("/allOrgList")
    @ApiOperation(value = "以list的形式获取所有的机构" , notes = "练习列表用")
    @ApiImplicitParams({
    		
    } )
    public JsonObject<Object> allOrgList() {
		List<Organization> listAllOrganization = orgService.listAllOrganization();
		
        return new JsonSuccessObject(listAllOrganization);
    }

	/**
	 * Although the Swagger metadata says path, orgId is bound as a request parameter; dictCodes is
	 * optional and reaches the service as null when absent.
	 */
	@GetMapping("/findByOrganizationId")
	@ApiOperation(value = "微服务调用，根据机构id查询机构")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "orgId", value = "机构id", paramType="path"),
	})
	public JsonObject<MSQuestionnaireOrganization> findByOrganizationId(@RequestParam("orgId") String orgId, @RequestParam(name="dictCodes", required = false)String[] dictCodes) {
		MSQuestionnaireOrganization org = orgService.findByOrganizationId(orgId, dictCodes);
		return new JsonSuccessObject(org);
	}

	/**
	 * Looks up member user ids directly by organization id, with optional dictCodes passed
	 * through.
	 */
	@GetMapping("/findUserIdList")
	@ApiOperation(value = "微服务调用，根据机构id查询人员")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "orgId", value = "机构id", paramType="path"),
	})
	public JsonSuccessObject<List<String>> findUserIdList(@RequestParam("orgId") String orgId, @RequestParam(name="dictCodes", required = false)String[] dictCodes) {
		List<String> userList = orgService.findUserIdList(orgId, dictCodes);
		return new JsonSuccessObject(userList);
	}

	/**
	 * Unlike findUserIdList, this resolves the organization first and then queries users by its
	 * scope code, so it makes two service calls per request.
	 */
	@GetMapping("/getUserIdList")
	@ApiOperation(value = "微服务调用，根据机构id查询人员")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "scopeCode", value = "机构id", paramType="path"),
	})
	public JsonSuccessObject<List<String>> getUserIdList(@RequestParam("orgId") String orgId, @RequestParam(name="dictCodes", required = false)String[] dictCodes) {
		List<String> userList = orgService.findUserIdListByCode(orgService.getOrganization(orgId).getScopeCode(), dictCodes);
		return new JsonSuccessObject(userList);
	}

	/**
	 * Looks up organizations by a required array of scope codes and returns the plain list.
	 */
	@GetMapping("/findOrgByScopeCode")
	@ApiOperation(value = "微服务调用，根据机构ScopeCode数组查询机构")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "scopeCodes", value = "机构ScopeCode数组", paramType="path"),
	})
	public JsonObject<Object> findOrgByScopeCode(@RequestParam("scopeCodes") String[] scopeCodes) {
		List<Organization> listOrgByScoprCode = orgService.listOrgByScoprCode(scopeCodes);

		return new JsonSuccessObject(listOrgByScoprCode);
	}

	/**
	 * Same unpaged flow as listChildOrg, but documented with the full filter set of listOrgByPage.
	 */
	@GetMapping("/querylistOrg")
	@ApiOperation(value = "微服务调用，带查询条件查询机构")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchOrgName", value = "机构名称", paramType="query"),
			@ApiImplicitParam(name = "searchOrganizationType", value = "机构类型", paramType="query"),
			@ApiImplicitParam(name = "searchNoOrgIDs", value = "过滤组织机构数组", paramType="query"),
			@ApiImplicitParam(name = "searchParentId", value = "父机构id", paramType="query"),
			@ApiImplicitParam(name = "searchNoOrgScopeCodes", value = "过滤组织机构编码数组", paramType="query"),
			@ApiImplicitParam(name = "searchHasChild", value = "是否包含子部门，不为空时包含", paramType="query"),
	} )
	public JsonObject<Object> querylistOrg(@ApiIgnore OrganizationQuery query) {
		query.setPageSize(-1);
		List<Organization> list = orgService.listOrganization(query);

		return new JsonSuccessObject(list);
	}
	
	/**
	 * Takes a multipart file and the importing user's id from the USERID header and returns the
	 * service's OrgImportResult.
	 */
	@PostMapping("/importOrg")
	@ApiOperation(value = "机构导入"  )
    public JsonObject<Object> importOrg(@ApiParam(value = "机构导入文件", required = true) @RequestParam("file") MultipartFile file,
                                        @ApiParam(name = "authService.USERID", value = "用户ID", required = true) @RequestHeader(name = "authService.USERID") String userId) {

		try {
			String filename = file.getOriginalFilename();
			// The extension is taken from the client's original filename, for example "orgs.xlsx"
			// gives "xlsx", and passed along with the upload stream.
			OrgImportResult orgImportResult = orgImportService.importOrg(file.getInputStream(),
					FilenameUtils.getExtension(filename), userId);

			return new JsonSuccessObject(orgImportResult);
		} catch (IOException e) {
			logger.info(e.getMessage());
			// Any IOException from reading the upload or importing is logged and answered with the
			// generic JsonErrorObject.ERROR, without the message.
			return JsonErrorObject.ERROR;
		}

	}

	/**
	 * Same as saveOrg except that the Organization comes from a JSON request body, which fits
	 * callers that post an object rather than form fields.
	 */
	@PostMapping("/feignSaveOrg")
	@ApiOperation(value = "远程调用新增机构", notes = "远程调用新增机构")
	public JsonObject<Organization> feignSaveOrg(@RequestBody Organization org, @ApiParam(name = "authService.USERID", value = "用户ID", required = true)  @RequestHeader(name = "authService.USERID")  String userId) {
		org.setCreateUser(userId);

		try {
			orgService.saveOrganization(org);
		} catch(CustomerOrgException e) {
			return new JsonErrorObject(e.getMessage());
		}
		return new JsonSuccessObject(org);
	}

	/**
	 * There is no binding annotation, so Spring takes unitScopeCode from a request parameter of
	 * that name rather than from the header, and it may be null.
	 */
	@GetMapping("/orgTreeAllFeign")
	@ApiOperation(value = "机构树", notes = "机构树")
	public JsonObject<Object> orgTreeAllFeign(
			@ApiParam(name = "authService.UNITSCOPECODE", value = "当前单位权限编码", required = false)  String unitScopeCode) {

		List<Organization> orgTree = orgService.orgTree(unitScopeCode);

		return new JsonSuccessObject(orgTree);
	}


	/**
	 * Lists organizations from a JSON query and attaches each one's member user ids as a
	 * comma-joined string.
	 */
	@PostMapping("/ms/listOrgUser")
	@ApiOperation("微服务调用，带查询条件查询机构")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "searchScopeCodes", value = "组织机构IDs", paramType="query"),
	} )
	public JsonObject<Object> listOrgUser(@RequestBody OrganizationQuery query) {

		// Without scope codes, list from parent "-1" including child organizations
		if(query.getSearchScopeCodes() == null || query.getSearchScopeCodes().length == 0){
			query.setSearchParentId("-1");
			query.setSearchHasChild("1");
		}
		List<Organization> orgList = orgService.listOrganization(query);

		// The id array is built in the same order as orgList so that it can be sent to listOrgUser
		// in one call.
		String[] orgIds = new String[orgList.size()];
		for(int i = 0; i < orgList.size(); i++){
			orgIds[i] = orgList.get(i).getOrganizationId();
		}

		// When nothing matches, listOrgUser is skipped and the result list stays as bound from the
		// request body.
		if(!orgList.isEmpty()) {
			// The map is keyed by organization id, and each value lists the user ids belonging to
			// that organization.
			Map<String, List<String>> map = orgService.listOrgUser(orgIds);
			for (Organization org : orgList) {
				// Organizations missing from the map keep their orgUserIds unchanged; a present
				// entry of ["u1","u2"] becomes "u1,u2".
				if (map.containsKey(org.getOrganizationId())) {
					org.setOrgUserIds(String.join(",", map.get(org.getOrganizationId())));
				}
			}
			query.setResultList(orgList);
		}
		// The whole query, not a JsonQueryObject, is returned inside the success wrapper, so
		// callers read the results from its resultList.
		return new JsonSuccessObject(query);
	}

}

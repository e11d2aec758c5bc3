/*
 * Internal REST endpoint GET /workbench/organization/feign/all lists organizations through
 * OrganizationService and returns them wrapped in a JsonQueryObject.
 */
package com.belvefen.pd.elearning.basic.ouser.organization.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.basic.ouser.organization.service.Organization;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationQuery;
import com.belvefen.pd.elearning.basic.ouser.organization.service.OrganizationService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/workbench/organization/feign")
@Api("机构内部调用管理")
public class OrganizationFeignController {
	@Autowired
	private OrganizationService organizationService;

	@GetMapping("/all")
	@ApiOperation(value = "查询所有机构")
	public JsonQueryObject<Organization> listOrg() {
		OrganizationQuery query = new OrganizationQuery();
		// No filter is set, only page size -1, the same setting the service's short-name lookup
		// uses.
		query.setPageSize(-1);
		List<Organization> list = organizationService.listOrganization(query);
		// The rows are stored back into the query, so JsonQueryObject is built from one object
		// that carries both the query settings and the results.
		query.setResultList(list);
		return new JsonQueryObject<Organization>(query);
	}
}

/*
 * Declares a Feign client for the ms-ouser service, with its base URL taken from the
 * client.ms-ouser property. Spring generates the implementation, so calling listUser sends an HTTP
 * GET and maps the response body onto a RoleUserQuery.
 */
package com.belvefen.pd.elearning.basic.roleauth.role.util;

import com.belvefen.pd.elearning.basic.roleauth.role.service.RoleUserQuery;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient(name = "ms-ouser", url = "${client.ms-ouser}")
public interface OrgUserFeignClient {

	/**
	 * Every argument becomes the query parameter named in its annotation. In this document the
	 * only caller is RoleController.listAssociationUser, which sends searchNoUserIds as null.
	 */
	@RequestMapping(value="/workbench/user/adminUser",method=RequestMethod.GET)
	public RoleUserQuery listUser(@RequestParam("searchOrgId") String searchOrgId,
			@RequestParam("searchName") String searchName,
			@RequestParam("searchUserName") String searchUserName,
			@RequestParam("searchNoUserIds") String[] searchNoUserIds,
			@RequestParam("searchUserIds") String[] searchUserIds,
			@RequestParam("searchIdentityCode") String searchIdentityCode, @RequestParam("currentPage") int currentPage,
			@RequestParam("pageSize") int pageSize);
}

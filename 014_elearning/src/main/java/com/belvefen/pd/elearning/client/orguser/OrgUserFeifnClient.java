/*
 * Declares a Feign client for the ms-ouser service, at the URL in client.ms-ouser, for looking up
 * users and organizations. Both listOrgUser overloads call the same GET path. Organization lookup
 * sends scope codes and a page size and reads a FeignListDate of OrgInfo.
 */
package com.belvefen.pd.elearning.client.orguser;

import com.belvefen.pd.elearning.client.FeignListDate;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient(name = "ms-ouser",url = "${client.ms-ouser}")
public interface OrgUserFeifnClient {
	/**
	 * Full filter form: searchHasChild is an Integer, name, org ID, identity code and position are
	 * Strings, and user IDs and position classes are arrays.
	 */
	@RequestMapping(value="/workbench/user/listUserByExam",method=RequestMethod.GET)
	public OrgUserModel listOrgUser(@RequestParam(value="searchName")String searchName,
											   @RequestParam(value="searchOrgId")String searchOrgId,
											   @RequestParam(value="searchHasChild")Integer searchHasChild,
											   @RequestParam(value="searchIdentityCode")String searchIdentityCode,
											   @RequestParam(value="searchUserIds")String[] searchUserIds,
											   @RequestParam(value="searchPositionClass")String[] searchPositionClass,
											   @RequestParam(value="searchPosition")String searchPosition);
	
	/**
	 * Sends only searchUserIds, so the server receives none of the other filters the longer
	 * overload carries.
	 */
	@RequestMapping(value="/workbench/user/listUserByExam",method=RequestMethod.GET)
	public OrgUserModel listOrgUser(@RequestParam(value="searchUserIds")String[] searchUserIds);
	
	
	 //查询机构接口
    @RequestMapping(value="/workbench/organization/listOrgByPage",method=RequestMethod.GET)
    public FeignListDate<OrgInfo> listOrgInfoByScopeCodes(@RequestParam(value="searchScopeCodes")String[] searchScopeCodes,
    												@RequestParam(value="pageSize")Integer pageSize);

	
}

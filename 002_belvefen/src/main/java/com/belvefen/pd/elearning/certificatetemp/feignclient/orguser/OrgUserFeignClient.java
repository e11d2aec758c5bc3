/*
 * Feign client for the user service, whose base URL comes from the client.ms-ouser property. It
 * fetches a batch of users by ID in one GET and uses the default encoder, since nothing is
 * uploaded.
 */
package com.belvefen.pd.elearning.certificatetemp.feignclient.orguser;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The user service (client.ms-ouser): the names written on a certificate.
 */
@FeignClient(name = "ms-ouser", url = "${client.ms-ouser}")
public interface OrgUserFeignClient {

	/**
	 * The array is sent as the searchUserIds query parameter. The answer is an OrgUserModel, a
	 * JsonObject wrapping a list of AdminModel.
	 */
	@RequestMapping(value = "/workbench/user/listUserByExam", method = RequestMethod.GET)
	public OrgUserModel listOrgUser(@RequestParam("searchUserIds") String[] userIds);

}

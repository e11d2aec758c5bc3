/*
 * Declares a Feign client for the ms-basic service, whose base URL comes from the client.ms-basic
 * property. One GET reads dictionary entries by type, and four POSTs under /workbench/rongcloud
 * create users and create, join or leave a group. Each call blocks until the remote service
 * answers and returns the body wrapped in FeignDate or FeignListDate.
 */
package com.belvefen.pd.elearning.classes.feignclient;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name ="ms-basic", url = "${client.ms-basic}")
public interface MsBasicFeignClient {

	/**
	 * Dictionary type identifiers meant for listDict's queryDictTypeID. Some are symbolic codes
	 * and some are numeric strings, and both kinds are sent unchanged as the query value.
	 */
	static final String DICT_SPECIAL_REQUIREMENT = "SPECIAL_REQUIREMENT";
	static final String DICT_NATIONALITY_ID = "4";
	static final String DICT_EDUCATION_ID = "3";
	static final String DICT_TRAINING_TYPE = "TRAINING_TYPE";
	static final String DICT_POSITION_CLASS = "1";
	static final String DICT_CLASS_ROLE = "CLASS_ROLE";
	
	@RequestMapping(
			method = RequestMethod.GET,
			value = "/workbench/dict")
	public FeignListDate<Dict> listDict(@RequestParam("queryDictTypeID") String queryDictTypeID,
			@RequestParam("pageSize") Integer pageSize);

	@RequestMapping(method = RequestMethod.POST, value = "/workbench/rongcloud/createUsers")
	FeignDate<Object> createUsers(@RequestParam("userIDs") String[] userIDs);

	/**
	 * createGroup and joinGroup take identical parameters, so only the path decides which remote
	 * action runs.
	 */
	@RequestMapping(method = RequestMethod.POST, value = "/workbench/rongcloud/createGroup")
	FeignDate<Object> createGroup(@RequestParam("groupID") String groupID, @RequestParam("groupName") String groupName,
			@RequestParam("userIDs") String[] userIDs);

	@RequestMapping(method = RequestMethod.POST, value = "/workbench/rongcloud/joinGroup")
	FeignDate<Object> joinGroup(@RequestParam("groupID") String groupID, @RequestParam("groupName") String groupName,
			@RequestParam("userIDs") String[] userIDs);

	/**
	 * Unlike the other group calls, this one takes the user IDs before the group ID.
	 */
	@RequestMapping(method = RequestMethod.POST, value = "/workbench/rongcloud/quitGroup")
	FeignDate<Object> quitGroup(@RequestParam("userIDs") String[] userIDs, @RequestParam("groupID") String groupID);
}

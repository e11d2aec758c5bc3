/*
 * Feign client for the ouser service, with its base URL taken from property client.ms-ouser; it
 * posts professions and gets back users wrapped in JsonObject.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationuser.client.ouser;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-ouser", url = "${client.ms-ouser}")
public interface OrgUserFeignClient {

    @RequestMapping(value = "/workbench/user/listByUserAndProfessions", method = RequestMethod.POST)
    JsonObject<List<UserModel>> listByUserAndProfessions(@RequestParam("userProfessions") String userProfessions);
}

/*
 * Feign client to the user service at the URL set in client.ms-ouser. From the teacher side it
 * adds teachers from recommendations, reads an organisation and fetches users' contact details.
 */
package com.belvefen.pd.elearning.basic.teacher.client.ouser;

import com.belvefen.kcloud.core.json.JsonObject;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-ouser", url = "${client.ms-ouser}")
public interface UserFeignClient {

    /**
     * The ids travel as request parameters of a POST; the response data lists the reasons for
     * those not added.
     */
    @RequestMapping(value = "/workbench/user/teacher/addTeacherByRecommend", method = RequestMethod.POST)
    AddTeacherResultModel addTeacherByRecommend(@RequestParam("recommendIDs") String[] recommendIDs);

    /**
     * The organisation id is substituted into the path, and the body comes back wrapped in
     * JsonObject.
     */
    @RequestMapping(value = "/workbench/organization/{orgId}", method = RequestMethod.GET)
    JsonObject<OrganizationModel> getOrganization(@PathVariable("orgId") String orgId);

    @RequestMapping(value = "/workbench/user/listUserOrg", method = RequestMethod.GET)
    JsonObject<List<UserOrgInfo>> listUserOrg(@RequestParam("searchUserIds") String[] searchUserIds);
}

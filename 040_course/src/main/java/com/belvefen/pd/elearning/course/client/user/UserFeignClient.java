/*
 * Declares HTTP calls to the user service, which a Spring Cloud Feign proxy carries out, with the
 * base URL read from the client.ms-ouser property. Four methods send GET requests with query
 * parameters, and getOrgUser posts a UserQuery as the request body and gets back a list of
 * OrgUser.
 */
package com.belvefen.pd.elearning.course.client.user;

import com.belvefen.pd.elearning.course.client.FeignListDate;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient(name="ms-ouser",url = "${client.ms-ouser}")
public interface UserFeignClient
{

  @RequestMapping(value = "/workbench/user/teacher/listTeacher", method = RequestMethod.GET)
  TeacherResultModel listTeacher(@RequestParam("teacherIDs")String[] teacherIDs);

  @RequestMapping(value = "/workbench/user/listUser", method = RequestMethod.GET)
  UserResultModel listUser(@RequestParam("searchUserIds")String[] searchUserIds,
      @RequestParam("searchUserName")String searchUserName,
      @RequestParam("searchFullUserNames")String[] searchFullUserNames);

  @RequestMapping(value = "/workbench/user/feignOrg",method = RequestMethod.POST)
  FeignListDate<OrgUser> getOrgUser(@RequestBody UserQuery query);

  @RequestMapping(value = "/workbench/orguser/listOrgUser", method = RequestMethod.GET)
  OrgUserResultModel listOrgUser(@RequestParam("searchUserIds")String[] searchUserIds);

  /**
   * Calls the same path as listUser but sends only searchPostInfoID, so the result depends on how
   * that endpoint handles the parameter.
   */
  @RequestMapping(value = "/workbench/user/listUser", method = RequestMethod.GET)
  UserResultModel listUserByPostInfoID(@RequestParam("searchPostInfoID")String postInfoID);
}

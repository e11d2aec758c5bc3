/*
 * Reads training classes, their group members and their role holders from the classes service
 * through a Feign client aimed at the client.ms-classes URL. trainingList returns ClassData while
 * the other two calls return FeignListDate, so callers check the replies in two different shapes.
 */
package com.belvefen.pd.elearning.attendance.feignclient.trainingclass;

import com.belvefen.pd.elearning.attendance.feignclient.zkem.FeignListDate;
import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Training classes, their group members and their role holders, from the classes service.
 */
@FeignClient(name = "ms-classes", url = "${client.ms-classes}")
public interface MsClassFeignClient {

    /**
     * The authService.SCOPECODE header is fixed in the mapping itself rather than taken from a
     * parameter.
     */
    @RequestMapping(value = "/workbench/trainingclass", method = RequestMethod.GET, headers = "authService.SCOPECODE=")
    ClassData trainingList(@RequestParam(value = "searchClassName", required = false) String className,
                           @RequestParam(value = "searchTrainingClassType", required = false) Integer trainingClassType,
                           @RequestParam(value = "searchClassIDs", required = false) String[] classIDs,
                           @RequestParam(value = "searchUserID", required = false) String userID);

    @RequestMapping(value = "/workbench/classgroup/user/findByUserID", method = RequestMethod.GET)
    FeignListDate<GroupUser> trainingUserByUserID(@RequestParam("searchUserID") String userID, @RequestParam("searchClassID") String classID);

    /**
     * pageSize is a primitive int, so it cannot be null and must always be given, unlike the
     * optional filters of trainingList.
     */
    @RequestMapping(value = "/workbench/classrole/listClassUserRole", method = RequestMethod.GET)
    FeignListDate<ClassUserRole> getRoleUserID(@RequestParam("pageSize") int pageSize, @RequestParam("searchClassID") String classID,
                                               @RequestParam("searchRoleCode") String roleCode);
}

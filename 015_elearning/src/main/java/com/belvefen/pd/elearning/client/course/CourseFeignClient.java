/*
 * Feign client for the remote "ms-course" service, reached at the URL in the client.ms-course
 * property. It has two GET calls on the user learning flow endpoints. One fetches a single user's
 * flows for a year and a set of course IDs; the other lists user IDs for a year and an
 * organization scope.
 */
package com.belvefen.pd.elearning.client.course;

import com.belvefen.pd.elearning.client.FeignDate;
import com.belvefen.pd.elearning.client.FeignListDate;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-course" ,url="${client.ms-course}")
public interface CourseFeignClient {
    /**
     * The result is wrapped as a single String in FeignDate. The C-style declaration courseIDs[]
     * has the same type as String[].
     */
    @RequestMapping(value = "/portal/userLearningFlow/getLearningFlows", method = RequestMethod.GET)
    FeignDate<String> getLearningFlows(@RequestParam(name = "userID") String userID, @RequestParam(name = "year") Integer year, @RequestParam(name = "courseIDs") String courseIDs[]);

    /**
     * The IDs come back wrapped as a list in FeignListDate. The parameter names follow the
     * searchYear, searchIncludeChild and searchScopeCode convention of the classes client.
     */
    @RequestMapping(value = "/portal/userLearningFlow/listUserIds", method = RequestMethod.GET)
    FeignListDate<String> lisLearningFlowstUserIds(@RequestParam(name = "searchYear") String year,
                                                   @RequestParam(name = "searchIncludeChild") Integer includeChild,
                                                   @RequestParam(name = "searchScopeCode") String scopeCode);
}

/*
 * Declares a Spring Cloud Feign client for the remote "ms-classes" service, with its base URL
 * taken from the client.ms-classes property. Each method maps to one GET endpoint under
 * /workbench/trainingclassstatistics. It sends its arguments as query parameters under the names
 * given in @RequestParam, and Feign decodes the response body into LearningHourData, UserIDData or
 * PersonLHData. The methods share no state and need no call order. Callers choose an endpoint by
 * the statistic they want: organization-wide hour totals, hours for one user, or lists of user IDs
 * for a scope.
 */
package com.belvefen.pd.elearning.client.classes;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Component
@FeignClient(name = "ms-classes" ,url="${client.ms-classes}")
public interface FaceClassFeignClient {
    /**
     * Fields on an interface are implicitly public, static and final, so these constants belong to
     * the interface type and are available to every caller.
     */
    public static final String TRAINING_TYPE_4 = "TRAINING_TYPE_4";
    public static final String TRAINING_TYPE_10 = "TRAINING_TYPE_1";
    /**
     * Returns hour totals for one year and organization scope. The argument named cyxx is sent as
     * searchType, so the Java parameter name and the wire name differ.
     */
    @RequestMapping(value = "/workbench/trainingclassstatistics/learningHour/orgUser", method = RequestMethod.GET)
    LearningHourData countLearningHours(@RequestParam(name = "searchYear") String year,
                                        @RequestParam(name = "searchIncludeChild") Integer include,
                                        @RequestParam(name = "searchScopeCode") String scopeCode,
                                        @RequestParam(name = "searchType") Integer cyxx,
                                        @RequestParam(name = "searchJobState") String jobState,
                                        @RequestParam(name = "searchTrainType") String trainType,
                                        @RequestParam(name = "searchCoverage") String[] coverage);

    /**
     * Uses the same year, scope, child flag and coverage parameters as countLearningHours, but
     * sends no type, job state or training type filter.
     */
    @RequestMapping(value = "/workbench/trainingclassstatistics/countUserHourByOrg", method = RequestMethod.GET)
    LearningHourData countUserHourByOrg(@RequestParam(name = "searchYear") String searchYear,
                                        @RequestParam(name = "searchIncludeChild") Integer searchIncludeChild,
                                        @RequestParam(name = "searchScopeCode") String searchScopeCode,
                                        @RequestParam(name = "searchCoverage") String[] coverage);

    /**
     * Returns user IDs for a scope and year. Unlike the hour endpoints, it takes no coverage
     * filter.
     */
    @RequestMapping(value = "/workbench/trainingclassstatistics/listOrgClassUser", method = RequestMethod.GET)
    UserIDData listUserIDs(@RequestParam(name = "searchYear") String searchYear,
                           @RequestParam(name = "searchIncludeChild") Integer searchIncludeChild,
                           @RequestParam(name = "searchScopeCode") String searchScopeCode);

    /**
     * Works per user rather than per scope. It is keyed by searchUserID and filters by training
     * category instead of training type.
     */
    @RequestMapping(value = "/workbench/trainingclassstatistics/learningHour/user", method = RequestMethod.GET)
    PersonLHData countPersonLH(@RequestParam(name = "searchYear") String year,
                               @RequestParam(name = "searchUserID") String userID,
                               @RequestParam(name = "searchJobState") String jobState,
                               @RequestParam(name = "searchTrainCategory") String trainCategory,
                               @RequestParam(name = "searchCoverage") String[] coverage);

    /**
     * This overload and the next one map to the same path. This one also sends searchJobState, so
     * the remote endpoint receives a job state filter only when this version is called.
     */
    @RequestMapping(value = "/workbench/trainingclassstatistics/listUserIDByOutofProduction", method = RequestMethod.GET)
    UserIDData listUserIDByOutofProduction(@RequestParam(name = "searchYear") String year,
                                      @RequestParam(name = "searchIncludeChild") Integer searchIncludeChild,
                                      @RequestParam(name = "searchScopeCode") String searchScopeCode,
                                      @RequestParam(name = "searchJobState") String jobState);

    @RequestMapping(value = "/workbench/trainingclassstatistics/listUserIDByOutofProduction", method = RequestMethod.GET)
    UserIDData listUserIDByOutofProduction(@RequestParam(name = "searchYear") String year,
                                           @RequestParam(name = "searchIncludeChild") Integer searchIncludeChild,
                                           @RequestParam(name = "searchScopeCode") String searchScopeCode);

    /**
     * Uses a separate path that takes the same three parameters as the shorter overload above.
     */
    @RequestMapping(value = "/workbench/trainingclassstatistics/listUserIDByOutofProductionNew", method = RequestMethod.GET)
    UserIDData listUserIDByOutofProductionNew(@RequestParam(name = "searchYear") String year,
                                           @RequestParam(name = "searchIncludeChild") Integer searchIncludeChild,
                                           @RequestParam(name = "searchScopeCode") String searchScopeCode);
}

/*
 * Serves the personal portal's read-only reward views for the calling user: a paged reward list,
 * and a count of rewards per dictionary-defined category. Both handlers prepare the query the same
 * way. If a plan ID is given, the plan's year is looked up and replaces the search year. The
 * caller's ID from the request header is then stamped on the query, and the query goes to
 * TeacherRewardService. The category view also loads the REWARD_TYPE dictionary over the Feign
 * client and tallies the fetched rewards against each dictionary code.
 */
package com.belvefen.pd.elearning.teacherreward.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlan;
import com.belvefen.pd.elearning.annualassessmentplan.service.AnnualAssessmentPlanService;
import com.belvefen.pd.elearning.classes.feignclient.Dict;
import com.belvefen.pd.elearning.classes.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.teacherreward.service.TeacherReward;
import com.belvefen.pd.elearning.teacherreward.service.TeacherRewardQuery;
import com.belvefen.pd.elearning.teacherreward.service.TeacherRewardService;
import com.belvefen.pd.elearning.teacherreward.web.model.RewardCategoryModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 个人门户，查看奖励
 */
@RestController
@RequestMapping("/portal/teacherReward")
@Api(tags = "奖励")
public class PortalTeacherRewardController {

    @Autowired
    private TeacherRewardService teacherRewardService;
    @Autowired
    private AnnualAssessmentPlanService annualAssessmentPlanService;
    /**
     * Used only to fetch the REWARD_TYPE dictionary entries that define the categories in
     * listTeacherRewardCategory.
     */
    @Autowired
    private MsBasicFeignClient msBasicFeignClient;

    @GetMapping
    @ApiOperation(value = "分页查询奖励信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchRewardName", value = "查询奖励名称", paramType = "query"),
            @ApiImplicitParam(name = "searchYear", value = "查询年份", paramType = "query"),
            @ApiImplicitParam(name = "searchRewardLevel", value = "查询奖励等级", paramType = "query"),
            @ApiImplicitParam(name = "searchPlanId", value = "查询计划id", paramType = "query")
    })
    public JsonQueryObject<TeacherReward> listTeacherReward(@ApiIgnore TeacherRewardQuery query, @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
        // A plan ID takes precedence: the plan's year overwrites any searchYear bound from the
        // request.
        if (StringUtils.isNotEmpty(query.getSearchPlanId())) {
            AnnualAssessmentPlan annualAssessmentPlan = annualAssessmentPlanService.getAnnualAssessmentPlan(query.getSearchPlanId());
            query.setSearchYear(annualAssessmentPlan.getYear());
        }
        // Set after binding, so the header user ID replaces any searchUserId the request carried.
        query.setSearchUserId(userID);
        List<TeacherReward> list = teacherRewardService.listTeacherReward(query);
        // The results are stored back on the query, and the query itself is wrapped, so paging and
        // search fields travel with the list.
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

    @GetMapping("/category")
    @ApiOperation(value = "查询奖励分类")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchYear", value = "查询年份", paramType = "query"),
            @ApiImplicitParam(name = "searchPlanId", value = "查询计划id", paramType = "query")
    })
    public JsonObject<Object> listTeacherRewardCategory(TeacherRewardQuery query, @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true) @RequestHeader(name = "authService.USERID") String userID) {
        // Same plan-to-year resolution as the list endpoint, so both views filter on the same
        // year.
        if (StringUtils.isNotEmpty(query.getSearchPlanId())) {
            AnnualAssessmentPlan annualAssessmentPlan = annualAssessmentPlanService.getAnnualAssessmentPlan(query.getSearchPlanId());
            query.setSearchYear(annualAssessmentPlan.getYear());
        }
        query.setSearchUserId(userID);
        // The full matching list is fetched here only to be counted in memory below.
        List<TeacherReward> rewardList = teacherRewardService.listTeacherReward(query);
        // Each dictionary entry yields exactly one result row, so a category with no matching
        // rewards still appears with a count of 0.
        List<Dict> dataList = msBasicFeignClient.listDict("REWARD_TYPE", -1).getData();
        List<RewardCategoryModel> result = dataList.stream().map(dict -> {
            // Matching is on rewardLevel against the dictionary code. For example, codes X and Y
            // with reward levels X, X, Z give X=2 and Y=0, and the Z reward is not counted
            // anywhere.
            return new RewardCategoryModel(dict.getDictCode(), dict.getDictName(), rewardList.stream().filter(item -> item.getRewardLevel().equals(dict.getDictCode())).collect(Collectors.toList()).size());
        }).collect(Collectors.toList());
        return new JsonSuccessObject(result);
    }
}

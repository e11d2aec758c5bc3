/*
 * Exposes one POST endpoint under /portal/usercheck that reads user IDs, an object type and years
 * from the JSON body, passes them to UserCheckService.listAllUserCheck and wraps the returned list
 * in a JsonSuccessObject.
 */
package com.belvefen.pd.elearning.check.usercheck.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.check.usercheck.service.UserCheck;
import com.belvefen.pd.elearning.check.usercheck.service.UserCheckService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户考核结果（门户）
 */
@RestController
@RequestMapping("/portal/usercheck")
@Api(tags = "用户考核结果")
public class UserCheckController {

    @Autowired
    private UserCheckService userCheckService;

    @PostMapping("/listAllUserCheck")
    @ApiOperation("查询用户在这些年度的考核结果")
    public JsonObject<List<UserCheck>> listAllUserCheck(@RequestBody UserCheckQuery query) {
        // The query is only unpacked here; no field is checked, so null arrays or a null type in
        // the body reach the service unchanged.
        return new JsonSuccessObject<>(userCheckService.listAllUserCheck(query.getUserIds(), query.getObjType(), query.getYears()));
    }
}

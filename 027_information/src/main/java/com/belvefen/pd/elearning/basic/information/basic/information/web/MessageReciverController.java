/*
 * Receives state-change notifications over POST and, for the single model code it recognizes,
 * hands the business id and target state to the information service to update the entry's
 * recommend state. Every request answers with an empty success object, whether or not anything was
 * updated.
 */
package com.belvefen.pd.elearning.basic.information.basic.information.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.information.basic.information.service.InformationService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/message")
@Api(tags = "资讯管理")
public class MessageReciverController {
    @Autowired
    private InformationService informationService;

    @PostMapping("/inforamtionState")
    @ApiOperation("修改资讯状态")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "modelCode", value = "类型编码", paramType = "query"),
            @ApiImplicitParam(name = "businessID", value = "考试ID", paramType = "query"),
            @ApiImplicitParam(name = "fromState", value = "起始状态", paramType = "query"),
            @ApiImplicitParam(name = "toState", value = "下一状态", paramType = "query"),
    })
    public JsonObject<Object> changExanState(@RequestParam("modelCode") String modelCode,
                                             @RequestParam("businessID") String businessID,
                                             @RequestParam("fromState") String fromState,
                                             @RequestParam("toState") String toState) {
        // Any other modelCode is ignored without error, and fromState is accepted but never read
        // here, so the update goes ahead whatever the entry's current state is.
        if ("informationState".equals(modelCode)) {
            informationService.updateInformationRecommendState(businessID, toState);
        }
        return new JsonSuccessObject<>();
    }
}

/*
 * Serves one portal GET endpoint that returns this year's per-dimension statistics for the calling
 * user, as an Integer array computed by DataWareHouseService.
 */
package com.belvefen.pd.elearning.datawarehouse.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.datawarehouse.service.DataWareHouseService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/datawarehouse")
@Api(tags = "数据仓")
public class PcDataWareHouseController {

    @Autowired
    private DataWareHouseService datawarehouseService;


    @ApiOperation(value = "今年维度统计")
    @GetMapping(value = "/thisYearStatistical")
    public JsonObject<Integer[]> thisYearStatistical(@RequestHeader(name = "authService.USERID") String userID) {
        return new JsonSuccessObject(datawarehouseService.getThisYearStatistical(userID));
    }

}

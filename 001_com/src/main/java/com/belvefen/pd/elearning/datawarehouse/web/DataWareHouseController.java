/*
 * Exposes read-only statistics over HTTP GET under /workbench/datawarehouse, each handler passing
 * straight to DataWareHouseService and wrapping its result in a JsonSuccessObject. The handlers
 * keep no state and make one service call each, so all filtering and aggregation happen in the
 * service. The dimension endpoints forward a questionnaireID from the request; the others take no
 * input.
 */
package com.belvefen.pd.elearning.datawarehouse.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.datawarehouse.service.DataWareHouse;
import com.belvefen.pd.elearning.datawarehouse.service.DataWareHouseService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/datawarehouse")
@Api(tags = "数据仓")
public class DataWareHouseController {

    /**
     * The only dependency, injected by Spring; every endpoint gets its data from exactly one
     * method of this service.
     */
    @Autowired
    private DataWareHouseService datawarehouseService;

    /**
     * There is no error branch here: whatever list the service returns is wrapped as a success,
     * and only an exception thrown by the service changes the response.
     */
    @ApiOperation(value = "年度数据统计")
    @GetMapping(value = "/annualStatistics")
    public JsonObject<List<DataWareHouse>> annualStatistics() {
        List<DataWareHouse> dataWareHouseList = datawarehouseService.annualStatistics();
        return new JsonSuccessObject(dataWareHouseList);
    }

    /**
     * Per its label, monthly trend data for the year's line chart, returned unchanged from the
     * service.
     */
    @ApiOperation(value = "年度趋势折线图")
    @GetMapping(value = "/annualStatisticsByMonth")
    public JsonObject<List<DataWareHouse>> annualStatisticsByMonth() {
        List<DataWareHouse> dataWareHouseList = datawarehouseService.annualStatisticsByMonth();
        return new JsonSuccessObject(dataWareHouseList);
    }

    @ApiOperation(value = "本年度师德年度考核优秀教师数量")
    @GetMapping(value = "/organizationAssessmentTotal")
    public JsonObject<List<DataWareHouse>> organizationAssessmentTotal() {
        List<DataWareHouse> dataWareHouseList = datawarehouseService.organizationAssessmentTotal();
        return new JsonSuccessObject(dataWareHouseList);
    }

    @ApiOperation(value = "专项考核事由占比")
    @GetMapping(value = "/subjectMatterTotal")
    public JsonObject<List<DataWareHouse>> subjectMatterTotal() {
        List<DataWareHouse> dataWareHouseList = datawarehouseService.subjectMatterTotal();
        return new JsonSuccessObject(dataWareHouseList);
    }

    /**
     * Unlike the neighbouring endpoints, this one returns a single DataWareHouse rather than a
     * list.
     */
    @ApiOperation(value = "年度考核优秀教师数量")
    @GetMapping(value = "/excellentTeacherYearTotal")
    public JsonObject<DataWareHouse> excellentTeacherYearTotal() {
        DataWareHouse excellentTeacherYearTotal = datawarehouseService.excellentTeacherYearTotal();
        return new JsonSuccessObject(excellentTeacherYearTotal);
    }
    /**
     * questionnaireID has no annotation, so Spring binds it from the request parameter of the same
     * name and passes null when it is absent. The same binding applies to every dimension endpoint
     * below, each grouping people by a different attribute for that questionnaire.
     */
    @ApiOperation(value = "性别维度人员分组数量")
    @GetMapping(value = "/genderDimension")
    public JsonObject<List<DataWareHouse>> genderDimension(String questionnaireID) {
        List<DataWareHouse> resultList = datawarehouseService.genderDimension(questionnaireID);
        return new JsonSuccessObject(resultList);
    }

    @ApiOperation(value = "民族维度人员分组数量")
    @GetMapping(value = "/mzDimension")
    public JsonObject<List<DataWareHouse>> mzDimension(String questionnaireID) {
        List<DataWareHouse> resultList = datawarehouseService.mzDimension(questionnaireID);
        return new JsonSuccessObject(resultList);
    }

    @ApiOperation(value = "学历维度人员分组数量")
    @GetMapping(value = "/zgxlDimension")
    public JsonObject<List<DataWareHouse>> zgxlDimension(String questionnaireID) {
        List<DataWareHouse> resultList = datawarehouseService.zgxlDimension(questionnaireID);
        return new JsonSuccessObject(resultList);
    }

    @ApiOperation(value = "年龄维度人员分组数量")
    @GetMapping(value = "/nlDimension")
    public JsonObject<List<DataWareHouse>> nlDimension(String questionnaireID) {
        List<DataWareHouse> resultList = datawarehouseService.nlDimension(questionnaireID);
        return new JsonSuccessObject(resultList);
    }

    @ApiOperation(value = "党派维度人员分组数量")
    @GetMapping(value = "/zzmmDimension")
    public JsonObject<List<DataWareHouse>> zzmmDimension(String questionnaireID) {
        List<DataWareHouse> resultList = datawarehouseService.zzmmDimension(questionnaireID);
        return new JsonSuccessObject(resultList);
    }

    @ApiOperation(value = "教师职称维度人员分组数量")
    @GetMapping(value = "/xzcDimension")
    public JsonObject<List<DataWareHouse>> xzcDimension(String questionnaireID) {
        List<DataWareHouse> resultList = datawarehouseService.xzcDimension(questionnaireID);
        return new JsonSuccessObject(resultList);
    }

    @ApiOperation(value = "人员类别维度人员分组数量")
    @GetMapping(value = "/rylbDimension")
    public JsonObject<List<DataWareHouse>> rylbDimension(String questionnaireID) {
        List<DataWareHouse> resultList = datawarehouseService.rylbDimension(questionnaireID);
        return new JsonSuccessObject(resultList);
    }

    /**
     * Total head count, taken with no filter parameter; the Integer from the service is wrapped as
     * is.
     */
    @ApiOperation(value = "总人数")
    @GetMapping(value = "/peopleNum")
    public JsonObject<Integer> peopleNum() {
        return new JsonSuccessObject(datawarehouseService.peopleNum());
    }

}

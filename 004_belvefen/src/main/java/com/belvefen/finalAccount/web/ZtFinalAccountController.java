/*
 * Exposes REST endpoints under /module/ztfinalaccount to create, delete, update, page through and
 * fetch rows of the ZT_FINAL_ACCOUNT table. Spring binds query parameters onto a ZtFinalAccount
 * entity, and add, update, delete and get hand it or its ids straight to the generic
 * DefaultService along with the table name. Only the list endpoint goes through
 * ZtFinalAccountService, passing it the raw request parameter map and a Page, and it wraps the
 * rows together with that same Page. The two injected services are the only shared state, and no
 * endpoint depends on another having been called first.
 */
package com.belvefen.finalAccount.web;

import com.belvefen.finalAccount.service.ZtFinalAccount;
import com.belvefen.finalAccount.service.ZtFinalAccountService;
import com.belvefen.kduck.module.user.service.User;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.RequestUtils;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonResponse;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "收支决算管理")
@RestController
@RequestMapping("/module/ztfinalaccount")
public class ZtFinalAccountController{

    /**
     * This generic, table-keyed service backs add, delete, update and get. Each of those calls
     * spells out "ZT_FINAL_ACCOUNT" as its own literal, so a table rename means editing all four.
     */
    @Autowired
    private DefaultService defaultService;

    /**
     * Only the list endpoint uses this service, because listing needs filtering by arbitrary
     * request parameters and paging rather than a plain keyed call.
     */
    @Autowired
    private ZtFinalAccountService ztFinalAccountService;

    /**
     * 新建收支决算管理
     */
    @PostMapping(value = "/add")
    @ApiOperation("新建收支决算管理")
    @ApiImplicitParams({@ApiImplicitParam(name = "finalAccountId", value = "收支决算ID", paramType = "query", dataType = "String")
            ,@ApiImplicitParam(name = "partyOrgId", value = "编制单位", paramType = "query", dataType = "String")
            ,@ApiImplicitParam(name = "year", value = "年度", paramType = "query", dataType = "String")
            ,@ApiImplicitParam(name = "inputTime", value = "编制日期", paramType = "query", dataType = "Date")
            ,@ApiImplicitParam(name = "totalIncomeAmount", value = "本年收入合计", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "totalPayAmount", value = "本年支出合计", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "yearBalance", value = "本年结余", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "lastYearBalance", value = "上年结余", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "recoveryInvestment", value = "本年收回投资", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "treasuryBonds", value = "本年投资国债", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "rollBalance", value = "期末滚存结余", paramType = "query", dataType = "Double")

    })
    public JsonObject addZtFinalAccount(@ApiIgnore ZtFinalAccount valueMap){
        // The "yyyy" pattern formats only the four-digit year of a date. The formatter is a local
        // variable, so no SimpleDateFormat instance is shared between request threads.
        SimpleDateFormat yearSDF = new SimpleDateFormat("yyyy");
        // The current caller comes from UserHodler and is dereferenced right away. A null user
        // would therefore throw NullPointerException before anything is written.
        User user = UserHodler.getUser();
        // The audit fields are stamped on the bound entity before the insert, so they overwrite
        // any createTime, createUserId or createUserName a client sends. This endpoint's Swagger
        // parameters leave those three out for that reason.
        valueMap.setCreateTime(new Date());
        valueMap.setCreateUserId(user.getUserId());
        valueMap.setCreateUserName(user.getUserName());

        Calendar beforYear = Calendar.getInstance();
        beforYear.set(Calendar.YEAR, -1);
        String beforeYear = yearSDF.format(beforYear.getTime());
        // The insert runs after the stamping above, so the stored row carries the server-side
        // creation time and the current user's id and name. It also carries every documented field
        // the client supplied, including finalAccountId.
        defaultService.add("ZT_FINAL_ACCOUNT",valueMap);

        // The shared SUCCESS constant is returned whatever was inserted. Nothing here catches
        // exceptions, so a failure inside add propagates out of the method instead of producing a
        // different JsonObject.
        return JsonObject.SUCCESS;
    }

    /**
     * 删除收支决算管理
     */
    @DeleteMapping(value = "/delete")
    @ApiOperation("删除收支决算管理")
    @ApiImplicitParams({@ApiImplicitParam(name = "ids", value = "收支决算ID", paramType = "query", allowMultiple=true)})
    public JsonObject deleteZtFinalAccount(String[] ids){

        // ids is bound from a repeated query parameter, so ?ids=a&ids=b arrives as a two-element
        // array. All of those rows go to the generic delete in a single call.
        defaultService.delete("ZT_FINAL_ACCOUNT",ids);

        // Success is reported without checking how many ids actually matched rows.
        return JsonObject.SUCCESS;
    }

    /**
     * 修改收支决算管理
     */
    @PutMapping(value = "/update")
    @ApiOperation("修改收支决算管理")
    @ApiImplicitParams({@ApiImplicitParam(name = "finalAccountId", value = "收支决算ID", paramType = "query", dataType = "String")
            ,@ApiImplicitParam(name = "partyOrgId", value = "编制单位", paramType = "query", dataType = "String")
            ,@ApiImplicitParam(name = "year", value = "年度", paramType = "query", dataType = "String")
            ,@ApiImplicitParam(name = "inputTime", value = "编制日期", paramType = "query", dataType = "Date")
            ,@ApiImplicitParam(name = "totalIncomeAmount", value = "本年收入合计", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "totalPayAmount", value = "本年支出合计", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "yearBalance", value = "本年结余", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "lastYearBalance", value = "上年结余", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "recoveryInvestment", value = "本年收回投资", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "treasuryBonds", value = "本年投资国债", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "rollBalance", value = "期末滚存结余", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "createTime", value = "创建时间", paramType = "query", dataType = "Date")
            ,@ApiImplicitParam(name = "createUserId", value = "创建人ID", paramType = "query", dataType = "String")
            ,@ApiImplicitParam(name = "createUserName", value = "创建人姓名", paramType = "query", dataType = "String")

    })
    public JsonObject updateZtFinalAccount(@ApiIgnore ZtFinalAccount valueMap){
        // The whole bound entity is sent to update, including createTime, createUserId and
        // createUserName, which this endpoint documents as inputs. Unlike add, nothing here
        // re-stamps the audit fields, so they take whatever the client sends.
        defaultService.update("ZT_FINAL_ACCOUNT",valueMap);

        // Success is returned unconditionally once update returns without throwing.
        return JsonObject.SUCCESS;
    }

    /**
     * 查询收支决算管理
     */
    @GetMapping(value = "/list")
    @ApiOperation("收支决算管理查询")
    @ApiImplicitParams({@ApiImplicitParam(name = "finalAccountId", value = "收支决算ID", paramType = "query", dataType = "String")
            ,@ApiImplicitParam(name = "partyOrgId", value = "编制单位", paramType = "query", dataType = "String")
            ,@ApiImplicitParam(name = "year", value = "年度", paramType = "query", dataType = "String")
            ,@ApiImplicitParam(name = "inputTime", value = "编制日期", paramType = "query", dataType = "Date")
            ,@ApiImplicitParam(name = "totalIncomeAmount", value = "本年收入合计", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "totalPayAmount", value = "本年支出合计", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "yearBalance", value = "本年结余", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "lastYearBalance", value = "上年结余", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "recoveryInvestment", value = "本年收回投资", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "treasuryBonds", value = "本年投资国债", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "rollBalance", value = "期末滚存结余", paramType = "query", dataType = "Double")
            ,@ApiImplicitParam(name = "createTime", value = "创建时间", paramType = "query", dataType = "Date")
            ,@ApiImplicitParam(name = "createUserId", value = "创建人ID", paramType = "query", dataType = "String")
            ,@ApiImplicitParam(name = "createUserName", value = "创建人姓名", paramType = "query", dataType = "String")

    })
     @ApiJsonResponse(isArray = true, value = {
                 @ApiField(name="finalAccountId",value="收支决算ID",paramType="query",dataType="String")
                ,@ApiField(name="partyOrgId",value="编制单位",paramType="query",dataType="String")
                ,@ApiField(name="year",value="年度",paramType="query",dataType="String")
                ,@ApiField(name="inputTime",value="编制日期",paramType="query",dataType="Date")
                ,@ApiField(name="totalIncomeAmount",value="本年收入合计",paramType="query",dataType="Double")
                ,@ApiField(name="totalPayAmount",value="本年支出合计",paramType="query",dataType="Double")
                ,@ApiField(name="yearBalance",value="本年结余",paramType="query",dataType="Double")
                ,@ApiField(name="lastYearBalance",value="上年结余",paramType="query",dataType="Double")
                ,@ApiField(name="recoveryInvestment",value="本年收回投资",paramType="query",dataType="Double")
                ,@ApiField(name="treasuryBonds",value="本年投资国债",paramType="query",dataType="Double")
                ,@ApiField(name="rollBalance",value="期末滚存结余",paramType="query",dataType="Double")
                ,@ApiField(name="createTime",value="创建时间",paramType="query",dataType="Date")
                ,@ApiField(name="createUserId",value="创建人ID",paramType="query",dataType="String")
                ,@ApiField(name="createUserName",value="创建人姓名",paramType="query",dataType="String")

    })
    public JsonObject listZtFinalAccount(@ApiIgnore Page page, @ApiIgnore HttpServletRequest request){

       // Every query parameter becomes a filter candidate through RequestUtils.getParameterMap,
       // and the framework-bound Page is passed in unchanged. The same Page instance later goes
       // into the response, so any paging data the service sets on it reaches the client.
       ValueMapList result = ztFinalAccountService.listZtFinalAccount(RequestUtils.getParameterMap(request),page);

       // JsonPageObject pairs the Page with the returned ValueMapList. The response therefore
       // carries both the rows and the paging information taken from that Page.
       return new JsonPageObject(page, result);
    }

    /**
     * 查询收支决算管理
     */
    @GetMapping(value = "/get")
    @ApiOperation("收支决算管理查询")
    @ApiImplicitParams(@ApiImplicitParam(name = "finalAccountId", value = "收支决算ID", paramType = "query"))
    @ApiJsonResponse({
                 // Unlike the list endpoint, this response is documented without isArray, because
                 // the endpoint returns one record keyed by finalAccountId.
                 @ApiField(name="finalAccountId",value="收支决算ID",paramType="query",dataType="String")
                ,@ApiField(name="partyOrgId",value="编制单位",paramType="query",dataType="String")
                ,@ApiField(name="year",value="年度",paramType="query",dataType="String")
                ,@ApiField(name="inputTime",value="编制日期",paramType="query",dataType="Date")
                ,@ApiField(name="totalIncomeAmount",value="本年收入合计",paramType="query",dataType="Double")
                ,@ApiField(name="totalPayAmount",value="本年支出合计",paramType="query",dataType="Double")
                ,@ApiField(name="yearBalance",value="本年结余",paramType="query",dataType="Double")
                ,@ApiField(name="lastYearBalance",value="上年结余",paramType="query",dataType="Double")
                ,@ApiField(name="recoveryInvestment",value="本年收回投资",paramType="query",dataType="Double")
                ,@ApiField(name="treasuryBonds",value="本年投资国债",paramType="query",dataType="Double")
                ,@ApiField(name="rollBalance",value="期末滚存结余",paramType="query",dataType="Double")
                ,@ApiField(name="createTime",value="创建时间",paramType="query",dataType="Date")
                ,@ApiField(name="createUserId",value="创建人ID",paramType="query",dataType="String")
                ,@ApiField(name="createUserName",value="创建人姓名",paramType="query",dataType="String")

    })
    public JsonObject getZtFinalAccount(String finalAccountId){

        // The single row is looked up by the finalAccountId query parameter in the same table the
        // other generic calls use.
        ValueMap valueMap = defaultService.get("ZT_FINAL_ACCOUNT",finalAccountId);

        // The fetched ValueMap is wrapped directly as the response payload, without the paging
        // wrapper that the list endpoint uses.
        return new JsonObject(valueMap);
    }

}

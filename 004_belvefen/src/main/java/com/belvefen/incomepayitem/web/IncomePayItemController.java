/*
 * Exposes item records over REST under /workbench/incomepayitem. Add, update, fetch by id and
 * delete go through IncomePayItemService, which hands them to DefaultService under the entity name
 * ZT_INCOME_PAY_ITEM. Listing goes to DefaultService directly, running IncomePayItemQuery with the
 * request's value map and returning one page of rows. Add and update bind a JSON body into
 * IncomePayItem; delete takes ids as a query parameter array and is the only handler here that
 * runs in a transaction.
 */
package com.belvefen.incomepayitem.web;

import com.belvefen.incomepayitem.bean.IncomePayItem;
import com.belvefen.incomepayitem.query.IncomePayItemQuery;
import com.belvefen.incomepayitem.service.IncomePayItemService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/incomepayitem")
@ModelResource("收支明细表")
@Api(tags = "收支明细表")
public class IncomePayItemController {
    @Autowired
    private  IncomePayItemService incomePayItemService;

    /**
     * Used directly for listing, since IncomePayItemService has no list method.
     */
    @Autowired
    private DefaultService defaultService;
    /**
     * 新增收支信息
     * @param valueMap
     * @param request
     * @return
     */
    @PostMapping("/add")
    @ApiOperation(value = "新增收支信息")
    @ModelOperate(group = "1",name = "新增收支信息")
    @ApiImplicitParams({
            // These entries only document the fields in Swagger; the handler reads the values from
            // the JSON request body, not from query parameters.
            @ApiImplicitParam(name = "incomePayInfoId",value = "收支ID",paramType = "query"),
            @ApiImplicitParam(name = "certificateCategory",value = "凭证类别",paramType = "query"),
            @ApiImplicitParam(name = "subjectCode",value = "科目编码",paramType = "query"),
            @ApiImplicitParam(name = "summaryInfo",value = "摘要",paramType = "query"),
            @ApiImplicitParam(name = "amountMoney",value = "总金额",paramType = "query"),
            @ApiImplicitParam(name = "incomeMoney",value = "收入金额",paramType = "query"),
            @ApiImplicitParam(name = "expendMoney",value = "支出金额",paramType = "query"),
            @ApiImplicitParam(name = "accountType",value = "帐别",paramType = "query")
    })
    public JsonObject addIncomePay(@RequestBody IncomePayItem valueMap, HttpServletRequest request) {
        // The bean is stored as received; any exception from the service propagates, otherwise the
        // shared SUCCESS object is returned.
        incomePayItemService.addIncomePayItem(valueMap);
        return JsonObject.SUCCESS;
    }

    /**
     * 修改收支明细信息
     * @param valueMap
     * @return
     */
    @PutMapping("/update")
    @ModelOperate(group = "1",name = "更新收支信息")
    @ApiOperation(value = "更新收支信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "incomePayItemId",value = "收支明细ID",paramType = "query"),
            @ApiImplicitParam(name = "incomePayInfoId",value = "收支ID",paramType = "query"),
            @ApiImplicitParam(name = "certificateCategory",value = "凭证类别",paramType = "query"),
            @ApiImplicitParam(name = "subjectCode",value = "科目编码",paramType = "query"),
            @ApiImplicitParam(name = "summaryInfo",value = "摘要",paramType = "query"),
            @ApiImplicitParam(name = "amountMoney",value = "总金额",paramType = "query"),
            @ApiImplicitParam(name = "incomeMoney",value = "收入金额",paramType = "query"),
            @ApiImplicitParam(name = "expendMoney",value = "支出金额",paramType = "query"),
            @ApiImplicitParam(name = "accountType",value = "帐别",paramType = "query")
    })
    public JsonObject updateIncomePay(@RequestBody IncomePayItem valueMap) {
        // The whole received bean goes to update; the controller does not check that
        // incomePayItemId is present.
        incomePayItemService.updateIncomePayItem(valueMap);
        return JsonObject.SUCCESS;

    }

    @GetMapping
    @ModelOperate(group = "1",name = "查询收支信息详情")
    @ApiOperation(value = "查询收支信息详情")
    @ApiImplicitParams({
            // Only incomePayInfoId is documented, but IncomePayItemQuery also reads
            // incomePayInfoIds and category from the same map.
            @ApiImplicitParam(name = "incomePayInfoId",value = "收支ID",paramType = "query")
    })
    public JsonPageObject listIncomePay(@ApiIgnore Page page, @ApiIgnore ValueMap valueMap) {
        // Example: incomePayInfoId=A with category=B selects rows with INCOME_PAY_INFO_ID = A and
        // CERTIFICATE_CATEGORY = B, ordered by EXPEND_MONEY descending; the page and the rows are
        // then wrapped together in JsonPageObject.
        ValueMapList valueMapList = defaultService.list(defaultService.getQuery(IncomePayItemQuery.class, valueMap), page);
        return new JsonPageObject(page, valueMapList);
    }

    /**
     * 查询收支明细详情
     */
    @GetMapping("/{incomePayItemId}")
    @ModelOperate(group = "1",name = "报废规定资产详情")
    @ApiOperation(value = "报废规定资产详情")
    public JsonObject getBudgetApply(@PathVariable("incomePayItemId") String incomePayItemId) {
        ValueMap fixedAssetsScrapVal = incomePayItemService.getIncomPayItem(incomePayItemId);
        // The map from the service is wrapped without any check, so the result for an unknown id
        // reaches JsonObject unchanged.
        return new JsonObject(fixedAssetsScrapVal);
    }

    @DeleteMapping
    @ModelOperate(group = "1",name = "删除收支信息详情")
    @ApiOperation(value = "删除收支信息详情")
    @ApiImplicitParams({
            // allowMultiple lets clients repeat the parameter, e.g.
            // incomePayItemIds=a&incomePayItemIds=b binds a two-element array.
            @ApiImplicitParam(name = "incomePayItemIds",value = "收支详情IDs",allowMultiple = true,paramType = "query")
    })
    @Transactional(rollbackFor = Exception.class)
    public JsonObject delIncomePay(@RequestParam String[] incomePayItemIds) {
        // Runs inside the transaction declared above with rollbackFor = Exception.class, so any
        // exception from the delete, checked or not, rolls back the whole batch of ids.
        incomePayItemService.delIncomePayItem(incomePayItemIds);
        return JsonObject.SUCCESS;
    }
}

/*
 * Exposes reimbursement item endpoints. Add, update, delete and get go straight to the generic
 * DefaultService with ZtReimbursementItemService.TABLE_CODE. The list endpoint instead goes
 * through ZtReimbursementItemService so that the filters of ZtReimbursementItemQuery apply. Every
 * endpoint carries a ModelOperate entry in group 1 and Swagger metadata, and the documented
 * parameter names come from the ZtReimbursementItem key constants, which keeps the documentation
 * in step with the map keys. The write endpoints return JsonObject.SUCCESS once the service call
 * returns without throwing.
 */
package com.belvefen.reimbursementitem.web;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.RequestUtils;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.kduck.web.swagger.ApiField;
import com.belvefen.kduck.web.swagger.ApiJsonResponse;
import com.belvefen.reimbursementitem.service.ZtReimbursementItem;
import com.belvefen.reimbursementitem.service.ZtReimbursementItemService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * The base path prefixes every mapping below. For example, the list endpoint is GET
 * /workbench/ztreimbursementitem/list and the detail endpoint is GET
 * /workbench/ztreimbursementitem/get.
 */
@Api(tags = "报销明细管理")
@RestController
@ModelResource("报销明细管理")
@RequestMapping("/workbench/ztreimbursementitem")
public class ZtReimbursementItemController {

    //通用的持久层服务类，用于简单SQL（增删改，按ID查询）等标准操作，复杂SQL（列表查询）请独立编写方法实现
    @Autowired
    private DefaultService defaultService;
    /**
     * Used only by the list endpoint. The other endpoints need no custom query and go through
     * defaultService.
     */
    @Autowired
    private ZtReimbursementItemService ztReimbursementItemService;

    /**
     * 新建ZT_REIMBURSEMENT_ITEM</br>
     * 调用defaultService的add方法执行SQL，无需编写业务代码</br>
     *
     * @return JsonObject 前端统一JSON格式请参照JsonObject
     */
    @PostMapping("/add")
    @ModelOperate(name = "新建报销明细管理", group = "1")
    @ApiOperation("新建报销明细管理")
    @ApiImplicitParams({
            // These entries only document the accepted parameters. The values reach the method
            // through the ZtReimbursementItem argument, which ApiIgnore hides from the generated
            // docs, so this per-field list is what the docs show instead.
            @ApiImplicitParam(name = ZtReimbursementItem.REIMBURSEMENT_ITEM_ID, value = "报销明细ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = ZtReimbursementItem.REIMBURSEMENT_INFO_ID, value = "报销ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = ZtReimbursementItem.EXPENSE_ITEM, value = "费用项目", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = ZtReimbursementItem.DOCUMENTS_NUM, value = "单据张数", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = ZtReimbursementItem.AMOUNT_MONEY, value = "金额", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = ZtReimbursementItem.ANNUAL_BUDGET, value = "年度预算", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = ZtReimbursementItem.USED_BUDGET, value = "已用预算", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = ZtReimbursementItem.OVER_BUDGET, value = "是否超预算", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = ZtReimbursementItem.USE_EXPLAIN, value = "费用使用说明", paramType = "query", dataType = "String")
    })
    public JsonObject addZtReimbursementItem(@ApiIgnore ZtReimbursementItem valueMap) {
        //执行ZT_REIMBURSEMENT_ITEM的单表新增操作
        defaultService.add(ZtReimbursementItemService.TABLE_CODE, valueMap);
        // Reached only if add returned without throwing. The item is passed to add as received,
        // and the same shared SUCCESS object is returned on every call.
        return JsonObject.SUCCESS;
    }

    /**
     * 删除ZT_REIMBURSEMENT_ITEM</br>
     * 调用defaultService的delete方法执行SQL，无需编写业务代码</br>
     *
     * @return JsonObject 前端统一JSON格式请参照JsonObject
     */
    @DeleteMapping("/delete")
    @ModelOperate(name = "删除报销明细管理", group = "1")
    @ApiOperation("删除报销明细管理")
    @ApiImplicitParams({
            // ids is declared allowMultiple, so several items can be removed in one call. For
            // example, ?ids=a&ids=b binds to the array {a, b} and both are passed to delete
            // together.
            @ApiImplicitParam(name = "ids", value = "报销明细ID", paramType = "query", allowMultiple = true),
    })
    public JsonObject deleteZtReimbursementItem(String[] ids) {
        //执行ZT_REIMBURSEMENT_ITEM的单表删除操作
        defaultService.delete(ZtReimbursementItemService.TABLE_CODE, ids);
        // No result of delete is used here, so the response is the same however many of the ids
        // matched a row.
        return JsonObject.SUCCESS;
    }

    /**
     * 修改ZT_REIMBURSEMENT_ITEM</br>
     * 调用defaultService的update方法执行SQL，无需编写业务代码</br>
     *
     * @return JsonObject 前端统一JSON格式请参照JsonObject
     */
    @PutMapping("/update")
    @ModelOperate(name = "修改报销明细管理", group = "1")
    @ApiOperation("修改报销明细管理")
    @ApiImplicitParams({
            // Same parameter set as add, documented field by field because ApiIgnore hides the
            // ZtReimbursementItem argument. The whole item is handed to update as received.
            @ApiImplicitParam(name = ZtReimbursementItem.REIMBURSEMENT_ITEM_ID, value = "报销明细ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = ZtReimbursementItem.REIMBURSEMENT_INFO_ID, value = "报销ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = ZtReimbursementItem.EXPENSE_ITEM, value = "费用项目", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = ZtReimbursementItem.DOCUMENTS_NUM, value = "单据张数", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = ZtReimbursementItem.AMOUNT_MONEY, value = "金额", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = ZtReimbursementItem.ANNUAL_BUDGET, value = "年度预算", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = ZtReimbursementItem.USED_BUDGET, value = "已用预算", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = ZtReimbursementItem.OVER_BUDGET, value = "是否超预算", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = ZtReimbursementItem.USE_EXPLAIN, value = "费用使用说明", paramType = "query", dataType = "String")
    })
    public JsonObject updateZtReimbursementItem(@ApiIgnore ZtReimbursementItem valueMap) {
        //执行ZT_REIMBURSEMENT_ITEM的单表修改操作
        defaultService.update(ZtReimbursementItemService.TABLE_CODE, valueMap);
        // Returned once update completes without throwing. The changed row is not read back into
        // the response.
        return JsonObject.SUCCESS;
    }

    /**
     * 列出报销明细管理</br>
     * 调用ZtReimbursementItemService的listZtReimbursementItem方法执行SQL，需要编写业务代码</br>
     *
     * @param page - 分页工具类，可通过参数传递自动赋值
     * @return JsonObject 前端统一JSON格式请参照JsonObject
     */
    @GetMapping("/list")
    @ModelOperate(name = "报销明细管理查询", group = "1")
    @ApiOperation("报销明细管理查询")
    @ApiImplicitParams({
            // Each documented filter has a where condition in ZtReimbursementItemQuery under the
            // same key. For example, expenseItem=X compares EXPENSE_ITEM with X.
            // RequestUtils.getParameterMap turns the request parameters into the map the query
            // creator reads. The same Page object is handed both to the service and to
            // JsonPageObject, so anything the list call records on it appears in the paged
            // response alongside the rows.
            @ApiImplicitParam(name = ZtReimbursementItem.REIMBURSEMENT_ITEM_ID, value = "报销明细ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = ZtReimbursementItem.REIMBURSEMENT_INFO_ID, value = "报销ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = ZtReimbursementItem.EXPENSE_ITEM, value = "费用项目", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = ZtReimbursementItem.DOCUMENTS_NUM, value = "单据张数", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = ZtReimbursementItem.AMOUNT_MONEY, value = "金额", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = ZtReimbursementItem.ANNUAL_BUDGET, value = "年度预算", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = ZtReimbursementItem.USED_BUDGET, value = "已用预算", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = ZtReimbursementItem.OVER_BUDGET, value = "是否超预算", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = ZtReimbursementItem.USE_EXPLAIN, value = "费用使用说明", paramType = "query", dataType = "String")
    })
    @ApiJsonResponse(isArray = true, value = {
            @ApiField(name = ZtReimbursementItem.REIMBURSEMENT_ITEM_ID, value = "报销明细ID", paramType = "query", dataType = "String"),
            @ApiField(name = ZtReimbursementItem.REIMBURSEMENT_INFO_ID, value = "报销ID", paramType = "query", dataType = "String"),
            @ApiField(name = ZtReimbursementItem.EXPENSE_ITEM, value = "费用项目", paramType = "query", dataType = "String"),
            @ApiField(name = ZtReimbursementItem.DOCUMENTS_NUM, value = "单据张数", paramType = "query", dataType = "Double"),
            @ApiField(name = ZtReimbursementItem.AMOUNT_MONEY, value = "金额", paramType = "query", dataType = "Double"),
            @ApiField(name = ZtReimbursementItem.ANNUAL_BUDGET, value = "年度预算", paramType = "query", dataType = "Double"),
            @ApiField(name = ZtReimbursementItem.USED_BUDGET, value = "已用预算", paramType = "query", dataType = "Double"),
            @ApiField(name = ZtReimbursementItem.OVER_BUDGET, value = "是否超预算", paramType = "query", dataType = "Double"),
            @ApiField(name = ZtReimbursementItem.USE_EXPLAIN, value = "费用使用说明", paramType = "query", dataType = "String")
    })
    public JsonObject listZtReimbursementItem(@ApiIgnore Page page, @ApiIgnore HttpServletRequest request) {
        //定义列表集合
        ValueMapList result;
        //调用报销明细管理service的list方法，并传入分页工具类page和从request中获取的查询参数
        result = ztReimbursementItemService.listZtReimbursementItem(RequestUtils.getParameterMap(request), page);
        //返回前台JSON为带page的分页格式
        return new JsonPageObject(page, result);
    }

    /**
     * 详情ZT_REIMBURSEMENT_ITEM</br>
     * 调用defaultService的get方法执行SQL，无需编写业务代码</br>
     *
     * @return JsonObject 前端统一JSON格式请参照JsonObject
     */
    @GetMapping("/get")
    @ModelOperate(name = "报销明细管理查询", group = "1")
    @ApiOperation("报销明细管理查询")
    @ApiImplicitParams({
            // Only the id is documented. The request parameter reimbursementItemId binds to the
            // method parameter by name, and it is the same string as the REIMBURSEMENT_ITEM_ID
            // constant.
            @ApiImplicitParam(name = ZtReimbursementItem.REIMBURSEMENT_ITEM_ID, value = "报销明细ID", paramType = "query"),
    })
    @ApiJsonResponse({
            // Describes a single object, not an array, with the same fields as each row of the
            // list response.
            @ApiField(name = ZtReimbursementItem.REIMBURSEMENT_ITEM_ID, value = "报销明细ID", paramType = "query", dataType = "String"),
            @ApiField(name = ZtReimbursementItem.REIMBURSEMENT_INFO_ID, value = "报销ID", paramType = "query", dataType = "String"),
            @ApiField(name = ZtReimbursementItem.EXPENSE_ITEM, value = "费用项目", paramType = "query", dataType = "String"),
            @ApiField(name = ZtReimbursementItem.DOCUMENTS_NUM, value = "单据张数", paramType = "query", dataType = "Double"),
            @ApiField(name = ZtReimbursementItem.AMOUNT_MONEY, value = "金额", paramType = "query", dataType = "Double"),
            @ApiField(name = ZtReimbursementItem.ANNUAL_BUDGET, value = "年度预算", paramType = "query", dataType = "Double"),
            @ApiField(name = ZtReimbursementItem.USED_BUDGET, value = "已用预算", paramType = "query", dataType = "Double"),
            @ApiField(name = ZtReimbursementItem.OVER_BUDGET, value = "是否超预算", paramType = "query", dataType = "Double"),
            @ApiField(name = ZtReimbursementItem.USE_EXPLAIN, value = "费用使用说明", paramType = "query", dataType = "String")
    })
    public JsonObject getZtReimbursementItem(String reimbursementItemId) {
        //执行ZT_REIMBURSEMENT_ITEM的单表取出操作
        ValueMap valueMap = defaultService.get(ZtReimbursementItemService.TABLE_CODE, reimbursementItemId);
        // Wraps the row fetched by id from TABLE_CODE in a JsonObject, so the detail comes back in
        // the same envelope type the other endpoints use.
        JsonObject json = new JsonObject(valueMap);
        return json;
    }

}

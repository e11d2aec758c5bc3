/*
 * Runs the REST endpoints for reimbursement forms: create, update, delete, list, fetch, audit, a
 * yearly budget lookup, and turning an approved form into income. Each form is a header row in
 * ZT_REIMBURSEMENT_INFO with item rows in ZT_REIMBURSEMENT_ITEM, linked by reimbursementInfoId.
 * Writes go through DefaultService by table name, and item reads go through
 * ZtReimbursementItemService. Auditing stores the new state on the header, records an Approval row
 * through addApproval and, on approval, subtracts each item's amount from the budget record the
 * item names. createIncome only proceeds for headers whose audit state is 3, which the audit
 * endpoint sets when it approves.
 */
package com.belvefen.reimbursement.web;

import com.alibaba.fastjson.JSON;
import com.belvefen.approvalDetail.bean.Approval;
import com.belvefen.approvalDetail.service.ApprovalService;
import com.belvefen.budgetapply.dao.query.BudgetApplyQuery;
import com.belvefen.budgetdetail.dao.query.BudgetQuery;
import com.belvefen.budgetdetail.service.BudgetService;
import com.belvefen.budgetdetail.utils.TimestmpUtils;
import com.belvefen.kduck.module.datadict.service.DictionaryItem;
import com.belvefen.kduck.module.datadict.service.DictionaryItemService;
import com.belvefen.kduck.module.user.service.User;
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
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.reimbursement.service.ZtReimbursementInfo;
import com.belvefen.reimbursement.service.ZtReimbursementInfoService;
import com.belvefen.reimbursementitem.service.ZtReimbursementItem;
import com.belvefen.reimbursementitem.service.ZtReimbursementItemService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Spring-managed controller whose only state is the injected services, so requests share nothing
 * but those collaborators and the current user that UserHodler supplies.
 */
@Api(tags = "报销管理")
@RestController
@ModelResource("报销管理")
@RequestMapping("/workbench/ztreimbursementinfo")
public class ZtReimbursementInfoController {

    /**
     * Generic table-name-keyed add, update, delete, get and list used for both the header and item
     * tables, so table names passed here must match the ones the item service reads.
     */
    @Autowired
    private DefaultService defaultService;

    @Autowired
    private ZtReimbursementInfoService ztReimbursementInfoService;

    @Autowired
    private OrganizationService organizationService;

    @Autowired
    private ZtReimbursementItemService ztReimbursementItemService;

    @Autowired
    private ApprovalService approvalService;

    /**
     * Reads and writes budget apply records during auditing, keyed by an item's expenseItem value.
     */
    @Autowired
    private BudgetService budgetService;

    /**
     * Supplies the income and expense subject dictionaries that getApplyItemOfYear uses to name
     * budget lines.
     */
    @Autowired
    private DictionaryItemService dictionaryItemService;

    /**
     * Creates a header from the bound request fields and then its items from a JSON array string.
     * The transaction covers every insert, so a failing item insert rolls the header back too.
     */
    @PostMapping("/add")
    @ModelOperate(name = "新建报销管理", group = "1")
    @ApiOperation("新建报销管理")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "costUseExplain", value = "费用使用说明", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "partyOrgId", value = "党费使用组织ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "partyOrgName", value = "党费使用组织名称", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "totalAmount", value = "总金额", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = "upTotalAmount", value = "大写总金额", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "voucherNomber", value = "单据编号", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "billDate", value = "单据日期", paramType = "query", dataType = "Date"),
            @ApiImplicitParam(name = "supervisor", value = "主管领导", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "specificLeader", value = "分管领导", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "orgLeader", value = "部门领导", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "treasurer", value = "财务主管", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "reimbursementUser", value = "报销人", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "inputUserName", value = "录入人名称", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "reimbursementItemListStr", value = "报销明细数组 JSON.stringify(addArrayObj)", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "partyOrgId", value = "登录人的党组织ID", paramType = "query", dataType = "String", required = true)
    })
    @Transactional(rollbackFor = Exception.class)
    public JsonObject addZtReimbursementInfo(@ApiIgnore ZtReimbursementInfo reimbursementInfo,@ApiIgnore String reimbursementItemListStr,@ApiIgnore String partyOrgId){
        //判断登录人组织是不是总支
        Organization organization = organizationService.getOrganization(partyOrgId);
        // When the organization lookup finds nothing, no audit organization is set here and the
        // save still goes ahead.
        if (organization!=null){
            String parentId = organization.getParentId();
            // Returns the message before anything is saved, so an organization with no parent
            // never gets a form.
            if (parentId == null){
                return new JsonObject("党组织没有父级");
            }
            // The parent is fetched only to read its category and its own parent id.
            Organization parentOrgInfo = organizationService.getOrganization(parentId);//判断父级是否是总支
            // Example: the login organization A has parent B; if B's category contains the text
            // 党总支, the audit org becomes B's parent, otherwise it is B itself. The check is a
            // substring match and is applied for one level only.
            if (parentOrgInfo != null && parentOrgInfo.getOrgCategory() != null && parentOrgInfo.getOrgCategory().contains("党总支")){
                parentId = parentOrgInfo.getParentId();//如果是总支则取父级ID为审核人组织ID
            }
            // Overrides any auditOrgId that request binding may have put on the header.
            reimbursementInfo.setAuditOrgId(parentId);//设置登录人父级组织为审核人党组织ID
        }
        User user = UserHodler.getUser();
        // The input user and input time are set on the server, replacing any values bound from the
        // request.
        reimbursementInfo.put("inputUserId",user.getUserId());
        reimbursementInfo.put("inputTime",new Date());
        // New forms start in audit state 2; the audit endpoint later moves them to 3 or 4.
        reimbursementInfo.put("auditState",2);
        // The header is added before the items because each item takes its reimbursementInfoId
        // from the header after this call.
        defaultService.add("ZT_REIMBURSEMENT_INFO",reimbursementInfo);
        //进行明细的添加操作
        List<ZtReimbursementItem> ztReimbursementItems = JSON.parseArray(reimbursementItemListStr, ZtReimbursementItem.class);
        // When parsing yields null, the header is saved with no items.
        if (ztReimbursementItems != null){
            for (ZtReimbursementItem ztReimbursementItem : ztReimbursementItems) {
                // Every item is tied to this header, whatever header id the JSON carried.
                ztReimbursementItem.setReimbursementInfoId(reimbursementInfo.getReimbursementInfoId());
                defaultService.add("ZT_REIMBURSEMENT_ITEM",ztReimbursementItem);
            }
        }
        return JsonObject.SUCCESS;
    }

    /**
     * Removes each listed form together with its items; the transaction keeps a partial delete
     * from being committed.
     */
    @DeleteMapping("/delete")
    @ModelOperate(name = "删除报销管理", group = "1")
    @ApiOperation("删除报销管理")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "报销ID", paramType = "query",allowMultiple=true)
    })
    @Transactional(rollbackFor = Exception.class)
    public JsonObject deleteZtReimbursementInfo(String[] ids){
        for(String id : ids){
            ZtReimbursementItem item = new ZtReimbursementItem();
            item.setReimbursementInfoId(id);
            // Looks up every item of this header, with no Page argument passed.
            ValueMapList result = ztReimbursementItemService.listZtReimbursementItem(item,null);
            List<String> itemIds = result.stream().map(i -> i.getValueAsString("reimbursementItemId")).collect(Collectors.toList());
            // Runs once per header, possibly with an empty id array when the header has no items.
            defaultService.delete("ZT_REIMBURSEMENT_ITEM",itemIds.toArray(new String[0]));
        }
        // Headers are deleted in one batch only after all their items are gone.
        defaultService.delete("ZT_REIMBURSEMENT_INFO", ids);
        return JsonObject.SUCCESS;
    }

    /**
     * Updates a form by replacing its items: the old item rows are deleted, the header is updated,
     * and the items in reimbursementItemListStr are inserted as new rows. Item ids are therefore
     * not kept across updates, and leaving out the list leaves the header with no items.
     */
    @PutMapping("/update")
    @ModelOperate(name = "修改报销管理", group = "1")
    @ApiOperation("修改报销管理")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "reimbursementInfoId", value = "报销ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "costUseExplain", value = "费用使用说明", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "partyOrgId", value = "党费使用组织ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "partyOrgName", value = "党费使用组织名称", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "totalAmount", value = "总金额", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = "upTotalAmount", value = "大写总金额", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "voucherNomber", value = "单据编号", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "billDate", value = "单据日期", paramType = "query", dataType = "Date"),
            @ApiImplicitParam(name = "supervisor", value = "主管领导", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "specificLeader", value = "分管领导", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "orgLeader", value = "部门领导", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "treasurer", value = "财务主管", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "auditUserId", value = "审核人ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "auditOrgId", value = "审核人组织ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "auditState", value = "审核状态", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = "reimbursementUser", value = "报销人", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "inputUserId", value = "录入人ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "inputUserName", value = "录入人名称", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "reimbursementItemListStr", value = "报销明细数组 JSON.stringify(addArrayObj)", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "inputTime", value = "录入时间", paramType = "query", dataType = "Date")
    })
    @Transactional(rollbackFor = Exception.class)
    public JsonObject updateZtReimbursementInfo(@ApiIgnore ZtReimbursementInfo reimbursementInfo,@ApiIgnore String reimbursementItemListStr){
        // Finds the current items through the header id taken from the bound request.
        ZtReimbursementItem item = new ZtReimbursementItem();
        item.setReimbursementInfoId(reimbursementInfo.getReimbursementInfoId());
        ValueMapList result = ztReimbursementItemService.listZtReimbursementItem(item,null);
        List<String> itemIds = result.stream().map(i -> i.getValueAsString("reimbursementItemId")).collect(Collectors.toList());
        // The delete runs before the re-insert, so the rows from the request are the only items
        // left afterwards.
        defaultService.delete("ZT_REIMBURSEMENT_ITEM",itemIds.toArray(new String[0]));

        // The header's fields come straight from request binding, including the audit and input
        // fields listed in the parameters.
        defaultService.update("ZT_REIMBURSEMENT_INFO", reimbursementInfo);
        //进行明细的更新操作
        List<ZtReimbursementItem> ztReimbursementItems = JSON.parseArray(reimbursementItemListStr, ZtReimbursementItem.class);
        if (ztReimbursementItems != null){
            for (ZtReimbursementItem ztReimbursementItem : ztReimbursementItems) {
                // New items are linked to the header id from the request, not to any id inside the
                // JSON.
                ztReimbursementItem.setReimbursementInfoId(reimbursementInfo.getReimbursementInfoId());
                defaultService.add("ZT_REIMBURSEMENT_ITEM",ztReimbursementItem);
            }
        }
        return JsonObject.SUCCESS;
    }

    /**
     * Pages through headers, using every request parameter as a filter for the service query.
     */
    @GetMapping("/list")
    @ModelOperate(name = "报销管理查询", group = "1")
    @ApiOperation("报销管理查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "reimbursementInfoId", value = "报销ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "costUseExplain", value = "费用使用说明", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "partyOrgId", value = "党费使用组织ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "partyOrgName", value = "党费使用组织名称", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "totalAmount", value = "总金额", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = "upTotalAmount", value = "大写总金额", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "voucherNomber", value = "单据编号", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "billDate", value = "单据日期", paramType = "query", dataType = "Date"),
            @ApiImplicitParam(name = "supervisor", value = "主管领导", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "specificLeader", value = "分管领导", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "orgLeader", value = "部门领导", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "treasurer", value = "财务主管", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "auditUserId", value = "审核人ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "auditOrgId", value = "审核人组织ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "auditState", value = "审核状态", paramType = "query", dataType = "Double"),
            @ApiImplicitParam(name = "reimbursementUser", value = "报销人", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "inputUserId", value = "录入人ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "inputUserName", value = "录入人名称", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "inputTime", value = "录入时间", paramType = "query", dataType = "Date")
    })
    @ApiJsonResponse(isArray=true,value = {
            @ApiField(name = "reimbursementInfoId", value = "报销ID", paramType = "query", dataType = "String"),
            @ApiField(name = "costUseExplain", value = "费用使用说明", paramType = "query", dataType = "String"),
            @ApiField(name = "partyOrgId", value = "党费使用组织ID", paramType = "query", dataType = "String"),
            @ApiField(name = "partyOrgName", value = "党费使用组织名称", paramType = "query", dataType = "String"),
            @ApiField(name = "totalAmount", value = "总金额", paramType = "query", dataType = "Double"),
            @ApiField(name = "upTotalAmount", value = "大写总金额", paramType = "query", dataType = "String"),
            @ApiField(name = "voucherNomber", value = "单据编号", paramType = "query", dataType = "String"),
            @ApiField(name = "billDate", value = "单据日期", paramType = "query", dataType = "Date"),
            @ApiField(name = "supervisor", value = "主管领导", paramType = "query", dataType = "String"),
            @ApiField(name = "specificLeader", value = "分管领导", paramType = "query", dataType = "String"),
            @ApiField(name = "orgLeader", value = "部门领导", paramType = "query", dataType = "String"),
            @ApiField(name = "treasurer", value = "财务主管", paramType = "query", dataType = "String"),
            @ApiField(name = "auditUserId", value = "审核人ID", paramType = "query", dataType = "String"),
            @ApiField(name = "auditOrgId", value = "审核人组织ID", paramType = "query", dataType = "String"),
            @ApiField(name = "auditState", value = "审核状态", paramType = "query", dataType = "Double"),
            @ApiField(name = "reimbursementUser", value = "报销人", paramType = "query", dataType = "String"),
            @ApiField(name = "inputUserId", value = "录入人ID", paramType = "query", dataType = "String"),
            @ApiField(name = "inputUserName", value = "录入人名称", paramType = "query", dataType = "String"),
            @ApiField(name = "inputTime", value = "录入时间", paramType = "query", dataType = "Date")
    })
    public JsonObject listZtReimbursementInfo(@ApiIgnore Page page,@ApiIgnore HttpServletRequest request){
        // The whole parameter map is passed on, so the service decides which keys act as filters.
        ValueMapList result = ztReimbursementInfoService.listZtReimbursementInfo(RequestUtils.getParameterMap(request), page);
        // Wraps the rows with the page so the response carries paging data alongside the list.
        return new JsonPageObject(page, result);
    }

    /**
     * Returns one header with its items attached under the key itemList.
     */
    @GetMapping("/get")
    @ModelOperate(name = "报销管理查询", group = "1")
    @ApiOperation("报销管理查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "reimbursementInfoId", value = "报销ID", paramType = "query")
    })
    @ApiJsonResponse(value = {
            @ApiField(name = "reimbursementInfoId", value = "报销ID", paramType = "query", dataType = "String"),
            @ApiField(name = "costUseExplain", value = "费用使用说明", paramType = "query", dataType = "String"),
            @ApiField(name = "partyOrgId", value = "党费使用组织ID", paramType = "query", dataType = "String"),
            @ApiField(name = "partyOrgName", value = "党费使用组织名称", paramType = "query", dataType = "String"),
            @ApiField(name = "totalAmount", value = "总金额", paramType = "query", dataType = "Double"),
            @ApiField(name = "upTotalAmount", value = "大写总金额", paramType = "query", dataType = "String"),
            @ApiField(name = "voucherNomber", value = "单据编号", paramType = "query", dataType = "String"),
            @ApiField(name = "billDate", value = "单据日期", paramType = "query", dataType = "Date"),
            @ApiField(name = "supervisor", value = "主管领导", paramType = "query", dataType = "String"),
            @ApiField(name = "specificLeader", value = "分管领导", paramType = "query", dataType = "String"),
            @ApiField(name = "orgLeader", value = "部门领导", paramType = "query", dataType = "String"),
            @ApiField(name = "treasurer", value = "财务主管", paramType = "query", dataType = "String"),
            @ApiField(name = "auditUserId", value = "审核人ID", paramType = "query", dataType = "String"),
            @ApiField(name = "auditOrgId", value = "审核人组织ID", paramType = "query", dataType = "String"),
            @ApiField(name = "auditState", value = "审核状态", paramType = "query", dataType = "Double"),
            @ApiField(name = "reimbursementUser", value = "报销人", paramType = "query", dataType = "String"),
            @ApiField(name = "inputUserId", value = "录入人ID", paramType = "query", dataType = "String"),
            @ApiField(name = "inputUserName", value = "录入人名称", paramType = "query", dataType = "String"),
            @ApiField(name = "inputTime", value = "录入时间", paramType = "query", dataType = "Date")
    })
    public JsonObject getZtReimbursementInfo(String reimbursementInfoId){
        // When no row matches, the null header is wrapped as is and no item lookup runs.
        ValueMap reimbursementInfo = defaultService.get("ZT_REIMBURSEMENT_INFO",reimbursementInfoId);
        if (reimbursementInfo !=null){
            // Uses the id from the stored row to find the items.
            String infoId = reimbursementInfo.getValueAsString("reimbursementInfoId");
            ZtReimbursementItem item = new ZtReimbursementItem();
            item.setReimbursementInfoId(infoId);
            ValueMapList result = ztReimbursementItemService.listZtReimbursementItem(item,null);
            reimbursementInfo.put("itemList",result);
        }
        return new JsonObject(reimbursementInfo);
    }

    /**
     * Lists the current year's budget lines for one organization, adding dictName and itemCode to
     * each line whose budgetMatter matches a subject code.
     */
    @GetMapping("/getapplyitemofyear")
    @ModelOperate(name = "获取年度预算列表", group = "1")
    @ApiOperation("获取年度预算列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "partyOrgId", value = "机构ID", paramType = "query")
    })
    public JsonObject getApplyItemOfYear(@ApiIgnore String partyOrgId){
        List<DictionaryItem> dictionaryItems = dictionaryItemService.listDictionaryItem(null, "ZTJ-ZCKM", null, null, 1, null);//获取支出科目
        List<DictionaryItem> dictionaryItems2 = dictionaryItemService.listDictionaryItem(null, "ZTJ-SRKM", null, null, 1, null);//获取收入科目
        //按itemCode归集收入、支出科目,用明细中的code找对应的name
        Map<String, List<DictionaryItem>> itemMap = dictionaryItems.stream().collect(Collectors.groupingBy(item -> item.getItemCode()));
        // Income subjects are added after the expense ones and replace the list for a shared code.
        // Example: if code X is in both dictionaries, itemMap holds only the income entry for X.
        dictionaryItems2.stream().forEach(item -> {
            // An anonymous ArrayList subclass whose initializer block makes a list holding just
            // this one income item.
            itemMap.put(item.getItemCode(),new ArrayList<DictionaryItem>(){
                {
                    add(item);
                }
            });
        });
        //进行今年数据的获取
        ValueMap checkSameQuery = new ValueMap();
        // Limits the budget applies to the current year's window from TimestmpUtils, to the given
        // organization, and to rows with isEnable 1.
        checkSameQuery.put("currentYearStart", TimestmpUtils.getCurrentYearStartTime());
        checkSameQuery.put("currentYearEnd", TimestmpUtils.getCurrentYearEndTime());
        checkSameQuery.put("partyOrgId",partyOrgId);
        checkSameQuery.put("isEnable", 1);
        ValueMapList resultList = defaultService.list(defaultService.getQuery(BudgetApplyQuery.class, checkSameQuery));
        // The collected list is never null, so only the empty check below can fire.
        List<String> budgetApplyIdList = resultList.stream().map(item -> item.getValueAsString("budgetApplyId")).collect(Collectors.toList());
        if (budgetApplyIdList == null || budgetApplyIdList.isEmpty()){
            // With no applies this year, the response carries no data rather than an empty array.
            return new JsonObject();
        }
        ValueMap budgetQuery = new ValueMap();
        // Fetches the budget lines of all matched applies in one query.
        budgetQuery.put("budgetApplyIds",budgetApplyIdList.toArray(new String[0]));
        ValueMapList budgetList = defaultService.list(defaultService.getQuery(BudgetQuery.class, budgetQuery));
        for (ValueMap budget : budgetList) {
            String budgetMatter = budget.getValueAsString("budgetMatter");//获取明细的预算事项（也就是字典的code）
            // Lines with a missing, empty or unknown budgetMatter are still returned, only without
            // dictName and itemCode.
            if (budgetMatter == null || "".equals(budgetMatter) || itemMap.get(budgetMatter) == null || itemMap.get(budgetMatter).isEmpty()){
                continue;
            }
            // Takes the first entry of the list, so for an expense code with several entries the
            // name of the first grouped item is used.
            budget.put("dictName",itemMap.get(budgetMatter).get(0).getItemName());
            budget.put("itemCode",itemMap.get(budgetMatter).get(0).getItemCode());
        }
        return new JsonObject(budgetList);
    }

    /**
     * Records an audit decision on a form. On approval it charges each item against its budget and
     * marks whether that budget went negative, all inside one transaction.
     */
    @PutMapping("/audit")
    @ModelOperate(name = "审核报销", group = "1")
    @ApiOperation("审核报销")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "reimbursementInfoId", value = "报销ID", paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "approvalResult", value = "审批结果", paramType = "query"),
            @ApiImplicitParam(name = "approvalOpinion", value = "审批意见", paramType = "query"),
            @ApiImplicitParam(name = "partyOrgId", value = "机构ID", paramType = "query")
    })
    @Transactional(rollbackFor = Exception.class)
    public JsonObject auditZtReimbursementInfo(@ApiIgnore Approval approval,@ApiIgnore ZtReimbursementInfo reimbursementInfo,@ApiIgnore String partyOrgId){
        User user = UserHodler.getUser();
        String userName = user.getUserName();
        String userID = user.getUserId();
        // The current user is stored as the auditor, whatever auditUserId the request sent.
        reimbursementInfo.setAuditUserId(userID);
        // An approvalResult of 1 maps to audit state 3, and any other value maps to 4.
        reimbursementInfo.setAuditState(new Double(approval.getApprovalResult() == 1 ? 3:4));
        // The header update runs before the approval record and the budget changes.
        defaultService.update("ZT_REIMBURSEMENT_INFO", reimbursementInfo);//更新报销信息中的审核状态
        // The approval is recorded against the partyOrgId parameter with approval state 3. The
        // process text comes from APPROVAL_STR_MAP, looked up by the new audit state 3 or 4.
        this.addApproval(reimbursementInfo, partyOrgId, userID, userName, 3, (String) Approval.APPROVAL_STR_MAP.get(reimbursementInfo.getAuditState().intValue()),approval.getApprovalResult(), approval.getApprovalOpinion());//添加审批详情
        //如果审核是通过则扣除预算中的费用
        if (reimbursementInfo.getAuditState() == 3.0){
            ZtReimbursementItem item = new ZtReimbursementItem();
            item.setReimbursementInfoId(reimbursementInfo.getReimbursementInfoId());
            // The items are reloaded from storage, so those deducted are the saved ones, not any
            // sent with this request.
            ValueMapList result = ztReimbursementItemService.listZtReimbursementItem(item, null);//获取报销中的明细列表
            for (ValueMap map : result) {
                // Turns the generic row into a typed item so its amount and expense fields can be
                // read and the item written back.
                ZtReimbursementItem ztItem = map.convert(ZtReimbursementItem::new);
                String expenseItem = ztItem.getExpenseItem();//费用项目就是年度预算apply的id
                ValueMap budgetDetail = budgetService.getBudgetApply(expenseItem);
                // Items whose budget record cannot be found are skipped and keep their overBudget
                // value.
                if (budgetDetail != null){
                    Double budgetCost = budgetDetail.getValueAsDouble("budgetCost");//原预算金额
                    //预算用作可使用额度如果为null,则去残余预算
                    if (budgetCost == null){
                        // When budgetCost is empty, residueCost is the starting figure, but the
                        // result below is still written to budgetCost.
                        budgetCost = budgetDetail.getValueAsDouble("residueCost");
                    }
                    // Example: a budgetCost of 500 and an item amount of 200 leave 300 and
                    // overBudget 2; an amount of 700 leaves -200 and overBudget 1.
                    budgetCost =  budgetCost - ztItem.getAmountMoney();
                    budgetDetail.put("budgetCost",budgetCost);
                    // The new balance is stored even when it is negative, so later audits start
                    // from the reduced or negative figure.
                    budgetService.updateBudgetApply(budgetDetail);
                    // Zero counts as within budget, so an item that uses exactly the remaining
                    // amount gets overBudget 2.
                    if (budgetCost >= 0){
                        ztItem.setOverBudget(new Double(2));//变更明细中的预算状态
                    }else {
                        ztItem.setOverBudget(new Double(1));//变更明细中的预算状态
                    }
                    // Writes back the whole converted item with only overBudget changed by this
                    // method.
                    defaultService.update("ZT_REIMBURSEMENT_ITEM",ztItem);//更新明细表
                }
            }
        }

        return JsonObject.SUCCESS;
    }

    /**
     * Turns an approved form into income by handing the header and its items to the service's
     * createIncome, then returns the header id. This method carries no transaction annotation of
     * its own.
     */
    @PostMapping("/createIncome")
    @ModelOperate(name = "报销转支出", group = "1")
    @ApiOperation("报销转支出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "reimbursementInfoId", value = "报销ID", paramType = "query")
    })
    public JsonObject createIncome(@ApiIgnore String reimbursementInfoId){
        //获取报销信息,明细信息
        ZtReimbursementInfo reimbursementInfo = defaultService.get("ZT_REIMBURSEMENT_INFO",reimbursementInfoId).convert(ZtReimbursementInfo::new);
        if (reimbursementInfo !=null){
            String infoId = reimbursementInfo.getValueAsString("reimbursementInfoId");
            ZtReimbursementItem item = new ZtReimbursementItem();
            item.setReimbursementInfoId(infoId);
            ValueMapList result = ztReimbursementItemService.listZtReimbursementItem(item,null);
            // The items travel to the service on the header under the key itemList.
            reimbursementInfo.put("itemList",result);
        }
        // Any state other than 3 returns this message and creates nothing.
        if (reimbursementInfo.getAuditState() != 3.0){
            return new JsonObject("报销没有审核通过不能转支出");
        }
        // Receives the header with itemList attached, as built above.
        ztReimbursementInfoService.createIncome(reimbursementInfo);
        return new JsonObject(reimbursementInfo.getReimbursementInfoId());
    }

    /**
     * Builds one approval record for a reimbursement and saves it through ApprovalService. The
     * header id is the object id, the time is the current time, and approval type 2 is fixed; the
     * audit endpoint passes in the org, user, state, process text, result and opinion.
     */
    private void addApproval(ValueMap reimbursementInfo, String userOrgID, String userID, String userName,Integer approvalState, String process, Integer result, String opinion) {
        Approval budgetApproval = new Approval();
        budgetApproval.setApprovalUserId(userID);
        budgetApproval.setApprovalUserName(userName);
        budgetApproval.setApprovalTime(new Date());
        budgetApproval.setApprovalResult(result);
        budgetApproval.setApprovalOpinion(opinion);
        // Reads the id from the header map, so the caller must pass a header that already has
        // reimbursementInfoId set.
        budgetApproval.setObjectId(reimbursementInfo.getValueAsString("reimbursementInfoId"));
        budgetApproval.setApprovalType(2);
        budgetApproval.setApprovalOrgId(userOrgID);
        budgetApproval.setProcess(process);
        budgetApproval.setApprovalState(approvalState); //设置审批状态
        approvalService.addApproval(budgetApproval);
    }
}

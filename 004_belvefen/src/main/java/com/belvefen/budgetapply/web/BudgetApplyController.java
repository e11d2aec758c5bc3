/*
 * Serves the budget application web endpoints. It creates and renames an organization's yearly
 * application, saves or submits it with its detail rows, and moves it through numeric approval
 * states, adding one approval-history row for each transition. It also lists and deletes
 * applications, and exports income and expense rows to a spreadsheet or as JSON. Create, save and
 * submit first check that the organization ID is non-empty and resolves through
 * OrganizationService, then read the current user from UserHodler. The code uses approval state 1
 * on creation, 2 on submit, 5 on recall, and 3 or 4 after review; recall and review act only on
 * state 2.
 */
package com.belvefen.budgetapply.web;

import com.alibaba.fastjson.JSON;
import com.belvefen.approvalDetail.bean.Approval;
import com.belvefen.approvalDetail.dao.query.ApprovalQuery;
import com.belvefen.approvalDetail.service.ApprovalService;
import com.belvefen.budgetapply.bean.BudgetApply;
import com.belvefen.budgetapply.dao.query.BudgetApplyQuery;
import com.belvefen.budgetapply.service.BudgetApplyService;
import com.belvefen.budgetdetail.bean.Budget;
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
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.util.excelutils.ExcelExportSXSSF;
import com.belvefen.utils.ExportExcel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * The controller keeps no per-request fields; each handler builds its own query maps from the
 * request and the injected services.
 */
@RestController
@ModelResource(value = "预算申请")
@RequestMapping("/workbench/budgetapply")
@Api(tags = "预算申请")
public class BudgetApplyController {

    /**
     * Generic query executor: each list call builds a query from a query class and a map of filter
     * values, and can take a Page for paging.
     */
    @Autowired
    private DefaultService defaultService;
    @Autowired
    private BudgetApplyService budgetApplyService;

    @Autowired
    private ApprovalService approvalService;
    @Autowired
    private BudgetService budgetService;

    /**
     * Resolves the organization whose dataPath and parentId are copied onto new applications.
     */
    @Autowired
    private OrganizationService organizationService;

    /**
     * Supplies the dictionary items whose names label detail rows in the export.
     */
    @Autowired
    private DictionaryItemService dictionaryItemService;

    /**
     * Creates an application from the bound request fields without looking for an existing one in
     * the current year. Unlike the other create paths, it leaves budgetCategory as bound and does
     * not check budgetName.
     */
    @PostMapping
    @ModelOperate(name = "添加预算申请",group = "1")
    @ApiOperation(value = "添加预算申请")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "budgetName", value = "预算名称", paramType = "query"),
            @ApiImplicitParam(name = "partyOrgId", value = "机构ID", paramType = "query"),
    })
    public JsonObject addBudgetApply(@ApiIgnore BudgetApply budgetApply, HttpServletRequest request) {
        // A missing ID and an empty ID are both rejected before any lookup, so getOrganization is
        // only called with a non-empty value.
        if (budgetApply.getPartyOrgId()==null||"".equals(budgetApply.getPartyOrgId())) {
            return new JsonObject("党组织ID不能为空");
        }
        Organization organization = organizationService.getOrganization(budgetApply.getPartyOrgId());
        if (organization == null) {
            return new JsonObject("党组织不存在");
        }
        User user=UserHodler.getUser();
        String userName = user.getUserName();
        String userID = user.getUserId();
        // scopeCode and parentOrgId come from the organization and override any values bound from
        // the request.
        budgetApply.setScopeCode(organization.getDataPath());
        // New applications start in state 1 and enabled; the current-year lookups elsewhere filter
        // on isEnable 1.
        budgetApply.setApprovalState(1);
        budgetApply.setParentOrgId(organization.getParentId());
        budgetApply.setCreateUserId(userID);
        budgetApply.setCreateUserName(userName);
        budgetApply.setCreateTime(new Date());
        budgetApply.setIsEnable(1);

        budgetApplyService.addBudgetApply(budgetApply);
        return JsonObject.SUCCESS;
    }

    /**
     * Renames the organization's enabled application for the current year, or creates one in state
     * 1 with category 1 when none exists. It repeats the logic of the private updateBudgetApply
     * but discards the record.
     */
    @PutMapping(value = "/alterBudgerName")
    @ModelOperate(name = "修改预算申请名称",group = "1")
    @ApiOperation(value = "修改预算申请名称")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "budgetName", value = "预算名称", paramType = "query"),
            @ApiImplicitParam(name = "partyOrgId", value = "机构ID", paramType = "query"),
    })
    public JsonObject updateBudgetApply(@ApiIgnore BudgetApply valueMap) {
        if (valueMap.getPartyOrgId()==null||"".equals(valueMap.getPartyOrgId())) {
            return new JsonObject("党组织ID不能为空");
        }
        Organization organization = organizationService.getOrganization(valueMap.getPartyOrgId());
        if (organization == null) {
            return new JsonObject("党组织不存在");
        }
        // budgetName is read through the map accessor, so both null and an empty string fail here
        // with code -1.
        if(valueMap.get("budgetName")==null||"".equals(valueMap.get("budgetName"))){
            return new JsonObject("预算名称不能为空",-1,"FAIL");
        }
        User user=UserHodler.getUser();
        String userName = user.getUserName();
        String userID = user.getUserId();
        // The bounds come from TimestmpUtils for the current year, so a record from an earlier
        // year is not matched and a new one is created instead.
        ValueMap applyQuery = new ValueMap();
        applyQuery.put("currentYearStart", TimestmpUtils.getCurrentYearStartTime());
        applyQuery.put("currentYearEnd", TimestmpUtils.getCurrentYearEndTime());
        applyQuery.put("partyOrgId", valueMap.getPartyOrgId());
        applyQuery.put("isEnable", 1);
        ValueMapList resultList=defaultService.list(defaultService.getQuery(BudgetApplyQuery.class,applyQuery));
        if(resultList.isEmpty()){
            BudgetApply budgetApply=new BudgetApply();
            budgetApply.setCreateUserId(userID);
            budgetApply.setCreateUserName(userName);
            budgetApply.setApprovalState(1);
            budgetApply.setIsEnable(1);
            budgetApply.setParentOrgId(organization.getParentId());
            budgetApply.setCreateTime(new Date());
            budgetApply.setBudgetCategory(1);
            budgetApply.setScopeCode(organization.getDataPath());
            budgetApply.setBudgetName(valueMap.get("budgetName").toString());
            budgetApply.setPartyOrgId(valueMap.getPartyOrgId());
            budgetApplyService.addBudgetApply(budgetApply);
        }else{
            // When several records match, only the first one returned is renamed and the others
            // are left as they are.
            ValueMap valueMap1=resultList.get(0);
            valueMap1.put("budgetName",valueMap.get("budgetName"));
            budgetApplyService.updateBudgetApply(valueMap1);
        }
        return JsonObject.SUCCESS;
    }


    /**
     * Saves the application as /save does, then sets it to state 2 and writes a state-2 approval
     * row before storing the details. The transaction rolls everything back if a later step
     * throws, for example when budgetListStr is not a valid JSON array.
     */
    @PutMapping(value = "/submit")
    @ModelOperate(name = "保存并提交预算申请",group = "1")
    @ApiOperation(value = "保存并提交预算申请")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "budgetName", value = "预算名称", paramType = "query"),
            @ApiImplicitParam(name = "partyOrgId", value = "机构ID", paramType = "query"),
            @ApiImplicitParam(name = "budgetListStr", value = "申请详情", paramType = "query"),
    })
    @Transactional(rollbackFor = Exception.class)
    public JsonObject submitBudgetApply(@ApiIgnore BudgetApply valueMap,@ApiIgnore String budgetListStr) {
        if (valueMap.getPartyOrgId()==null||"".equals(valueMap.getPartyOrgId())) {
            return new JsonObject("党组织ID不能为空");
        }
        Organization organization = organizationService.getOrganization(valueMap.getPartyOrgId());
        if (organization == null) {
            return new JsonObject("党组织不存在");
        }
        if(valueMap.get("budgetName")==null||"".equals(valueMap.get("budgetName"))){
            return new JsonObject("预算名称不能为空",-1,"FAIL");
        }
        User user=UserHodler.getUser();
        String userName = user.getUserName();
        String userID = user.getUserId();
        // Returns either the newly built BudgetApply or the existing row, and the next line reads
        // budgetApplyId from it, so that id must be present on the object in both cases.
        ValueMap budgetApply1 = updateBudgetApply(valueMap,organization,userID,userName);
        // A fresh object that carries only the id and the new state is passed to the update,
        // instead of the loaded record.
        BudgetApply budgetApply=new BudgetApply();
        budgetApply.setBudgetApplyId(budgetApply1.getValueAsString("budgetApplyId"));
        budgetApply.setApprovalState(2);
        budgetApplyService.updateBudgetApply(budgetApply);
        // The process label for state 2 comes from Approval.APPROVAL_STR_MAP; result and opinion
        // stay null because no review has taken place yet.
        addApproval(budgetApply1,valueMap.getPartyOrgId(),userID,userName,2,
        (String) Approval.APPROVAL_STR_MAP.get(2),null,null);
        // budgetListStr is parsed as a JSON array of Budget objects, and each one is stored under
        // this application's id.
        List<Budget> budgets = JSON.parseArray(budgetListStr, Budget.class);
        addBudgetDetailList(budgets,budgetApply1);
        return JsonObject.SUCCESS;
    }


    /**
     * Does the same create-or-rename and detail replacement as /submit, but leaves the approval
     * state unchanged and writes no approval row.
     */
    @PutMapping(value = "/save")
    @ModelOperate(name = "保存",group = "1")
    @ApiOperation(value = "保存")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "budgetName", value = "预算名称", paramType = "query"),
            @ApiImplicitParam(name = "partyOrgId", value = "机构ID", paramType = "query"),
            @ApiImplicitParam(name = "budgetListStr", value = "申请详情", paramType = "query"),
    })
    @Transactional(rollbackFor = Exception.class)
    public JsonObject saveBudgetApply(@ApiIgnore BudgetApply valueMap,@ApiIgnore String budgetListStr) {
        if (valueMap.getPartyOrgId()==null||"".equals(valueMap.getPartyOrgId())) {
            return new JsonObject("党组织ID不能为空");
        }
        Organization organization = organizationService.getOrganization(valueMap.getPartyOrgId());
        if (organization == null) {
            return new JsonObject("党组织不存在");
        }
        if(valueMap.get("budgetName")==null||"".equals(valueMap.get("budgetName"))){
            return new JsonObject("预算名称不能为空",-1,"FAIL");
        }
        User user=UserHodler.getUser();
        String userName = user.getUserName();
        String userID = user.getUserId();
        ValueMap valueMap1=updateBudgetApply(valueMap,organization,userID,userName);
        List<Budget> budgets = JSON.parseArray(budgetListStr, Budget.class);
        addBudgetDetailList(budgets,valueMap1);
        return JsonObject.SUCCESS;
    }

    /**
     * Replaces details one at a time: a row that carries duesBudgetId is deleted by that id and
     * then added again with the application's id, and a row without one is only added. A null or
     * empty list does nothing. Stored rows of the application that are missing from the list are
     * kept.
     */
    private void addBudgetDetailList(List<Budget> budgetList, ValueMap valueMap) {
        if (budgetList == null || budgetList.isEmpty()) return;
        for (Budget budget : budgetList) {
            if(budget.getDuesBudgetId()!=null&&!"".equals(budget.getDuesBudgetId())){
                budgetService.deleteBudgetApply(new String[]{budget.getDuesBudgetId()});
            }
            // This id overrides any budgetApplyId the client sent, so every row in the list ends
            // up under the application resolved by the caller.
            budget.setBudgetApplyId(valueMap.getValueAsString("budgetApplyId"));
            budgetService.addBudgetApply(budget);
        }
    }

    /**
     * Finds the organization's enabled application for the current year. If there is none, it
     * builds and adds one in state 1 and category 1, with scope and parent taken from the
     * organization. Otherwise it copies the new budgetName onto the first match and updates it. It
     * returns the record from which callers read budgetApplyId.
     */
    private ValueMap updateBudgetApply(BudgetApply valueMap,Organization organization,String userID, String userName) {
        ValueMap budgetApply1=null;
        ValueMap checkSameQuery = new ValueMap();
        checkSameQuery.put("currentYearStart", TimestmpUtils.getCurrentYearStartTime());
        checkSameQuery.put("currentYearEnd", TimestmpUtils.getCurrentYearEndTime());
        checkSameQuery.put("partyOrgId", valueMap.getPartyOrgId());
        checkSameQuery.put("isEnable", 1);
        ValueMapList resultList=defaultService.list(defaultService.getQuery(BudgetApplyQuery.class,checkSameQuery));
        if(resultList.isEmpty()){

            BudgetApply budgetApply=new BudgetApply();
            budgetApply.setCreateUserId(userID);
            budgetApply.setCreateUserName(userName);
            budgetApply.setApprovalState(1);
            budgetApply.setIsEnable(1);
            budgetApply.setParentOrgId(organization.getParentId());
            budgetApply.setCreateTime(new Date());
            budgetApply.setBudgetCategory(1);
            budgetApply.setScopeCode(organization.getDataPath());
            budgetApply.setBudgetName(valueMap.get("budgetName").toString());
            budgetApply.setPartyOrgId(valueMap.getPartyOrgId());
            budgetApplyService.addBudgetApply(budgetApply);
            budgetApply1 = budgetApply;
        }else{
            ValueMap valueMap1=resultList.get(0);
            valueMap1.put("budgetName",valueMap.get("budgetName"));
            budgetApply1 = valueMap1;
            budgetApplyService.updateBudgetApply(valueMap1);
        }
        return budgetApply1;
    }

    /**
     * Appends one approval-history row of type 1 for the application, stamped with the current
     * user and time. approvalState and process record the transition; result and opinion are
     * non-null only when review passes them.
     */
    private void addApproval(ValueMap budgetApply1,String userOrgID, String userID, String userName, Integer approvalState,String process,Integer result,String opinion) {
        Approval budgetApproval=new Approval();
        budgetApproval.setApprovalUserId(userID);
        budgetApproval.setApprovalUserName(userName);
        budgetApproval.setApprovalTime(new Date());
        budgetApproval.setApprovalResult(result);
        budgetApproval.setApprovalOpinion(opinion);
        // objectId links the row back to the application, and the list endpoints later read
        // opinions by this id.
        budgetApproval.setObjectId(budgetApply1.getValueAsString("budgetApplyId"));
        budgetApproval.setApprovalType(1);
        budgetApproval.setApprovalOrgId(userOrgID);
        budgetApproval.setProcess(process);
        budgetApproval.setApprovalState(approvalState);
        approvalService.addApproval(budgetApproval);
    }

    /**
     * Moves an application from state 2 to state 5 and logs the change. Any other state, or an id
     * with no record, leaves the data unchanged and still returns SUCCESS.
     */
    @PutMapping(value = "/recall")
    @ModelOperate(name = "撤回预算申请",group = "1")
    @ApiOperation(value = "撤回预算申请")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "budgetApplyId", value = "预算申请ID", paramType = "query"),
            @ApiImplicitParam(name = "partyOrgId", value = "机构ID", paramType = "query")
    })
    public JsonObject recallBudgetApply(@ApiIgnore String budgetApplyId,@ApiIgnore String partyOrgId) {
        // The organization id is used as given and only recorded on the approval row; it is not
        // checked against OrganizationService here.
        String userOrgID = partyOrgId;
        User user=UserHodler.getUser();
        String userName = user.getUserName();
        String userID = user.getUserId();
        ValueMap budgetApply1 = budgetApplyService.getBudgetApply(budgetApplyId);
        // Only records in state 2 change. A record already in state 3, for example, falls through
        // to the same SUCCESS response without any write.
        if(budgetApply1!=null&&budgetApply1.getValueAsInteger("approvalState").intValue()==2){
            BudgetApply budgetApply=new BudgetApply();
            budgetApply.setBudgetApplyId(budgetApplyId);
            budgetApply.setApprovalState(5);
            budgetApplyService.updateBudgetApply(budgetApply);
            addApproval(budgetApply1,userOrgID,userID,userName,5,
            (String) Approval.APPROVAL_STR_MAP.get(5),null,null);
        }
        return JsonObject.SUCCESS;
    }

    /**
     * Reviews a submitted application: approvalResult 1 moves it to state 3 and any other value
     * moves it to state 4. A matching approval row stores the result and the opinion.
     */
    @PutMapping(value = "/approval")
    @ModelOperate(name = "审核预算申请",group = "1")
    @ApiOperation(value = "审核预算申请")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "objectId", value = "预算申请ID", paramType = "query"),
            @ApiImplicitParam(name = "approvalResult", value = "审批结果", paramType = "query"),
            @ApiImplicitParam(name = "approvalOpinion", value = "审批意见", paramType = "query"),
            @ApiImplicitParam(name = "approvalOrgId", value = "机构ID", paramType = "query"),
    })
    public JsonObject approvalBudgetApply(@ApiIgnore Approval budgetApproval) {
        User user=UserHodler.getUser();
        String userName = user.getUserName();
        String userID = user.getUserId();
        ValueMap budgetApply1 = budgetApplyService.getBudgetApply(budgetApproval.getObjectId());
        // Applications that are not in state 2 are skipped, so reviewing the same record a second
        // time writes nothing.
        if(budgetApply1!=null&&budgetApply1.getValueAsInteger("approvalState").intValue()==2){
            BudgetApply budgetApply=new BudgetApply();
            budgetApply.setBudgetApplyId(budgetApproval.getObjectId());
            // approvalResult is unboxed here, so it must be present. For example, result 1 gives
            // state 3, while result 0 or 2 gives state 4.
            if(1==budgetApproval.getApprovalResult().intValue()){
                budgetApply.setApprovalState(3);
                addApproval(budgetApply1,budgetApproval.getApprovalOrgId(),userID,userName,3,
                        (String) Approval.APPROVAL_STR_MAP.get(3),budgetApproval.getApprovalResult(),budgetApproval.getApprovalOpinion());
            }else{
                budgetApply.setApprovalState(4);
                addApproval(budgetApply1,budgetApproval.getApprovalOrgId(),userID,userName,4,
                        (String) Approval.APPROVAL_STR_MAP.get(4),budgetApproval.getApprovalResult(),budgetApproval.getApprovalOpinion());
            }
            // The approval row is written before this update, and this method declares no
            // @Transactional, unlike save, submit and delete.
            budgetApplyService.updateBudgetApply(budgetApply);
        }
        return JsonObject.SUCCESS;
    }

    /**
     * Deletes each listed application along with its detail rows. The surrounding transaction
     * undoes earlier deletions if a later one throws.
     */
    @DeleteMapping
    @ModelOperate(name = "删除预算申请",group = "1")
    @ApiOperation(value = "删除预算申请")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "申请ID数组", paramType = "query",allowMultiple = true)})
    @Transactional(rollbackFor = Exception.class)
    public JsonObject deleteBudgetApply(@RequestParam("ids") String[] ids) {
        for (String id : ids) {
            // Detail rows are looked up by budgetApplyId through BudgetQuery, with one query for
            // each id.
            Map valueMap = new HashMap<String, Object>() {
                {
                    put("budgetApplyId", id);
                }
            };
            ValueMapList list = defaultService.list(defaultService.getQuery(BudgetQuery.class, valueMap));
            String[] duesBudgetIds = list.stream().map(item -> {
                return item.getValueAsString("duesBudgetId");
            }).toArray(String[]::new);
            // When the application has no detail rows, only the application is deleted; otherwise
            // its details are deleted first and the application after them.
            if(duesBudgetIds==null||duesBudgetIds.length==0){
                budgetApplyService.deleteBudgetApply(new String[]{id});
            }else{
                budgetService.deleteBudgetApply(duesBudgetIds);
                budgetApplyService.deleteBudgetApply(new String[]{id});
            }
        }
        return JsonObject.SUCCESS;
    }

    /**
     * Pages applications filtered by the bound request fields and adds to each row the opinion of
     * the first approval row returned for it. Rows with no approval history get no approvalOpinion
     * key.
     */
    @GetMapping(value = "/oneself")
    @ModelOperate(name = "预算申请列表 本级预算",group = "1")
    @ApiOperation(value = "预算申请列表 本级预算")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "budgetName", value = "申请名称", paramType = "query"),
            @ApiImplicitParam(name = "approvalState", value = "审批状态", paramType = "query"),
            @ApiImplicitParam(name = "partyOrgId", value = "机构ID", paramType = "query"),
    })
    public JsonPageObject getBudgetApplyListOneself(@ApiIgnore Page page, @ApiIgnore BudgetApply valueMap) {
        ValueMapList resultList = defaultService.list(defaultService.getQuery(BudgetApplyQuery.class, valueMap), page);
        for (ValueMap valueMap1:resultList) {
            BudgetApply convert = valueMap1.convert(BudgetApply.class);
            String budgetApplyId = convert.getBudgetApplyId();
            Approval budgetApproval = new Approval();
            budgetApproval.setObjectId(budgetApplyId);
            // This runs one extra query for each row on the page, so a page of 20 rows costs 21
            // queries in total.
            ValueMapList approvalList = defaultService.list(defaultService.getQuery(ApprovalQuery.class, budgetApproval));
            if(approvalList!=null&&!approvalList.isEmpty()){
                // Which approval counts as first depends on how ApprovalQuery orders its rows, and
                // the opinion may be null because submit and recall rows store none.
                String approvalOpinion = approvalList.get(0).convert(Approval.class).getApprovalOpinion();
                valueMap1.put("approvalOpinion",approvalOpinion);
            }
        }
        return new JsonPageObject(page, resultList);
    }

    /**
     * Works like /oneself but is limited to states 2, 3 and 4, so records in state 1 or state 5
     * never appear.
     */
    @GetMapping(value = "/below")
    @ModelOperate(name = "预算申请列表 下级预算",group = "1")
    @ApiOperation(value = "预算申请列表 下级预算")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "budgetName", value = "申请名称", paramType = "query"),
            @ApiImplicitParam(name = "approvalState", value = "审批状态", paramType = "query"),
            @ApiImplicitParam(name = "partyOrgId", value = "机构ID", paramType = "query"),
    })
    public JsonPageObject getBudgetApplyList(@ApiIgnore Page page, @ApiIgnore BudgetApply valueMap) {
        // approvalStates is put on the bound filter object itself, replacing any value the client
        // sent under that key.
        valueMap.put("approvalStates",new Integer[]{2,3,4});
        ValueMapList resultList = defaultService.list(defaultService.getQuery(BudgetApplyQuery.class, valueMap), page);
        for (ValueMap valueMap1:resultList) {
            BudgetApply convert = valueMap1.convert(BudgetApply.class);
            String budgetApplyId = convert.getBudgetApplyId();
            Approval budgetApproval = new Approval();
            budgetApproval.setObjectId(budgetApplyId);
            ValueMapList approvalList = defaultService.list(defaultService.getQuery(ApprovalQuery.class, budgetApproval));
            if(approvalList!=null&&!approvalList.isEmpty()){
                String approvalOpinion = approvalList.get(0).convert(Approval.class).getApprovalOpinion();
                valueMap1.put("approvalOpinion",approvalOpinion);
            }
        }
        return new JsonPageObject(page, resultList);
    }


    /**
     * Returns the organization's id and name along with a budget name and an apply date. By
     * default these are the organization name followed by the four-digit current year and a fixed
     * suffix, and the current time. Both are replaced from the first enabled category-1
     * application of the current year when one exists.
     */
    @GetMapping(value = "/getBudgetOrgInfo")
    @ModelOperate(name = "获取登录人机构的预算申请信息",group = "1")
    @ApiOperation(value = "获取登录人机构的预算申请信息")
    @ApiImplicitParams({@ApiImplicitParam(name = "partyOrgId", value = "机构ID", paramType = "query")})
    public JsonObject getBudgetApplyInfo(@ApiIgnore BudgetApply valueMap) {
        if (valueMap.getPartyOrgId()==null||"".equals(valueMap.getPartyOrgId())) {
            return new JsonObject("党组织ID不能为空");
        }
        Organization organization = organizationService.getOrganization(valueMap.getPartyOrgId());
        if (organization == null) {
            return new JsonObject("党组织不存在");
        }
        // The pattern formats only the four-digit year, which goes into the default budget name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        valueMap.put("currentYearStart", TimestmpUtils.getCurrentYearStartTime());
        valueMap.put("currentYearEnd", TimestmpUtils.getCurrentYearEndTime());
        // Unlike the create-or-rename lookups, this one also filters by budgetCategory 1.
        valueMap.put("isEnable", 1);
        valueMap.put("budgetCategory",1);
        ValueMapList resultList = defaultService.list(defaultService.getQuery(BudgetApplyQuery.class, valueMap));
        Map res=new HashMap();
        res.put("partyOrgId",valueMap.getPartyOrgId());
        res.put("partyOrgName",organization.getOrgName());
        res.put("ApplyDate",new Date());
        res.put("budgetName",organization.getOrgName()+sdf.format(new Date())+"党费预算申请");
        if(!resultList.isEmpty()){
            ValueMap valueMap1 = resultList.get(0);
            res.put("ApplyDate",valueMap1.getValueAsDate("createTime"));
            res.put("budgetName",valueMap1.getValueAsString("budgetName"));
        }
        return  new JsonObject(res);
    }


    /**
     * Reports whether a new yearly application may be added: SUCCESS when the organization has no
     * enabled category-1 application in the current year, otherwise code -1 with the same message
     * in both text slots. The organization id is not checked first, so an empty id goes into the
     * query as it is.
     */
    @GetMapping(value = "/isBudget")
    @ModelOperate(name = "校验是否可以添加预算",group = "1")
    @ApiOperation(value = "校验是否可以添加预算")
    @ApiImplicitParams({@ApiImplicitParam(name = "partyOrgId", value = "机构ID", paramType = "query")})
    public JsonObject getBudgetApplyInfo2(@ApiIgnore BudgetApply valueMap) {
        valueMap.put("currentYearStart", TimestmpUtils.getCurrentYearStartTime());
        valueMap.put("currentYearEnd", TimestmpUtils.getCurrentYearEndTime());
        valueMap.put("partyOrgId", valueMap.getPartyOrgId());
        valueMap.put("isEnable", 1);
        valueMap.put("budgetCategory",1);
        ValueMapList resultList = defaultService.list(defaultService.getQuery(BudgetApplyQuery.class, valueMap));
        if(resultList.isEmpty()){
            return JsonObject.SUCCESS;
        }else{
            return new JsonObject("已有该机构的年度预算，不能继续新增",-1,"已有该机构的年度预算，不能继续新增");
        }
    }



    /**
     * Writes an Excel workbook to the response with the chosen year's income rows and then its
     * expense rows, each section ending in a total row.
     */
    @GetMapping(value = "/exportBudgetApply",produces = "application/octet-stream")
    @ApiOperation(value = "导出年度机构预算表")
    @ModelOperate(name = "导出年度机构预算表", group = "1")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "partyOrgId", value = "机构ID", paramType = "query"),
            @ApiImplicitParam(name = "year", value = "年度", paramType = "query"),
    })
    public void exportTrainingClassFace(@ApiIgnore String partyOrgId, @ApiIgnore Date year , @ApiIgnore HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Base column unit; the widths below are multiples of it, so the detailed-work column is
        // 38 × 8 = 304.
        Integer width = 38;
        Map<String, List<Map>> exportData = getExportData(year,null,null,partyOrgId,true);
        // ExportExcel reads the rows by the upper-case keys
        exportData.values().forEach(rows -> rows.replaceAll(row -> {
            Map<String, Object> upper = new LinkedHashMap<>();
            row.forEach((key, value) -> upper.put(key.toString().toUpperCase(), value));
            return upper;
        }));
        // headNames, keys and colWidths are parallel arrays of seven entries each, so all three
        // must change together when a column is added.
        String[] headNames = {"类型","序号", "事项", "时间安排", "具体工作", "费用预算","备注"};
        String[] keys = {"TYPE","NID", "SHIXIANG", "ANPAI", "GONGZUO", "YUSUAN","BEIZHU"};
        int[] colWidths = {width * 2,width , width * 4,  width * 3,width * 8, width * 3, width * 2};
        InputStream input = new ExportExcel().getExcelFile(exportData.get("shoudata"),exportData.get("zhidata"),
                "预算统计", headNames, keys, colWidths, year);
        // The workbook is rebuilt from the stream ExportExcel returns and then written to the
        // response after setHeader has set the download headers.
        HSSFWorkbook book = new HSSFWorkbook(input);
        ExcelExportSXSSF.setHeader("年度预算统计.xlsx", response, request);
        book.write(response.getOutputStream());
    }

    /**
     * Returns the same rows as JSON, with their camelCase keys and no total rows. The expense rows
     * are appended to the income list, so income rows come first.
     */
    @GetMapping(value = "/exportBudgetApplyData")
    @ApiOperation(value = "导出年度机构预算表数据")
    @ModelOperate(name = "导出年度机构预算表数据", group = "1")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "partyOrgId", value = "机构ID", paramType = "query"),
            @ApiImplicitParam(name = "year", value = "年度", paramType = "query"),
            @ApiImplicitParam(name = "currentYearStart", value = "开始时间", paramType = "query"),
            @ApiImplicitParam(name = "currentYearEnd", value = "结束时间", paramType = "query"),
    })
    public JsonObject exportTrainingClassFaceData(@ApiIgnore String partyOrgId,@ApiIgnore Date currentYearStart,@ApiIgnore Date currentYearEnd , @ApiIgnore Date year ) throws Exception {
        // When year is given, it takes precedence over currentYearStart and currentYearEnd.
        Map<String, List<Map>> exportData = getExportData(year,currentYearStart,currentYearEnd,partyOrgId,false);
        List<Map> shoudata = exportData.get("shoudata");
        shoudata.addAll(exportData.get("zhidata"));
        return new JsonObject(shoudata);
    }

    /**
     * Builds the export rows. It loads the organization's enabled applications in the date range
     * and their detail rows labelled with dictionary names, then sorts the rows. It splits them
     * into income (budgetType 1) and expense lists, numbers them, optionally adds totals, and
     * returns the lists under shoudata and zhidata.
     */
    private Map<String, List<Map>> getExportData(Date year, Date currentYearStart, Date currentYearEnd, String partyOrgId,Boolean isSum) {
        List<Map> shoudata = new ArrayList<Map>();
        List<Map> zhidata = new ArrayList<Map>();
        List<DictionaryItem> dictionaryItems=dictionaryItemService.listDictionaryItem(null,"ZTJ-ZCKM",null,null,1,null);
        List<DictionaryItem> dictionaryItems2=dictionaryItemService.listDictionaryItem(null,"ZTJ-SRKM",null,null,1,null);
        // Codes from the first dictionary are grouped into lists. Codes from the second replace
        // any entry with the same code by a one-item list, so the second dictionary wins on a
        // collision.
        Map<String, List<DictionaryItem>> itemMap = dictionaryItems.stream().collect(Collectors.groupingBy(item -> item.getItemCode()));
        dictionaryItems2.stream().forEach(item->{
            itemMap.put(item.getItemCode(),new ArrayList<DictionaryItem>(){{add(item);}});
        });
        ValueMap valueMap = new ValueMap();
        // Without a year, the given bounds are used as they are, so null bounds go into the query
        // unchanged.
        if(year!=null){
            valueMap.put("currentYearStart", TimestmpUtils.getCurrentYearStartTime(year));
            valueMap.put("currentYearEnd", TimestmpUtils.getCurrentYearEndTime(year));
        }else{
            valueMap.put("currentYearStart", currentYearStart);
            valueMap.put("currentYearEnd", currentYearEnd);
        }
        valueMap.put("partyOrgId", partyOrgId);
        valueMap.put("isEnable", 1);
        // There is no budgetCategory filter here, so every enabled application in the range
        // contributes its details.
        ValueMapList resultList = defaultService.list(defaultService.getQuery(BudgetApplyQuery.class, valueMap));
        ValueMapList resultDetailList= new ValueMapList();
        List<String> budgetApplyIds = resultList.stream().map(item -> {
            return item.getValueAsString("budgetApplyId");
        }).collect(Collectors.toList());
        valueMap = new ValueMap();
        // Details are only queried when at least one application matched; otherwise the list stays
        // empty and both sections come back empty.
        if(!budgetApplyIds.isEmpty()) {
            valueMap.put("budgetApplyIds", budgetApplyIds.toArray(new String[0]));
            resultDetailList = defaultService.list(defaultService.getQuery(BudgetQuery.class, valueMap));
            for (ValueMap map:resultDetailList) {
                String budgetMatter = map.getValueAsString("budgetMatter");
                // budgetMatter holds a dictionary code. Rows whose code is blank or not in itemMap
                // get no dictName and so leave the item cell empty.
                if(budgetMatter!=null&&!"".equals(budgetMatter)&&itemMap.get(budgetMatter)!=null&&!itemMap.get(budgetMatter).isEmpty()){
                    map.put("dictName",itemMap.get(budgetMatter).get(0).getItemName());
                }
            }
        }
        // Orders by dictName when both rows have non-null names that differ. Otherwise it orders
        // by timePlan when both rows have one, and in any other case places a first. For example,
        // names B and A sort as A then B, and two rows both named A sort by timePlan.
        resultDetailList.sort(new Comparator<ValueMap>(){

            @Override
            public int compare(ValueMap a, ValueMap b) {
                String adictName = a.getValueAsString("dictName");
                String bdictName = b.getValueAsString("dictName");
                if(adictName!=null&&bdictName!=null&&!adictName.equals(bdictName)){
                    return adictName.compareTo(bdictName);
                }else{
                    String atimePlan = a.getValueAsString("timePlan");
                    String btimePlan = b.getValueAsString("timePlan");
                    if(atimePlan!=null&&btimePlan!=null){
                        return atimePlan.compareTo(btimePlan);
                    }else{
                        return -1;
                    }
                }
            }
        });
        // Running totals for each section, written later on the total rows.
        Double shouSum = 0.0;
        Double zhiSum = 0.0;
        int si=0;
        int zi=0;
        // consecutive rows of the same item share one sequence number
        for (ValueMap map:resultDetailList) {
            Budget convert = map.convert(Budget::new);
            LinkedHashMap<String, Object> i = new LinkedHashMap<>();
            // budgetType 1 goes to the income list; any other value goes to the expense list.
            i.put("type", convert.getBudgetType()==1?"收入":"支出");
            i.put("shiXiang", convert.get("dictName"));
            i.put("anPai", convert.getTimePlan());
            i.put("gongZuo", convert.getDetailWork());
            i.put("yuSuan", convert.getBudgetCost());
            i.put("beiZhu", convert.getRemark());
            if(convert.getBudgetType()==1){
                if(!shoudata.isEmpty()){
                    Map map1 = shoudata.get(shoudata.size() - 1);
                    // A row gets the next number only when its item differs from the previous row
                    // in the same list, or when that previous row had no item. For example, income
                    // items A, A, B receive 1, no number, and 2.
                    if(map1.get("shiXiang")==null||!map1.get("shiXiang").equals(convert.get("dictName"))){
                        i.put("nId", ++si);
                    }
                }else{
                    i.put("nId", ++si);
                }
                shoudata.add(i);
                shouSum+=convert.getBudgetCost();
            }else{
                if(!zhidata.isEmpty()){
                    Map map1 = zhidata.get(zhidata.size() - 1);
                    if(map1.get("shiXiang")==null||!map1.get("shiXiang").equals(convert.get("dictName"))){
                        i.put("nId", ++zi);
                    }
                }else{
                    i.put("nId", ++zi);
                }
                zhidata.add(i);
                zhiSum+=convert.getBudgetCost();
            }
        }
        // Total rows are added only for the spreadsheet (isSum true) and only to sections that are
        // not empty; they carry heJi and sum instead of the detail keys.
        if(!shoudata.isEmpty()&&isSum){
            LinkedHashMap<String, Object> shou = new LinkedHashMap<String, Object>(){{
                put("type", "收入");
                put("heJi", "合计");
            }};
            shou.put("sum",shouSum);
            shoudata.add(shou);
        }
        if(!zhidata.isEmpty()&&isSum){
            LinkedHashMap<String, Object> zhi = new LinkedHashMap<String, Object>(){{
                put("type", "支出");
                put("heJi", "合计");
            }};
            zhi.put("sum",zhiSum);
            zhidata.add(zhi);
        }
        Map<String, List<Map>> res = new HashMap<String,List<Map>>(){{
            put("shoudata", shoudata);
            put("zhidata", zhidata);
        }};
        return res;
    }


}

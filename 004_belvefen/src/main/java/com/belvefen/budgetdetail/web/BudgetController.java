/*
 * Exposes REST endpoints under /workbench/budgetdetail for budget detail rows. Creating a detail
 * first resolves its parent application by budgetCategory: category 1 reuses the org's enabled
 * category-1 application found in the TimestmpUtils time range, or creates one, while category 2
 * always creates a new application. Update, delete and single get go straight to BudgetService.
 * The list endpoint filters details by application id and the same time range.
 */
package com.belvefen.budgetdetail.web;

import com.belvefen.budgetapply.bean.BudgetApply;
import com.belvefen.budgetapply.dao.query.BudgetApplyQuery;
import com.belvefen.budgetapply.service.BudgetApplyService;
import com.belvefen.budgetdetail.bean.Budget;
import com.belvefen.budgetdetail.dao.query.BudgetQuery;
import com.belvefen.budgetdetail.service.BudgetService;
import com.belvefen.budgetdetail.utils.TimestmpUtils;
import com.belvefen.kduck.module.user.service.User;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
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
@RequestMapping("/workbench/budgetdetail")
@ModelResource("预算申请详情")
@Api(tags = "预算申请详情")
public class BudgetController {

    @Autowired
    private BudgetService budgetService;

    @Autowired
    private DefaultService defaultService;

    @Autowired
    private BudgetApplyService budgetApplyService;

    @Autowired
    private OrganizationService organizationService;

    public BudgetController(){System.out.println();}



    /**
     * Request parameters bind into two beans. budget takes the detail fields plus budgetCategory,
     * and valueMap supplies the partyOrgId of the parent application. The response carries the
     * parent application id, not the detail id.
     */
    @PostMapping
    @ApiOperation("添加预算申请")
    @ModelOperate(name = "添加预算申请", group = "1")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(paramType = "query", name = "partyOrgId", value = "机构ID"),
            @ApiImplicitParam(paramType = "query", name = "budgetApplyId", value = "预算申请ID"),
            @ApiImplicitParam(paramType = "query", name = "budgetType", value = "党费预算类型1.收入2.支出"),
            @ApiImplicitParam(paramType = "query", name = "budgetMatter", value = "事项"),
            @ApiImplicitParam(paramType = "query", name = "timePlan", value = "时间安排"),
            @ApiImplicitParam(paramType = "query", name = "detailWork", value = "具体工作"),
            @ApiImplicitParam(paramType = "query", name = "budgetCost", value = "费用预算"),
            @ApiImplicitParam(paramType = "query", name = "remark", value = "备注"),
            @ApiImplicitParam(paramType = "query", name = "residueCost", value = "剩余预算"),
            @ApiImplicitParam(paramType = "query", name = "budgetCategory", value = "1 预算 2 一事一报"),
    })
    public JsonObject addBudgetApply(@ApiIgnore Budget budget, @ApiIgnore BudgetApply valueMap) {
        // A null or empty partyOrgId returns a message before any lookup or write.
        if(valueMap.getPartyOrgId()==null||"".equals(valueMap.getPartyOrgId())){
            return new JsonObject("党组织ID不能为空");
        }
        // The organization must exist, because its parent id, data path and name fill the new
        // application.
        Organization organization = organizationService.getOrganization(valueMap.getPartyOrgId());
        if(organization==null){
            return new JsonObject("党组织不存在");
        }

        //1 创建预算申请
        User user = UserHodler.getUser();
        // The current user from UserHodler is recorded as the application's creator.
        String userName = user.getUserName();
        String userID = user.getUserId();
        String parentOrgID = organization.getParentId(); // 直接上级机构
        String scopeCode = organization.getDataPath();// 数据路径
        String userOrgName = organization.getOrgName();
        //如果添加的是预算，判断预算是否存在，若已存在，把详情填入原来预算中，否则，新建一个预算申请
        String budgetApplyId ="";
        // Formats only the year, so a default name is the org name, then the four-digit year, then
        // a fixed suffix.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy");//格式化
        if(budget.getValueAsInteger("budgetCategory") == 1){ // 预算
            ValueMap query = new ValueMap();
            // These keys match BudgetApplyQuery: CREATE_TIME between the TimestmpUtils start and
            // end, the same PARTY_ORG_ID, IS_ENABLE 1 and BUDGET_CATEGORY 1.
            query.put("currentYearStart", TimestmpUtils.getCurrentYearStartTime());
            query.put("currentYearEnd",TimestmpUtils.getCurrentYearEndTime());
            query.put("partyOrgId",valueMap.getPartyOrgId());
            query.put("isEnable",1);
            query.put("budgetCategory",1);
            ValueMapList resultList = defaultService.list(defaultService.getQuery(BudgetApplyQuery.class, query));
            // When no application matches, a new one is created with approval state 1, enabled,
            // and category 1.
            if(resultList.isEmpty()){ // 不存在
                //预算名称 当前缴费机构 + 年份 + 党费预算申请 默认值
                BudgetApply budgetApply = new BudgetApply();
                budgetApply.setBudgetName(userOrgName+sdf.format(new Date())+"党费预算申请");
                budgetApply.setPartyOrgId(valueMap.getPartyOrgId());
                budgetApply.setScopeCode(scopeCode);
                budgetApply.setApprovalState(1);
                budgetApply.setParentOrgId(parentOrgID);
                budgetApply.setCreateUserId(userID);
                budgetApply.setCreateUserName(userName);
                budgetApply.setCreateTime(new Date());
                budgetApply.setIsEnable(1);
                budgetApply.setBudgetCategory(1);
                budgetApplyService.addBudgetApply(budgetApply);
                // The id is read back from the bean after the add call so the detail can point to
                // its application.
                budgetApplyId = budgetApply.getBudgetApplyId();
                budget.setBudgetApplyId(budgetApply.getBudgetApplyId());
            }else{ // 存在
                // Results are sorted newest first by CREATE_TIME, so with several matches the most
                // recently created application is reused.
                ValueMap map = resultList.get(0);
                budgetApplyId = map.getValueAsString("budgetApplyId");
                budget.setBudgetApplyId(budgetApplyId);
            }
        }else if(budget.getValueAsInteger("budgetCategory") == 2){ // 一事一报
            // A category-2 detail always gets its own new application, with approval state 2, and
            // is never merged into an existing one.
            BudgetApply budgetApply = new BudgetApply();
            budgetApply.setBudgetName(userOrgName+sdf.format(new Date())+"一事一报");
            budgetApply.setPartyOrgId(valueMap.getPartyOrgId());
            budgetApply.setScopeCode(scopeCode);
            budgetApply.setApprovalState(2);
            budgetApply.setParentOrgId(parentOrgID);
            budgetApply.setCreateUserId(userID);
            budgetApply.setCreateUserName(userName);
            budgetApply.setCreateTime(new Date());
            budgetApply.setIsEnable(1);
            budgetApply.setBudgetCategory(2);
            budgetApplyService.addBudgetApply(budgetApply);
            budgetApplyId = budgetApply.getBudgetApplyId();
            budget.setBudgetApplyId(budgetApply.getBudgetApplyId());
        }

        //计算剩余预算 = 预算 budgetCost
        budget.setResidueCost(budget.getBudgetCost());
        // The detail is inserted only after its budgetApplyId is set on the category-1 and
        // category-2 paths.
        budgetService.addBudgetApply(budget);
        return new JsonObject(budgetApplyId);
    }

    /**
     * Binds the JSON body as a Budget and updates the detail row keyed by the entries it contains.
     */
    @PutMapping
    @ModelOperate(name = "修改预算申请", group = "1")
    @ApiOperation("修改预算申请")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(paramType = "query", name = "duesBudgetId", value = "预算ID"),
            @ApiImplicitParam(paramType = "query", name = "budgetApplyId", value = "预算申请ID"),
            @ApiImplicitParam(paramType = "query", name = "budgetType", value = "党费预算类型"),
            @ApiImplicitParam(paramType = "query", name = "budgetMatter", value = "事项"),
            @ApiImplicitParam(paramType = "query", name = "timePlan", value = "时间安排"),
            @ApiImplicitParam(paramType = "query", name = "detailWork", value = "具体工作"),
            @ApiImplicitParam(paramType = "query", name = "budgetCost", value = "费用预算"),
            @ApiImplicitParam(paramType = "query", name = "remark", value = "备注"),
    })
    public JsonObject updateBudgetApply(@ApiIgnore @RequestBody Budget budget ) {

        budgetService.updateBudgetApply(budget);
        // The row is re-read by duesBudgetId so the response carries the stored budgetApplyId even
        // when the body omitted it.
        ValueMap budgetApply = budgetService.getBudgetApply(budget.getDuesBudgetId());
        return new JsonObject(budgetApply.getValueAsString("budgetApplyId"));
    }


    @DeleteMapping
    @ModelOperate(name = "删除预算申请", group = "1")
    @ApiOperation("删除预算申请")
    @ApiImplicitParams({@ApiImplicitParam(paramType = "query", name = "ids", value = "申请ID数组", allowMultiple = true)})
    public JsonObject deleteBudgetApply(@RequestParam("ids") String[] ids) {
        // The ids are detail-row ids. Parent applications are not deleted.
        budgetService.deleteBudgetApply(ids);
        return JsonObject.SUCCESS;
    }


    @GetMapping("/detail/{budgetID}")
    @ModelOperate(name = "党费预算预览", group = "1")
    @ApiOperation("党费预算预览")
    public JsonObject getBudgetApply(@PathVariable(value = "budgetID")String budgetID ) {
        // Returns the detail row with that id as a map.
        return new JsonObject(budgetService.getBudgetApply(budgetID));
    }

    /**
     * Lists the details of one application.
     */
    @GetMapping
    @ModelOperate(name = "党费预算数组", group = "1")
    @ApiOperation("党费预算数组")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(paramType = "query", name = "budgetApplyId", value = "预算申请ID"),
    })
    public JsonObject getBudgetApply(@ApiIgnore ValueMap valueMap ) {
        // A missing or empty budgetApplyId returns an empty array without running a query.
        if(valueMap.get("budgetApplyId")==null||"".equals(valueMap.get("budgetApplyId"))){
            return new JsonObject(new ArrayList[]{});
        }

        // These override any caller-supplied bounds, so only details whose CREATE_TIME falls
        // between the TimestmpUtils start and end are returned, newest first.
        valueMap.put("currentYearStart", TimestmpUtils.getCurrentYearStartTime());
        valueMap.put("currentYearEnd",TimestmpUtils.getCurrentYearEndTime());
        ValueMapList resultList = defaultService.list(defaultService.getQuery(BudgetQuery.class, valueMap));

        return new JsonObject(resultList);
    }
}

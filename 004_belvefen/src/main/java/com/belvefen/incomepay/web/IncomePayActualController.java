/*
 * Serves two read-only report endpoints on party-fee finances; each returns JSON with a tableName
 * and a list of row maps under children. exportIncomeActualData compares audited budget amounts
 * with recorded income/pay item amounts for each subject in the income (ZTJ-SRKM) and expenditure
 * (ZTJ-ZCKM) dictionaries. It then adds total and balance rows, plus a previous-year balance from
 * the same queries shifted back one year. exportIncomeInfoData builds one row per child
 * organization by matching subject codes against column code lists, computes the total and balance
 * columns, and accumulates a sum row. Both endpoints rely on IncomePayService.getIncomeItemByOrgId
 * and sum amounts per subject code.
 */
package com.belvefen.incomepay.web;

import com.belvefen.budgetapply.service.BudgetApplyService;
import com.belvefen.budgetdetail.bean.Budget;
import com.belvefen.incomepay.service.IncomePayService;
import com.belvefen.incomepayitem.bean.IncomePayItem;
import com.belvefen.kduck.module.datadict.service.DictionaryItem;
import com.belvefen.kduck.module.datadict.service.DictionaryItemService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@ModelResource("收支决算导出管理")
@RequestMapping("/workbench/incomepayactual")
@Api(tags = "收支决算导出管理")
public class IncomePayActualController {
    @Autowired
    private DefaultService defaultService;

    @Autowired
    private DictionaryItemService dictionaryItemService;
    @Autowired
    private BudgetApplyService budgetApplyService;

    @Autowired
    private IncomePayService incomePayService;

    @Autowired
    private OrganizationService organizationService;

    @GetMapping("/exportIncomeActualData")
    @ModelOperate(name = "获取党费收支决算", code = "exportIncomeActualData", group = "1")
    @ApiOperation("获取党费收支决算")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "startDate",value = "开始时间",paramType ="query"),
            @ApiImplicitParam(name = "endDate",value = "结束时间",paramType ="query"),
            @ApiImplicitParam(name = "partyOrgId",value = "机构ID",paramType ="query")
    })
    public JsonObject getExpendPayItemOfYear(@ApiIgnore @RequestParam Date startDate, @ApiIgnore @RequestParam Date endDate, @ApiIgnore @RequestParam String partyOrgId) {
        String tableName = "党费收支决算";
        // The two dictionary lists define the subject rows and their order. Both calls use the
        // same arguments except for the dictionary code.
        List<DictionaryItem> srDictionaryItems = dictionaryItemService.listDictionaryItem(null, "ZTJ-SRKM", null, null, 1, null);
        List<DictionaryItem> zcDictionaryItems = dictionaryItemService.listDictionaryItem(null, "ZTJ-ZCKM", null, null, 1, null);

        // 获取科目字典的code map
        Map<String, List<DictionaryItem>> srMap = srDictionaryItems.stream().collect(Collectors.groupingBy(item1 -> item1.getItemCode()));
        // srMap and zcMap are used only to test membership later, when previous-year codes are
        // classified as income or expenditure.
        Map<String, List<DictionaryItem>> zcMap = zcDictionaryItems.stream().collect(Collectors.groupingBy(item1 -> item1.getItemCode()));


        List<ValueMap> res = new ArrayList<>();

        // Audited budgets are summed per budget matter, and that key is matched against dictionary
        // item codes. budgetCollect keeps the entries themselves so a row can show the first
        // entry's detailWork.
        List<Budget> budgetDetailList = budgetApplyService.getAuditPassBudget(startDate, endDate, partyOrgId);
        // 预算
        Map<String,Double> budgetSumMap = budgetDetailList.stream().collect(Collectors.groupingBy(
                Budget::getBudgetMatter,
                Collectors.summingDouble(Budget::getBudgetCost)
                ));
        Map<String, List<Budget>> budgetCollect = budgetDetailList.stream().collect(Collectors.groupingBy(Budget::getBudgetMatter));


        List<IncomePayItem> itemList= incomePayService.getIncomeItemByOrgId(startDate,endDate,new String[]{partyOrgId});

        // Actual amounts are summed per subject code across all items of the organization's
        // records in the range. A code with no items is absent from the map and is read as 0
        // below.
        Map<String,Double> incomeSumMap = itemList.stream().collect(Collectors.groupingBy(
                IncomePayItem::getSubjectCode,
                Collectors.summingDouble(IncomePayItem::getAmountMoney)
        ));

        // fill 收入明细
        Double budgetSum = 0.0;
        Double incomeSum = 0.0;

        for (DictionaryItem item : srDictionaryItems) {

            // Both maps are keyed by the code as stored, so the lookup uses getItemCode()
            // untrimmed; only the value written into the row is trimmed.
            Double budget = budgetSumMap.get(item.getItemCode()) == null ? 0 : budgetSumMap.get(item.getItemCode());
            Double income = incomeSumMap.get(item.getItemCode()) == null ? 0 : incomeSumMap.get(item.getItemCode());

            budgetSum+=budget;
            incomeSum+=income;

            ValueMap r = new ValueMap();

            r.put("dictLevel",item.getDictLevel());
            r.put("itemCode",item.getItemCode().trim());
            r.put("itemName",item.getItemName().trim());
            // detailWork is added only when at least one budget entry exists for this code, and it
            // is taken from the first such entry.
            if(budgetCollect.get(item.getItemCode()) != null && !budgetCollect.get(item.getItemCode()).isEmpty()){
                r.put("detailWork",budgetCollect.get(item.getItemCode()).get(0).getDetailWork());
            }
            r.put("budgetNum",budget);
            r.put("incomeNum",income);
            // The rate is actual over budget as a whole-number percent: income 150 against budget
            // 200 gives 0.75, formatted as 75%. A zero budget yields 0% instead of formatting an
            // infinite or NaN ratio.
            r.put("rate",budget.doubleValue()==0?"0%":new DecimalFormat("0%").format(income.doubleValue()/budget.doubleValue()));
            res.add(r);
        }

        // The total row covers every income subject row and carries isBold 1, like the other
        // summary rows.
        ValueMap sum = new ValueMap();
        sum.put("isBold",1);
        sum.put("itemName","本年收入合计");
        sum.put("budgetNum",budgetSum);
        sum.put("incomeNum",incomeSum);
        sum.put("rate",budgetSum.doubleValue()==0?"0%":new DecimalFormat("0%").format(incomeSum.doubleValue()/budgetSum.doubleValue()));
        res.add(sum);


        // fill支出明细
        Double budgetSum2 = 0.0;
        Double incomeSum2 = 0.0;

        // Uses the same row layout and the same budget and actual maps for the expenditure
        // subjects; here incomeNum holds actual spending.
        for (DictionaryItem item : zcDictionaryItems) {

            Double budget = budgetSumMap.get(item.getItemCode()) == null ? 0 : budgetSumMap.get(item.getItemCode());

            Double income = incomeSumMap.get(item.getItemCode()) == null ? 0 : incomeSumMap.get(item.getItemCode());

            budgetSum2+=budget;
            incomeSum2+=income;

            ValueMap r = new ValueMap();

            if(budgetCollect.get(item.getItemCode()) != null && !budgetCollect.get(item.getItemCode()).isEmpty()){
                r.put("detailWork",budgetCollect.get(item.getItemCode()).get(0).getDetailWork());
            }

            r.put("dictLevel",item.getDictLevel());
            r.put("itemCode",item.getItemCode().trim());
            r.put("itemName",item.getItemName().trim());
            r.put("budgetNum",budget);
            r.put("incomeNum",income);
            r.put("rate",budget.doubleValue()==0?"0%":new DecimalFormat("0%").format(income.doubleValue()/budget.doubleValue()));
            res.add(r);
        }

        ValueMap sum2 = new ValueMap();
        sum2.put("isBold",1);
        sum2.put("itemName","本年支出合计");
        sum2.put("budgetNum",budgetSum2);
        sum2.put("incomeNum",incomeSum2);
        sum2.put("rate",budgetSum2.doubleValue()==0?"0%":new DecimalFormat("0%").format(incomeSum2.doubleValue()/budgetSum2.doubleValue()));
        res.add(sum2);


        // The current balance is the income totals minus the expenditure totals, for both budget
        // and actual; e.g. income 1000 and expenditure 600 give 400. No rate is set on this row.
        ValueMap jy = new ValueMap();
        jy.put("isBold",1);
        jy.put("itemName","本年结余");
        jy.put("budgetNum",budgetSum-budgetSum2);
        jy.put("incomeNum",incomeSum-incomeSum2);
        res.add(jy);

        // 获取上一年度的结余反馈
        Calendar beforeStart = Calendar.getInstance();
        beforeStart.setTime(startDate);
        beforeStart.add(Calendar.YEAR,-1);

        Calendar beforeEnd = Calendar.getInstance();
        beforeEnd.setTime(endDate);
        beforeEnd.add(Calendar.YEAR,-1);
        List<Budget> beforeBudgetDetailList = budgetApplyService.getAuditPassBudget(beforeStart.getTime(), beforeEnd.getTime(), partyOrgId);
        Map<String,Double> beforeBudgetSumMap = beforeBudgetDetailList.stream().collect(Collectors.groupingBy(
                Budget::getBudgetMatter,
                Collectors.summingDouble(Budget::getBudgetCost)
        ));
        List<IncomePayItem> beforeItemList= incomePayService.getIncomeItemByOrgId(beforeStart.getTime(),beforeEnd.getTime(),new String[]{partyOrgId});
        Map<String,Double> beforeIncomeSumMap = beforeItemList.stream().collect(Collectors.groupingBy(
                IncomePayItem::getSubjectCode,
                Collectors.summingDouble(IncomePayItem::getAmountMoney)
        ));
        Double budgetIncome = 0.0;
        Double budgetExpend = 0.0;

        // Each previous-year budget sum counts as income if its code is an income dictionary code,
        // otherwise as expenditure if it is an expenditure code. The continue keeps a code that is
        // in both dictionaries from counting twice. Codes in neither dictionary are skipped.
        for (Map.Entry<String, Double> item : beforeBudgetSumMap.entrySet()) {
            if(srMap.get(item.getKey()) != null){
                budgetIncome +=item.getValue();
                continue;
            }
            if(zcMap.get(item.getKey()) != null){
                budgetExpend +=item.getValue();
            }
        }

        Double incomeIncome = 0.0;
        Double incomeExpend = 0.0;
        // Previous-year actual amounts are classified the same way, income first.
        for (Map.Entry<String, Double> item : beforeIncomeSumMap.entrySet()) {
            if(srMap.get(item.getKey()) != null){
                incomeIncome +=item.getValue();
                continue;
            }
            if(zcMap.get(item.getKey()) != null){
                incomeExpend +=item.getValue();
            }
        }



        // The previous-year balance is income minus expenditure, computed separately for budget
        // and for actual.
        ValueMap beforeJy = new ValueMap();
        beforeJy.put("itemName","上年结余");
        beforeJy.put("budgetNum",budgetIncome-budgetExpend);
        beforeJy.put("incomeNum",incomeIncome-incomeExpend);
        res.add(beforeJy);

        // Both investment rows are fixed at 0.0 in both columns.
        ValueMap invest = new ValueMap();
        invest.put("itemName","本年收回投资");
        invest.put("budgetNum",0.0);
        invest.put("incomeNum",0.0);
        res.add(invest);

        ValueMap debt = new ValueMap();
        debt.put("itemName","本年投资国债");
        debt.put("budgetNum",0.0);
        debt.put("incomeNum",0.0);
        res.add(debt);


        // The closing-balance row sets only budgetNum, to 0.0, and leaves incomeNum unset.
        ValueMap gcjy = new ValueMap();
        gcjy.put("isBold",1);
        gcjy.put("itemName","期末滚存结余");
        gcjy.put("budgetNum",0.0);

        res.add(gcjy);


        // The response wraps tableName and the ordered row list.
        ValueMap result = new ValueMap();
        result.put("tableName", tableName);
        result.put("children", res);

        return new JsonObject(result);
    }


    @GetMapping("/exportIncomeInfoData")
    @ModelOperate(name = "党费收支、结存情况表", code = "exportIncomeActualData", group = "1")
    @ApiOperation("党费收支、结存情况表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "startDate",value = "开始时间",paramType ="query"),
            @ApiImplicitParam(name = "endDate",value = "结束时间",paramType ="query"),
            @ApiImplicitParam(name = "partyOrgId",value = "机构ID",paramType ="query")
    })
    public JsonObject exportIncomeInfoData(@ApiIgnore @RequestParam Date startDate, @ApiIgnore @RequestParam Date endDate, @ApiIgnore @RequestParam String partyOrgId) {
        String tableName = "党费收支、结存情况表";

        // 字典的code映射
        Map<String, String> columnMappingItemCode = new HashMap<String, String>(){
            {
                // Each column key maps to one of three things: a comma-separated list of subject
                // codes, a formula text for the computed columns col2, col8 and col12, or text
                // with no subject code for col1, col4 and col13. The value for title is replaced
                // by the organization name.
                put("title", "title");//机构名称
                put("col1", "??");//上年结余
                put("col2", "col3+col4+col5+col6+col7");//本期收入合计
                put("col3",
                        "401," +//拨款收入
                                "40101," +//拨款收入
                                "40102");//本年拨款收入
                put("col4", "??");//党委交叉补助收入
                put("col5",
                        "402," +
                                "40201," +//本期拨款收入
                                "40202," +//上级补助收入
                                "40203," +//接受附属单位上缴收入
                                "40204");//其他收入（利息、投资收益、捐赠、租金等）
                put("col6", "404");//各党委或总支上缴收入
                put("col7", "406");//所属部门上缴款项
                put("col8",   "col9+col10+col11");//本期支出合计
                // The list ends with 516 and 51601 joined by one comma, and 503 appears twice.
                // Matching below is by substring once per column, so the repeated code does not
                // add an amount twice.
                put("col9",
                        "503," + //基本支出（工资福利支出+商品和服务支出）
                                "503," + //     人员经费
                                "504," + //     公用经费
                                "505," + //项目支出（专项活动项目支出+党建工作经费支出+会费按比例上缴支出+会费不上缴支出+党费培训专项经费支出+离退休组织活动经费+维权工作经费支出+干部人事档案管理经费支出+信息化建设专项经费支出+蓝天助学专项经费支出+党员服务中心运维专项经费+其他项目支出）
                                "506," + //     专项活动项目支出
                                "507," + //     党建工作经费支出
                                "508," + //     会费按比例上缴支出
                                "509," + //     会费不上缴支出
                                "510," + //     党费培训专项经费支出
                                "511," + //     离退休组织活动经费支出
                                "512," + //     维权工作经费支出
                                "513," + //     干部人事档案管理经费支出
                                "514," + //     信息化建设专项经费支出
                                "515," + //     蓝天助学专项经费支出
                                "516," + //     党员服务中心运维专项经费+其他项目支出
                                "51601"   + //     其他项目支出
                                "");
                put("col10", "502");//本期上缴
                put("col11", "501");//各级党委交叉补助
                put("col12", "col2-col8");//本期结余
                put("col13", "??");//累计结余

            }
        };

        // Each row is a plain map from column key to numeric text; sum collects the per-column
        // totals across all rows.
        List<Map> res = new ArrayList<>();
        ValueMap sum = new ValueMap();
        OrgQuery orgQuery = new OrgQuery();
        orgQuery.setParentId(partyOrgId);
        // Child organizations are found by parentId. With none, both res and sum stay empty.
        List<Organization> childOrganizationList = organizationService.listOrganization(orgQuery, null).convertList(Organization::new);
        if (childOrganizationList != null && !childOrganizationList.isEmpty()) {

            String[] childOrgIds = childOrganizationList.stream().map(Organization::getOrgId).toArray(String[]::new);
            // Grouped by orgId so the row title can be looked up by ID; the first organization
            // with that ID supplies the name.
            Map<String, List<Organization>> orgCollect = childOrganizationList.stream().collect(Collectors.groupingBy(Organization::getOrgId));
            // fill每一个机构的数据
            for (String childOrgId : childOrgIds) {
                // Each child gets its own item query for the range, followed by a per-subject-code
                // sum.
                List<IncomePayItem> crrentOrgIncomeItemList = incomePayService.getIncomeItemByOrgId(startDate, endDate, new String[]{childOrgId});
                // 科目码Map
                Map<String, Double> codeAmountMap = crrentOrgIncomeItemList.stream().collect(Collectors.groupingBy(
                        IncomePayItem::getSubjectCode,
                        Collectors.summingDouble(IncomePayItem::getAmountMoney)
                ));
                // The row starts with the column mapping's key set, every value reset to 0, so
                // later parsing with new Double never meets a missing value. It is added to res
                // now and filled in place afterwards.
                Map<String, String> item = new HashMap<>();
                item.putAll(columnMappingItemCode);
                for (String s : item.keySet()) {
                    item.put(s,"0");
                }
                res.add(item);
                for (Map.Entry<String, String> template : columnMappingItemCode.entrySet()) {
                    if (template.getKey().equalsIgnoreCase("title")) {
                        // The title column takes the child organization's name.
                        item.put(template.getKey(), orgCollect.get(childOrgId).get(0).getOrgName());
                        continue;
                    } else {
                        // Only keys containing col are filled from subject amounts; any other key
                        // keeps its current value.
                        if(template.getKey().contains("col")){
                            for (Map.Entry<String, Double> income : codeAmountMap.entrySet()) {
                                // A subject code counts toward a column when the column's text
                                // contains it as a substring; the text is not split on commas.
                                // Code 40101 adds to col3 and code 402 adds to col5, and a code
                                // contained in several columns' texts is added to each of them.
                                if(template.getValue().contains(income.getKey())){
                                    // The running total is kept as text, so each addition parses
                                    // the stored string and writes back String.valueOf; e.g. 0
                                    // plus 120.5 stores 120.5.
                                    Double sumLine = new Double(item.get(template.getKey()));
                                    sumLine += income.getValue();
                                    item.put(template.getKey(),String.valueOf(sumLine));
                                }
                            }
                        } else {
                            continue;
                        }
                    }
                }
                // 本期收入合计 col3+col4+col5+col6+col7
                item.put("col2",String.valueOf(
                        new Double(item.get("col3"))+
                                new Double(item.get("col4"))+
                                new Double(item.get("col5"))+
                                new Double(item.get("col6"))+
                                new Double(item.get("col7")))
                );

                // 本期支出合计 col9+col10+col11
                item.put("col8", String.valueOf(
                        new Double(item.get("col9"))+
                                new Double(item.get("col10"))+
                                new Double(item.get("col11")))
                );

                // 本期结余 col2-col8
                item.put("col12",String.valueOf(
                        new Double(item.get("col2")) - new Double(item.get("col8"))));

                // 每个字段的总数
                for (Map.Entry<String, String> temp : item.entrySet()) {
                    // By this point col2, col8 and col12 have been recomputed: col2 as
                    // col3+col4+col5+col6+col7, col8 as col9+col10+col11, and col12 as col2 minus
                    // col8. This replaces anything matched into them above. For example, col3 100,
                    // col5 50, col9 80 and col10 20 give col2 150.0, col8 100.0 and col12 50.0.
                    if(temp.getKey().contains("col")){
                        // The first row stores its text value as is, and later rows parse and add
                        // to a Double. So with a single child organization sum holds strings, and
                        // with two or more it holds Double values.
                        if(sum.get(temp.getKey()) != null){
                            Double sumCol =new Double(sum.get(temp.getKey()).toString()) + new Double(temp.getValue());
                            sum.put(temp.getKey(), sumCol);
                        } else {
                            sum.put(temp.getKey(), temp.getValue());
                        }

                    }
                }
            }
        }

        // The response carries the requested range alongside the table name, the sum row and the
        // child rows.
        ValueMap result = new ValueMap();
        result.put("tableName", tableName);
        result.put("startDate", startDate);
        result.put("endDate", endDate);
        result.put("sum", sum);
        result.put("children", res);

        return new JsonObject(result);
    }
}

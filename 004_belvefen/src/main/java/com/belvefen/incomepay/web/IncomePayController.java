/*
 * Exposes REST endpoints under /workbench/incomepay that record income and payment vouchers with
 * their line items, and that build yearly or per-month income and expense report tables. Each
 * write stores a header through IncomePayService and its items through IncomePayItemService in one
 * transaction. It then writes the header again with a balance derived from the items. The four
 * report endpoints share one pipeline: look up the parent organization, title the table with
 * setTableName, fetch the child organizations' headers grouped by partyOrgId through
 * getIncomeList, load each group's items through getIncomeItemList, and add item amounts into
 * per-organization maps keyed "sum" plus a subject code. The income reports also call getFee,
 * which fills fee figures from the monthly organization and member fee services.
 */
package com.belvefen.incomepay.web;

import com.alibaba.fastjson.JSON;
import com.belvefen.budgetdetail.utils.TimestmpUtils;
import com.belvefen.crccre.config.CrccreProperties;
import com.belvefen.incomepay.dao.query.IncomePayMysqlQuery;
import com.belvefen.incomepay.dao.query.IncomePayOracleQuery;
import com.belvefen.incomepay.module.IncomePay;
import com.belvefen.incomepay.service.IncomePayService;
import com.belvefen.incomepayitem.bean.IncomePayItem;
import com.belvefen.incomepayitem.query.IncomePayItemQuery;
import com.belvefen.incomepayitem.service.IncomePayItemService;
import com.belvefen.kduck.module.user.service.User;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service.MonthOrgPartyFeeService;
import com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service.MonthUserPartyFeeService;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Holds no request state of its own. Each handler builds its result maps locally, so the injected
 * services and DECIMAL_FORMAT are the only members shared across requests.
 */
@RestController
@ModelResource("收支管理")
@RequestMapping("/workbench/incomepay")
@Api(tags = "收支管理")
public class IncomePayController {

    @Autowired
    private IncomePayService incomePayService;
    @Autowired
    private DefaultService defaultService;
    @Autowired
    private IncomePayItemService incomePayItemService;
    @Autowired
    private OrganizationService organizationService;
    @Autowired
    private MonthOrgPartyFeeService monthOrgPartyFeeService;
    /**
     * Only its linkdbtype is read, in getIncomeList, to choose between the MySQL and Oracle header
     * queries.
     */
    @Autowired
    private CrccreProperties crccreProperties;
    @Autowired
    private MonthUserPartyFeeService monthUserPartyFeeService;

    /**
     * Formats the detail report's totals with exactly one decimal place: 5 becomes "5.0" and 12.34
     * becomes "12.3".
     */
    private final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.0");

    /**
     * Creates a voucher header and its items. The header is stored first with creator fields and a
     * voucher number. Each item parsed from incomePayItemListStr is then linked to the header's
     * incomePayInfoId and stored. Finally the header is updated with balanceAmount. With
     * rollbackFor = Exception.class, any exception, checked ones included, undoes the header and
     * all items together.
     */
    @PostMapping("/add")
    @ModelOperate(name = "新增收支信息", group = "1")
    @ApiOperation("新增收支信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "incomePayType", value = "收支类型", paramType = "query"),
            @ApiImplicitParam(name = "totalAmount", value = "总金额", paramType = "query"),
            @ApiImplicitParam(name = "upTotalAmount", value = "大写总金额", paramType = "query"),
            @ApiImplicitParam(name = "partyOrgId", value = "收付款组织ID", paramType = "query"),
            @ApiImplicitParam(name = "partyOrgName", value = "收付款组织名称", paramType = "query"),
            @ApiImplicitParam(name = "receiveMonth", value = "收款月份", paramType = "query"),
            @ApiImplicitParam(name = "treasurer", value = "财务主管", paramType = "query"),
            @ApiImplicitParam(name = "accountant", value = "记账", paramType = "query"),
            @ApiImplicitParam(name = "review", value = "复核", paramType = "query"),
            @ApiImplicitParam(name = "teller", value = "出纳", paramType = "query"),
            @ApiImplicitParam(name = "accountDate", value = "记账日期", paramType = "query"),
            @ApiImplicitParam(name = "incomePayItemListStr", value = "收支明细数组 str", paramType = "query")
    })
    @Transactional(rollbackFor = Exception.class)
    public JsonObject addIncomePay(@ApiIgnore IncomePay valueMap,@ApiIgnore String incomePayItemListStr) {
        // The creator is read from UserHodler for the current request and set before the insert,
        // so the creator fields are stored with the header.
        User user = UserHodler.getUser();
        valueMap.put("createUserId", user.getUserId());
        valueMap.put("createUserName", user.getUserName());
        valueMap.put("createTime", new Date());
        // The voucher number is derived from partyOrgId, so partyOrgId must already be bound and
        // the number must be set before addIncomePay stores the header.
        valueMap.setVoucherNomber(incomePayService.getIncomeCode(valueMap.getPartyOrgId()));
        incomePayService.addIncomePay(valueMap);
        // Running total of income minus expense over all items, independent of incomePayType.
        // Items (income 100, expense 30) and (income 0, expense 20) give 70 + (-20) = 50.
        Double incomeMoney = 0.0;
        // If parsing yields null, the loop is skipped and the balance equals totalAmount.
        List<IncomePayItem> incomePayItemList = JSON.parseArray(incomePayItemListStr,IncomePayItem.class);
        if(incomePayItemList != null){
            for (IncomePayItem incomePayItem : incomePayItemList) {
                // Missing amounts count as 0 so the subtractions below never unbox a null.
                Double income = incomePayItem.getIncomeMoney() == null ? 0.0 : incomePayItem.getIncomeMoney();
                Double expend = incomePayItem.getExpendMoney() == null ? 0.0 : incomePayItem.getExpendMoney();
                // Type "1" stores amountMoney as income minus expense; any other type stores
                // expense minus income. With income 100 and expense 30 that is 70 for type 1 and
                // -70 otherwise. String.valueOf turns a null type into "null", which falls to the
                // else branch.
                if("1".equalsIgnoreCase(String.valueOf(valueMap.getIncomePayType()))){
                    incomePayItem.setAmountMoney(income - expend);
                }else {
                    incomePayItem.setAmountMoney(expend - income);
                }

                // Each item takes the header's incomePayInfoId as its link, which is why the
                // header insert comes first.
                incomePayItem.setIncomePayInfoId(valueMap.getIncomePayInfoId());
                incomePayItemService.addIncomePayItem(incomePayItem);
                incomeMoney += (incomePayItem.getIncomeMoney() == null ? 0.0 : incomePayItem.getIncomeMoney()) -  (incomePayItem.getExpendMoney() == null ? 0.0 : incomePayItem.getExpendMoney());
            }
        }
        // Balance is totalAmount plus the running total; with totalAmount 500 and the example
        // above it is 550.
        valueMap.setBalanceAmount(valueMap.getTotalAmount() + incomeMoney);
        // Second write of the header, needed because the balance is only known after every item
        // has been processed.
        incomePayService.updateIncomePay(valueMap);

        return JsonObject.SUCCESS;
    }

    /**
     * Replaces a voucher. The header fields are updated, every existing item of incomePayInfoId is
     * deleted, and the items in incomePayItemListStr are inserted in their place. The header is
     * then written again with a recomputed balance. Items are rebuilt rather than matched, so old
     * item records are removed, not edited. All of it runs in one transaction.
     */
    @PutMapping("/update")
    @ModelOperate(name = "更新收支信息", group = "1")
    @ApiOperation("更新收支信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "incomePayInfoId", value = "收支ID", paramType = "query"),
            @ApiImplicitParam(name = "incomePayType", value = "收支类型", paramType = "query"),
            @ApiImplicitParam(name = "totalAmount", value = "总金额", paramType = "query"),
            @ApiImplicitParam(name = "upTotalAmount", value = "大写总金额", paramType = "query"),
            @ApiImplicitParam(name = "voucherNomber", value = "凭证号", paramType = "query"),
            @ApiImplicitParam(name = "partyOrgId", value = "收付款组织ID", paramType = "query"),
            @ApiImplicitParam(name = "partyOrgName", value = "收付款组织名称", paramType = "query"),
            @ApiImplicitParam(name = "receiveMonth", value = "收款月份", paramType = "query"),
            @ApiImplicitParam(name = "treasurer", value = "财务主管", paramType = "query"),
            @ApiImplicitParam(name = "accountant", value = "记账", paramType = "query"),
            @ApiImplicitParam(name = "review", value = "复核", paramType = "query"),
            @ApiImplicitParam(name = "teller", value = "出纳", paramType = "query"),
            @ApiImplicitParam(name = "accountDate", value = "记账日期", paramType = "query"),
            @ApiImplicitParam(name = "incomePayItemListStr", value = "收支明细数组 str", paramType = "query")
    })
    @Transactional(rollbackFor = Exception.class)
    public JsonObject updateIncomePay(@ApiIgnore IncomePay valueMap,@ApiIgnore String incomePayItemListStr) {
        // This first update stores the edited header fields; balanceAmount is corrected by the
        // second update at the end.
        incomePayService.updateIncomePay(valueMap);
        IncomePayItem incomePayItem = new IncomePayItem();
        incomePayItem.setIncomePayInfoId(valueMap.getIncomePayInfoId());
        // Lists the current items by running IncomePayItemQuery on an otherwise empty item that
        // carries only the header id.
        ValueMapList valueMapList = defaultService.list(defaultService.getQuery(IncomePayItemQuery.class,incomePayItem));
        List<String> oldItemIds = valueMapList.stream().map(v -> {
            return v.getValueAsString("incomePayItemId");
        }).collect(Collectors.toList());

        // Deletion is skipped when the voucher has no items, so delIncomePayItem is not called
        // with an empty array here.
        if(oldItemIds != null && oldItemIds.size() != 0){
            incomePayItemService.delIncomePayItem(oldItemIds.toArray(new String[0]));
        }
        // The balance is rebuilt from the new items only, because the old ones were deleted above.
        // It sums income minus expense whatever the type.
        Double incomeMoney = 0.0;
        List<IncomePayItem> incomePayItemList = JSON.parseArray(incomePayItemListStr,IncomePayItem.class);
        if(incomePayItemList != null){
            for (IncomePayItem nextItem : incomePayItemList) {
                Double income = nextItem.getIncomeMoney() == null ? 0.0 : nextItem.getIncomeMoney();
                Double expend = nextItem.getExpendMoney() == null ? 0.0 : nextItem.getExpendMoney();
                // Same sign rule as in addIncomePay: type "1" gives income minus expense, other
                // types give expense minus income.
                nextItem.setAmountMoney("1".equalsIgnoreCase(String.valueOf(valueMap.getIncomePayType())) ? income - expend : expend - income);
                nextItem.setIncomePayInfoId(valueMap.getIncomePayInfoId());
                incomePayItemService.addIncomePayItem(nextItem);
                incomeMoney += (nextItem.getIncomeMoney() == null ? 0.0 : nextItem.getIncomeMoney()) -  (nextItem.getExpendMoney() == null ? 0.0 : nextItem.getExpendMoney());
            }
        }
        valueMap.setBalanceAmount(valueMap.getTotalAmount() + incomeMoney);
        incomePayService.updateIncomePay(valueMap);
        return JsonObject.SUCCESS;
    }

    /**
     * Pages through headers with IncomePayMysqlQuery built from the bound IncomePay fields. The
     * same page object goes to the list call and is returned with the rows.
     */
    @GetMapping
    @ModelOperate(name = "查询收支信息", group = "1")
    @ApiOperation("查询收支信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "incomePayInfoId", value = "收支ID", paramType = "query"),
            @ApiImplicitParam(name = "incomePayType", value = "收支类型", paramType = "query"),
            @ApiImplicitParam(name = "voucherNomber", value = "凭证号", paramType = "query"),
            @ApiImplicitParam(name = "partyOrgId", value = "收付款组织ID", paramType = "query"),
            @ApiImplicitParam(name = "partyOrgName", value = "收付款组织名称", paramType = "query"),
            @ApiImplicitParam(name = "receiveMonth", value = "收款月份", paramType = "query"),
            @ApiImplicitParam(name = "accountDateStart", value = "记账开始时间", paramType = "query"),
            @ApiImplicitParam(name = "accountDateEnd", value = "记账结束时间", paramType = "query"),
            @ApiImplicitParam(name = "totalAmountStart", value = "总金额范围开始", paramType = "query"),
            @ApiImplicitParam(name = "totalAmountEnd", value = "总金额范围结束", paramType = "query")
    })
    public JsonPageObject listIncomePay(@ApiIgnore Page page, @ApiIgnore IncomePay valueMap) {
        ValueMapList valueMapList = defaultService.list(defaultService.getQuery(IncomePayMysqlQuery.class,valueMap), page);
        return new JsonPageObject(page, valueMapList);
    }

    /**
     * Returns the header row from table ZT_INCOME_PAY_INFO with its items under incomePayItemList.
     * A null or empty id skips every lookup and returns an empty map instead of an error.
     */
    @GetMapping("/{incomePayId}")
    @ModelOperate(name = "查询收支信息详情", group = "1")
    @ApiOperation("查询收支信息详情")
    public JsonObject getIncomePay(@ApiIgnore @PathVariable("incomePayId") String incomePayId) {
        ValueMap incomePayInfo = new ValueMap();
        if(incomePayId != null && !"".equals(incomePayId)){
            incomePayInfo = defaultService.get("ZT_INCOME_PAY_INFO",incomePayId);
            IncomePayItem valueMap = new IncomePayItem();
            valueMap.setIncomePayInfoId(incomePayId);
            // Items are found by the header id and converted from rows to IncomePayItem beans
            // before they are attached.
            ValueMapList valueMapList = defaultService.list(defaultService.getQuery(IncomePayItemQuery.class, valueMap));
            List<IncomePayItem> collect = valueMapList.stream().map(v -> {
                return getIncomePayInfo(v);
            }).collect(Collectors.toList());
            incomePayInfo.put("incomePayItemList",collect);
        }
        return new JsonObject(incomePayInfo);
    }

    /**
     * Converts one row into a new IncomePayItem through ValueMap.convert; getIncomePay uses it to
     * build the item list.
     */
    private IncomePayItem getIncomePayInfo(ValueMap v){
       return v.convert(IncomePayItem::new);
    }

    /**
     * Deletes vouchers by id. For each header the item ids are looked up and deleted, then all
     * headers are deleted in one call. Everything runs inside one transaction, so a failure leaves
     * both the items and the headers unchanged.
     */
    @DeleteMapping
    @ModelOperate(name = "删除收支信息", group = "1")
    @ApiOperation("删除收支信息")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "incomePayInfoIds", value = "收支IDs", paramType = "query", allowMultiple = true)
    )
    @Transactional(rollbackFor = Exception.class)
    public JsonObject delIncomePay(@RequestParam String[] incomePayInfoIds) {
        // incomePayInfoIds is a required request parameter; each id costs one item query and one
        // item delete call.
        for (String incomePayInfoId : incomePayInfoIds) {
            IncomePayItem valueMap = new IncomePayItem();
            valueMap.setIncomePayInfoId(incomePayInfoId);
            ValueMapList valueMapList = defaultService.list(defaultService.getQuery(IncomePayItemQuery.class, valueMap));
            List<String> incomePayItemIds = valueMapList.stream().map(v -> {
                return v.getValueAsString("incomePayItemId");
            }).collect(Collectors.toList());
            incomePayItemService.delIncomePayItem(incomePayItemIds.toArray(new String[0]));
        }
        incomePayService.delIncomePay(incomePayInfoIds);
        return JsonObject.SUCCESS;
    }

    /**
     * Builds the income summary table from type "1" vouchers. For each child organization with
     * vouchers in the period, items whose subject code matches a preset "sum" key are added to
     * that key and to "sum". getFee fills the fee figures, and a totals row across organizations
     * goes under "sum". All figures are kept as strings. When the parent organization is missing,
     * a message is returned in place of the table.
     */
    @GetMapping("/incomeofyear")
    @ModelOperate(name = "获取年度党费收入情况汇总表", code = "getIncomePayOfYear", group = "1")
    @ApiOperation("获取年度党费收入情况汇总表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "year", value = "哪一年", paramType = "query"),
            @ApiImplicitParam(name = "months", value = "月份", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "partyOrgId", value = "机构ID", paramType = "query"),
    })
    public JsonObject getIncomePayOfYear(@ApiIgnore @RequestParam Date year,
                                         @ApiIgnore @RequestParam String partyOrgId,
                                         @ApiIgnore  Date[] months
    ) {
        String suffixName = "党费收入情况汇总表";

        Map<String,Object> res = new HashMap<>();
        List<Map> childList = new ArrayList<>();

        Organization parentOrg = organizationService.getOrganization(partyOrgId);
        if(parentOrg == null){
            return new JsonObject("党组织不存在");
        }
        res.put("orgName", parentOrg.getOrgName());
        res.put("child", childList);
        //设置表名
        setTableName(res,year,months,suffixName);
        // Type "1" selects income vouchers; the result maps each child organization id to its
        // headers.
        Map<String, List<ValueMap>> incomeOfOrgId = getIncomeList(partyOrgId, year, "1", months);
        for (List<ValueMap> value : incomeOfOrgId.values()) {
            if(value == null || value.isEmpty()){
                continue;
            }
            // Every header in a group shares partyOrgId, so the first one names the organization
            // to look up.
            String partyOrgId1 = value.get(0).getValueAsString("partyOrgId");
            Organization org = organizationService.getOrganization(partyOrgId1);
            ValueMapList incomeItemList = getIncomeItemList(value);
            // Every row starts with the same keys set to "0". Only item subject codes that have a
            // key here are counted; any other code is ignored. syscdf, dyjn and outOfTousand are
            // replaced by getFee when it finds fee data.
            Map<String, String> child = new HashMap<String, String>(){{
                //上月结存党费
                put("syscdf","0");
                //当月收入党费
                put("dyjn","0");
                //月均分千元党费
                put("outOfTousand","0");

                put("sum401","0");
                put("sum40101","0");
                put("sum40102","0");
                put("sum403","0");
                put("sum40201","0");
                put("sum40202","0");
                put("sum404","0");

                put("sum406","0");
                put("sum","0");


            }};
            child.put("orgName",org.getOrgName());
            // flag true makes getFee fill dyjn and syscdf as well as outOfTousand.
            getFee(partyOrgId1, year, months, res, child,true);

            for (ValueMap valueMap : incomeItemList) {
                IncomePayItem convert = valueMap.convert(IncomePayItem::new);
                // Subject code 40101, for example, maps to key sum40101.
                String key = "sum" + convert.getSubjectCode();
                if(child.get(key) == null){
                    continue;
                }
                if(convert.getAmountMoney() != null){
                    // Values are stored as text, so each addition parses the current string first:
                    // "0" plus 12.5 becomes "12.5", and the same amount is added to "sum".
                    child.put(key,String.valueOf(Double.valueOf(child.get(key)) + convert.getAmountMoney()));
                    child.put("sum",String.valueOf(Double.valueOf(child.get("sum")) + convert.getAmountMoney()));
                }
            }
            childList.add(child);
        }
        // Totals row: the first organization's value seeds each key and later ones are added after
        // parsing, so child values "12.5" and "7.5" give "20.0". orgName is text and is skipped.
        Map<String,String> sum = new HashMap<>();
        for (Map<String,String> map : childList) {
            for (Map.Entry<String,String> i : map.entrySet()) {
                String key = i.getKey();
                String value = i.getValue();
                if("orgName".equalsIgnoreCase(key)){
                    continue;
                }
                if(sum.get(key) == null){
                    sum.put(key,value);
                    continue;
                }
                sum.put(key,String.valueOf(Double.valueOf(sum.get(key)) + Double.valueOf(map.get(key))));
            }
        }
        res.put("sum", sum);
        return new JsonObject(res);
    }

    /**
     * Builds the income detail table from the same type "1" vouchers as the summary. For each
     * organization it adds amountMoney of every item into sumAmont. It adds incomeMoney of items
     * with subject codes 40102, 40201, 40202, 404 and 406 into separate totals, formatted with
     * DECIMAL_FORMAT. getFee runs with flag false, so only outOfTousand is added to each row. No
     * totals row is built.
     */
    @GetMapping("/incomeitemofyear")
    @ModelOperate(name = "获取年度党费收入情况明细", code = "getIncomePayItemOfYear", group = "1")
    @ApiOperation("获取年度党费收入情况明细")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "year", value = "哪一年", paramType = "query"),
            @ApiImplicitParam(name = "months", value = "月份", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "partyOrgId", value = "机构ID", paramType = "query"),
    })
    public JsonObject getIncomePayItemOfYear(@ApiIgnore @RequestParam Date year,
                                         @ApiIgnore @RequestParam String partyOrgId,
                                         @ApiIgnore  Date[] months
    ) {
        String suffixName = "党费收入情况明细表";

        Map<String,Object> res = new HashMap<>();
        List<Map> childList = new ArrayList<>();

        Organization parentOrg = organizationService.getOrganization(partyOrgId);
        if(parentOrg == null){
            return new JsonObject("党组织不存在");
        }
        res.put("orgName", parentOrg.getOrgName());
        res.put("child", childList);
        //设置表名
        setTableName(res,year,months,suffixName);
        Map<String, List<ValueMap>> incomeOfOrgId = getIncomeList(partyOrgId, year, "1", months);
        for (List<ValueMap> value : incomeOfOrgId.values()) {
            if(value == null || value.isEmpty()){
                continue;
            }
            ValueMapList incomeItemList = getIncomeItemList(value);
            Double sumAmont = 0d;
            Double sum40102 = 0d;
            Double sum40201 = 0d;
            Double sum40202 = 0d;
            Double sum404 = 0d;
            Double sum406 = 0d;

            for (ValueMap map : incomeItemList) {
                IncomePayItem convert = map.convert(IncomePayItem::new);
                if(convert.getAmountMoney() != null){
                    sumAmont += convert.getAmountMoney();
                }
                // Only items with an income amount reach the switch. Codes not listed fall to
                // default and count only toward sumAmont.
                if(convert.getIncomeMoney() != null) {
                    switch (convert.getSubjectCode()) {
                        case "40102": {
                            sum40102 = sum40102 + convert.getIncomeMoney(); break;
                        }
                        case "40201": {
                            sum40201 = sum40201 + convert.getIncomeMoney(); break;
                        }
                        case "40202": {
                            sum40202 = sum40202 + convert.getIncomeMoney();
                            break;
                        }
                        case "404": {
                            sum404 = sum404 + convert.getIncomeMoney();
                            break;
                        }
                        case "406": {
                            sum406 = sum406 + convert.getIncomeMoney();
                            break;
                        }
                        default:break;
                    }
                }
            }
            Map child = new HashMap<>();
            child.put("sumAmont",DECIMAL_FORMAT.format(sumAmont));
            child.put("sum40102", DECIMAL_FORMAT.format(sum40102));
            child.put("sum40201", DECIMAL_FORMAT.format(sum40201));
            child.put("sum40202", DECIMAL_FORMAT.format(sum40202));
            child.put("sum404",   DECIMAL_FORMAT.format(sum404));
            child.put("sum406", DECIMAL_FORMAT.format(sum406));
            // "sum" adds the five code totals to sumAmont and is stored as an unformatted Double,
            // unlike the other values. For example, sumAmont 100 and sum404 20 with the other
            // totals 0 give 120.0.
            child.put("sum",sum406 + sum404 + sum40202 + sum40201 + sum40102 + sumAmont);
            // The name comes from partyOrgName on the group's first header rather than from an
            // organization lookup.
            child.put("orgName", value.get(0).getValueAsString("partyOrgName"));
            getFee(value.get(0).getValueAsString("partyOrgId"), year, months, res, child,false);
            childList.add(child);
        }
        return new JsonObject(res);
    }


    /**
     * Builds the expense summary table from type "2" vouchers. sumCodeMap is both the totals row
     * under "sum" and the key template for each organization's row. Each organization row adds
     * expendMoney into its subject code key and into "sum", and into "smallSum" for the listed
     * codes. The same amounts are added to sumCodeMap.
     */
    @GetMapping("/expendofyear")
    @ModelOperate(name = "获取年度党费支出情况汇总表", code = "getExpendPayOfYear", group = "1")
    @ApiOperation("获取年度党费支出情况汇总表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "year", value = "哪一年", paramType = "query"),
            @ApiImplicitParam(name = "partyOrgId", value = "机构ID", paramType = "query"),
            @ApiImplicitParam(name = "months", value = "月份", paramType = "query", allowMultiple = true),
    })
    public JsonObject getExpendPayOfYear(@ApiIgnore @RequestParam Date year,
                                        @ApiIgnore  @RequestParam String partyOrgId,
                                        @ApiIgnore  Date[] months
    ) {
        String suffixName = "党费支出情况汇总表";

        Map<String,Object> res = new HashMap<>();
        List<Map> childList = new ArrayList<>();

        Map<String, Double> sumCodeMap = new HashMap<String, Double>(){{
            put("sum501",0d);
            put("sum50101",0d);
            put("sum50102",0d);
            put("sum50103",0d);
            put("sum503",0d);
            put("sum502",0d);
            put("sum504",0d);
            put("sum505",0d);
            put("sum5124",0d);
            put("sum511",0d);
            put("sum508",0d);
            put("sum507",0d);
            put("sum509",0d);
            put("sum516",0d);
            put("smallSum",0d);
            put("sum",0d);
        }};
        Organization parentOrg = organizationService.getOrganization(partyOrgId);
        if(parentOrg == null){
            return new JsonObject("党组织不存在");
        }
        res.put("orgName", parentOrg.getOrgName());
        res.put("child", childList);
        //设置表名
        setTableName(res,year,months,suffixName);
        // The totals map goes into res before the loop. Later additions still show up because res
        // holds the same map instance.
        res.put("sum", sumCodeMap);
        Map<String, List<ValueMap>> expendOfOrgId = getIncomeList(partyOrgId, year, "2", months);
        for (List<ValueMap> value : expendOfOrgId.values()) {
            Double sumOrgAmount = 0d;
            Double sumOrgSmallAmount = 0d;
            Double partyMemberManager = 0d;
            if(value == null || value.isEmpty()){
                continue;
            }
            ValueMapList incomeItemList = getIncomeItemList(value);
            // A fresh map for each organization takes its keys from sumCodeMap and is then zeroed,
            // because sumCodeMap already holds running totals from earlier organizations.
            Map<String, Double> sumOrgCodeMap = new HashMap<>();
            if(sumOrgCodeMap.isEmpty()){
                sumOrgCodeMap.putAll(sumCodeMap);
            }
            for (String key : sumOrgCodeMap.keySet()) {
                sumOrgCodeMap.put(key,0d);
            }
            for (ValueMap map : incomeItemList) {
                IncomePayItem convert = map.convert(IncomePayItem::new);
                // Items without an expense amount are skipped, as are items whose "sum" plus
                // subject code is not a key of sumCodeMap, so only the preset codes count toward
                // any total.
                if(convert.getExpendMoney() == null || sumCodeMap.get("sum" + convert.getSubjectCode()) == null){
                    continue;
                }
                // The same amount goes into the overall total and into the organization's row.
                sumCodeMap.put("sum" + convert.getSubjectCode(), sumCodeMap.get("sum" + convert.getSubjectCode()) + convert.getExpendMoney());
                sumOrgCodeMap.put("sum" + convert.getSubjectCode(),sumOrgCodeMap.get("sum" + convert.getSubjectCode()) + convert.getExpendMoney());
                sumOrgAmount += convert.getExpendMoney();

                // Codes are tested with String.contains against this comma-joined text; 505 and
                // 516, for example, are contained, so their amounts add to smallSum.
                String codeListStr = "504,505,511,508,507,509,516,512,513,514";
                if(convert.getSubjectCode() != null && codeListStr.contains(convert.getSubjectCode())){
                    sumOrgSmallAmount += convert.getExpendMoney();
                }

                String code2ListStr = "512,513,514";
                if(convert.getSubjectCode() != null && code2ListStr.contains(convert.getSubjectCode())){
                    partyMemberManager += convert.getExpendMoney();
                }
            }
            // The organization's sum, smallSum and sum5124 overwrite the values left by the loop;
            // the same three figures are added into the totals row below.
            sumOrgCodeMap.put("smallSum",sumOrgSmallAmount);
            sumOrgCodeMap.put("sum",sumOrgAmount);
            sumOrgCodeMap.put("sum5124",partyMemberManager);

            sumCodeMap.put("smallSum",sumCodeMap.get("smallSum") + sumOrgSmallAmount);
            sumCodeMap.put("sum",sumCodeMap.get("sum") + sumOrgAmount);
            sumCodeMap.put("sum5124",sumCodeMap.get("sum5124") + partyMemberManager);
            childList.add(sumOrgCodeMap);
        }
        return new JsonObject(res);
    }

    /**
     * Builds the expense detail table. For each organization, type "2" expense amounts for subject
     * codes 504, 505, 511, 508 and 516 go into their keys and into "sum"; codes found in the list
     * below also go into smallSum. The title is fixed text under "year", set without setTableName,
     * and no totals row is built.
     */
    @GetMapping("/expenditemofyear")
    @ModelOperate(name = "获取年度党费支出情况明细", code = "getExpendPayItemOfYear", group = "1")
    @ApiOperation("获取年度党费支出情况明细")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "year", value = "哪一年", paramType = "query"),
            @ApiImplicitParam(name = "months", value = "月份", paramType = "query",allowMultiple = true),
            @ApiImplicitParam(name = "partyOrgId", value = "机构ID", paramType = "query")
    })
    public JsonObject getExpendPayItemOfYear(@ApiIgnore @RequestParam Date year,
                                          @ApiIgnore @RequestParam String partyOrgId,
                                          @ApiIgnore Date[] months
    ) {
        String suffixName = "党费支出明细表";

        Map<String,Object> res = new HashMap<>();
        List<Map> childList = new ArrayList<>();

        Organization parentOrg = organizationService.getOrganization(partyOrgId);
        if(parentOrg == null){
            return new JsonObject("党组织不存在");
        }
        res.put("orgName", parentOrg.getOrgName());
        res.put("child", childList);
        res.put("year", "党费支出明细表");
        Map<String, List<ValueMap>> expendOfOrgId = getIncomeList(partyOrgId, year, "2", months);
        for (List<ValueMap> value : expendOfOrgId.values()) {
            Double sumOrgSmallAmount = 0d;
            if(value == null || value.isEmpty()){
                continue;
            }
            ValueMapList incomeItemList = getIncomeItemList(value);
            // Only these keys are tracked. Items whose code gives no key here are skipped by the
            // key check below and add to no value.
            Map<String, Double> sumOrgCodeMap = new HashMap<String, Double>(){{
                put("sum504",0d);
                put("sum505",0d);
                put("sum511",0d);
                put("sum508",0d);
                put("sum516",0d);
                put("smallSum",0d);
                put("sum",0d);
            }};
            for (ValueMap map : incomeItemList) {
                IncomePayItem convert = map.convert(IncomePayItem::new);
                String key = "sum" + convert.getSubjectCode();
                if(convert.getExpendMoney() == null || sumOrgCodeMap.get(key) == null){
                    continue;
                }
                sumOrgCodeMap.put(key, sumOrgCodeMap.get(key) + convert.getExpendMoney());

                String codeListStr = "504,505,511,508,516";

                if(convert.getSubjectCode() != null && codeListStr.contains(convert.getSubjectCode())){
                    sumOrgSmallAmount += convert.getExpendMoney();
                }
                sumOrgCodeMap.put("sum",sumOrgCodeMap.get("sum") + convert.getExpendMoney());
            }
            sumOrgCodeMap.put("smallSum",sumOrgSmallAmount);

            childList.add(sumOrgCodeMap);
        }
        return new JsonObject(res);
    }


    /**
     * Runs a flat voucher search over organizations whose parent is queryOrgId. The query* request
     * parameters are copied onto the names IncomePayMysqlQuery filters on, with the two dates read
     * as Date values. The matching rows are returned without paging.
     */
    @GetMapping("/incomeresult")
    @ApiOperation("获取党费查询结果")
    @ModelOperate(name = "获取党费查询结果", code = "incomeresult", group = "1")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "queryOrgId", value = "组织范围", paramType = "query"),
            @ApiImplicitParam(name = "queryDateStart", value = "时间开始", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "queryDateEnd", value = "时间结束", paramType = "query"),
            @ApiImplicitParam(name = "queryIncomePayType", value = "收支类型", paramType = "query",allowMultiple = true),
            @ApiImplicitParam(name = "queryVoucherNumberStart", value = "凭证号区间开始", paramType = "query"),
            @ApiImplicitParam(name = "queryVoucherNumberEnd", value = "凭证号区间结束", paramType = "query"),
            @ApiImplicitParam(name = "queryCertificateCategory", value = "凭证类别", paramType = "query")
    })
    public JsonObject incomeresult(@ApiIgnore ValueMap valueMap) {
        OrgQuery orgQuery = new OrgQuery();
        orgQuery.setParentId(valueMap.getValueAsString("queryOrgId"));
        ValueMapList childOrgList = organizationService.listOrganization(orgQuery,null);
        List<String> childOrgId = childOrgList.stream().map(org -> {
            return org.getValueAsString("orgId");
        }).collect(Collectors.toList());
        valueMap.put("accountDateStart", valueMap.getValueAsDate("queryDateStart"));
        valueMap.put("accountDateEnd", valueMap.getValueAsDate("queryDateEnd"));
        valueMap.put("partyOrgIds", childOrgId.toArray(new String[0]));
        valueMap.put("numberStart", valueMap.getValueAsString("queryVoucherNumberStart"));
        valueMap.put("numberEnd", valueMap.getValueAsString("queryVoucherNumberEnd"));
        valueMap.put("incomePayType", valueMap.getValueAsString("queryIncomePayType"));
        return new JsonObject(defaultService.list(defaultService.getQuery(IncomePayMysqlQuery.class, valueMap)));
    }

    /**
     * Collects the incomePayInfoId of every header in a group and fetches all their items with one
     * IncomePayItemQuery filtered on incomePayInfoIds.
     */
    private ValueMapList getIncomeItemList(List<ValueMap> value) {
        List<String> expendPayInfoIds = value.stream().map(item -> {
            return item.getValueAsString("incomePayInfoId");
        }).collect(Collectors.toList());
        ValueMap valueMap = new ValueMap();
        valueMap.put("incomePayInfoIds",expendPayInfoIds.toArray(new String[0]));
        ValueMapList valueMapList = defaultService.list(defaultService.getQuery(IncomePayItemQuery.class, valueMap));
        return valueMapList;
    }

    /**
     * Returns headers of one type for organizations whose parent is partyOrgId, grouped by
     * partyOrgId. A year filters on that year's start and end times and takes precedence over
     * months. Without a year, months go as yyyyMM strings under accountDates; with neither, no
     * date filter is set. linkdbtype "mysql", in any letter case, selects the MySQL query; any
     * other value selects the Oracle one.
     */
    private Map<String, List<ValueMap>> getIncomeList(String partyOrgId, Date year, String IncomeType, Date[] months) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        List<String> monthList = new ArrayList<>();
        if(months != null){
            for (Date month : months) {
                // Each month becomes six digits, four for the year and two for the month.
                monthList.add(sdf.format(month));
            }
        }
        OrgQuery orgQuery = new OrgQuery();
        orgQuery.setParentId(partyOrgId);
        ValueMapList childOrgList = organizationService.listOrganization(orgQuery,null);
        List<String> orgId = childOrgList.stream().map(org -> {
            return org.getValueAsString("orgId");
        }).collect(Collectors.toList());
        ValueMap valueMap = new ValueMap();
        if(year != null){
            valueMap.put("accountDateStart", TimestmpUtils.getCurrentYearStartTime(year));
            valueMap.put("accountDateEnd", TimestmpUtils.getCurrentYearEndTime(year));
        }else if(months != null && months.length != 0){
            valueMap.put("accountDates", monthList.toArray(new String[0]));
        }
        valueMap.put("partyOrgIds", orgId.toArray(new String[0]));
        valueMap.put("incomePayType",IncomeType);
        ValueMapList valueMapList = null;
        if("mysql".equalsIgnoreCase(crccreProperties.getLinkdbtype())){
            valueMapList = defaultService.list(defaultService.getQuery(IncomePayMysqlQuery.class, valueMap));
        }else {
            valueMapList = defaultService.list(defaultService.getQuery(IncomePayOracleQuery.class, valueMap));
        }
        // groupingBy builds a HashMap here, so report rows follow no fixed organization order.
        Map<String, List<ValueMap>> expendOfOrgId = valueMapList.stream().collect(Collectors.groupingBy(item -> {
            return item.getValueAsString("partyOrgId");
        }));
        return expendOfOrgId;
    }

    /**
     * Puts the table title under "year". With a year, the title is the four-digit year plus 年,
     * followed by suffixName. Otherwise each month is formatted as year 年 month 月, the months are
     * joined with "、", and the trailing separator is cut before suffixName is added. With neither,
     * no title is set.
     */
    private void setTableName(Map res, Date year, Date[] months, String suffixName) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年");
        if(year != null){
            res.put("year",sdf.format(year) + suffixName);
        }else if(months != null){
            StringBuffer yearMonthStr = new StringBuffer();
            for (Date month : months) {
                // The buffer is empty only on the first pass, so the format switches once and
                // every month uses the year-and-month pattern.
                if(yearMonthStr.length() == 0){
                    sdf = new SimpleDateFormat("yyyy年MM月");
                }
                yearMonthStr.append(sdf.format(month) + "、");
            }
            res.put("year",yearMonthStr.substring(0,yearMonthStr.length()-1) + suffixName);
        }
    }

    /**
     * Fills fee figures into child for one organization from its monthly fee records for the year,
     * or for each given month. With flag true it sets dyjn to the sum of their countActualFee, and
     * syscdf to countActualFee of the first record for the month before the current date. In every
     * call it sets outOfTousand from member fee rows with payStandard 4 under those records. res
     * is neither read nor written here.
     */
    private void getFee(String partyOrgId, Date year, Date[] months, Map res, Map child,boolean flag) {
        SimpleDateFormat yearSDF = new SimpleDateFormat("yyyy");
        SimpleDateFormat monthSDF = new SimpleDateFormat("MM");
        ValueMap valueMap = new ValueMap();
        valueMap.put("orgId",partyOrgId);
        ValueMapList valueMapList = new ValueMapList();
        if(year != null){
            valueMap.put("feeYear",yearSDF.format(year));
            valueMapList = monthOrgPartyFeeService.listMonthOrgPartyFee(valueMap, null);
        }else if(months != null && months.length != 0){
            // Month mode reuses one query map, overwriting feeYear and feeMonthSame on each pass,
            // and appends each month's results.
            for (Date month : months) {
                valueMap.put("feeYear",yearSDF.format(month));
                valueMap.put("feeMonthSame",monthSDF.format(month));
                ValueMapList monthMapList = monthOrgPartyFeeService.listMonthOrgPartyFee(valueMap, null);
                if(monthMapList != null){
                    valueMapList.addAll(monthMapList);
                }
            }
        }
        if(valueMapList != null && flag){
            Double countActualFee = 0d;
            for (ValueMap map : valueMapList) {
                countActualFee += map.getValueAsDouble("countActualFee");
            }
            child.put("dyjn",String.valueOf(countActualFee));
        }
        if(flag) {
            // The previous month comes from the clock, not from year or months: one month is
            // subtracted from now, so January yields December of the year before.
            Calendar now = Calendar.getInstance();
            now.add(Calendar.MONTH, -1);
            valueMap.put("feeYear", yearSDF.format(now.getTime()));
            valueMap.put("feeMonthSame", monthSDF.format(now.getTime()));
            ValueMapList beforeMonthMapList = monthOrgPartyFeeService.listMonthOrgPartyFee(valueMap, null);
            if (beforeMonthMapList != null && !beforeMonthMapList.isEmpty()) {
                child.put("syscdf",String.valueOf(beforeMonthMapList.get(0).getValueAsDouble("countActualFee")));
            }
        }

        // A new map drops orgId and the date keys, so member fees are filtered only by the
        // collected monthOrgPartyFeeIds and payStandard.
        valueMap = new ValueMap();
        List<String> orgIds = valueMapList.stream().map(item -> {
            return item.getValueAsString("monthOrgPartyFeeId");
        }).collect(Collectors.toList());
        valueMap.put("monthOrgPartyFeeIds",orgIds);
        valueMap.put("payStandard",4);
        ValueMapList valueMapList1 = monthUserPartyFeeService.listMonthUserPartyFee(valueMap, null);
        if(valueMapList1 != null){
            Double countActualFee = 0d;
            for (ValueMap map : valueMapList1) {
                countActualFee += map.getValueAsDouble("actualFee");
            }
            // Member rows with actualFee 2.5 and 3.0, for example, give outOfTousand "5.5".
            child.put("outOfTousand",String.valueOf(countActualFee));
        }
    }
}

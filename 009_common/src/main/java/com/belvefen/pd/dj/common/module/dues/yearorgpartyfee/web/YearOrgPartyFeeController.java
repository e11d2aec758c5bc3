/*
 * Serves yearly party-fee data for one branch or for all branches under a committee, and exports a
 * committee's year as a spreadsheet. The branch list lazily inserts the current-year record. The
 * committee list and the detail both start from getZBlist, which picks active branches reachable
 * without passing through another committee. The detail groups monthly rows per branch and sums
 * their handled fees, and export turns that detail into a two-row-per-branch sheet. The controller
 * keeps no mutable state of its own; all data comes from the injected services.
 */
package com.belvefen.pd.dj.common.module.dues.yearorgpartyfee.web;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.module.dues.constant.ConfirmStateEnum;
import com.belvefen.pd.dj.common.module.dues.constant.HandleStateEnum;
import com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service.MonthOrgPartyFee;
import com.belvefen.pd.dj.common.module.dues.utils.DuesUtils;
import com.belvefen.pd.dj.common.module.dues.yearorgpartyfee.service.YearOrgPartyFee;
import com.belvefen.pd.dj.common.module.dues.yearorgpartyfee.service.YearOrgPartyFeeService;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgStateEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.util.excelutils.ExcelCell;
import com.belvefen.pd.dj.common.util.excelutils.ExcelExportSXSSF;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 党费 - 年度党费
 **/
@Api(tags = "党费-年度党费管理")
@RestController
@RequestMapping("/module/yearorgpartyfee")
public class YearOrgPartyFeeController {

    @Autowired
    private DefaultService defaultService;

    /**
     * Used for single-organization lookups by id and for the filtered descendant listing in
     * getZBlist.
     */
    @Autowired
    private OrganizationService organizationService;

    /**
     * Source of yearly and monthly fee rows, and the target of the current-year insert in
     * listYearOrgPartyFee.
     */
    @Autowired
    private YearOrgPartyFeeService yearOrgPartyFeeService;

    /**
     * 支部层面交纳的党费年度列表 根据年 倒序排列
     *
     * @param orgId 党支部ID
     */
    @GetMapping("listYearOrgPartyFee")
    @ApiOperation("支部层面交纳的党费年度列表 根据年 倒序排列")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党支部ID", paramType = "query", required = true, dataType = "String")
    })
    public JsonObject listYearOrgPartyFee(String orgId) {
        // A missing id fails with an exception here, while listYearOrgPartyFeeDetail returns
        // JsonObject.FAIL for the same case.
        if (orgId == null || orgId.isEmpty()) {
            throw new RuntimeException("参数错误");
        }
        YearOrgPartyFee search = new YearOrgPartyFee();
        search.setOrgId(orgId);
        // The check below reads only index 0, so it relies on this list coming back newest year
        // first, as the method's doc says.
        ValueMapList result = yearOrgPartyFeeService.listYearOrgPartyFee(search, null);
        // Current year comes from the default calendar, so it follows the server's time zone.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Organization organization = organizationService.getOrganization(orgId);
        // True when there are no rows or the newest row is not this year: for current year Y and
        // stored years [Y-1, Y-2], index 0 holds Y-1 and a record for Y is needed.
        Boolean needAdd = result == null || result.isEmpty() || result.get(0).convert(YearOrgPartyFee::new).getFeeYear().intValue() != year;
        // Only organizations whose state value is 1 get the new record; for others the list is
        // returned unchanged.
        if (needAdd && organization.getOrgState().intValue() == 1) {
            YearOrgPartyFee yearOrgPartyFee = new YearOrgPartyFee();
            yearOrgPartyFee.setOrgId(orgId);
            yearOrgPartyFee.setFeeYear(year);
            // This GET persists a row, so the next call finds year Y at index 0 and does not
            // insert again.
            yearOrgPartyFeeService.add(yearOrgPartyFee);
            if (result == null){
                result = new ValueMapList();
            }
            // Inserted at the front so the descending order of the list is kept.
            result.add(0, yearOrgPartyFee);
        }
        return new JsonObject(result);
    }

    /**
     * 党委层面交纳的党费年度列表 根据年 倒序排列（注意包含子列表里包含 党支部年度党费ID）
     *
     * @param orgId 党委ID
     */
    @GetMapping("listYearOrgPartyFeeParent")
    @ApiOperation("党委层面交纳的党费年度列表 根据年 倒序排列（注意包含子列表里包含 党支部年度党费ID）")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党委ID", paramType = "query", required = true, dataType = "String")
    })
    public JsonObject listYearOrgPartyFeeParent(String orgId) {
        if (orgId == null || orgId.isEmpty()) {
            throw new RuntimeException("参数错误");
        }
        ValueMapList resultList = new ValueMapList(16);
        // Only branches with no intermediate committee on their path count here; see getZBlist.
        ValueMapList orgList = getZBlist(orgId);
        Map<Integer,List<YearOrgPartyFee>> yearOrgMap = new HashMap<>(16);
        if ((orgList != null) && (orgList.size() > 0)) {
            for (Organization organization : orgList.convertList(Organization.class)) {
                // Reuses the branch endpoint, so listing a committee also creates any missing
                // current-year records for its active branches.
                JsonObject jsonObject = listYearOrgPartyFee(organization.getOrgId());
                ValueMapList orgYearList = (ValueMapList) jsonObject.getData();
                if (orgYearList.size() > 0 ){
                    List<YearOrgPartyFee> yearOrgPartyFeeList = orgYearList.convertList(YearOrgPartyFee.class);
                    for (YearOrgPartyFee yearOrgPartyFee : yearOrgPartyFeeList){
                        Integer year = yearOrgPartyFee.getFeeYear();
                        // Groups branch records by year: branches A and B both holding years Y and
                        // Y-1 give {Y:[A,B], Y-1:[A,B]}.
                        List<YearOrgPartyFee> yearOrgList = yearOrgMap.containsKey(year) ? yearOrgMap.get(year) : new ArrayList<>(16);
                        yearOrgList.add(yearOrgPartyFee);
                        yearOrgMap.put(year,yearOrgList);
                    }
                }
            }
            // HashMap key order is undefined, hence the explicit sort below.
            for (Integer year : yearOrgMap.keySet()){
                YearOrgPartyFee yf = new YearOrgPartyFee();
                yf.setFeeYear(year);
                yf.put("dataList",yearOrgMap.get(year));
                resultList.add(yf);
            }
            // Newest year first, matching the order of the branch-level list.
            Collections.sort(resultList, new Comparator<ValueMap>() {
                public int compare(ValueMap o1, ValueMap o2) {
                    return o2.getValueAsInteger("feeYear").compareTo(o1.getValueAsInteger("feeYear"));
                }
            });
        }
        return new JsonObject(resultList);
    }

    /**
     * 根据党委ID 获取下级党支部中路径上不经过其他党委的党支部
     *
     * @param orgId 党委ID
     */
    private ValueMapList getZBlist(String orgId) {
        ValueMapList valueMapList = new ValueMapList(16);
        OrgQuery orgQuery = new OrgQuery();
        // Asks for branch and temporary-branch organizations under orgId that are in the active
        // state, using the NOT_CONTAIN drill type.
        orgQuery.setOrgCategorys(new String[]{OrgCategoryEnum.DANGZHIBU.getValue(), OrgCategoryEnum.LINSHIDANGZHIBU.getValue()});
        orgQuery.setParentId(orgId);
        orgQuery.setDrillType(OrgQuery.DrillTypeEnum.NOT_CONTAIN.getValue());
        orgQuery.setOrgState(OrgStateEnum.ACTIVE.getValue());
        ValueMapList orgList = organizationService.listOrganization(orgQuery, null); // 根据党委ID 获取下级党支部信息
        // Caches intermediate organizations by id so a node shared by several branch paths is
        // fetched once.
        Map<String, Organization> otherIdMap = new HashMap<>(16);
        ValueMapList surplusValueMap = new ValueMapList();
        if ((orgList != null) && (orgList.size() > 0)) {
            orgList.forEach(valueMap -> {
                Organization corg = (Organization) valueMap.convert(Organization::new);
                // Takes the path after orgId and splits on "/": for path "/A/X/B" and orgId "A"
                // the tail "/X/B" gives ["", "X", "B"], so only "X" is checked. String.split reads
                // orgId as a regular expression.
                String[] ids = corg.getDataPath().split(orgId)[1].split("/");
                Boolean hasDw = false;
                for (int i = 1; i < ids.length - 1; i++) { // 因为除去当前 orgId 第一个 index-0 为空 最后一个位数当前项
                    Organization organization = otherIdMap.containsKey(ids[i]) ? otherIdMap.get(ids[i]) : organizationService.getOrganization(ids[i]);
                    otherIdMap.put(ids[i], organization);
                    // Any intermediate committee excludes the branch, because it belongs to that
                    // nested committee instead.
                    if (organization.getOrgCategory().equals(OrgCategoryEnum.DANGWEI.getValue())) {
                        hasDw = true;
                    }
                }
                if (!hasDw) {
                    surplusValueMap.add(valueMap); // 过滤出 路径中未包含党委的党支部
                }
            });
        }
        // Returns the original rows, not the converted objects, in the order the service listed
        // them.
        return surplusValueMap;
    }

    /**
     * 党委层面 支部交纳党费情况
     *
     * @param orgId 党委ID
     * @param year  年
     */
    @GetMapping("listYearOrgPartyFeeDetail")
    @ApiOperation("党委层面 支部交纳党费情况")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党委ID", paramType = "query", required = true, dataType = "String"),
            @ApiImplicitParam(name = "year", value = "年份", paramType = "query", required = true, dataType = "int")
    })
    public JsonObject listYearOrgPartyFeeDetail(String orgId, Integer year) {
        if (StringUtils.isEmpty(orgId) || year == null) {
            return JsonObject.FAIL;
        }
        // Stays empty when the committee has no qualifying branches or no rows exist for the year.
        ValueMapList resultList = new ValueMapList(16);
        ValueMapList orgList = getZBlist(orgId);
        if ((orgList != null) && (orgList.size() > 0)) {
            List<String> orgIds = new ArrayList<>(orgList.size());
            orgList.convertList(Organization::new).forEach(organization -> {
                orgIds.add(organization.getOrgId());
            });
            ValueMap valueMapSearch = new ValueMap();
            // The search map passes the branch ids as an array plus the year, using the ValueMap
            // overload of the service.
            valueMapSearch.put("orgIds", orgIds.toArray(new String[]{}));
            valueMapSearch.put("feeYear", year);
            ValueMapList valueMapList = yearOrgPartyFeeService.listYearOrgPartyFee(valueMapSearch); // 查询该党委下所有支部指定年度交费情况
            // Each row is read both as an Organization, for its id, and later as a
            // MonthOrgPartyFee, so one row carries both branch and month fields. LinkedHashMap
            // keeps branches in first-seen order.
            Map<String,Organization> orgMap = new LinkedHashMap<>(16);
            Map<String,ValueMapList> orgMonthMap = new HashMap<>(16);
            if ((valueMapList != null) && ((valueMapList.size() > 0))){
                for (ValueMap valueMap : valueMapList){
                    Organization organization = valueMap.convert(Organization.class);
                    orgMap.put(organization.getOrgId(),organization);
                    // Collects the rows of each branch; capacity 12 matches one row per month.
                    ValueMapList monthList = orgMonthMap.containsKey(organization.getOrgId()) ? orgMonthMap.get(organization.getOrgId()) : new ValueMapList(12);
                    monthList.add(valueMap);
                    orgMonthMap.put(organization.getOrgId(),monthList);
                }
                // Branches with no rows for the year do not appear in the result at all.
                for (String organizationId : orgMap.keySet()){
                    Organization organization = orgMap.get(organizationId);
                    // Anything other than exactly 12 rows for a branch fails the whole request,
                    // not just that branch.
                    if (orgMonthMap.get(organizationId).size() != 12){
                        throw new RuntimeException("党支部月度党费数据缺失，数量应为12");
                    }
                    // Amounts go through Double.toString into BigDecimal, so a value such as 0.1
                    // keeps its decimal form rather than its binary expansion.
                    BigDecimal yearCountFee = new BigDecimal(Double.toString(0));
                    for(ValueMap valueMap : orgMonthMap.get(organizationId)){
                        MonthOrgPartyFee monthOrgPartyFee = valueMap.convert(MonthOrgPartyFee::new);
                        // Only handled months add to the year total; other rows get no
                        // monthCountFee key.
                        if (monthOrgPartyFee.getHandleState().intValue() == HandleStateEnum.YES.getValue()) {
                            BigDecimal actualCountFee = new BigDecimal(Double.toString(monthOrgPartyFee.getCountActualFee()));
                            // Month total is actual fee plus actual payback fee, for example 30.5
                            // + 10 = 40.5, which is added to yearCountFee.
                            BigDecimal monthCountFee = DuesUtils.addBigDecimal(actualCountFee, monthOrgPartyFee.getCountActualPaybackFee());
                            yearCountFee = DuesUtils.addBigDecimal(yearCountFee, monthCountFee.doubleValue());
                            // Written into the row itself, which is the same map placed in
                            // dataList below.
                            valueMap.put("monthCountFee",monthCountFee.doubleValue());
                        }
                    }
                    organization.put("yearCountFee",yearCountFee.doubleValue());
                    // The monthly rows stay in service order here; export sorts them by month.
                    organization.put("dataList",orgMonthMap.get(organizationId));
                    resultList.add(organization);
                }
            }
        }
        return new JsonObject(resultList);
    }

    /**
     * 党委层面导出指定年份交纳情况(禁止调用无效年份)
     *
     * @param orgId    党委ID
     * @param year     指定年份
     * @throws Exception
     */
    @GetMapping("export")
    @ApiOperation("党委层面导出指定年份交纳情况(禁止调用无效年份)")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "党委ID", paramType = "query", required = true, dataType = "String"),
            @ApiImplicitParam(name = "year", value = "年份", paramType = "query", required = true, dataType = "int")
    })
    public void export(String orgId, Integer year, @ApiIgnore HttpServletResponse response,
                       @ApiIgnore HttpServletRequest request) throws Exception{

        // Unlike the detail endpoint, export throws instead of returning a failure object.
        if (StringUtils.isEmpty(orgId) || year == null) {
            throw new RuntimeException("参数错误");
        }
        //获取数据
        JsonObject json = listYearOrgPartyFeeDetail(orgId, year);
        ValueMapList resultList = (ValueMapList) json.getData(); // 获取支部信息集合，每条数据附带月度数据和年度合计

        // Supplies both the sheet title and the parent column of every branch row.
        Organization org = organizationService.getOrganization(orgId);
        List<List<ExcelCell>> dataList = new ArrayList<>(16);
        //第一项标题
        List<ExcelCell> excelCells = new ArrayList<>(3);
        // Title row: a label, the chosen year and the committee title; every cell in the sheet
        // uses a thin border and centered alignment.
        excelCells.add(new ExcelCell("年度", null, null, BorderStyle.THIN,
                HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null,
                null, null, null));
        excelCells.add(new ExcelCell(year + "年", null, null, BorderStyle.THIN,
                HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null,
                null, null, null));
        excelCells.add(new ExcelCell(org.getOrgName() + "党费年度统计表", null, 14, BorderStyle.THIN,
                HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null,
                null, null, null));
        dataList.add(excelCells);
        //第二项标题
        List<ExcelCell> excelCells2 = new ArrayList<>(16);
        excelCells2.add(new ExcelCell("党组织名称", null, null, BorderStyle.THIN,
                HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null,
                null, null, null));
        excelCells2.add(new ExcelCell("所属党委/党总支", null, null, BorderStyle.THIN,
                HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null,
                null, null, null));
        excelCells2.add(new ExcelCell("项目", null, null, BorderStyle.THIN,
                HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null,
                null, null, null));
        for (int month = 1; month <= 12; month++) {
            excelCells2.add(new ExcelCell(month + "月", null, null, BorderStyle.THIN,
                    HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null,
                    null, null, null));
        }
        excelCells2.add(new ExcelCell("合计（元）", null, null, BorderStyle.THIN,
                HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null,
                null, null, null));
        excelCells2.add(new ExcelCell("年度剩余应交", null, null, BorderStyle.THIN,
                HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null,
                null, null, null));
        dataList.add(excelCells2);

        // Each branch produces two rows: one with amounts due and one with amounts paid.
        if ((resultList != null) && (resultList.size() > 0)) {
            List<Organization> organizationList = resultList.convertList(Organization.class);
            for (Organization org1 : organizationList) {
                List<ExcelCell> lineCellsX = new ArrayList<>(16);
                lineCellsX.add(new ExcelCell(org1.getOrgName(), 1, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null,
                        null, null, null));
                // The parent column always shows the requested committee's name for every branch.
                lineCellsX.add(new ExcelCell(org.getOrgName(), 1, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null,
                        null, null, null));
                lineCellsX.add(new ExcelCell("应交", null, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null,
                        null, null, null));

                ValueMapList orgMonthList = (ValueMapList) org1.get("dataList");
                //根据月份升序
                Collections.sort(orgMonthList, new Comparator<ValueMap>() {
                    public int compare(ValueMap o1, ValueMap o2) {
                        return o1.getValueAsInteger("feeMonth").compareTo(o2.getValueAsInteger("feeMonth"));
                    }
                });

                BigDecimal countPayFee = new BigDecimal(0); // 月份列表 合计数字段（元)
                for (int i=0;i<12; i++) {
                    Double payFee = null; // excel 里每月份的应交 数字段
                    MonthOrgPartyFee monthOrgPartyFee = ((ValueMap) orgMonthList.get(i)).convert(MonthOrgPartyFee.class);
                    // Only confirmed months with a positive due amount show a value; any other
                    // month passes null for its cell and adds nothing to the total.
                    if ((monthOrgPartyFee.getConfirmState() != null)) { // 月度应交 确认状态
                        if (monthOrgPartyFee.getConfirmState().intValue() == ConfirmStateEnum.YES.getValue()) {
                            if ((monthOrgPartyFee.getCountPayFee() != null) && (monthOrgPartyFee.getCountPayFee() > 0)){
                                payFee = monthOrgPartyFee.getCountPayFee();
                                countPayFee = DuesUtils.addBigDecimal(countPayFee, payFee);
                            }
                        }
                    }
                    lineCellsX.add(new ExcelCell(payFee, null, null, BorderStyle.THIN,
                            HorizontalAlignment.CENTER, VerticalAlignment.CENTER, "¥#.##00",
                            null, null, null));
                }
                lineCellsX.add(new ExcelCell(countPayFee.doubleValue(), null, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, "¥#.##00",
                        null, null, null));
                // The remaining-amount column is left without a value on the due row and filled on
                // the paid row.
                lineCellsX.add(new ExcelCell(null, null, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null,
                        null, null, null));

                dataList.add(lineCellsX);
                List<ExcelCell> lineCellY = new ArrayList<>(16);
                lineCellY.add(new ExcelCell("已交（含后期补交）", null, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, "¥#.##00",
                        false, null, null));
                BigDecimal countActualPay = new BigDecimal(0); //月份列表 合计数字段（元)
                for (int i=0;i<12; i++) {
                    MonthOrgPartyFee monthOrgPartyFee = ((ValueMap) orgMonthList.get(i)).convert(MonthOrgPartyFee.class);
                    Double actualPay = null; // excel 里每月份的已交 数字段
                    if (monthOrgPartyFee.getConfirmState() != null) {
                        if (monthOrgPartyFee.getConfirmState().intValue() == ConfirmStateEnum.YES.getValue()) {
                            // A confirmed month shows actual fee plus countPayback when either is
                            // positive; this row uses getCountPayback, while monthCountFee in the
                            // detail uses getCountActualPaybackFee.
                            if (monthOrgPartyFee.getCountActualFee() > 0 || monthOrgPartyFee.getCountPayback() > 0) {
                                actualPay = DuesUtils.addBigDecimal(new BigDecimal(Double.toString(monthOrgPartyFee.getCountActualFee())),
                                        monthOrgPartyFee.getCountPayback()).doubleValue();
                                countActualPay = DuesUtils.addBigDecimal(countActualPay, actualPay);
                            }
                        }
                    }
                    lineCellY.add(new ExcelCell(actualPay, null, null, BorderStyle.THIN,
                            HorizontalAlignment.CENTER, VerticalAlignment.CENTER, "¥#.##00",
                            null, null, null));
                }
                lineCellY.add(new ExcelCell(countActualPay.doubleValue(), null, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, "¥#.##00",
                        null, null, null));
                // Remaining equals total due minus total paid, for example 120 - 90 = 30; the
                // result is negative when more was paid than was due.
                lineCellY.add(new ExcelCell(countPayFee.subtract(countActualPay).doubleValue(), null,
                        null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, "¥#.##00",
                        null, null, null));
                dataList.add(lineCellY);
            }
        }

        String fileName = org.getOrgName() + " " + year + "年党费数据";
        LinkedHashMap<String, List<List<ExcelCell>>> dataMap = new LinkedHashMap<String, List<List<ExcelCell>>>(1);
        // A single sheet holds the rows; LinkedHashMap keeps sheet order.
        dataMap.put("党费", dataList);
        ExcelExportSXSSF excelExportSXSSF = new ExcelExportSXSSF(dataMap);
        // Streams the workbook into the response using the built file name.
        excelExportSXSSF.download(fileName, response, request);
    }

    @GetMapping("initData")
    @ApiOperation("调度初始化测试")
    public JsonObject initData() {
        // Runs the service's initialization and reports SUCCESS; any exception it throws reaches
        // the caller.
        yearOrgPartyFeeService.initData();
        return JsonObject.SUCCESS;
    }

}

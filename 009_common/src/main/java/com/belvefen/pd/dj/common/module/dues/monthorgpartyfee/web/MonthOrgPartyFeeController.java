/*
 * REST endpoints for a party branch's monthly dues records: list a year's months with a pay count
 * for each, fetch one month, move a month through the handle, cancel and confirm states, and
 * export a year as a spreadsheet. Each state change loads the month row from MONTH_ORG_PARTY_FEE
 * and checks its pay, handle and confirm states first. It then writes a partial update carrying
 * only the changed fields and the id. The guards require handle before cancel or confirm, and a
 * confirmed month can be neither cancelled nor confirmed again. The export reuses
 * listOrgPartyFeeByYear and the per-member month records to build two spreadsheet rows per member.
 */
package com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.web;

import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.module.dues.constant.ConfirmStateEnum;
import com.belvefen.pd.dj.common.module.dues.constant.HandleStateEnum;
import com.belvefen.pd.dj.common.module.dues.constant.PayStateEnum;
import com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service.MonthOrgPartyFee;
import com.belvefen.pd.dj.common.module.dues.monthorgpartyfee.service.MonthOrgPartyFeeService;
import com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service.MonthUserPartyFee;
import com.belvefen.pd.dj.common.module.dues.monthuserpartyfee.service.MonthUserPartyFeeService;
import com.belvefen.pd.dj.common.module.dues.utils.DuesUtils;
import com.belvefen.pd.dj.common.module.dues.yearorgpartyfee.service.YearOrgPartyFee;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.util.excelutils.ExcelCell;
import com.belvefen.pd.dj.common.util.excelutils.ExcelExportSXSSF;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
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

@Api(tags = "党费-党支部月度党费管理")
@RestController
@RequestMapping("/module/monthorgpartyfee")
public class MonthOrgPartyFeeController {

    /**
     * Supplies the month rows of one branch year, and is used by both the list endpoint and,
     * through it, the export.
     */
    @Autowired
    private MonthOrgPartyFeeService monthOrgPartyFeeService;
    /**
     * Supplies the per-member records of one branch month, used by the payFee check in handle and
     * by the export grid.
     */
    @Autowired
    private MonthUserPartyFeeService monthUserPartyFeeService;
    /**
     * Generic table access by table name: reads single rows by id and writes the partial updates
     * for the state changes.
     */
    @Autowired
    private DefaultService defaultService;
    @Autowired
    private OrganizationService organizationService;

    /**
     * Unlike the other endpoints, a blank id throws instead of returning FAIL; export calls this
     * method directly and relies on its data being a ValueMapList.
     */
    @GetMapping("listOrgPartyFeeByYear")
    @ApiOperation(value = "支部年度交费情况详细")
    @ApiImplicitParams({ @ApiImplicitParam(name = "yearOrgPartyFeeId", value = "党支部年度党费ID (来源于交纳的党费年度列表)", paramType = "query", required = true, dataType = "String") })
    public JsonObject listOrgPartyFeeByYear(String yearOrgPartyFeeId) {
        if (yearOrgPartyFeeId == null || yearOrgPartyFeeId.isEmpty()){
            throw new RuntimeException("参数错误");
        }
        MonthOrgPartyFee monthOrgPartyFeeSearch = new MonthOrgPartyFee();
        monthOrgPartyFeeSearch.setYearOrgPartyFeeId(yearOrgPartyFeeId);
        ValueMapList valueMapList = monthOrgPartyFeeService.listMonthOrgPartyFee(monthOrgPartyFeeSearch,null);

        // A null list from the service skips the loop and is returned wrapped as it is.
        if (valueMapList != null){
            valueMapList.forEach(valueMap -> {
                // Each row map is converted to a bean only to read monthPayCount through its
                // getter, and that value is written back into the same map so it appears in the
                // JSON and in the rows export converts.
                MonthOrgPartyFee monthOrgPartyFee = valueMap.convert(MonthOrgPartyFee::new);
                valueMap.put("monthPayCount",monthOrgPartyFee.getMonthPayCount());

            });
        }
        return new JsonObject(valueMapList);
    }

	@GetMapping("getOrgPartyFee")
	@ApiOperation(value = "月度情况详细（显示详细及判断是否已足额使用）")
    @ApiImplicitParams({ @ApiImplicitParam(name = "monthOrgPartyFeeId", value = "党支部月度党费id", paramType = "query", required = true, dataType = "String") })
    public JsonObject getOrgPartyFee(String monthOrgPartyFeeId){
		// A blank id returns FAIL here rather than throwing; otherwise the raw row map is returned
		// without the monthPayCount enrichment the list adds.
		if (monthOrgPartyFeeId == null || monthOrgPartyFeeId.isEmpty()){
			return JsonObject.FAIL;
		}

        return new JsonObject(defaultService.get("MONTH_ORG_PARTY_FEE",monthOrgPartyFeeId));
    }

    @GetMapping("handle")
    @ApiOperation(value = "上划党费")
    @ApiImplicitParams({ @ApiImplicitParam(name = "monthOrgPartyFeeId", value = "党支部月度党费id", paramType = "query", required = true, dataType = "String") })
    public JsonObject handle(String monthOrgPartyFeeId){
        if (monthOrgPartyFeeId == null || monthOrgPartyFeeId.isEmpty()){
            return JsonObject.FAIL;
        }
        // Every member row of the month must carry a payFee before handling; one null rejects the
        // whole month with a message. An empty or null list passes this check.
        ValueMapList valueMapList = monthUserPartyFeeService.listMonthUserPartyFeeByMonth(monthOrgPartyFeeId);
		if (valueMapList != null && valueMapList.size() > 0){
		    for (MonthUserPartyFee monthUserPartyFee : valueMapList.convertList(MonthUserPartyFee.class)){
		        if (monthUserPartyFee.getPayFee() == null){
		            return new JsonObject(null , JsonObject.FAIL.getCode() , "存在应交费金额为空数据！不可上划");
                }
            }
        }

        MonthOrgPartyFee sourceMonthOrgPartyFee = defaultService.get("MONTH_ORG_PARTY_FEE",monthOrgPartyFeeId).convert(MonthOrgPartyFee.class);
        // Handling is refused for a disabled month and for a month already handled, so a second
        // handle call fails instead of overwriting the first handler and date.
        if (sourceMonthOrgPartyFee.getPayState().equals(PayStateEnum.DISABLED.getValue())
                || sourceMonthOrgPartyFee.getHandleState().equals(HandleStateEnum.YES.getValue())){
            return JsonObject.FAIL;
        }

        // Only the changed fields and the id are set on this bean, so the update targets just the
        // handle columns of this one row.
        MonthOrgPartyFee update = new MonthOrgPartyFee();
        update.setHandleState(HandleStateEnum.YES.getValue());
        update.setHandleDate(new Date());
        // The handler identity comes from the current user held by UserHodler at request time.
        update.setHandleUserId(UserHodler.getUserId());
        update.setHandleUserName(UserHodler.getUserName());
        update.setMonthOrgPartyFeeId(sourceMonthOrgPartyFee.getMonthOrgPartyFeeId());
        defaultService.update("MONTH_ORG_PARTY_FEE",update);

        return JsonObject.SUCCESS;
    }

    @GetMapping("handleCancel")
    @ApiOperation(value = "取消上划党费")
    @ApiImplicitParams({ @ApiImplicitParam(name = "monthOrgPartyFeeId", value = "党支部月度党费id", paramType = "query", required = true, dataType = "String") })
    public JsonObject handleCancel(String monthOrgPartyFeeId){
        if (monthOrgPartyFeeId == null || monthOrgPartyFeeId.isEmpty()){
            return JsonObject.FAIL;
        }

        MonthOrgPartyFee sourceMonthOrgPartyFee = defaultService.get("MONTH_ORG_PARTY_FEE",monthOrgPartyFeeId).convert(MonthOrgPartyFee.class);
        // Cancelling needs a month that is not disabled, is handled and is not yet confirmed; a
        // confirmed month stays handled for good.
        if (sourceMonthOrgPartyFee.getPayState().equals(PayStateEnum.DISABLED.getValue())
                || !sourceMonthOrgPartyFee.getHandleState().equals(HandleStateEnum.YES.getValue())
                || sourceMonthOrgPartyFee.getConfirmState().equals(ConfirmStateEnum.YES.getValue())){
            return JsonObject.FAIL;
        }

        MonthOrgPartyFee update = new MonthOrgPartyFee();
        update.setHandleState(HandleStateEnum.NO.getValue());
        // Cancelling also overwrites the handle user fields with the user who cancels, so they no
        // longer name the original handler.
        update.setHandleUserId(UserHodler.getUserId());
        update.setHandleUserName(UserHodler.getUserName());
        // handleDate is set to null here; whether that clears the stored date depends on how
        // defaultService.update treats null fields.
        update.setHandleDate(null);

        update.setMonthOrgPartyFeeId(sourceMonthOrgPartyFee.getMonthOrgPartyFeeId());
        defaultService.update("MONTH_ORG_PARTY_FEE",update);

        return JsonObject.SUCCESS;
    }

    @GetMapping("confirm")
    @ApiOperation(value = "确认接收")
    @ApiImplicitParams({ @ApiImplicitParam(name = "monthOrgPartyFeeId", value = "党支部月度党费id", paramType = "query", required = true, dataType = "String") })
    public JsonObject confirm(String monthOrgPartyFeeId){
        if (monthOrgPartyFeeId == null || monthOrgPartyFeeId.isEmpty()){
            return JsonObject.FAIL;
        }
        MonthOrgPartyFee sourceMonthOrgPartyFee = defaultService.get("MONTH_ORG_PARTY_FEE",monthOrgPartyFeeId).convert(MonthOrgPartyFee.class);
        // Same guard as cancel: confirm needs a handled, unconfirmed, non-disabled month, so once
        // confirmed both confirm and cancel fail.
        if (sourceMonthOrgPartyFee.getPayState().equals(PayStateEnum.DISABLED.getValue())
                || !sourceMonthOrgPartyFee.getHandleState().equals(HandleStateEnum.YES.getValue())
                || sourceMonthOrgPartyFee.getConfirmState().equals(ConfirmStateEnum.YES.getValue())){
            return JsonObject.FAIL;
        }
        MonthOrgPartyFee update = new MonthOrgPartyFee();
        // Confirm records the state, user id and date, but no confirm user name.
        update.setConfirmState(ConfirmStateEnum.YES.getValue());
        update.setConfirmUserId(UserHodler.getUserId());
        update.setConfirmDate(new Date());
        update.setMonthOrgPartyFeeId(sourceMonthOrgPartyFee.getMonthOrgPartyFeeId());
        defaultService.update("MONTH_ORG_PARTY_FEE",update);

        return JsonObject.SUCCESS;
    }

    @GetMapping("export")
    @ApiOperation(value = "支部层面导出指定年份交纳情况(禁止调用无效年份)")
    @ApiImplicitParams({ @ApiImplicitParam(name = "yearOrgPartyFeeId", value = "党支部年度党费ID (来源于交纳的党费年度列表)", paramType = "query", required = true, dataType = "String") })
    public void export(String yearOrgPartyFeeId, @ApiIgnore HttpServletResponse response , @ApiIgnore HttpServletRequest request )throws Exception {
        // A blank id throws; the id must also name an existing YEAR_ORG_PARTY_FEE row, since its
        // orgId and feeYear feed the title and the file name.
        if (StringUtils.isEmpty(yearOrgPartyFeeId)){
            throw new RuntimeException("参数错误");
        }
        YearOrgPartyFee yearOrgPartyFee = defaultService.get("YEAR_ORG_PARTY_FEE",yearOrgPartyFeeId).convert(YearOrgPartyFee.class);
        Organization organization = organizationService.getOrganization(yearOrgPartyFee.getOrgId());

        // Reuses the list endpoint to get the year's month rows, already carrying monthPayCount.
        JsonObject jsonObject = listOrgPartyFeeByYear(yearOrgPartyFeeId);
        ValueMapList list = (ValueMapList)jsonObject.getData();
        Map<Integer,MonthOrgPartyFee> monthOrgMap  = new LinkedHashMap<>(12);
        // Grouped as userId to feeMonth to record; if one member had two records in the same
        // month, the later one replaces the earlier.
        Map<String,Map<Integer,MonthUserPartyFee>> monthUserMap  = new HashMap<>(15);
        // Holds one display name per userId; the name from the last record read wins.
        Map<String,String> userNameMap = new HashMap<>(16);
        for (MonthOrgPartyFee monthOrgPartyFee : list.convertList(MonthOrgPartyFee.class)){
            monthOrgMap.put(monthOrgPartyFee.getFeeMonth(),monthOrgPartyFee);
            ValueMapList   valueMapList = monthUserPartyFeeService.listMonthUserPartyFeeByMonth(monthOrgPartyFee.getMonthOrgPartyFeeId());

            if (valueMapList != null && valueMapList.size() > 0){
                for (MonthUserPartyFee monthUserPartyFee : valueMapList.convertList(MonthUserPartyFee.class)){
                    // Get-or-create the member's month map, then store it back, which is harmless
                    // when it already existed.
                    Map<Integer,MonthUserPartyFee> userMap = monthUserMap.containsKey(monthUserPartyFee.getUserId()) ? monthUserMap.get(monthUserPartyFee.getUserId()) :new HashMap<>(12);
                    userMap.put(monthOrgPartyFee.getFeeMonth(),monthUserPartyFee );
                    monthUserMap.put(monthUserPartyFee.getUserId(),userMap );
                    userNameMap.put(monthUserPartyFee.getUserId(),monthUserPartyFee.getUserName());
                }
            }
        }

        // Sheet layout: a title row, a header row of 16 cells (name, item, twelve months, total,
        // remaining due), then two rows per member.
        List<List<ExcelCell>> dataList = new ArrayList<>(16);

        List<ExcelCell> row1 = new ArrayList<>(3);
        row1.add(new ExcelCell("年度", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, null, null, null));
        row1.add(new ExcelCell(yearOrgPartyFee.getFeeYear()+"年", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, null, null, null));
        row1.add(new ExcelCell(organization.getOrgName()+"党费年度统计表", null, 13, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, null, null, null));

        dataList.add(row1);

        List<ExcelCell> row2 = new ArrayList<>(16);
        row2.add(new ExcelCell("姓名", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, null, null, null));
        row2.add(new ExcelCell("项目", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, null, null, null));
        // Header months run 1 to 12, matching the Integer feeMonth keys looked up in userMonthMap
        // below.
        for (int month = 1 ; month <= 12; month++){
            row2.add(new ExcelCell(month+"月", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, null, null, null));
        }
        row2.add(new ExcelCell("合计（元）", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, null, null, null));
        row2.add(new ExcelCell("年度剩余应交", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, null, null, null));


        dataList.add(row2);

        // monthUserMap is a HashMap, so member rows come out in hash order, not sorted by name or
        // by id.
        for (String userId : monthUserMap.keySet()){
            List<ExcelCell> userRow = new ArrayList<>(16);
            Map<Integer,MonthUserPartyFee>  userMonthMap = monthUserMap.get(userId);

            userRow.add(new ExcelCell(userNameMap.get(userId), 1, null, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, null, null, null));
            userRow.add(new ExcelCell("应交", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, null, null, null));
            // First member row is the amount due. Only a positive payFee fills a month cell and
            // adds to the total; missing, zero or negative leaves the cell empty. Example: 50.00
            // due in January to March and nothing else gives three cells of 50.00 and a total of
            // 150.00.
            BigDecimal countPayFee = new BigDecimal(0);

            for (Integer month = 1; month <= 12; month++){
                MonthUserPartyFee monthUserPartyFee = userMonthMap.get(month);
                Double payFee = null;
                if (monthUserPartyFee != null && monthUserPartyFee.getPayFee() != null  && monthUserPartyFee.getPayFee() > 0){
                    payFee = monthUserPartyFee.getPayFee();
                    countPayFee = DuesUtils.addBigDecimal(countPayFee,monthUserPartyFee.getPayFee());
                }
                userRow.add(new ExcelCell(payFee, null, null, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER,  "¥#.##00", null, null, null));

            }
            userRow.add(new ExcelCell(countPayFee.doubleValue(), null, null, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER,  "¥#.##00", null, null, null));
            // The remaining-due cell stays empty on the due row; the difference is written on the
            // paid row.
            userRow.add(new ExcelCell(null, null, null, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, null, null, null));

            dataList.add(userRow);

            List<ExcelCell> userRow2 = new ArrayList<>(16);

            // The paid row starts with only this label cell, while the due row starts with the
            // name and a label.
            userRow2.add(new ExcelCell("已交（含后期补交）", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER, "¥#.##00", false, null, null));

            BigDecimal countActualPay = new BigDecimal(0);
            for (Integer month = 1; month <= 12; month++){
                MonthUserPartyFee monthUserPartyFee = userMonthMap.get(month);
                Double actualPay = null;
                // Paid per month is actualFee plus paybackFee, and it is shown only when actualFee
                // is positive, so a payback with no actual payment is not counted. Double.toString
                // keeps BigDecimal from carrying the double's binary expansion. Example: actual
                // 30.00 plus payback 20.00 gives a cell of 50.00.
                if (monthUserPartyFee != null && monthUserPartyFee.getActualFee() != null && monthUserPartyFee.getActualFee() > 0){
                    actualPay = DuesUtils.addBigDecimal(
                            new BigDecimal(Double.toString(monthUserPartyFee.getActualFee())),
                            monthUserPartyFee.getPaybackFee()).doubleValue();
                    countActualPay = DuesUtils.addBigDecimal(countActualPay,actualPay);
                }
                userRow2.add(new ExcelCell(actualPay, null, null, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER,  "¥#.##00", null, null, null));
            }
            userRow2.add(new ExcelCell(countActualPay.doubleValue(), null, null, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER,  "¥#.##00", null, null, null));

            // Remaining due is total due minus total paid, for example 150.00 - 100.00 = 50.00; an
            // overpayment gives a negative value.
            userRow2.add(new ExcelCell(countPayFee.subtract(countActualPay).doubleValue(), null, null, BorderStyle.THIN, HorizontalAlignment.CENTER, VerticalAlignment.CENTER,  "¥#.##00", null, null, null));

            dataList.add(userRow2);

        }

        // The file name joins the organization name and the fee year from the year row loaded at
        // the start.
        String fileName = organization.getOrgName()+" "+yearOrgPartyFee.getFeeYear()+"年党费数据";

        // A single sheet named 党费 holds all rows; download writes the workbook to the response
        // using the request.
        LinkedHashMap<String, List<List<ExcelCell>>> dataMap = new LinkedHashMap<>(1);
        dataMap.put("党费", dataList);
        ExcelExportSXSSF sxssf = new ExcelExportSXSSF(dataMap);
        sxssf.download(fileName,response,request);
    }
}

/*
 * Lists the party members that the current user may see, and exports the same list as an Excel
 * sheet. The list endpoint narrows the query to the organizations granted to the caller. It also
 * pushes the end date to the last second of its day, adds duty filters, defaults to active users
 * and fetches one page of rows. The export endpoint calls the list method with a null page and
 * adds display strings for dates, gender, state and flags to each row. It then writes an HSSF
 * workbook built from parallel column arrays to the response.
 */
package com.belvefen.statistic.web;

import com.belvefen.Constant;
import com.belvefen.kduck.module.authority.service.AuthorityService;
import com.belvefen.kduck.module.organization.service.Organization;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.module.partyuser.constant.UserEnum;
import com.belvefen.pd.dj.common.module.partyuser.service.OrgUserQuery;
import com.belvefen.pd.dj.common.module.partyuser.service.OrganizationUserService;
import com.belvefen.pd.dj.common.module.partyuser.web.UserController;
import com.belvefen.pd.dj.common.util.excelutils.ExcelExportSXSSF;
import com.belvefen.utils.ExportExcel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/** 
 * @Description:党员基本情况汇总表
 */
@Api(tags = "党员基本情况汇总表")
@RestController
@ModelResource("党员基本情况汇总表")
@RequestMapping("/workbench/partyUserStatistic")
public class PartyUserUnitStatisticController {

	@Autowired
	private OrganizationUserService organizationUserService;
	@Autowired
	private UserController userController;
	@Autowired
	private AuthorityService authorityService;
	@Autowired
	private OrganizationService organizationService;

    @GetMapping
    @ApiOperation(value = "党员基本情况汇总表列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "parentId", value = "党组织ID", paramType = "query"),
            @ApiImplicitParam(name = "drillType", value = "1 /**包含parentId  + 下级所有*/", paramType = "query"),
            @ApiImplicitParam(name = "createTimeStart", value = "检索时间开始", paramType = "query"),
            @ApiImplicitParam(name = "createTimeEnd", value = "检索时间结束", paramType = "query"),

            @ApiImplicitParam(name = "userNameLike", value = "姓名", paramType = "query", dataType="String"),
            @ApiImplicitParam(name = "nation", value = "民族", paramType = "query", dataType="String"),
            @ApiImplicitParam(name = "workPostLike", value = "工作岗位", paramType = "query", dataType="String"),
            @ApiImplicitParam(name = "eduation", value = "学历", paramType = "query", dataType="String"),
    })
    public JsonObject organizationUnitStatisticList(@ApiIgnore  OrgUserQuery query, @ApiIgnore  Page page) {
        String userId = UserHodler.getUserId();
        List<Organization> scopeOrgList = authorityService.listAuthorityOrg(userId);
        // The ids of every organization the authority service returns for this user become the
        // data-path filter, so the listing is bounded by the caller's scope rather than by
        // parentId alone.
        String[] scopeOrgIds = scopeOrgList.stream().map(Organization::getOrgId).toArray(String[]::new);
        query.setDataPathContains(scopeOrgIds);
        if(query.getCreateTimeEnd() != null){
            SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // Formats the end to its day and appends 23:59:59 before parsing it back, so an
                // end given as a day at midnight becomes the last second of that day and the whole
                // day is included.
                query.setCreateTimeEnd(time.parse(date.format(query.getCreateTimeEnd())+" 23:59:59"));
            } catch (ParseException e) {
                e.printStackTrace();
                // On a parse failure the method returns a message object instead of throwing, so
                // callers get no page data in that case.
                return new JsonObject("日期转换失败");
            }
        }

        //查询员工相关人员信息
        userController.buildPartyDutySearch(query);
        // The active-user default is used only when the caller left userState null, so an explicit
        // state is kept as given.
        if(query.getUserState()==null){
            //默认查询有效用户
            query.setUserState(UserEnum.USER_STATE_ACTIVE.getValue());
        }
        List<ValueMap> res = new ArrayList<>();
        // A null result leaves res as the empty list created above, so the response always carries
        // a list.
        ValueMapList userListInfo = organizationUserService.listOrganizationUser(query,page);
        if(userListInfo!=null){
            res = userListInfo.convertList(ValueMap::new);
        }

        // Wraps the same page object that was handed to the service together with the converted
        // rows.
        return new JsonPageObject(page,res);
    }



    /**
     * 党员基本情况汇总表列表导出
     */
    @GetMapping(value = "/export")
    @ApiOperation(value = "党员基本情况汇总表列表导出")
    @ApiImplicitParams({})
    public void getFixedAssetsScrapListExport(@ApiIgnore OrgUserQuery query, @ApiIgnore HttpServletRequest request, @ApiIgnore HttpServletResponse response) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The organization for parentId supplies the short name shown in the sheet header.
        com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization organization =organizationService.getOrganization(query.getParentId());

        // Reusing the list method keeps the export under the same scope, date and state filters as
        // the on-screen list; a null page is passed in place of paging.
        List<ValueMap> resultList = (List<ValueMap>) organizationUnitStatisticList(query,null).getData();
        // nid is a running row number starting at 1, filled into the first column.
        int i=0;
        for(ValueMap user : resultList){
            i+=1;
            user.put("nid",i);
            if(user.getValueAsString("birthday")!=null){
                try {
                    // Date(String) is tried first; if it throws IllegalArgumentException, as it
                    // does for a plain numeric value, the value is read again as epoch
                    // milliseconds.
                    user.put("birthdayStr",sdf.format(new Date(user.getValueAsString("birthday"))));
                } catch (IllegalArgumentException e) {
                    user.put("birthdayStr",sdf.format(new Date(user.getValueAsLong("birthday"))));
                }
            }
            if (user.get("gender")!=null) {
                if(user.getValueAsString("gender")!=null){
                    // Only codes "1" and "2" are mapped, with 1 giving 男 and 2 giving 女; any other
                    // code leaves genderStr absent from the row.
                    if("1".equalsIgnoreCase(user.getValueAsString("gender"))||"2".equalsIgnoreCase(user.getValueAsString("gender"))) {
                        user.put("genderStr", user.getValueAsInteger("gender") == 1 ? "男" : "女");
                    }
                }
            }
            if (user.get("joinPartyDate")!=null) {
                if(user.getValueAsString("joinPartyDate")!=null){
                    user.put("joinPartyDateStr",sdf.format(new Date(user.getValueAsString("joinPartyDate"))));
                }
            }

            if (user.get("fullPartyDate")!=null) {//转正日期
                if(user.getValueAsString("fullPartyDate")!=null){
                    // Unlike the other date fields, this one is read through getValueAsDate rather
                    // than parsed from its string form.
                    user.put("fullPartyDateStr",sdf.format(user.getValueAsDate("fullPartyDate")));
                }
            }
            if (user.get("partyArchiveState")!=null) {//党籍状态
                if(user.getValueAsInteger("partyArchiveState")!=null){
                    // The integer state code is looked up in Constant.PARTY_STATE, so a code
                    // missing from that map stores null.
                    user.put("partyArchiveStateStr", Constant.PARTY_STATE.get(user.getValueAsInteger("partyArchiveState")));
                }
            }
            if (user.get("isLostedPartyMember")!=null) {//是否为失联党员
                if(user.getValueAsInteger("isLostedPartyMember")!=null){
                    // A value of 1 gives 是 and every other non-null integer gives 否; the flag at
                    // 167 follows the same rule.
                    user.put("isLostedPartyMemberStr",user.getValueAsInteger("isLostedPartyMember") == 1 ? "是" : "否");
                }
            }
            if (user.get("lostTime")!=null) {//失去联系日期
                if(user.getValueAsString("lostTime")!=null){
                    user.put("lostTimeStr",sdf.format(new Date(user.getValueAsString("lostTime"))));
                }
            }
            if (user.get("isFloatPartyMember")!=null) {//是否为流动党员
                if(user.getValueAsInteger("isFloatPartyMember")!=null){
                    user.put("isFloatPartyMemberStr",user.getValueAsInteger("isFloatPartyMember") == 1 ? "是" : "否");
                }
            }
        }
            // The rows are copied into a List<Map>, the type the export helper takes.
            List<Map> res = new ArrayList<>();
            res.addAll(resultList);

            // Base column unit; the widths below are multiples of it, so the party branch column
            // gets 88 × 4 = 352.
            Integer width = 88;

            // headNames, keys and colWidths are parallel arrays of 20 entries each. Index i in
            // every array describes the same column, so a column added or removed in one must be
            // changed in all three.
            String[] headNames = new String[]{"序号","姓名","所在党支部","公民身份证号","性别","民族","出生日期","学历","人员类别","加入党组织日期","转为正式党员日期","工作岗位","手机号","固定电话","家庭地址","党籍状态","是否为失联党员","失去联系日期","是否为流动党员","外出流向"};
            String[] keys = new String[]{"nid","userName","shortName","idCardNum","genderStr","nation","birthdayStr","education","political","joinPartyDateStr",
                    "fullPartyDateStr","workPost","phone","telphone","familyAddr","partyArchiveStateStr","isLostedPartyMemberStr","lostedLineDateStr","isFloatPartyMemberStr","outFloatDir"};
            int[] colWidths = new int[]{
                    width,width*2,width*4,width*3,width,width,width*2
                    ,width*2,width*2,width*2,width*2,width*3,width*2,width*2,width*4,
                    width*2,width*3,width*3,width*3,width*5};

            ExportExcel budgetAppplyExcel = new ExportExcel();
            // The sheet must exist before the header call, which returns the first row free for
            // the body.
            budgetAppplyExcel.createSheet("党员基本信息汇总表", false);
            //创建表头
            int startRow= budgetAppplyExcel.createHeadCellByOrgUnitUser(headNames,  colWidths, "党员基本信息汇总表",organization.getShortName());

            //创建表体
            InputStream input = budgetAppplyExcel.getBasicListExcelFile2(res, keys, startRow);
            // The body stream is read into an HSSF workbook, the .xls format that matches the file
            // name set below.
            HSSFWorkbook book = new HSSFWorkbook(input);
            // Response headers are set before any bytes are written to the output stream.
            ExcelExportSXSSF.setHeader("partyInfoCollect.xls", response, request);
            book.write(response.getOutputStream());
        }

}

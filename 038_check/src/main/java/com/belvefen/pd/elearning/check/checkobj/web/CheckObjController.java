/*
 * Manages assessment objects under /workbench/checkObj. These are users or organizations attached
 * to a check. Most endpoints bind a request into a CheckObj or CheckObjQuery, pass it to
 * CheckObjService, and wrap the result in JsonSuccessObject or JsonQueryObject. The batch add and
 * getObjList endpoints also call the user/organization service through the Feign client, to fill
 * in names or merge user details, and getObjList pages its results in memory. The export endpoint
 * builds an XLS workbook: createHeader writes row 0 from the check's targets and returns the
 * column count, data rows are then written under it from getObjListByOrgID, and the workbook is
 * streamed to the HTTP response.
 */
package com.belvefen.pd.elearning.check.checkobj.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.check.checkbasic.service.CheckBasic;
import com.belvefen.pd.elearning.check.checkbasic.service.CheckBasicService;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObj;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObjQuery;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObjService;
import com.belvefen.pd.elearning.check.checkobj.web.model.CheckObjInfo;
import com.belvefen.pd.elearning.check.checkobj.web.model.CheckObjModel;
import com.belvefen.pd.elearning.check.checkobj.web.model.CheckUserOrOrgModel;
import com.belvefen.pd.elearning.check.checktarget.service.CheckTarget;
import com.belvefen.pd.elearning.check.checktarget.service.CheckTargetQuery;
import com.belvefen.pd.elearning.check.checktarget.service.CheckTargetService;
import com.belvefen.pd.elearning.check.checktargetobj.service.CheckTargetObj;
import com.belvefen.pd.elearning.check.client.ouser.OrgInfo;
import com.belvefen.pd.elearning.check.client.ouser.OuserFeignClient;
import com.belvefen.pd.elearning.check.client.ouser.User;
import com.belvefen.pd.elearning.check.client.ouser.UserModel;
import com.belvefen.pd.elearning.check.client.ouser.UserQuery;
import com.belvefen.pd.elearning.check.usercheck.service.UserCheckService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/checkObj")
@Api(tags = "考核对象")
public class CheckObjController {

    /**
     * Remote client used to resolve user and organization details by ID. It is used in the batch
     * add, getObjList and nowhere else in this controller.
     */
    @Autowired
    private OuserFeignClient ouserFeignClient;

    @Autowired
    private CheckObjService checkObjService;

    @Autowired
    private CheckTargetService checkTargetService;

    @Autowired
    private CheckBasicService checkBasicService;

    /**
     * Used only by syncCheckObjProgress.
     */
    @Autowired
    private UserCheckService userCheckService;

    @ApiOperation("新增考核对象")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "checkObjID",value = "CheckObjId",paramType = "query"),
            @ApiImplicitParam(name = "objName",value = "考核对象名称",paramType = "query"),
            @ApiImplicitParam(name = "objID",value = "考核对象ID",paramType = "query"),
            @ApiImplicitParam(name = "checkProgress",value = "考核进度",paramType = "query"),
            @ApiImplicitParam(name = "hasFull",value = "是否达标",paramType = "query"),
            @ApiImplicitParam(name = "passTime",value = "通过时间",paramType = "query"),
            @ApiImplicitParam(name = "checkID",value = "考核Id",paramType = "query")
    })
    @PostMapping
    public JsonObject<Object> addCheckObj(@ApiIgnore CheckObj checkObj, @RequestHeader(name = "authService.USERID")String userID){
        checkObjService.addCheckObj(checkObj);
        // Returns the bound object after the service call, not a fresh read from storage.
        return new JsonSuccessObject(checkObj);
    }

    /**
     * Adds one object per ID for the given check, skipping IDs already attached to that check.
     * Names are fetched in a single remote call per request, then matched per ID. For example,
     * with objIDs [a, b] where a already exists, only b is inserted, and the returned object
     * carries objID b.
     */
    @ApiOperation("新增批量考核对象")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "objID",value = "考核对象ID",paramType = "query"),
            @ApiImplicitParam(name = "checkID",value = "考核Id",paramType = "query")
    })
    @PostMapping(value = "/addBatchObj")
    public JsonObject<Object> addCheckObj(@ApiIgnore CheckObj checkObj,String[] objIDs,String type){
        List<User> userList=new ArrayList<>();
        List<OrgInfo> orgList=new ArrayList<>();
        // For a type other than UserRange or OrgRange, both lists stay empty, so every inserted
        // object gets an empty name.
        if("UserRange".equals(type)){
            UserQuery<User> userQuery=new UserQuery<>();
            userQuery.setSearchUserIds(objIDs);
            userList=ouserFeignClient.findUserList(userQuery).getData();
        }else if("OrgRange".equals(type)){
            orgList=ouserFeignClient.listOrgInfo(objIDs).getData();
        }
        for (String objID:objIDs){
            CheckObjQuery<CheckObj> checkObjCheckObjQuery=new CheckObjQuery<>();
            checkObjCheckObjQuery.setSearchCheckID(checkObj.getCheckID());
            checkObjCheckObjQuery.setSearchObjID(objID);
            List<CheckObj> checkObjs = checkObjService.listCheckObj(checkObjCheckObjQuery);
            // Duplicate guard: a row is inserted only when no CheckObj has the same checkID and
            // objID.
            if(checkObjs.isEmpty()){
                // Progress and the full flag are reset to 0 on every new row, overriding any
                // values sent in the request.
                checkObj.setCheckProgress(0D);
                checkObj.setHasFull(0);
                String name="";
                if("UserRange".equals(type)){
                    // Scans the whole list, so if several entries match, the last one's name wins;
                    // no match leaves the name as "".
                    for (User user : userList) {
                        if(user.getUserId().equals(objID)){
                            name=user.getName();
                        }
                    }
                }
                if("OrgRange".equals(type)){
                    for (OrgInfo org : orgList) {
                        if(org.getOrganizationID().equals(objID)){
                            name=org.getOrganizationName();
                        }
                    }
                }
                checkObj.setObjName(name);
                checkObj.setObjID(objID);
                // The same CheckObj instance is reused for each insert, with objID and objName
                // overwritten on each pass.
                checkObjService.addCheckObj(checkObj);
            }
        }
        return new JsonSuccessObject(checkObj);
    }

    @ApiOperation("更新考核对象")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "checkObjID",value = "CheckObjId",paramType = "query"),
            @ApiImplicitParam(name = "objName",value = "考核对象名称",paramType = "query"),
            @ApiImplicitParam(name = "objID",value = "考核对象ID",paramType = "query"),
            @ApiImplicitParam(name = "checkProgress",value = "考核进度",paramType = "query"),
            @ApiImplicitParam(name = "hasFull",value = "是否达标",paramType = "query"),
            @ApiImplicitParam(name = "passTime",value = "通过时间",paramType = "query"),
            @ApiImplicitParam(name = "checkID",value = "考核Id",paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> updateCheckObj(@ApiIgnore CheckObj checkObj){
        // Delegates the whole bound object to the service; which fields are written is decided
        // there.
        checkObjService.updateCheckObj(checkObj);
        return new JsonSuccessObject(checkObj);
    }

    @ApiOperation("批量删除考核对象")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids",value = "考核对象ID",paramType = "query",allowMultiple=true)
    })
    @DeleteMapping()
    public JsonObject<Object> deleteCheckObj(String[] ids){
        checkObjService.deleteCheckObj(ids);
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation("根据考核对象ID查询考核对象信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "checkObjID",value = "考核对象ID",paramType = "path")
    })
    @GetMapping(value = "/{checkObjID}")
    public JsonObject<CheckObj> getCheckObj(@PathVariable("checkObjID")String checkObjID){
        CheckObj checkObj = checkObjService.getCheckObj(checkObjID);
        return new JsonSuccessObject(checkObj);
    }
    /**
     * The bound query acts both as the filter and as the paging holder; the result list is set
     * back onto it before wrapping.
     */
    @GetMapping
    @ApiOperation("分页查询考核对象信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchObjName",value = "查询考核对象名称",paramType = "query"),
            @ApiImplicitParam(name = "searchHasFull",value = "查询是否达标",paramType = "query")

    })
    public JsonQueryObject<CheckObj> listCheckObj(@ApiIgnore CheckObjQuery<CheckObj> query){
        List<CheckObj> list = checkObjService.listCheckObj(query);
        query.setResultList(list);
        return new JsonQueryObject<>(query);
    }





    /**
     * Joins the check's objects with user or organization details. Users are filtered by name,
     * username and position, then paged in memory; organizations are returned unfiltered and
     * unpaged.
     */
    @GetMapping("/getObjList")
    @ApiOperation("分页查询考核对象信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchObjType",value = "查询考核类型",paramType = "query"),
            @ApiImplicitParam(name = "searchCheckID",value = "查询考核ID",paramType = "query")

    })
    public JsonQueryObject<CheckUserOrOrgModel> getObjList(@ApiIgnore CheckObjQuery<CheckUserOrOrgModel> query){
        // The caller's page size is saved here because every query below runs with page size -1.
        // The saved value is used for the in-memory slice later.
        int pageSize = query.getPageSize();
        query.setPageSize(-1);
        // Loads all objects for the check ID only; the other filters on the incoming query are not
        // applied to this lookup.
        CheckObjQuery<CheckObj> objQuery=new CheckObjQuery<CheckObj>();
        objQuery.setSearchCheckID(query.getSearchCheckID());
        objQuery.setPageSize(-1);
        List<CheckObj> checkList=this.checkObjService.listCheckObj(objQuery);
        List<String> ids=new ArrayList<>();
        List<CheckUserOrOrgModel> listCheckModel=new ArrayList<>();
        // The ids list and listCheckModel are built in the same order, one entry per CheckObj.
        for (CheckObj obj:checkList){
            ids.add(obj.getObjID());
            CheckUserOrOrgModel model=new CheckUserOrOrgModel();
            model.setCheckObj(obj);
            listCheckModel.add(model);
        }
        // The user search is limited to the check's object IDs and combined with the caller's
        // name, username and position filters.
        UserQuery<UserModel> userQuery=new UserQuery<UserModel>();
        userQuery.setSearchUserIds(ids.toArray(new String[0]));
        userQuery.setSearchName(query.getSearchName());
        userQuery.setSearchUserName(query.getSearchUserName());
        // The position filter is sent as a one-element array only when it is non-null and
        // non-empty; otherwise it is null.
        userQuery.setSearchPositionClass(query.getSearchPosition()!=null && !""
                .equals(query.getSearchPosition()) ? new String[]{query.getSearchPosition()}:null);
        userQuery.setPageSize(-1);
        // The user lookup runs whatever the object type is, including OrgRange.
        List<UserModel> data = ouserFeignClient.findUsers(userQuery).getData();
        if("UserRange".equals(query.getSearchObjType())){
            if(data!=null&&!data.isEmpty()){
                List<CheckUserOrOrgModel> resList=new ArrayList<>();
                // Output order follows the user service's result order. The inner break keeps only
                // the first CheckObj that matches each user.
                for (UserModel model:data) {
                    for (CheckUserOrOrgModel userModel:listCheckModel) {
                        if(model.getUserId().equals(userModel.getCheckObj().getObjID())){
                            CheckUserOrOrgModel item=new CheckUserOrOrgModel();
                            item.setUserID(model.getUserId());
                            item.setUserName(model.getUserName());
                            item.setName(model.getName());
                            item.setPositionClass(model.getPositionClass());
                            item.setMobileNumber(model.getMobileNumber());
                            item.setGender(model.getGender());
                            item.setCheckObj(userModel.getCheckObj());
                            resList.add(item);
                            break;
                        }
                    }
                }
                // The total is taken before slicing, so count reflects every matching user, not
                // just the page. For example, with 23 matches, page size 10 and page 3, the slice
                // is [min(20,23), 23], giving 3 rows; page 4 gives [23, 23], which is empty.
                int count = resList.size();
                resList=resList.subList(Math.min(pageSize *(query.getCurrentPage()-1), resList.size()),pageSize*query.getCurrentPage()> resList.size() ? resList.size() : pageSize *query.getCurrentPage());

                query.setCount(count);
                // Restores the caller's page size so the response reports it instead of -1.
                query.setPageSize(pageSize);
                query.setResultList(resList);
                // If the user search returns null or nothing, control skips this return and
                // reaches the final one with no result list set and page size still -1.
                return new JsonQueryObject<>(query);
            }
        }else if("OrgRange".equals(query.getSearchObjType())) {
            // Organization details for all of the check's object IDs are fetched in one call.
            List<OrgInfo> orgData = ouserFeignClient.listOrgInfo(ids.toArray(new String[0])).getData();
            for (CheckUserOrOrgModel item:listCheckModel) {
                if(data!=null){
                    // Takes the first organization whose ID equals the item's objID; when none
                    // matches, a new empty OrgInfo is used, so the name and user count come from
                    // that empty object.
                    OrgInfo orElse = orgData.stream().filter(d -> d.getOrganizationID().equals(item.getObjID())).findFirst().orElse(new OrgInfo());
                    item.setOrgName(orElse.getOrganizationName());
                    item.setUserNum(orElse.getUserNum());
                }
            }
            // Every object of the check is returned here, with count equal to the full list size
            // and no in-memory paging.
            query.setResultList(listCheckModel);
            query.setCount(listCheckModel.size());
        }
        // For any other object type, the query is returned without a result list.
        return new JsonQueryObject<>(query);
    }

    @GetMapping("/getObjListByOrgID")
    @ApiOperation("根据机构id分页查询考核对象信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchOrgID",value = "机构",paramType = "query"),
            @ApiImplicitParam(name = "searchCheckID",value = "查询考核ID",paramType = "query")

    })
    public JsonQueryObject<CheckObjQuery> getObjListByOrgID(@ApiIgnore CheckObjQuery query){
        List<CheckObjModel> objListByCheckID = checkObjService.getObjListByOrgID(query);
        query.setResultList(objListByCheckID);
        return new JsonQueryObject(query);
    }

    @GetMapping("/getCheckObjsByOrgID")
    @ApiOperation("根据机构id分页查询考核对象信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchOrgID",value = "机构",paramType = "query"),
            @ApiImplicitParam(name = "searchCheckID",value = "查询考核ID",paramType = "query")

    })
    public JsonQueryObject<CheckObjInfo> getCheckObjsByOrgID(@ApiIgnore CheckObjQuery query){
        List<CheckObjInfo> objListByCheckID = checkObjService.getCheckObjsByOrgID(query);

        query.setResultList(objListByCheckID);
        return new JsonQueryObject(query);
    }

    @ApiOperation("单位考核管理列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "searchOrgID",value = "机构id",paramType = "query"),
            @ApiImplicitParam(name = "searchHasChild",value = "包含子机构",paramType = "query"),
            @ApiImplicitParam(name = "searchYear",value = "年度",paramType = "query")
    })
    @GetMapping("/listOrgCheck")
    public JsonQueryObject<CheckObjModel> listOrgCheck(@ApiIgnore CheckObjQuery<CheckObjModel> query){
        List<CheckObjModel> listDeptCheck = checkObjService.listOrgCheck(query);
        query.setResultList(listDeptCheck);
        return new JsonQueryObject<>(query);
    }

    @GetMapping(value = "/listCheckObjEnd")
    @ApiOperation("分页查询考核对象信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "year",value = "年度",paramType = "query")

    })
    public JsonObject listCheckObj(@ApiIgnore Integer year){
        List<CheckObj> list = checkObjService.listCheckObjEnd(year);
        return new JsonSuccessObject(list);
    }

    @GetMapping("/syncCheckObjProgress")
    @ApiOperation("根据考核id同步考核用户进度")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "checkID",value = "checkID",paramType = "query")
    })
    public JsonObject syncCheckObjProgress(String checkID){
        // The progress recalculation itself happens in UserCheckService; this endpoint only
        // triggers it and returns an empty success.
        this.userCheckService.syncCheckObjProgress(checkID);
        return new JsonSuccessObject();
    }

    @GetMapping("/export")
    @ApiOperation("考核对象导出")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "checkID",value = "checkID",paramType = "query")
    })
    public void exportCheckObjs(String checkID, HttpServletResponse response){
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet =  wb.createSheet("考核统计");
        HSSFCellStyle cellStyle = this.initHeadStyle(wb,sheet);
        // The returned value is the total column count: with 4 targets, columns 0..6 are used and
        // 7 is returned, so the result column sits at index columNum-1.
        int columNum = this.createHeader(checkID,sheet,cellStyle);

        CheckObjQuery query = new CheckObjQuery();
        query.setPageSize(-1);
        query.setSearchCheckID(checkID);
        query.setSearchOrg(1);
        List<CheckObjModel> objListByCheckID = this.checkObjService.getObjListByOrgID(query);

        HSSFCellStyle columnStyle = this.initColumnStyle(wb);
        // Data rows start at index 1 so they sit under the header row.
        for(int i=0;i<objListByCheckID.size();i++){
            CheckObjModel checkObjModel = objListByCheckID.get(i);
            String objName =checkObjModel.getObjName();
            List<CheckTargetObj> targetObjs = checkObjModel.getTargetObjs();
            HSSFRow row = sheet.createRow(1+i);
            HSSFCell colum1 =  row.createCell(0);
            colum1.setCellValue(objName);
            colum1.setCellStyle(columnStyle);

            HSSFCell colum2 =  row.createCell(1);
            colum2.setCellValue(checkObjModel.getOrgName());
            colum2.setCellStyle(columnStyle);
            // Target cells are matched to header columns by position only. This assumes the
            // model's target list has the same order and length as listCheckTarget in
            // createHeader.
            for(int j=0;j<targetObjs.size();j++) {
                HSSFCell colum = row.createCell(j+2);
                CheckTargetObj checkTargetObj = targetObjs.get(j);
                // A null or any value other than 1 is written as not passed (未通过).
                String passState = checkTargetObj.getHasFull()!=null && checkTargetObj.getHasFull()==1 ? "通过":"未通过";
                Double targetScore=checkTargetObj.getTargetScore();
                String temp=targetScore+"";
                // For these two unit codes the score is shown as a truncated integer. For example,
                // 3.0 is written as "3", and 2.7 as "2" instead of "2.7".
                if("TARGET_UNIT_3".equals(checkTargetObj.getTargetUnitCode())||
                        "TARGET_UNIT_4".equals(checkTargetObj.getTargetUnitCode()))
                    temp=targetScore.intValue()+"";
                colum.setCellValue(temp+"/"+passState);
                colum.setCellStyle(columnStyle);
            }

            HSSFCell last =  row.createCell(columNum-1);
            // The overall result uses the model's own full flag, independent of the per-target
            // cells.
            last.setCellValue(checkObjModel.getHasFull()==1?"通过":"未通过");
            last.setCellStyle(columnStyle);
        }
        // The check's record supplies the name used in the download file name.
        CheckBasic checkBasic = this.checkBasicService.getCheckBasic(checkID);
        try {

            response.setContentType("application/octet-stream");
            response.setCharacterEncoding("UTF-8");
            // The name is encoded to GB2312 bytes and re-read as ISO-8859-1 so those bytes pass
            // unchanged through the header value.
            response.setHeader("Content-Disposition", "attachment; filename=\" "+ new String(( checkBasic.getCheckName()+"考核统计信息").getBytes("gb2312"), "iso8859-1" )+".xls\"");
            wb.write(response.getOutputStream());
        }catch (IOException e){
            e.printStackTrace();
        }

    }
    /**
     * Besides building the header cell style, this also sets vertical centering on the sheet
     * itself. It wraps text and uses a 10-point font.
     */
    public HSSFCellStyle initHeadStyle(HSSFWorkbook workbook,HSSFSheet sheet){
        sheet.setVerticallyCenter(true);
        HSSFCellStyle cellstyle = workbook.createCellStyle();
        cellstyle.setFillForegroundColor((short)22);
        cellstyle.setFillPattern((short)1);
        cellstyle.setFillBackgroundColor((short)22);
        cellstyle.setBorderBottom((short)1);
        cellstyle.setBorderLeft((short)1);
        cellstyle.setBorderTop((short)1);
        cellstyle.setBorderRight((short)1);
        cellstyle.setVerticalAlignment((short)1);
        cellstyle.setAlignment((short)2);
        cellstyle.setWrapText(true);
        final HSSFFont headerFont = workbook.createFont();
        headerFont.setFontHeightInPoints((short)10);       //字号
        cellstyle.setFont(headerFont);
        return cellstyle;
    }
    /**
     * Style for data cells; it carries alignment only, with no borders or fill.
     */
    public HSSFCellStyle initColumnStyle(HSSFWorkbook workbook){
        HSSFCellStyle cellstyle = workbook.createCellStyle();
        cellstyle.setVerticalAlignment((short)1);
        cellstyle.setAlignment((short)3);
        return cellstyle;
    }
    /**
     * Returns the largest byte length of any cell's text in the column, using the platform default
     * charset, so a multi-byte character counts as more than one. It returns -1 when no row has a
     * cell in that column.
     */
    private double getColumnWidth(Sheet sheet, int column) {
        double width = -1;
        for (Row row : sheet) {
            Cell cell = row.getCell(column);
            if (cell == null) {
                continue;
            }
            double cellWidth = cell.toString().getBytes().length;

            width = Math.max(width, cellWidth);   //取当前列单元格最大的那个值
        }
        return width;
    }

    /**
     * Called only from createHeader, before any data row exists, so the width is sized from the
     * header text alone. For example, 20 bytes gives 5120, and the cap of 255*256 stops very long
     * text from exceeding the sheet's width limit.
     */
    private void autoSizeColumn(Sheet sheet, int column) {
        double width = getColumnWidth(sheet, column);
        if (width != -1) {
            width *= 256;    //字符宽度 * 256，适应cell
            int maxColumnWidth = 255 * 256;
            if (width > maxColumnWidth) {
                width = maxColumnWidth;
            }
            // When no cell exists the width stays -1, this is skipped, and the column keeps its
            // default width.
            sheet.setColumnWidth(column, (int) width);
        }
    }
    /**
     * Fetches every target of the check and builds labels of the form name + value + unit. For the
     * two integer unit codes the value is truncated, so 40.0 appears as "40" rather than "40.0".
     */
    private int createHeader(String  checkID,HSSFSheet sheet,HSSFCellStyle cellStyle){
        CheckTargetQuery<CheckTarget> query = new CheckTargetQuery();
        query.setPageSize(-1);
        query.setSearchCheckID(checkID);
        List<CheckTarget> list = this.checkTargetService.listCheckTarget(query);
        String[] head = list.stream().map(item->{
            if("TARGET_UNIT_3".equals(item.getTargetUnitCode())||
                    "TARGET_UNIT_4".equals(item.getTargetUnitCode()))
                return item.getTargetName()+item.getTargetValue().intValue()+item.getTargetUnit();
            return item.getTargetName()+item.getTargetValue()+item.getTargetUnit();
        }).toArray(String[]::new);
        HSSFRow row = sheet.createRow(0);
        HSSFCell firstCell =  row.createCell(0);
        firstCell.setCellStyle(cellStyle);
        firstCell.setCellValue("姓名");
        HSSFCell firstCell2 =  row.createCell(1);
        firstCell2.setCellStyle(cellStyle);
        firstCell2.setCellValue("机构");
        // Target columns start at index 2, after the name and organization columns.
        int columNum=2;
        for(int i=0;i<head.length;i++){
            HSSFCell cell =  row.createCell(columNum);
            cell.setCellStyle(cellStyle);
            cell.setCellValue(head[i]);
            this.autoSizeColumn(sheet,columNum);
            columNum++;
        }
        HSSFCell last =  row.createCell(columNum);
        last.setCellStyle(cellStyle);
        last.setCellValue("考核结果");
        // Returns one past the result column's index, which equals the total number of header
        // columns.
        return columNum+1;
    }

}

/*
 * Serves REST endpoints for scrap records and keeps the linked keep record's buyNum count in step
 * with them. Adding a scrap subtracts its quantity from buyNum. Updating puts back the old
 * quantity and takes the new one. Deleting adds each quantity back. After each change, scrapState
 * becomes SCRAP_STATE_DEL when buyNum reaches zero and SCRAP_STATE_NORMAL otherwise, and the keep
 * record is written before the scrap record is saved or removed. Listing and Excel export both run
 * FixedAssetsScrapQuery, and the detail endpoint merges a scrap record over its keep record.
 */
package com.belvefen.fixedassetsscrap.web;

import com.belvefen.fixedassetskeep.bean.FixedAssetsKeep;
import com.belvefen.fixedassetskeep.service.FixedAssetsKeepService;
import com.belvefen.fixedassetsscrap.bean.FixedAssetsScrap;
import com.belvefen.fixedassetsscrap.dao.query.FixedAssetsScrapQuery;
import com.belvefen.fixedassetsscrap.service.FixedAssetsScrapService;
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
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(tags = "固定资产报废控制器")
@RestController
@ModelResource(value = "固定资产报废控制器")
@RequestMapping("/workbench/fixedassetscrap")
public class FixedAssetsScrapController {

    @Autowired
    private DefaultService defaultService;

    @Autowired
    private FixedAssetsKeepService fixedAssetsKeepService;
    
    @Autowired
    private FixedAssetsScrapService fixedAssetsScrapService;

    @Autowired
    private OrganizationService organizationService;

    @PostMapping
    @ApiOperation("新增报废固定资产")
    @ModelOperate(name = "新增报废固定资产",group = "1")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "keepId" ,value ="固定资产ID",paramType = "query"),
            @ApiImplicitParam(name = "scrapNum" ,value ="报废数量" ,paramType = "query"),
            @ApiImplicitParam(name = "scrapTime" ,value ="报废时间" ,paramType = "query"),
            @ApiImplicitParam(name = "surplusValue" ,value ="剩余价值" ,paramType = "query"),
            @ApiImplicitParam(name = "scrapReason" ,value ="报废原因" ,paramType = "query"),
            @ApiImplicitParam(name = "approvalUserId" ,value ="审批人ID" ,paramType = "query"),
            @ApiImplicitParam(name = "approvalName" ,value ="审批人名称" ,paramType = "query")
    })
    public JsonObject addFixedAssetsScrap(@ApiIgnore FixedAssetsScrap fixedAssetsScrap){
        // The current user comes from the thread-bound holder and is recorded as the creator
        // further down.
        User user = UserHodler.getUser();
        String userID = user.getUserId();
        String userName = user.getUserName();

        // The keep record is read first, so both checks below compare against its current buyNum.
        ValueMap fixedAssetsKeep = fixedAssetsKeepService.getFixedAssetsKeep(fixedAssetsScrap.getKeepId());
        if(fixedAssetsScrap.getScrapNum()<0){
            return new JsonObject("报废数量不能为负数",-1,"FAIL");
        }
        // Quantities larger than the remaining stock are rejected; an equal quantity is allowed
        // and empties the asset.
        if(fixedAssetsKeep.getValueAsInteger("buyNum")<fixedAssetsScrap.getScrapNum()){
            return new JsonObject("报废数量大于资产数量",-1,"FAIL");
        }
        // Example: buyNum 10 with scrapNum 3 gives 7 and scrapState NORMAL; scrapNum 10 gives 0
        // and scrapState DEL.
        int buyNum = fixedAssetsKeep.getValueAsInteger("buyNum") -fixedAssetsScrap.getScrapNum();
        fixedAssetsKeep.setValue("buyNum",buyNum);
        if(buyNum==0){
            fixedAssetsKeep.setValue("scrapState", FixedAssetsKeep.SCRAP_STATE_DEL);
        }else{
            fixedAssetsKeep.setValue("scrapState", FixedAssetsKeep.SCRAP_STATE_NORMAL);
        }
        // Stock is written before the scrap row is inserted.
        fixedAssetsKeepService.updateFixedAssetsKeep(fixedAssetsKeep);

        // The creator fields and creation time are set on the server, replacing any bound from the
        // request.
        fixedAssetsScrap.setCreateUserId(userID);
        fixedAssetsScrap.setCreateUserName(userName);
        fixedAssetsScrap.setCreateTime(new Date());
        fixedAssetsScrapService.addFixedAssetsScrap(fixedAssetsScrap);
        return JsonObject.SUCCESS;
    }

    @PutMapping
    @ApiOperation("更新报废资产")
    @ModelOperate(name = "更新报废资产",group = "1")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "scrapId" ,value ="固定资产报废ID" ,paramType = "query"),
            @ApiImplicitParam(name = "scrapNum" ,value ="报废数量" ,paramType = "query"),
            @ApiImplicitParam(name = "scrapTime" ,value ="报废时间" ,paramType = "query"),
            @ApiImplicitParam(name = "surplusValue" ,value ="剩余价值" ,paramType = "query"),
            @ApiImplicitParam(name = "scrapReason" ,value ="报废原因" ,paramType = "query"),
            @ApiImplicitParam(name = "approvalUserId" ,value ="审批人ID" ,paramType = "query"),
            @ApiImplicitParam(name = "approvalName" ,value ="审批人名称" ,paramType = "query")
    })
    public JsonObject updateFixedAssetsScrap(@ApiIgnore FixedAssetsScrap fixedAssetsScrap){
        User user = UserHodler.getUser();
        String userID = user.getUserId();
        String userName = user.getUserName();

        // The stored record is needed for its old scrapNum, which the stock calculation puts back
        // before taking the new amount.
        ValueMap fixedAssetsScrapOld = fixedAssetsScrapService.getFixedAssetsScrap(fixedAssetsScrap.getScrapId());
        if(fixedAssetsScrapOld==null){
            return new JsonObject("报废固定资产不存在",-1,"报废固定资产不存在");
        }
        Integer scrapNumOld= fixedAssetsScrapOld.getValueAsInteger("scrapNum");
        // The keep record is looked up by the keepId bound from this request.
        ValueMap fixedAssetsKeep = fixedAssetsKeepService.getFixedAssetsKeep(fixedAssetsScrap.getKeepId());

        // When the request has no scrapNum, stock is left untouched and only the scrap record is
        // updated.
        if(fixedAssetsScrap.getScrapNum()!=null){
            if(fixedAssetsScrap.getScrapNum()<0){
                return new JsonObject("报废数量不能为负数",-1,"FAIL");
            }
            // The old quantity counts as available because it is returned before the new one is
            // taken: buyNum 7 with an old scrapNum of 3 allows a new value of up to 10.
            if(fixedAssetsKeep.getValueAsInteger("buyNum")+scrapNumOld<fixedAssetsScrap.getScrapNum()){
                return new JsonObject("报废数量大于资产数量",-1,"报废固定资产不存在");
            }
            // Example: 7 + 3 - 5 leaves buyNum 5 and scrapState NORMAL; a new scrapNum of 10
            // leaves 0 and scrapState DEL.
            int buyNum = fixedAssetsKeep.getValueAsInteger("buyNum") +scrapNumOld-fixedAssetsScrap.getScrapNum();
            fixedAssetsKeep.setValue("buyNum",buyNum);
            if(buyNum==0){
                fixedAssetsKeep.setValue("scrapState", FixedAssetsKeep.SCRAP_STATE_DEL);
            }else{
                fixedAssetsKeep.setValue("scrapState", FixedAssetsKeep.SCRAP_STATE_NORMAL);
            }
            fixedAssetsKeepService.updateFixedAssetsKeep(fixedAssetsKeep);
        }
        fixedAssetsScrapService.updateFixedAssetsScrap(fixedAssetsScrap);
        return JsonObject.SUCCESS;
    }

    @DeleteMapping
    @ApiOperation(value = "删除报废资产")
    @ModelOperate(name = "删除报废资产",group = "1")
    public JsonObject delFixedAssetsScrap(@RequestParam("ids") String[] ids){

        // Each scrap's quantity goes back to its keep record before any row is removed, because
        // the scrap rows must still exist to be read.
        for(String id:ids){
            ValueMap fixedAssetsScrap = fixedAssetsScrapService.getFixedAssetsScrap(id);
            Integer scrapNum = fixedAssetsScrap.getValueAsInteger(FixedAssetsScrap.SCRAP_NUM);
            String keepId = fixedAssetsScrap.getValueAsString(FixedAssetsScrap.KEEP_ID);
            ValueMap fixedAssetsKeep = fixedAssetsKeepService.getFixedAssetsKeep(keepId);
            // Example: buyNum 0 plus scrapNum 4 gives 4, so a fully scrapped asset returns to
            // NORMAL.
            int buyNum = fixedAssetsKeep.getValueAsInteger("buyNum") +scrapNum;
            fixedAssetsKeep.setValue("buyNum",buyNum);
            if(buyNum!=0){
                fixedAssetsKeep.setValue("scrapState",FixedAssetsKeep.SCRAP_STATE_NORMAL);
            }else{
                fixedAssetsKeep.setValue("scrapState",FixedAssetsKeep.SCRAP_STATE_DEL);
            }
            fixedAssetsKeepService.updateFixedAssetsKeep(fixedAssetsKeep);
        }
        // All ids are deleted in one call after the loop has restored stock.
        fixedAssetsScrapService.delFixedAssetsScrap(ids);
        return JsonObject.SUCCESS;
    }

    @GetMapping(value = "/{scrapId}")
    @ApiOperation(value = "报废规定资产详情")
    @ModelOperate(name = "报废规定资产详情",group = "1")
    public JsonObject getBudgetApply(@PathVariable(value = "scrapId") String scrapId) {
        ValueMap fixedAssetsScrapVal = fixedAssetsScrapService.getFixedAssetsScrap(scrapId);
        if(fixedAssetsScrapVal!=null){
            FixedAssetsScrap convert = fixedAssetsScrapVal.convert(FixedAssetsScrap::new);
            ValueMap fixedAssetsKeepVal = fixedAssetsKeepService.getFixedAssetsKeep(convert.getKeepId());
            if(fixedAssetsKeepVal!=null){
                FixedAssetsKeep keep1 = fixedAssetsKeepVal.convert(FixedAssetsKeep::new);
                // Scrap fields are copied over keep fields, so wherever both hold the same key,
                // the returned object carries the scrap value.
                keep1.putAll(fixedAssetsScrapVal);
                return new JsonObject(keep1);
            }

            // Returns the scrap record alone when no keep record is found for its keepId.
            return  new JsonObject(fixedAssetsScrapVal);
        }

        // This line is reached only when no scrap record exists, so the response wraps null.
        return  new JsonObject(fixedAssetsScrapVal);
    }


    @GetMapping
    @ApiOperation("报废固定资产列表")
    @ModelOperate(name = "报废固定资产列表",group = "1")
    @ApiImplicitParams({
    })
    public JsonObject getFixedAssetsScrapList(@ApiIgnore FixedAssetsScrap fixedAssetsScrap, @ApiIgnore Page page){
        // The bound bean's entries serve as query params, and the bound Page limits and describes
        // the returned slice.
        ValueMapList resultList = defaultService.list(defaultService.getQuery(FixedAssetsScrapQuery.class, fixedAssetsScrap), page);
        return new JsonPageObject(page,resultList);
    }



    @GetMapping(value = "/export")
    @ApiOperation(value = "报废固定资产列表导出")
    @ModelOperate(name = "报废固定资产列表导出",group = "1")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "scrapTimeStart", value = "报废开始时间", paramType = "query"),
            @ApiImplicitParam(name = "scrapTimeEnd", value = "报废结束时间", paramType = "query"),
    })
    public void getFixedAssetsScrapListExport(@ApiIgnore FixedAssetsScrap fixedAssetsScrap,
                                              @ApiIgnore HttpServletRequest request, @ApiIgnore HttpServletResponse response) throws Exception {
        // The organization of the party organization filter supplies its short name for the sheet
        // title.
        Organization organization = organizationService.getOrganization(fixedAssetsScrap.getPartyOrgId());
        SimpleDateFormat sdf =   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        // No Page is passed here, so the sheet holds every matching row rather than one page.
        ValueMapList resultList = defaultService.list(defaultService.getQuery(FixedAssetsScrapQuery.class, fixedAssetsScrap));
        int i=0;
        for(ValueMap valueMap:resultList){
            // Row numbers start at 1 and follow the query's order, newest created first.
            i++;
            valueMap.put("noid",i);
            // Dates are turned into text with the pattern above, because the sheet reads the
            // buyTimeStr and scrapTimeStr keys.
            valueMap.put("buyTimeStr",sdf.format(valueMap.getValueAsDate("buyTime")));
            valueMap.put("scrapTimeStr",sdf.format(valueMap.getValueAsDate("scrapTime")));
        }

        List<Map> res = new ArrayList<Map>();
        res.addAll(resultList);

        // Base column width; the widths below are multiples of it, e.g. 76 for the row number
        // column and 228 for asset name.
        Integer width = 76;
        String[] headNames = new String[]{"序号","资产名称","型号","购置时间","数量","单价","报废时间","审批人","剩余价值"};
        // headNames, keys and colWidths are parallel arrays: entry n of each describes column n,
        // so all three must change together.
        String[] keys = new String[]{"noid","assetsName","assetsModel","buyTimeStr","scrapNum","assetsPrice","scrapTimeStr","approvalName","surplusValue"};
        int[] colWidths = new int[]{width,width*3,width*2,width*2,width,width*2,width*2,width,width*3};

        // The workbook comes back as a stream and is parsed into an HSSF workbook so it can be
        // written to the response.
        InputStream input = (new ExportExcel()).getBasicListExcelFileBySZ("报废台账", res,headNames, keys, colWidths,
                organization.getShortName()+"党组织报废固定资产登记表");
        HSSFWorkbook book = new HSSFWorkbook(input);

        // Headers are set before the body is written, so the download is named fixedScrap.xls.
        ExcelExportSXSSF.setHeader("fixedScrap.xls",response,request);

        book.write(response.getOutputStream());

    }


}

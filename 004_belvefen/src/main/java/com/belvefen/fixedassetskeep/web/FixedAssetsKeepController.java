/*
 * REST controller for fixed asset records under /workbench/fixedassetskeep. Both create endpoints
 * check that asset type and party org are set, ask the service for an asset code, then save
 * through addFixedKeep, which stamps the creator, the creation time and the normal scrap state.
 * The reimbursement variant instead updates and reloads an existing record when a keepId is given,
 * then has the service create an expense account for it. Delete first removes the scrap records
 * linked to each asset, then the assets. List and export force the scrap state to normal; export
 * also adds display fields to each row and streams an .xls workbook.
 */
package com.belvefen.fixedassetskeep.web;

import com.belvefen.fixedassetskeep.bean.FixedAssetsKeep;
import com.belvefen.fixedassetskeep.dao.query.FixedAssetsKeepQuery;
import com.belvefen.fixedassetskeep.service.FixedAssetsKeepService;
import com.belvefen.fixedassetsscrap.dao.query.FixedAssetsScrapQuery;
import com.belvefen.fixedassetsscrap.service.FixedAssetsScrapService;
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
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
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
 * Every handler path below is relative to /workbench/fixedassetskeep.
 */
@Api(tags = "固定资产控制器")
@RestController
@ModelResource("固定资产控制器")
@RequestMapping("/workbench/fixedassetskeep")
public class FixedAssetsKeepController {

    /**
     * Runs query classes built from a bean or a ValueMap; list, export and the delete lookup of
     * scrap records go through it.
     */
    @Autowired
    private DefaultService defaultService;
    @Autowired
    private FixedAssetsKeepService fixedAssetsKeepService;
    /**
     * Used only by delete, to remove scrap records tied to an asset.
     */
    @Autowired
    private FixedAssetsScrapService fixedAssetsScrapService;
    /**
     * Used only by export, to resolve the organization whose short name titles the sheet.
     */
    @Autowired
    private OrganizationService organizationService;
    /**
     * Used only by export, to turn budgetMatter codes into item names.
     */
    @Autowired
    private DictionaryItemService dictionaryItemService;


    /**
     * 添加固定资产
     * @param fixedAssetsKeep
     * @return
     */

    @PostMapping
    @ApiOperation("添加固定资产")
    @ModelOperate(name="添加固定资产",group = "1")
    @ApiImplicitParams({
            // The bean is bound from these request parameters; assetsCode, creator fields and
            // scrapState are set by the code, not taken from here.
            @ApiImplicitParam(name = "partyOrgId",value = "机构ID",paramType = "query"),
            @ApiImplicitParam(name = "assetsName",value = "资产名称",paramType = "query"),
            @ApiImplicitParam(name = "assetsModel",value = "型号",paramType = "query"),
            @ApiImplicitParam(name = "buyTime",value = "购置时间",paramType = "query"),
            @ApiImplicitParam(name = "buyNum",value = "数量",paramType = "query"),
            @ApiImplicitParam(name = "assetsPrice",value = "单价",paramType = "query"),
            @ApiImplicitParam(name = "useName",value = "使用人",paramType = "query"),
            @ApiImplicitParam(name = "remark",value = "备注",paramType = "query"),
            @ApiImplicitParam(name = "applyType",value = "预算情况",paramType = "query"),
            @ApiImplicitParam(name = "budgetMatter",value = "事项",paramType = "query"),
            @ApiImplicitParam(name = "assetsType",value = "资产类型",paramType = "query")
    })
    @Transactional(rollbackFor = Exception.class)
    public JsonObject addFixedAssetsKeep(@ApiIgnore FixedAssetsKeep fixedAssetsKeep) {
        new SimpleDateFormat("yyyyMM");
        // Both checks return the message inside a JsonObject before anything is written, so a
        // missing field never reaches the service.
        if(fixedAssetsKeep.getAssetsType() == null || "".equals(fixedAssetsKeep.getAssetsType())){
            return new JsonObject("资产类型必填");
        }
        if(fixedAssetsKeep.getPartyOrgId() == null || "".equals(fixedAssetsKeep.getPartyOrgId())){
            return new JsonObject("当前登录人党组织必填");
        }

        String number;
        try {
            // getNumber's RuntimeException message goes back to the client. Only this call is
            // caught, so a failure in addFixedKeep propagates and, with rollbackFor Exception,
            // rolls the transaction back.
            number = fixedAssetsKeepService.getNumber(fixedAssetsKeep.getPartyOrgId(), fixedAssetsKeep.getAssetsType());
            fixedAssetsKeep.setAssetsCode(number);
        }catch (RuntimeException e){
            return new JsonObject(e.getMessage());
        }
        // Persists the bean with the generated code; addFixedKeep overwrites any creator or scrap
        // state fields the client sent.
        addFixedKeep(fixedAssetsKeep);
        return JsonObject.SUCCESS;
    }



    /**
     * 添加固定资产并生成报销单
     */

    @PostMapping("/addreimbursement")
    @ApiOperation("添加固定资产并生成报销单")
    @ModelOperate(name="添加固定资产并生成报销单",group = "1")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "keepId",value = "资产ID",paramType = "query"),
            @ApiImplicitParam(name = "partyOrgId",value = "机构ID",paramType = "query"),
            @ApiImplicitParam(name = "assetsName",value = "资产名称",paramType = "query"),
            @ApiImplicitParam(name = "assetsModel",value = "型号",paramType = "query"),
            @ApiImplicitParam(name = "buyTime",value = "购置时间",paramType = "query"),
            @ApiImplicitParam(name = "buyNum",value = "数量",paramType = "query"),
            @ApiImplicitParam(name = "assetsPrice",value = "单价",paramType = "query"),
            @ApiImplicitParam(name = "useName",value = "使用人",paramType = "query"),
            @ApiImplicitParam(name = "remark",value = "备注",paramType = "query"),
            @ApiImplicitParam(name = "applyType",value = "预算情况",paramType = "query"),
            @ApiImplicitParam(name = "budgetMatter",value = "事项",paramType = "query"),
            @ApiImplicitParam(name = "assetsType",value = "资产类型",paramType = "query")
    })
    @Transactional(rollbackFor = Exception.class)
    public JsonObject addFixedAssetsKeepReimbursement(@ApiIgnore FixedAssetsKeep fixedAssetsKeep) {
        if(fixedAssetsKeep.getAssetsType() == null || "".equals(fixedAssetsKeep.getAssetsType())){
            return new JsonObject("资产类型必填");
        }
        if(fixedAssetsKeep.getPartyOrgId() == null || "".equals(fixedAssetsKeep.getPartyOrgId())){
            return new JsonObject("当前登录人党组织必填");
        }
        // A non-blank keepId means the record already exists, so it is updated rather than created
        // and gets no new code.
        if( fixedAssetsKeep.getKeepId() != null && !"".equalsIgnoreCase(fixedAssetsKeep.getKeepId())){
            fixedAssetsKeepService.updateFixedAssetsKeep(fixedAssetsKeep);
            // Reloads the saved record and converts the returned ValueMap into a new
            // FixedAssetsKeep, so the expense account is built from stored state rather than from
            // the request's fields.
            fixedAssetsKeep = fixedAssetsKeepService.getFixedAssetsKeep(fixedAssetsKeep.getKeepId()).convert(FixedAssetsKeep::new);
        }else {
            String number;
            try {
                // Same code generation as the plain create endpoint, keyed by party org and asset
                // type.
                number = fixedAssetsKeepService.getNumber(fixedAssetsKeep.getPartyOrgId(), fixedAssetsKeep.getAssetsType());
                fixedAssetsKeep.setAssetsCode(number);
            }catch (RuntimeException e){
                return new JsonObject(e.getMessage());
            }
            addFixedKeep(fixedAssetsKeep);
        }

        // Runs in the same transaction as the insert or update, so an exception here also undoes
        // the asset write.
        fixedAssetsKeepService.createExpenseAccount(fixedAssetsKeep);
        // Returns the keepId the bean holds at this point; on the update path it comes from the
        // reloaded record.
        return new JsonObject(fixedAssetsKeep.getKeepId());
    }


    /**
     * 添加固定资产
     * @param fixedAssetsKeep
     */
    private void addFixedKeep(FixedAssetsKeep fixedAssetsKeep){
        // The current user comes from UserHodler and fills the creator id and name on the record.
        User user = UserHodler.getUser();
        String userID = user.getUserId();
        String userName = user.getUserName();
        //填充数据
        fixedAssetsKeep.setCreateTime(new Date());
        fixedAssetsKeep.setCreateUserId(userID);
        fixedAssetsKeep.setCreateUserName(userName);
        // New records always start in the normal scrap state, whatever scrapState the request
        // carried.
        fixedAssetsKeep.setScrapState(FixedAssetsKeep.SCRAP_STATE_NORMAL);
        fixedAssetsKeepService.addFixedAssetsKeep(fixedAssetsKeep);
    }

    /**
     * 更新固定资产
     * @param fixedAssetsKeep
     * @return
     */

    @PutMapping
    @ApiOperation("更新固定资产")
    @ModelOperate(name="更新固定资产",group = "1")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "keepId",value = "固定资产ID",paramType = "query"),
            @ApiImplicitParam(name = "partyOrgId",value = "机构ID",paramType = "query"),
            @ApiImplicitParam(name = "assetsName",value = "资产名称",paramType = "query"),
            @ApiImplicitParam(name = "assetsCode",value = "资产编码",paramType = "query"),
            @ApiImplicitParam(name = "assetsModel",value = "型号",paramType = "query"),
            @ApiImplicitParam(name = "buyTime",value = "购置时间",paramType = "query"),
            @ApiImplicitParam(name = "buyNum",value = "数量",paramType = "query"),
            @ApiImplicitParam(name = "assetsPrice",value = "单价",paramType = "query"),
            @ApiImplicitParam(name = "useName",value = "使用人",paramType = "query"),
            @ApiImplicitParam(name = "remark",value = "备注",paramType = "query"),
            @ApiImplicitParam(name = "applyType",value = "预算情况",paramType = "query"),
            @ApiImplicitParam(name = "budgetMatter",value = "事项",paramType = "query"),
            @ApiImplicitParam(name = "assetsType",value = "资产类型",paramType = "query")
    })
    public JsonObject updateFixedAssetsKeep(@ApiIgnore FixedAssetsKeep fixedAssetsKeep) {
        // Passes the bound bean straight to the service. assetsCode is among the documented
        // parameters here, so it can be set on update, whereas create always generates it.
        fixedAssetsKeepService.updateFixedAssetsKeep(fixedAssetsKeep);
        return JsonObject.SUCCESS;
    }

    /**
     * 删除固定资产
     * @param ids
     * @return
     */

    @DeleteMapping
    @ApiOperation("删除固定资产")
    @ModelOperate(name="删除固定资产",group = "1")
    @ApiImplicitParams({
    })
    @Transactional(rollbackFor = Exception.class)
    public JsonObject deleteFixedAssetsKeep(@RequestParam("ids") String[] ids) {
        // One ValueMap is reused for every id; setValue replaces keepId on each pass, so each
        // query filters by the current asset only.
        ValueMap valueMap = new ValueMap();
        for (String id : ids) {
            valueMap.setValue("keepId", id);
            ValueMapList resultList = defaultService.list(defaultService.getQuery(FixedAssetsScrapQuery.class, valueMap));
            // Collects the scrapId of each scrap record linked to this asset. Example: asset a
            // with scrap records s1 and s2 gives [s1, s2].
            String[] scrapIds = resultList.stream().map(item -> item.getValueAsString("scrapId")).toArray(String[]::new);
            // Assets with no scrap records skip the scrap delete call.
            if (scrapIds == null || scrapIds.length == 0) continue;
            fixedAssetsScrapService.delFixedAssetsScrap(scrapIds);
        }
        // Assets are deleted in one call after all their scrap records. Example: ids [a, b], where
        // only a has scraps s1 and s2, gives delFixedAssetsScrap([s1, s2]) then
        // delFixedAssetsKeep([a, b]); an exception at any step rolls back the whole batch.
        fixedAssetsKeepService.delFixedAssetsKeep(ids);
        return JsonObject.SUCCESS;
    }

    /**
     * 固定资产详情
     * @param id
     * @return
     */

    @GetMapping(value = "/{id}")
    @ApiOperation("固定资产详情")
    @ModelOperate(name="固定资产详情",group = "1")
    @ApiImplicitParams({
    })
    public JsonObject getFixedAssetsKeep(@PathVariable("id") String id) {
        // Returns the service's ValueMap as the JSON payload without changes.
        ValueMap fixedAssetsKeep = fixedAssetsKeepService.getFixedAssetsKeep(id);
        return new JsonObject(fixedAssetsKeep);
    }

    /**
     * 列表固定资产
     * @param fixedAssetsKeep
     * @param page
     * @return
     */

    @GetMapping
    @ApiOperation("列表固定资产")
    @ModelOperate(name="列表固定资产",group = "1")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "partyOrgId",value = "党组织ID",paramType = "query"),
            @ApiImplicitParam(name = "scrapState",value = "资产报废状态 1 正常 2 报废",paramType = "query"),
            @ApiImplicitParam(name = "buyTimeStart",value = "购置开始时间",paramType = "query"),
            @ApiImplicitParam(name = "buyTimeEnd",value = "购置结束时间",paramType = "query")
    })
    public JsonObject getFixedAssetsKeepList(@ApiIgnore FixedAssetsKeep fixedAssetsKeep, @ApiIgnore Page page) {
        // Scrap state is forced to normal, so only normal assets are listed whatever scrapState
        // the request sends.
        fixedAssetsKeep.setScrapState(FixedAssetsKeep.SCRAP_STATE_NORMAL);
        // Passing page makes the query paged; JsonPageObject wraps the page information together
        // with the rows.
        ValueMapList resultList = defaultService.list(defaultService.getQuery(FixedAssetsKeepQuery.class, fixedAssetsKeep), page);
        return new JsonPageObject(page, resultList);
    }


    /**
     * 固定资产列表导出
     * @param fixedAssetsKeep
     * @param request
     * @param response
     * @throws Exception
     */
    @GetMapping("/export")
    @ApiOperation("固定资产列表导出")
    @ModelOperate(name = "固定资产列表导出", group = "1")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "partyOrgId", value = "党组织ID", paramType = "query"),
            @ApiImplicitParam(name = "scrapState", value = "资产报废状态 1 正常 2 报废", paramType = "query"),
    })
    public void getFixedAssetsScrapListExport(@ApiIgnore FixedAssetsKeep fixedAssetsKeep, @ApiIgnore  HttpServletRequest request, @ApiIgnore HttpServletResponse response) throws Exception {
        // The organization is required for the sheet title; if it is not found, the method throws
        // instead of returning a JSON error.
        Organization organization = organizationService.getOrganization(fixedAssetsKeep.getPartyOrgId());
        if (organization == null) throw new RuntimeException("党组织获取失败");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        fixedAssetsKeep.setScrapState(FixedAssetsKeep.SCRAP_STATE_NORMAL);
        // No page is passed, so every matching normal asset is exported.
        ValueMapList resultList = defaultService.list(defaultService.getQuery(FixedAssetsKeepQuery.class, fixedAssetsKeep));
        // 处理数据信息
        List<DictionaryItem> zcDictItems = dictionaryItemService.listDictionaryItem(null, "ZTJ-ZCKM", null, null, 1, null);
        Map<String, DictionaryItem> zcMap = zcDictItems.stream().collect(Collectors.toMap(DictionaryItem::getItemCode, Function.identity(), (A, B) -> A));
        // 1-based row counter written as noid; the first row gets 1, the second 2.
        int i = 0;
        for (ValueMap valueMap : resultList) {
            i++;
            valueMap.put("noid", i);
            valueMap.put("buyTimeStr", sdf.format(valueMap.getValueAsDate("buyTime")));

            // The default label is set first and overwritten only when applyType is "0"; any other
            // value, including a missing one, keeps the first label.
            valueMap.put("applyTypeStr", "预算外");
            if ("0".equalsIgnoreCase(valueMap.getValueAsString("applyType"))) valueMap.put("applyTypeStr", "预算内");

            // The row's budgetMatter is looked up as an item code; when nothing matches,
            // budgetMatterStr is simply not added.
            DictionaryItem budgetMatter = zcMap.get(valueMap.getValueAsString("budgetMatter"));    // 获取支出科目名字
            if (budgetMatter != null) valueMap.put("budgetMatterStr", budgetMatter.getItemName());
        }
        // Rows are copied into a List<Map> to match the parameter type ExportExcel takes.
        List<Map> res = new ArrayList<>();
        res.addAll(resultList);
        Integer width = 76;
        // headNames, keys and colWidths line up by index, eight entries each; the header at index
        // i shows the value under keys[i] at width colWidths[i].
        String[] headNames = new String[]{ "序号","资产名称", "型号", "购置时间", "数量", "单价", "保管人","备注"};
        String[] keys = new String[]{"noid","assetsName","assetsModel","buyTimeStr","buyNum","assetsPrice","useName","remark"};
        // Widths are multiples of 76. Example: assetsName is 76 × 3 = 228, while noid and remark
        // are 76 each.
        int[] colWidths = new int[]{width, width * 3, width * 2, width * 2, width * 2, width * 2, width * 2, width};
        // ExportExcel builds the sheet and returns it as a stream; the title is the organization's
        // short name followed by a fixed suffix.
        InputStream input = new ExportExcel().getBasicListExcelFileBySZ("固定资产列表", res, headNames, keys, colWidths, organization.getShortName() + "党组织固定资产登记表");
        // The stream is parsed as an HSSF workbook, the .xls format that matches the file name in
        // the header.
        HSSFWorkbook book = new HSSFWorkbook(input);
        // Download headers are set before any body bytes are written, since the response is
        // committed once writing starts.
        ExcelExportSXSSF.setHeader("fixedKeep.xls", response, request);
        book.write(response.getOutputStream());
    }
}

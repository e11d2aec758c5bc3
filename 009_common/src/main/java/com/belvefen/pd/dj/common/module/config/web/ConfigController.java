/*
 * Exposes HTTP endpoints under /module/config that pass request values to ConfigService,
 * ConfigUtils or DataUtils and wrap what comes back in a JsonObject. The export endpoint starts
 * from one subject code and walks its subject tree depth-first through getChildList. It then
 * collects the items of each subject and builds two worksheets whose last column holds a
 * ready-made INSERT statement for that row, with literal and build shaping the embedded values.
 * The upload endpoint parses a workbook into row maps, hands them with rootCode to
 * configService.uploaddata, and echoes the parsed data back. Beyond the injected service, the only
 * shared state is the compiled pattern used by build.
 */
package com.belvefen.pd.dj.common.module.config.web;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.component.adaptivesetting.config.ConfigItem;
import com.belvefen.pd.component.adaptivesetting.config.ConfigSubject;
import com.belvefen.pd.component.adaptivesetting.constant.ConfigItemEnum;
import com.belvefen.pd.component.adaptivesetting.repository.ConfigItemValueMap;
import com.belvefen.pd.component.adaptivesetting.repository.ConfigSubjectValueMap;
import com.belvefen.pd.component.adaptivesetting.service.ConfigService;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.util.ConfigUtils;
import com.belvefen.pd.dj.common.util.DataUtils;
import com.belvefen.pd.dj.common.util.ExcelUtils;
import com.belvefen.pd.dj.common.util.excelutils.ExcelCell;
import com.belvefen.pd.dj.common.util.excelutils.ExcelExportSXSSF;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 适应性配置接口
 */
@Api(tags = "适应性配置-党建产品全局适应性配置接口")
@RestController
@RequestMapping("/module/config")
public class ConfigController {

    /**
     * Injected service used by every create, update and modify endpoint, by subject listing, by
     * upload and by the recursive tree walk in getChildList.
     */
    @Autowired
    private ConfigService configService;
    /**
     * 新建配置对象
     * @param valueMap
     * @return
     */
    @PostMapping("configSubject")
    @ApiOperation("新建配置对象（分类）")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "configSubjectCode", value = "配置对象code",
                    required = true, paramType = "query"),
            @ApiImplicitParam(name = "configSubjectName", value = "配置对象名称",
                    required = true, paramType = "query") ,
            @ApiImplicitParam(name = "parentId", value = "上级Id",
                    required = true, paramType = "query"),
    })
    public JsonObject addConfigSubject(@ApiIgnore ConfigSubjectValueMap valueMap){
        // The service call is the only step, and the shared SUCCESS constant is returned whenever
        // it completes; an exception from the service propagates instead of producing this
        // response.
        configService.saveConfigSubject(valueMap);
        return JsonObject.SUCCESS;
    }

    /**
     * 修改配置对象
     * @param valueMap
     * @return
     */
    @PutMapping("configSubject")
    @ApiOperation("修改配置对象（分类）")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "configId", value = "配置对象Ii",
                    required = true, paramType = "query"),
            @ApiImplicitParam(name = "configSubjectCode", value = "配置对象code",
                    required = true, paramType = "query"),
            @ApiImplicitParam(name = "configSubjectName", value = "配置对象名称",
                    required = true, paramType = "query") ,
            @ApiImplicitParam(name = "parentId", value = "上级Id",
                    required = true, paramType = "query") ,
    })
    public JsonObject updateConfigSubject(@ApiIgnore ConfigSubjectValueMap valueMap){
        // Same flow as creation but routed to updateConfigSubject; configId in the bound map is
        // what distinguishes this request from a create.
        configService.updateConfigSubject(valueMap);
        return JsonObject.SUCCESS;
    }

    /**
     * 获取配置对象列表
     * @param parentId
     * @return
     */
    @GetMapping("listConfigSubject")
    @ApiOperation("获取配置对象列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "parentId", value = "上级Id",
                    required = true, paramType = "query")
    })
    public JsonObject listConfigSubject(String parentId){
        // The same service lookup drives getChildList during export, so rows returned here have
        // the same shape the export loops read (configId, configSubjectCode, configSubjectName,
        // parentId).
        ValueMapList valueMapList= configService.getConfigSubjectListByParentId(parentId);
        // The list becomes the data of a response carrying the success code and no message.
        return new JsonObject(valueMapList,JsonObject.SUCCESS.getCode(),null);
    }

    /**
     * 获取配置对象详细
     * @param subjectCode
     * @return
     */
    @GetMapping("getConfigSubject")
    @ApiOperation("获取适应性配置 详细")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "subjectCode", value = "配置对象编码", paramType="query",required = true,dataType = "String")
    })
    public JsonObject getConfigSubject(String subjectCode){
        // Resolves the subject by its code through ConfigUtils; getDetail and exportExcle use this
        // same lookup.
        JsonObject jsonObject=new JsonObject(ConfigUtils.getConfigSubject(subjectCode));
        return jsonObject;
    }

    /**
     * 新建配置项
     * @param valueMap
     * @return
     */
    @PostMapping("configItem")
    @ApiOperation("新建配置项")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "configItemCode", value = "配置项code",
                    required = true, paramType = "query"),
            @ApiImplicitParam(name = "configItemValue", value = "配置项全集json",
                    required = true, paramType = "query"),
            @ApiImplicitParam(name = "configItemPreValue", value = "配置项json",
                    required = true, paramType = "query"),
            @ApiImplicitParam(name = "configId", value = "配置对象id",
                    required = true, paramType = "query"),
            @ApiImplicitParam(name = "configItemDesc", value = "描述",
                    paramType = "query")
    })
    public JsonObject addConfigItem(@ApiIgnore ConfigItemValueMap valueMap){
        // The type is overwritten with UN_KNOW before saving, so any type a caller sends is
        // ignored on creation.
        valueMap.setConfigItemType(ConfigItemEnum.UN_KNOW);
        configService.saveConfigItem(valueMap);
        return JsonObject.SUCCESS;
    }

    /**
     * 修改配置项
     * @param valueMap
     * @return
     */
    @PutMapping("configItem")
    @ApiOperation("修改配置项")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "configItemId", value = "配置项id",
                    required = true, paramType = "query") ,
            @ApiImplicitParam(name = "configItemCode", value = "配置项code",
                    required = true, paramType = "query"),
            @ApiImplicitParam(name = "configItemValue", value = "配置项全集json",
                    required = true, paramType = "query"),
            @ApiImplicitParam(name = "configItemPreValue", value = "配置项json",
                    required = true, paramType = "query"),
            @ApiImplicitParam(name = "configId", value = "配置对象id",
                    required = true, paramType = "query"),
            @ApiImplicitParam(name = "configItemDesc", value = "描述",
                    paramType = "query")
    })
    public JsonObject updateConfigItem(@ApiIgnore ConfigItemValueMap valueMap){
        // Unlike creation, the type is not reset here, so whatever the bound map carries is passed
        // through unchanged.
        configService.updateConfigItem(valueMap);
        return JsonObject.SUCCESS;
    }

    /**
     * 获取适应性配置项
     * @return
     */
    @GetMapping("getOrgPartyFee")
    @ApiOperation("获取适应性配置（注意value字段为json格式的字符串）")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "subjectCode", value = "配置对象编码", paramType="query",required = true,dataType = "String"),
            @ApiImplicitParam(name = "itemCode", value = "配置项编码", paramType="query",required = true,dataType = "String")
    })
    public JsonObject getOrgPartyFee(String subjectCode,String itemCode){
        // Looks up a single item by subject code and item code; nothing in this method restricts
        // which pair may be requested.
        JsonObject jsonObject=new JsonObject(ConfigUtils.getConfigItem(subjectCode,itemCode));
        return jsonObject;
    }

    /**
     * 修改适应性配置
     * @param subjectCode
     * @param itemCode
     * @param itemValue
     * @return
     */
    @PutMapping("modifyConfigItem")
    @ApiOperation("修改适应性配置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "subjectCode", value = "配置对象编码", paramType="query",required = true,dataType = "String"),
            @ApiImplicitParam(name = "itemCode", value = "配置项编码", paramType="query",required = true,dataType = "String"),
            @ApiImplicitParam(name = "itemValue", value = "配置对象编码", paramType="query",required = true,dataType = "String")
    })
    public JsonObject modifyConfigItem(String subjectCode,String itemCode,String itemValue){
        // The three query strings go to the service unchanged, and the current user's id from
        // UserHodler is added so the service receives who made the change.
        configService.modifyConfigItem(subjectCode,itemCode,itemValue, UserHodler.getUserId());
        return JsonObject.SUCCESS;
    }



    /**
     * 获取配置对象详细
     * @return
     */
    @GetMapping("getDetail")
    @ApiOperation("获取配置对象详细")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "menu-code", value = "配置项编码", paramType="query",required = true,dataType = "String")
    })
    public JsonObject getDetail(@RequestParam("menu-code") String menuCode){
        // The query name contains a hyphen and cannot be a Java parameter name, so @RequestParam
        // maps "menu-code" onto menuCode; the lookup itself matches getConfigSubject.
        return new JsonObject(ConfigUtils.getConfigSubject(menuCode));
    }

    /**
     * 获取配置対象详细-配置项
     * @param menuCode
     * @param businessId
     * @return
     */
    @GetMapping("getConfigByBusinessId")
    @ApiOperation("获取配置对象详细-配置项")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "menuCode", value = "配置项编码", paramType="query",required = true,dataType = "String"),
            @ApiImplicitParam(name = "businessId", value = "业务主键", paramType="query",required = true,dataType = "String")
    })
    public JsonObject getConfigByBusinessId(String menuCode,String businessId ){
        // Both values go straight to DataUtils, which picks the item value for the given menu code
        // and business id.
        return new JsonObject(DataUtils.getConfigItemValue(menuCode,businessId));
    }

    /**
     * 获取基础数据列表-基础数据项
     * @param dictCode
     * @param businessId
     * @return
     */
    @GetMapping("getDictItemByBusinessId")
    @ApiOperation("获取基础数据列表-基础数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "dictCode", value = "基础数据分类code", paramType="query",required = true,dataType = "String"),
            @ApiImplicitParam(name = "businessId", value = "业务主键", paramType="query",required = true,dataType = "String")
    })
    public JsonObject getDictItemByBusinessId(String dictCode,String businessId){
        // Same delegation pattern as getConfigByBusinessId, but for dictionary items keyed by
        // dictCode.
        return new JsonObject(DataUtils.getDictItem(dictCode,businessId));
    }


    /**********************excel导入导出接口**********************************************************/


    @GetMapping(value = "exportExcle",produces = "application/octet-stream" )
    @ApiOperation("导出适应性配置")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rootCode", value = "分类根rootCode（页面配置-1，业务配置-2）", paramType="query",dataType = "String")
    })
    public void exportExcle(String rootCode, @ApiIgnore HttpServletRequest request,@ApiIgnore HttpServletResponse response)throws Exception{
        // The timestamp has second resolution, so two exports in the same second get the same file
        // name.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");
        String fileName="配置-"+sdf.format(new Date())+".xlsx";
        // The root subject is copied into a ValueMap using the same keys as the service's list
        // rows, so the root and its descendants share one row shape for the loops below.
        ConfigSubject config = ConfigUtils.getConfigSubject(rootCode);
        ValueMap configSubject =new ValueMap();
        configSubject.put("configSubjectName",config.getConfigSubjectName());
        configSubject.put("configSubjectCode",config.getConfigSubjectCode());
        configSubject.put("configId",config.getConfigId());
        configSubject.put("parentId",config.getParentId());
        //获取子级所有元素
        ValueMapList cateList =getChildList(configSubject);
        //添加根元素
        cateList.add(0,configSubject);

        // Collects one map per item across all subjects, in the same order as cateList.
        ValueMapList itemList=new ValueMapList();

        // cateList is the root at index 0 followed by its descendants in pre-order; for a root A
        // with children B (which has child C) and D, the order is A, B, C, D.
        cateList.forEach(valueMap->{
            //获取所有item
            ConfigSubject detail = ConfigUtils.getConfigSubject(valueMap.getValueAsString("configSubjectCode"));
            // Each subject is fetched again by code because the tree rows carry no items; a null
            // or empty item list is skipped by the check below.
            List<ConfigItem> configItems = detail.getConfigItems();
            if(configItems!=null && configItems.size()>0){
                configItems.forEach(configItem->{
                    ValueMap itemMap=new ValueMap();
                    itemMap.put("configItemId",configItem.getConfigItemId());
                    itemMap.put("configItemCode",configItem.getConfigItemCode());
                    // The type is stored as its val() so that the SQL column can later read it
                    // back with getValueAsInt and write it as an unquoted number.
                    itemMap.put("configItemType",configItem.getConfigItemType().val());
                    itemMap.put("configItemPreValue",configItem.getConfigItemPreValue());
                    itemMap.put("configItemValue",configItem.getConfigItemValue());
                    itemMap.put("configItemDesc",configItem.getConfigItemDesc());
                    // configId comes from the owning subject row, not from the item, which ties
                    // each exported item to the subject it was found under.
                    itemMap.put("configId",valueMap.getValueAsString("configId"));
                    itemList.add(itemMap);
                });
            }
        });

        // LinkedHashMap keeps insertion order, so the subject sheet comes before the item sheet;
        // each key names one sheet's rows.
        LinkedHashMap<String, List<List<ExcelCell>>> dataMap = new LinkedHashMap<>();

        //配置项分类sheet页
        if (cateList.size()>0) {
            List<List<ExcelCell>> cateExcelList = new ArrayList<>(cateList.size());
            dataMap.put("config_subject",cateExcelList);
            //表头
            List<ExcelCell> cell = new ArrayList<>(16);
            cell.add(new ExcelCell("configId", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER,
                    VerticalAlignment.CENTER, null, false, 20, null));
            cell.add(new ExcelCell("configSubjectCode", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER,
                    VerticalAlignment.CENTER, null, false, 20, null));
            cell.add(new ExcelCell("configSubjectName", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER,
                    VerticalAlignment.CENTER, null, false, 20, null));
            cell.add(new ExcelCell("parentId", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER,
                    VerticalAlignment.CENTER, null, false, 20, null));
            cell.add(new ExcelCell("sql", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER,
                    VerticalAlignment.CENTER, null, false, 20, null));
            cateExcelList.add(cell);

            cateList.forEach(valueMap -> {
                List<ExcelCell> cellList = new ArrayList<>(16);
                cellList.add(new ExcelCell(valueMap.getValueAsString("configId"), null, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, false, 20, null));
                cellList.add(new ExcelCell(valueMap.getValueAsString("configSubjectCode"), null, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, false, 20, null));
                cellList.add(new ExcelCell(valueMap.getValueAsString("configSubjectName"), null, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, false, 20, null));
                cellList.add(new ExcelCell(valueMap.getValueAsString("parentId"), null, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, false, 20, null));
                // The SQL lists name before code, unlike the sheet columns, so the values are
                // concatenated in that order; each value goes through literal, so a name such as
                // O'Neil is written as 'O''Neil'.
                cellList.add(new ExcelCell("insert into config_subject(config_id," +
                        "config_subject_name,config_subject_code,parent_id)values('"+ literal(valueMap.getValueAsString("configId")) +"','"
                        + literal(valueMap.getValueAsString("configSubjectName")) +"','"
                        + literal(valueMap.getValueAsString("configSubjectCode")) +"','"
                        + literal(valueMap.getValueAsString("parentId")) +"');", null, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, false, 20, null));
                cateExcelList.add(cellList);
            });
        }

        //配置项sheet页
        if (itemList.size()>0) {

            List<List<ExcelCell>> itemExcelList = new ArrayList<>(cateList.size());
            dataMap.put("item",itemExcelList);
            //表头
            List<ExcelCell> cell = new ArrayList<>(16);
            cell.add(new ExcelCell("configItemId", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER,
                    VerticalAlignment.CENTER, null, false, 20, null));
            cell.add(new ExcelCell("configItemCode", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER,
                    VerticalAlignment.CENTER, null, false, 20, null));
            cell.add(new ExcelCell("configItemType", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER,
                    VerticalAlignment.CENTER, null, false, 20, null));
            cell.add(new ExcelCell("configItemPreValue", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER,
                    VerticalAlignment.CENTER, null, false, 20, null));
            cell.add(new ExcelCell("configItemValue", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER,
                    VerticalAlignment.CENTER, null, false, 20, null));
            cell.add(new ExcelCell("configItemDesc", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER,
                    VerticalAlignment.CENTER, null, false, 20, null));
            cell.add(new ExcelCell("configId", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER,
                    VerticalAlignment.CENTER, null, false, 20, null));
            cell.add(new ExcelCell("sql", null, null, BorderStyle.THIN, HorizontalAlignment.CENTER,
                    VerticalAlignment.CENTER, null, false, 20, null));
            itemExcelList.add(cell);

            itemList.forEach(valueMap -> {
                List<ExcelCell> cellList = new ArrayList<>(16);
                cellList.add(new ExcelCell(valueMap.getValueAsString("configItemId"), null, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, false, 20, null));
                cellList.add(new ExcelCell(valueMap.getValueAsString("configItemCode"), null, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, false, 20, null));
                cellList.add(new ExcelCell(valueMap.getValueAsString("configItemType"), null, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, false, 20, null));
                cellList.add(new ExcelCell(valueMap.getValueAsString("configItemPreValue"), null, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, false, 20, null));
                cellList.add(new ExcelCell(valueMap.getValueAsString("configItemValue"), null, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, false, 20, null));
                cellList.add(new ExcelCell(valueMap.getValueAsString("configItemDesc"), null, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, false, 20, null));
                cellList.add(new ExcelCell(valueMap.getValueAsString("configId"), null, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, false, 20, null));
                // Description, preset value and value first pass through build, which drops tabs
                // and line breaks, and then through literal, so "a\tb's" becomes "ab's" and then
                // ab''s inside the quotes; the type is read with getValueAsInt and inserted
                // without quotes.
                cellList.add(new ExcelCell("insert into config_item(config_item_id," +
                        "config_item_code,config_item_desc,config_item_type,config_item_pre_value,config_item_value,config_id)values('"
                        + literal(valueMap.getValueAsString("configItemId")) +"','"
                        + literal(valueMap.getValueAsString("configItemCode")) +"','"
                        + literal(build(valueMap.getValueAsString("configItemDesc"))) +"',"
                        + valueMap.getValueAsInt("configItemType") +",'"
                        + literal(build(valueMap.getValueAsString("configItemPreValue"))) +"','"
                        + literal(build(valueMap.getValueAsString("configItemValue"))) +"','"
                        + literal(valueMap.getValueAsString("configId")) +"');", null, null, BorderStyle.THIN,
                        HorizontalAlignment.CENTER, VerticalAlignment.CENTER, null, false, 20, null));
                itemExcelList.add(cellList);
            });
        }


        // The ordered sheet map goes to the streaming exporter, which writes the workbook to the
        // response under the generated file name.
        ExcelExportSXSSF excelExportSXSSF = new ExcelExportSXSSF(dataMap);
        excelExportSXSSF.download(fileName, response,request);
    }

    /**
     * Matches a single tab, carriage return or line feed; compiled once per controller instance
     * and reused by every build call.
     */
    private Pattern p = Pattern.compile("\t|\r|\n");

    // 去除制表符和换行符，使生成的 SQL 保持单行
    private String build(String value){
        // Null and empty strings are returned unchanged; only non-empty text is scanned and
        // stripped.
        if(StringUtils.isNotEmpty(value)){
            Matcher m = p.matcher(value);
            return m.replaceAll("");
        }
        return value;
    }

    // 将单引号转义为两个单引号，作为 SQL 字符串字面量内容
    private String literal(String value){
        // Null passes straight through, so callers receive null rather than an empty string.
        if(value == null){
            return null;
        }
        // Doubling each single quote lets the value sit inside a quoted SQL string literal; for
        // example, it's becomes it''s.
        return value.replace("'", "''");
    }


    @PostMapping("/upload")
    @ApiOperation("适应性配置上传【注意会清空rootCode下所有数据！！！！】")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "rootCode", value = "分类根rootCode（页面配置-1，业务配置-2）", paramType="query",dataType = "String")
    })
    public JsonObject upload(MultipartFile file,String rootCode, HttpServletRequest request)throws Exception{
        // The workbook is read from the upload stream with null as the second argument, giving a
        // map from a string key to lists of row maps.
        Map<String, List<Map<String, Object>>> stringListMap = ExcelUtils.excelConversionMap(file.getInputStream(),  null);
        // The whole parsed map and rootCode go to the service in a single call; how existing data
        // under rootCode is treated is decided there.
        configService.uploaddata(stringListMap,rootCode);

        // The response echoes the parsed rows rather than anything returned by the service.
        return new JsonObject(stringListMap);
    }

    /**
     * Walks the subtree below the given subject by asking the service for rows whose parent is its
     * configId. Each child is appended and immediately followed by its own descendants, which
     * yields a pre-order list that excludes the starting subject itself. Recursion ends only at
     * subjects with no children, so the parent links must not form a cycle.
     */
    private ValueMapList getChildList(ValueMap configSubject){
        ValueMapList reList=new ValueMapList();
        ValueMapList valueMapList= configService.getConfigSubjectListByParentId( configSubject.getValueAsString("configId"));
        if(valueMapList!=null && valueMapList.size()>0){
            valueMapList.forEach(valueMap -> {
                reList.add(valueMap);
                reList.addAll(getChildList(valueMap));
            });
        }else{
            // A subject with no children gets isLeaf set on the map passed in, and this includes
            // the root when the whole tree is just the root.
            configSubject.put("isLeaf",true);
        }
        return reList;
    }
}

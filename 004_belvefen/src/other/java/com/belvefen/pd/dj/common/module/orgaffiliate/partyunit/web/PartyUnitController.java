/*
 * Serves the legal-organization tree, certificate details and node titles, and imports an internal
 * administrative organization tree from Excel in two calls. upload parses and validates the sheet
 * and builds UnitOrg records with generated ids, parent ids and data paths. If there are no
 * errors, it caches the list for 3600 seconds under a random token. uploadSecond must then be
 * called with that token within the hour; it reads the cached list, writes it through
 * UnitOrgServiceImpl and evicts the token. The legal tree and certificates are both keyed by the
 * configured legal org code.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.web;

import com.alibaba.fastjson.JSONObject;
import com.belvefen.crccre.config.CrccreProperties;
import com.belvefen.crccre.legalorg.bean.Certificates;
import com.belvefen.crccre.legalorg.bean.LegalOrg;
import com.belvefen.crccre.legalorg.service.CrccLegalOrgService;
import com.belvefen.crccre.legalorg.web.CrccLegalOrgController;
import com.belvefen.kduck.cache.CacheHelper;
import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.manager.commontree.TreeFactoryBean;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.UnitOrg;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.service.impl.UnitOrgServiceImpl;
import com.belvefen.pd.dj.common.util.ExcelUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@ModelResource
@Api(tags = "党组织-党组织所在单位树")
@RequestMapping("/module/partyunit")
public class PartyUnitController {

    @Autowired
    @Qualifier("unitTreeFactoryBean")
    public TreeFactoryBean unitTreeFactoryBean;

    @Autowired
    @Qualifier("UnitOrgServiceImpl")
    private UnitOrgServiceImpl unitOrgService;
    @Autowired
    private CrccreProperties crccreProperties;
    @Autowired
    private CrccLegalOrgService crccLegalOrgService;


    @GetMapping(value = "/getUnitOrgTree")
    @ApiOperation(value = "法人机构树")
    public JsonObject listUnitOrgTree() {
        //法人机构树
        String providerId = crccreProperties.getLegalOrgCode();
        LegalOrg legalTree = crccLegalOrgService.getLegalTree(providerId);
        //剔除控制
        Map<String, String> operationStatusMap = crccreProperties.getOperationStatusMap();
        // delOtherOrg is given the whole tree starting at depth 0 along with the configured
        // operation-status map, and its result is returned as the response.
        return new JsonObject(CrccLegalOrgController.delOtherOrg(legalTree, 0, operationStatusMap));
    }


    @GetMapping("/getUnitInfo")
    @ApiOperation(value = "获取法人机构所在地信息")
    @ApiImplicitParam(name = "unitId",value = "单位Id",paramType = "query",required = true)
    public JsonObject getUnitInfo(@RequestParam("unitId") String unitId){
        Map<String, Certificates> certificates = crccLegalOrgService.getCertificates(crccreProperties.getLegalOrgCode());
        // Converts the map entry to Certificates by serializing it with fastjson and parsing it
        // back. An unknown unitId serializes to "null", which parses to null and yields an empty
        // JsonObject.
        String json = JSONObject.toJSONString(certificates.get(unitId));
        Certificates org = JSONObject.parseObject(json,Certificates.class);
        if(org!=null){
            return new JsonObject(org);
        }else {
            return new JsonObject();
        }
    }



    @GetMapping("/getUnitOrgNode")
    @ApiOperation(value = "获取法人机构节点")
    @ApiImplicitParam(name = "orgId", value = "机构Id", paramType = "query", required = true)
    public JsonObject getUnitOrgNode(String orgId) {
        // Looks up a single id and returns only the first result's title as the data.
        String orgName = unitOrgService.listUnitOrg(new String[]{orgId}).get(0).getTitle();
        return new JsonObject(orgName);
    }


    @ModelOperate
    @PostMapping("/upload")
    @ApiOperation(value = "上传内部行政机构树Excel文件【第一步】检测数据")
    @ApiImplicitParams(value = {
    })
    public JsonObject upload(MultipartFile file, HttpServletRequest request) throws Exception {
        //解析Excel文件
        Map<String, List<Map<String, Object>>> stringListMap = ExcelUtils.excelConversionMap(file.getInputStream(), null);
        //检测数据
        List<Map<String, Object>> data = stringListMap.get("data");
        // Only the sheet under the "data" key is read; a missing or empty sheet fails before any
        // records are built.
        if (data == null || data.size() <= 0) {
            return new JsonObject(null, JsonObject.FAIL.getCode(), "无数据");
        }

        //封装机构数据  机构名称【必填】 机构简称【不填如果为空，跟机构名称相同】 机构类型 机构编码【非必填】 排序 非必填
        List<UnitOrg> addData = new ArrayList<>(data.size());
        //取出当前Excel所有机构名称数据
        Map<String, UnitOrg> nameMap = new HashMap<>(data.size());
        Map<String, UnitOrg> idMap = new HashMap<>(data.size());
        data.forEach(m -> {
            UnitOrg valueMap = new UnitOrg(m);
            // Rows with no parent name become top-level and get the fixed id "-1". Every other row
            // gets a fresh random UUID, so ids differ on each upload.
            valueMap.setOrgId(StringUtils.isEmpty(valueMap.getValueAsString("上级机构全称")) ? "-1" : UUID.randomUUID().toString());
            valueMap.setOrgName(valueMap.getValueAsString("机构全称"));
            valueMap.setOrgShortName(valueMap.getValueAsString("机构简称"));
            valueMap.setOrgType(valueMap.getValueAsString("机构类型"));
            valueMap.setOrgCode(valueMap.getValueAsString("机构编码"));
            valueMap.setOrderNum(valueMap.getValueAsInteger("排序"));
            addData.add(valueMap);
            nameMap.put(valueMap.getOrgName(), valueMap);
            idMap.put(valueMap.getOrgId(), valueMap);
        });
        //机构名称唯一性检测
        if (nameMap.size() != addData.size()) {
            return new JsonObject(null, JsonObject.FAIL.getCode(), "存在机构全称重复数据");
        }

        StringBuffer errorLog = new StringBuffer();
        //关联父级
        addData.forEach(d -> {
            //机构全称不能为空
            if (StringUtils.isEmpty(d.getOrgName())) {
                //错误信息返回
                errorLog.append("序号为" + d.getValueAsString("序号") + " 行 机构全称为空" + "\r\n");
            }
            //机构简称为空，跟机构名称相同
            if (StringUtils.isEmpty(d.getOrgShortName())) {
                d.setOrgShortName(d.getOrgName());
            }
            //处理关联机构
            if (d.getOrgId().equals("-1")) {
                //顶级机构
                d.setDataPath('/' + d.getOrgId() + '/');
                // A top-level row gets data path "/-1/" and parent "-2".
                d.setParentId("-2");//无父级
            } else {
                //获取父级机构Id
                String parentOrgName = d.getValueAsString("上级机构全称");
                if (nameMap.containsKey(parentOrgName)) {
                    //通过父级机构拼接机构数据路径
                    d.setDataPath(nameMap.get(parentOrgName).getDataPath() + d.getOrgId() + '/');
                    d.setParentId(nameMap.get(parentOrgName).getOrgId());
                } else {
                    //错误信息返回
                    errorLog.append("序号为" + d.getValueAsString("序号") + " 行 上级机构全称 不存在" + "\r\n");
                }
            }

        });
        if (errorLog.length() == 0) {
            //无异常,添加缓存返回token，前端再次请求写入数据库
            String token = UUID.randomUUID().toString();
            // Nothing is written to the database here. Only the token and the row count go back,
            // and the cached list expires after 3600 seconds.
            CacheHelper.put(token, addData, 3600L);
            return new JsonObject(ParamMap.create("token", token).set("count", addData.size()).toMap(), JsonObject.SUCCESS.getCode(), null);
        } else {
            //响应状态码【失败】，错误信息【】
            return new JsonObject(null, JsonObject.FAIL.getCode(), errorLog.toString());
        }
    }


    @ModelOperate
    @PostMapping("/uploadSecond")
    @ApiOperation(value = "上传内部行政机构树Excel文件【第二步】完整覆盖数据")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "token", value = "token", paramType = "query", required = true)
    })
    public JsonObject uploadSecond(String token, HttpServletRequest request) {
        if (StringUtils.isEmpty(token)) {
            return JsonObject.FAIL;
        }
        //从缓存中取出数据
        Object data = CacheHelper.get(token, ValueMapList.class).convertList(UnitOrg::new);
        //写入数据
        unitOrgService.addData((List<UnitOrg>) data);
        // The token is evicted only after addData returns, so it can be used once per successful
        // write.
        CacheHelper.evict(token);
        return JsonObject.SUCCESS;
    }
}

/*
 * Exposes the unit-organization tree over REST and runs a two-step Excel import that replaces it.
 * getUnitOrgTree builds the tree through the tree factory bean and can prune it by organization
 * type, and getUnitOrgNode returns one node's title through the service's state-based source.
 * upload parses and validates the sheet without writing anything, then keeps the prepared UnitOrg
 * list in the HTTP session under a random token. uploadSecond must follow in the same session with
 * that token, and it passes the list to addData, which deletes every existing row before
 * inserting.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.web;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.manager.commontree.BaseNode;
import com.belvefen.pd.dj.common.manager.commontree.TreeFactoryBean;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.UnitOrg;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.UnitOrgNode;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyunit.service.impl.UnitOrgServiceImpl;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.util.ExcelUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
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
    private DefaultService defaultService;

    @Autowired
    private OrganizationService organizationService;

    @GetMapping("/getUnitOrgTree")
    @ApiOperation(value = "法人机构树")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "根节点id（默认-1）", paramType = "query"),
            @ApiImplicitParam(name = "isRecursive", value = "是否包含子节点（默认true是）", paramType = "query"),
            @ApiImplicitParam(name = "orgTypes", value = "机构类型 不传查全部", allowMultiple = true, paramType = "query")
    }
    )
    public JsonObject listUnitOrgTree(Boolean isRecursive, String orgId, String[] orgTypes) {
        // Defaults are recursive and rooted at "-1", which is the fixed root id that the import
        // assigns.
        isRecursive = isRecursive == null ? true : isRecursive;
        orgId = StringUtils.isEmpty(orgId)?"-1":orgId;
        List<BaseNode> tree = unitTreeFactoryBean.getTree(isRecursive, orgId, null);
        // A null or empty orgTypes array returns the tree unfiltered.
        if(orgTypes != null && orgTypes.length > 0){
            //把树结构过滤
            Set<String> orgTypeSet = new HashSet<>(Arrays.asList(orgTypes));
            tree = buildTree(tree, orgTypeSet);
        }
        return new JsonObject(tree);
    }

    /**
     * Keeps a node only if its type is in the set, and recurses only into the children of kept
     * nodes. A dropped node therefore takes its whole subtree with it, so with types {A}, a tree
     * A→B→A reduces to a childless A. Kept nodes have their children replaced in place. A null or
     * empty list is returned as given.
     */
    private List<BaseNode> buildTree(List<BaseNode> tree, Set<String> orgTypeSet){
        if(tree != null && tree.size() > 0){
            List<BaseNode> result = new ArrayList<>();
            tree.forEach(baseNode ->{
                // Assumes the factory returns UnitOrgNode instances; any other BaseNode would fail
                // this cast.
                UnitOrgNode unitOrgNode = (UnitOrgNode) baseNode;
                if(unitOrgNode.getOrgType() != null && orgTypeSet.contains(unitOrgNode.getOrgType())){
                    result.add(baseNode);
                    baseNode.setChildrenList(buildTree(baseNode.getChildren(), orgTypeSet));
                }
            });
            return result;
        }
        return tree;
    }

    @GetMapping("/getUnitOrgNode")
    @ApiOperation(value = "获取法人机构节点")
    @ApiImplicitParam(name = "orgId", value = "机构Id", paramType = "query",required = true)
    public JsonObject getUnitOrgNode(String orgId) {
        // The first match is read, so orgId must resolve to at least one node.
        String orgName = unitOrgService.listUnitOrg(new String[]{orgId}).get(0).getTitle();
        return new JsonObject(orgName);
    }

    @PostMapping("/upload")
    @ApiOperation(value = "上传内部行政机构树Excel文件【第一步】检测数据")
    @ApiImplicitParams(
            {}
    )
    public JsonObject upload(MultipartFile file, HttpServletRequest request) throws Exception {
        //解析Excel数据
        Map<String, List<Map<String, Object>>> stringListMap = ExcelUtils.excelConversionMap(file.getInputStream(), null);
        List<Map<String, Object>> data = stringListMap.get("data");
        if (data != null && data.size() > 0) {
            //存储每条数据
            List<UnitOrg> addData = new ArrayList<>(data.size());
            //保存名称
            Map<String, UnitOrg> nameMap = new HashMap<>(data.size());
            //保存id
            Map<String, UnitOrg> idMap = new HashMap<>(data.size());
            data.forEach(stringObjectMap -> {
                UnitOrg valueMap = new UnitOrg(stringObjectMap);
                // A row with no parent full name becomes the root with id "-1"; every other row
                // gets a random UUID.
                valueMap.setOrgId(StringUtils.isEmpty(valueMap.getValueAsString("上级机构全称"))?"-1":UUID.randomUUID().toString());
                valueMap.setOrgName(valueMap.getValueAsString("机构全称"));
                valueMap.setOrgShortName(valueMap.getValueAsString("机构简称"));
                valueMap.setOrgType(valueMap.getValueAsString("机构类型"));
                valueMap.setOrgCode(valueMap.getValueAsString("机构编码"));
                valueMap.setOrderNum(valueMap.getValueAsInteger("排序"));
                addData.add(valueMap);
                // Rows with the same full name overwrite each other here, which is how the size
                // check below detects duplicates. For example, 10 rows with 9 distinct names fail.
                nameMap.put(valueMap.getOrgName(),valueMap);
                idMap.put(valueMap.getOrgId(),valueMap);
            });
            //验证数据是否重复
            if (nameMap.size() != addData.size()) {
                return new JsonObject(null, JsonObject.FAIL.getCode(), "存在机构全称重复数据");
            }
            //验证数据
            StringBuffer errorLog = new StringBuffer();
            // Rows are handled in sheet order, and a child copies its parent's data path as it
            // stands at that moment. A parent listed below its child has not yet had its path set.
            addData.forEach(unitOrg->{
                if(StringUtils.isEmpty(unitOrg.getOrgName())){
                    errorLog.append("序号为"+unitOrg.getValueAsString("序号") + " 行 机构全称为空\r\n");
                }
                if(StringUtils.isEmpty(unitOrg.getOrgShortName())){
                    // The short name falls back to the full name.
                    unitOrg.setOrgShortName(unitOrg.getOrgName());
                }

                //没有父节点的是根节点
                if(unitOrg.getOrgId().equals("-1")){
                    // The root gets the path "/-1/" and the parent id "-2".
                    unitOrg.setDataPath('/'+unitOrg.getOrgId()+'/');
                    unitOrg.setParentId("-2");
                }else {
                    String parentOrgName = unitOrg.getValueAsString("上级机构全称");
                    // Parents are resolved by full name, which is why full names must be unique.
                    if(nameMap.containsKey(parentOrgName)){
                        unitOrg.setDataPath(nameMap.get(parentOrgName).getDataPath()+unitOrg.getOrgId()+'/');
                        unitOrg.setParentId(nameMap.get(parentOrgName).getOrgId());
                    }else {
                        errorLog.append("序号为"+unitOrg.getValueAsString("序号") + " 行 上级机构全称 不存在\r\n");
                    }
                }
            });

            // Errors from all rows are collected first, and the full log is returned if any exist.
            if(errorLog.length() == 0){
                //临时存储数据
                String token = UUID.randomUUID().toString();
                // Only the session holds the validated list; the response returns the token and
                // the row count for the second step.
                request.getSession().setAttribute(token,addData);
                return new JsonObject(ParamMap.create("token", token).set("count",addData.size()).toMap(), JsonObject.SUCCESS.getCode(), null);
            }else {
                return new JsonObject(null, JsonObject.FAIL.getCode(), errorLog.toString());
            }
        } else {
            return new JsonObject(null, JsonObject.FAIL.getCode(), "无数据");
        }
    }

    @PostMapping("/uploadSecond")
    @ApiOperation(value = "上传内部行政机构树Excel文件【第二步】完整覆盖数据")
    @ApiImplicitParams(
            {@ApiImplicitParam(name = "token", value = "token", paramType = "query",required = true)}
    )
    public JsonObject uploadSecond(String token, HttpServletRequest request) {
        // An empty token or a session value that is not a List returns FAIL without touching the
        // table.
        Object data = StringUtils.isEmpty(token) ? null : request.getSession().getAttribute(token);
        if(!StringUtils.isEmpty(token) && data instanceof List){
            //有数据
            unitOrgService.addData((List<UnitOrg>) data);
        }else {
            return JsonObject.FAIL;
        }
        return JsonObject.SUCCESS;
    }
}

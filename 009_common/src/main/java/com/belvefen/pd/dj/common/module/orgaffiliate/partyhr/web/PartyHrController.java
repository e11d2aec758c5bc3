/*
 * Serves an administrative organisation tree over HTTP and imports it from Excel. Reads use
 * hrTreeFactoryBean, with an optional type filter applied afterwards, or hrOrgService for a single
 * node. The import takes two calls in order: upload checks the sheet, assigns ids, parent ids and
 * data paths, and stores the list in the servlet context under a random token. uploadSecond then
 * fetches that list by token and hands it to hrOrgService.addData.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.web;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.manager.commontree.BaseNode;
import com.belvefen.pd.dj.common.manager.commontree.TreeFactoryBean;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.HrOrg;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.HrOrgNode;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.service.impl.HrOrgServiceImpl;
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

@Api(tags = "党组织-党组织行政机构")
@RestController
@RequestMapping("/module/partyhr")
public class PartyHrController {

    @Autowired
    public HrOrgServiceImpl hrOrgService;
    @Autowired
    public DefaultService defaultService;
    @Autowired
    public OrganizationService organizationService;
    @Autowired
    @Qualifier("hrTreeFactoryBean")
    public TreeFactoryBean hrTreeFactoryBean;

    /**
     * A missing isRecursive defaults to true, and an empty orgId defaults to "-1", the id upload
     * gives the root row. The type filter runs only when at least one orgType is passed.
     */
    @GetMapping("/getHrOrgTree")
    @ApiOperation("获取行政机构树")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "根节点id（默认-1）", paramType = "query"),
            @ApiImplicitParam(name = "isRecursive", value = "是否包含子节点（默认true是）", paramType = "query"),
            @ApiImplicitParam(name = "orgTypes", value = "机构类型 不传查全部",  allowMultiple = true,paramType = "query"),
    })
    public JsonObject getHrTree(Boolean isRecursive, String orgId, String[] orgTypes) {

        isRecursive = isRecursive == null ? true : isRecursive;
        orgId = StringUtils.isEmpty(orgId) ? "-1" : orgId;
        List<BaseNode> tree = hrTreeFactoryBean.getTree(isRecursive, orgId, null);
        if (orgTypes != null && orgTypes.length > 0) {
            Set<String> orgTypeSet = new HashSet<>(Arrays.asList(orgTypes));
            tree = buildTree(tree, orgTypeSet);
        }
        return new JsonObject(tree);
    }

    /**
     * Keeps each node whose orgType is in the set and replaces its children with their own
     * filtered list. A node with a missing or unlisted type is dropped together with its whole
     * subtree. For example, with set {A}, a root A with children B and A keeps only the A child. A
     * null or empty list comes back unchanged, and every node must be an HrOrgNode or the cast
     * fails.
     */
    private List<BaseNode> buildTree(List<BaseNode> tree, Set<String> orgTypeSet) {
        if (tree != null && tree.size() > 0) {
            List<BaseNode> result = new ArrayList<>();
            tree.forEach(baseNode -> {
                HrOrgNode hrOrgNode = ((HrOrgNode) baseNode);
                if (hrOrgNode.getOrgType() != null && orgTypeSet.contains(hrOrgNode.getOrgType())) {
                    result.add(hrOrgNode);
                    baseNode.setChildrenList(buildTree(baseNode.getChildren(), orgTypeSet));
                }
            });

            return result;
        }
        return tree;
    }

    /**
     * Returns the first entry listHrOrg gives for this id, cast to HrOrgNode, so that lookup must
     * return at least one entry.
     */
    @GetMapping("/getHrOrgNode")
    @ApiOperation("获取行政机构树节点")
    @ApiImplicitParam(name = "orgId", value = "机构Id", paramType = "query",required = true)
    public JsonObject getHrOrgNode(String orgId) {

        HrOrgNode hrOrg = (HrOrgNode) hrOrgService.listHrOrg(new String[]{orgId}).get(0);
        return new JsonObject(hrOrg);
    }

    /**
     * Rows come from the "data" entry of the parsed workbook and are read by their column headers.
     * Duplicate full names are checked first and per-row errors second, and the list is stored
     * only when both checks pass.
     */
    @PostMapping("/upload")
    @ApiOperation("上传内部行政机构树Excel文件【第一步】检测数据")
    public JsonObject upload(MultipartFile file, HttpServletRequest request) throws Exception {
        Map<String, List<Map<String, Object>>> stringListMap = ExcelUtils.excelConversionMap(file.getInputStream(), null);
        List<Map<String, Object>> data = stringListMap.get("data");
        if (data == null || data.size() <= 0) {
            return new JsonObject(null, JsonObject.FAIL.getCode(), "无数据");
        }

        List<HrOrg> addData = new ArrayList<>(data.size());
        Map<String, HrOrg> nameMap = new HashMap<>(data.size());
        Map<String, HrOrg> idMap = new HashMap<>(data.size());
        data.forEach(stringObjectMap -> {
            HrOrg valueMap = new HrOrg(stringObjectMap);
            // A row with an empty parent name becomes the root with id "-1"; every other row gets
            // a new random UUID.
            valueMap.setOrgId(StringUtils.isEmpty(valueMap.getValueAsString("上级机构全称")) ? "-1" : UUID.randomUUID().toString());
            valueMap.setOrgName(valueMap.getValueAsString("机构全称"));
            valueMap.setOrgShortName(valueMap.getValueAsString("机构简称"));
            valueMap.setOrgType(valueMap.getValueAsString("机构类型"));
            valueMap.setOrgCode(valueMap.getValueAsString("机构编码"));
            valueMap.setOrderNum(valueMap.getValueAsInteger("排序"));

            addData.add(valueMap);
            // A repeated full name overwrites its earlier entry here, which the size check below
            // detects.
            nameMap.put(valueMap.getOrgName(), valueMap);
            idMap.put(valueMap.getOrgId(), valueMap);
        });

        // For example, 5 rows with two named X leave 4 keys, so the upload is rejected before any
        // path is built.
        if (nameMap.size() != addData.size()) {
            return new JsonObject(null, JsonObject.FAIL.getCode(), "存在机构全称重复数据");
        }

        // Errors are collected across all rows rather than returned at the first one, so one
        // response names every bad row by its serial number.
        StringBuffer errorLog = new StringBuffer();
        addData.forEach(hrOrg -> {
            if (StringUtils.isEmpty(hrOrg.getOrgName())) {
                errorLog.append("序号为" + hrOrg.getValueAsString("序号") + " 行 机构全称为空/r/n");
            }
            if (StringUtils.isEmpty(hrOrg.getOrgShortName())) {
                hrOrg.setOrgShortName(hrOrg.getOrgName());
            }

            if (hrOrg.getOrgId().equals("-1")) {
                //以这串字符串标志是根节点
                hrOrg.setDataPath(hrOrg.getOrgId() + '/');
                // "-2" marks the root's parent, and the root path is "-1/". A child with id X
                // under the root gets "-1/X/".
                hrOrg.setParentId("-2");
            } else {
                String parentOrgName = hrOrg.getValueAsString("上级机构全称");
                if (nameMap.containsKey(parentOrgName)) {
                    // The parent's path is read as it stands at this point in the loop, so a
                    // parent must appear above its children in the sheet. A grandchild Y under
                    // child X gets "-1/X/Y/".
                    hrOrg.setDataPath(nameMap.get(parentOrgName).getDataPath() + hrOrg.getOrgId() + '/');
                    hrOrg.setParentId(nameMap.get(parentOrgName).getOrgId());
                } else {
                    // A parent name matching no row leaves this row without a path or parent id
                    // and adds an error, which blocks storing.
                    errorLog.append("序号为" + hrOrg.getValueAsString("序号") + " 行 上级机构全称 不存在/r/n");
                }
            }
        });
        if (errorLog.length() == 0) {
            String token = UUID.randomUUID().toString();
            // The servlet context is application-wide, so the token alone links this call to
            // uploadSecond. The response carries the token and the row count.
            request.getSession().getServletContext().setAttribute(token, addData);
            return new JsonObject(ParamMap.create("token", token).set("count", data.size()).toMap(), JsonObject.SUCCESS.getCode(), null);
        }
        return new JsonObject(null, JsonObject.FAIL.getCode(), errorLog.toString());
    }

    @PostMapping("/uploadSecond")
    @ApiOperation("上传内部行政机构树Excel文件【第二步】完整覆盖数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "token", value = "token", paramType = "query", required = true)
    })
    public JsonObject uploadSecond(String token, HttpServletRequest request) {
        Object data = request.getSession().getServletContext().getAttribute(token);
        // An empty or unknown token fails without calling the service.
        if (StringUtils.isEmpty(token) || data == null) {
            return JsonObject.FAIL;
        }
        hrOrgService.addData((List<HrOrg>) data);
        return JsonObject.SUCCESS;
    }
}

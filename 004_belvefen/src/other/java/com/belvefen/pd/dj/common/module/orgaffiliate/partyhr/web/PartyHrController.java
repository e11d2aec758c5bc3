/*
 * Exposes REST endpoints under /module/partyhr for the administrative organisation tree: fetching
 * one node, and importing the tree from an Excel sheet in two steps. upload parses and validates
 * the rows, assigns ids, parent ids and data paths, and on success caches the list under a random
 * token. uploadSecond takes that token, reads the cached list, passes it to hrOrgService.addData
 * and then evicts it. The two calls must run in that order and within the cache lifetime set in
 * upload.
 */
package com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.web;

import com.belvefen.crccre.config.CrccreProperties;
import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.kduck.cache.CacheHelper;
import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.pd.dj.common.manager.commontree.BaseNode;
import com.belvefen.pd.dj.common.manager.commontree.TreeFactoryBean;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.HrOrg;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.HrOrgNode;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhr.service.impl.HrOrgServiceImpl;
import com.belvefen.pd.dj.common.module.orgaffiliate.partyhrlink.service.PartyOrgHrLinkService;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.util.ExcelUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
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
@ModelResource
@RequestMapping("/module/partyhr")
public class PartyHrController {
    @Autowired
    public HrOrgServiceImpl hrOrgService;
    @Autowired
    public DefaultService defaultService;
    @Autowired
    public OrganizationService organizationService;
    @Autowired
    private CrccreProperties crccreProperties;
    @Autowired
    @Qualifier("hrTreeFactoryBean")
    public TreeFactoryBean hrTreeFactoryBean;
    @Autowired
    private CrccOrgUserService crccOrgUserService;
    @Autowired
    private PartyOrgHrLinkService partyOrgHrLinkService;
    /**
     * 拼接机构路径名称，写入orgInfo的name
     * @param providerId
     * @param id
     * @param orgInfo
     */
    private void addPath(String providerId,String id,Map<String,Object> orgInfo){

        // The service's path list is reversed before joining, so a list of C, B, A yields A/B/C.
        // The StringBuffer itself, not a String, is stored under name and replaces any existing
        // value.
        List<OrgInfo> orgPath = crccOrgUserService.getOrgPath(providerId, id);
        Collections.reverse(orgPath);
        StringBuffer path = new StringBuffer();
        orgPath.stream().forEach(item->{
            if(path.length() == 0){
                path.append(item.getName());
            }else{
                path.append("/" + item.getName());
            }
        });
        orgInfo.put("name",path);
    }

    /**
     * Keeps only nodes whose orgType is in orgTypeSet and recurses into their children. A node
     * that fails the test is dropped with its whole subtree, even if its descendants match. Kept
     * nodes have their children list replaced in place, and a null or empty list is returned
     * unchanged. Every node must be an HrOrgNode or the cast fails.
     */
    private List<BaseNode> buildTree(List<BaseNode> tree ,Set<String> orgTypeSet){
        if(tree != null && tree.size() > 0){
            List<BaseNode> result = new ArrayList<>();
            tree.forEach(baseNode -> {
                HrOrgNode hrOrgNode = (HrOrgNode) baseNode;
                if(hrOrgNode.getOrgType()!=null && orgTypeSet.contains(hrOrgNode.getOrgType())){
                    result.add(hrOrgNode);
                    baseNode.setChildrenList(buildTree(baseNode.getChildren(),orgTypeSet));
                }
            });
            return result;
        }
        return tree;
    }

    @ModelOperate
    @GetMapping("/getHrOrgNode")
    @ApiOperation("获取行政机构树节点")
    @ApiImplicitParam(name = "orgId", value = "机构Id", paramType = "query", required = true)
    public JsonObject getHrOrgNode(String orgId){
        // Takes the first node found for the single id; if none is found, get(0) throws
        // IndexOutOfBoundsException.
        HrOrgNode hrOrg = hrOrgService.listHrOrg(new String[]{orgId}).get(0);
        return new JsonObject(hrOrg);
    }

    @ModelOperate
    @PostMapping("/upload")
    @ApiOperation(value = "上传内部行政机构树Excel文件【第一步】检测数据")
    public JsonObject upload(MultipartFile file, HttpServletRequest request) throws Exception {
        Map<String, List<Map<String, Object>>> stringListMap = ExcelUtils.excelConversionMap(file.getInputStream(), null);
        List<Map<String, Object>> data= stringListMap.get("data");

        if(data == null||data.size() <= 0){
            return new JsonObject(null,JsonObject.FAIL.getCode(),"无数据");
        }
        List<HrOrg> addData = new ArrayList<>(data.size());
        Map<String,HrOrg> nameMap = new HashMap<>(data.size());
        Map<String,HrOrg> idMap = new HashMap<>(data.size());
        data.forEach(stringObjectMap->{
            HrOrg valueMap = new HrOrg(stringObjectMap);
            // A row with an empty parent full name becomes the root with the fixed id -1. Every
            // other row gets a fresh random UUID, so ids differ on each upload.
            valueMap.setOrgId(StringUtils.isEmpty(valueMap.getValueAsString("上级机构全称"))?"-1":UUID.randomUUID().toString());
            valueMap.setOrgName(valueMap.getValueAsString("机构全称"));
            valueMap.setOrgShortName(valueMap.getValueAsString("机构简称"));
            valueMap.setOrgType(valueMap.getValueAsString("机构类型"));
            valueMap.setOrgCode(valueMap.getValueAsString("机构编码"));
            valueMap.setOrderNum(valueMap.getValueAsInteger("排序"));
            addData.add(valueMap);
            nameMap.put(valueMap.getOrgName(),valueMap);
            idMap.put(valueMap.getOrgId(),valueMap);
        });

        // nameMap holds one entry per distinct full name. Any repeated full name, including
        // several empty ones, makes it smaller than addData and rejects the whole file.
        if(nameMap.size() != addData.size()){
            return new JsonObject(null,JsonObject.FAIL.getCode(),"存在机构全称重复数据");
        }
        StringBuffer errorLog = new StringBuffer();
        addData.forEach(hrOrg -> {
            if(StringUtils.isEmpty(hrOrg.getOrgName())){
                errorLog.append("序号为" + hrOrg.getValueAsString("序号") + " 行 机构全称为空" + "\r\n");
            }
            if(StringUtils.isEmpty(hrOrg.getOrgShortName())){
                hrOrg.setOrgShortName(hrOrg.getOrgName());
            }
            // The root gets data path /-1/ and parent -2; a child appends its own id to its
            // parent's data path, giving /-1/<child id>/. Paths are filled in row order, so a
            // parent row must come before its children; a parent that comes later has no data path
            // yet when the child reads it.
            if(hrOrg.getOrgId().equals("-1")){
                hrOrg.setDataPath('/' + hrOrg.getOrgId() + '/');
                hrOrg.setParentId("-2");
            }else{
                String parentOrgName = hrOrg.getValueAsString("上级机构全称");
                if(nameMap.containsKey(parentOrgName)){
                    hrOrg.setDataPath(nameMap.get(parentOrgName).getDataPath() + hrOrg.getOrgId() + '/');
                    hrOrg.setParentId(nameMap.get(parentOrgName).getOrgId());
                }else{
                    errorLog.append("序号为" + hrOrg.getValueAsString("序号") + " 行 上级机构全称 不存在" + "\r\n");
                }
            }

        });
        // All row errors are collected first and reported together. Only an error-free file is
        // cached, under a new token with a lifetime argument of 60 * 60, and the token and row
        // count are returned for the second step.
        if(errorLog.length() == 0){
            String token = UUID.randomUUID().toString();
            CacheHelper.put(token,addData,60 * 60);
            return new JsonObject(ParamMap.create("token",token).set("count",data.size()).toMap(),JsonObject.SUCCESS.getCode(),null);
        }
        return new JsonObject(null,JsonObject.FAIL.getCode(),errorLog.toString());

    }

    @ModelOperate
    @PostMapping("/uploadSecond")
    @ApiOperation(value = "上传内部行政机构树Excel文件【第二步】完整覆盖数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "token", value = "token", paramType = "query", required = true)
    })
    public JsonObject uploadSecond(String token,HttpServletRequest request){
        if(StringUtils.isEmpty(token)){
            return new JsonObject(null,JsonObject.FAIL.getCode(),"token不能为空");
        }
        // The cached list is read back as a ValueMapList and each entry is rebuilt as HrOrg before
        // being handed to addData. The token is evicted only after addData returns, so a failing
        // import leaves the cached list usable until it expires.
        List<HrOrg> data = CacheHelper.get(token,ValueMapList.class).convertList(HrOrg::new);
        hrOrgService.addData(data);
        CacheHelper.evict(token);
        return JsonObject.SUCCESS;

    }
}

/*
 * Exposes REST endpoints under /module/organization for party organization records: tree views,
 * create, update, delete, filtered listing, moving, reordering and a two-step Excel import. Tree
 * endpoints fetch a tree from one of three injected TreeFactoryBean beans and pass it to
 * BuildTreeUtils along with the selected node's dataPath. The private buildTree method then rolls
 * child counts up into each OrgNode in place. Most reads and writes go through
 * OrganizationService. The Excel import parses rows in a first call and parks the list in the
 * servlet context under a random UUID token; a second call with that token inserts the rows and
 * removes the entry. filterHrOrgPartyerId and its helpers walk organization and user data from
 * CrccOrgUserService and pass the collected user ids to UserService.filterPartyer.
 */
package com.belvefen.pd.dj.common.module.partyorg.web;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.pd.dj.common.manager.commontree.BaseNode;
import com.belvefen.pd.dj.common.manager.commontree.TreeFactoryBean;
import com.belvefen.crccre.orguser.bean.OrgInfo;
import com.belvefen.crccre.orguser.bean.UserInfo;
import com.belvefen.crccre.orguser.service.CrccOrgUserService;
import com.belvefen.pd.dj.common.module.partyorg.OrgNode;
import com.belvefen.pd.dj.common.module.partyuser.service.UserService;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgCategoryEnum;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgStateEnum;
import com.belvefen.pd.dj.common.module.partyorg.constant.OrgUnitTypeEnum;
import com.belvefen.pd.dj.common.module.partyorg.service.OrganizationService;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.ExcelResult;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.OrgQuery;
import com.belvefen.pd.dj.common.module.partyorg.service.bean.Organization;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.pd.dj.common.util.BuildTreeUtils;
import com.belvefen.pd.dj.common.util.ExcelUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 党组织表Controller
 */
@Api(tags = "基础表-党组织表管理")
@RestController("OrganizationController")
@RequestMapping("/module/organization")
public class OrganizationController {

    @Autowired
    private DefaultService defaultService;

    @Autowired
    private OrganizationService organizationService;

    /**
     * Used in this class only by filterHrOrgPartyerId, to log a timestamp after each of its two
     * remote lookups in the type 1 branch.
     */
    private final org.apache.commons.logging.Log logger = org.apache.commons.logging.LogFactory.getLog(this.getClass());

    @Autowired
    private CrccOrgUserService crccOrgUserService;

    @Autowired
    private UserService userService;

    /**
     * The qualifier picks which TreeFactoryBean is injected. Each of the three beans here feeds
     * exactly one tree endpoint: this one feeds getOrgTree, orgTreeFactoryBeanAll feeds
     * getOrgTreeAll and orgDwTreeFactoryBean feeds getOrgTreeDW.
     */
    @Autowired
    @Qualifier("orgTreeFactoryBean")
    public TreeFactoryBean orgTreeFactoryBean;

    @Autowired
    @Qualifier("orgTreeFactoryBeanAll")
    public TreeFactoryBean orgTreeFactoryBeanAll;

    @Autowired
    @Qualifier("orgDwTreeFactoryBean")
    public TreeFactoryBean orgDwTreeFactoryBean;

    @GetMapping("/getOrgTree")
    @ApiOperation("获取党组织树【不含党小组】")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId",value = "党组织Id",paramType = "query",required = true),
            @ApiImplicitParam(name ="selectedId",value = "选中的党组织Id",paramType = "query")
    })
    public JsonObject getOrgTree(String orgId,String selectedId) {
        // The selected node's dataPath is looked up only when selectedId is non-empty; otherwise
        // null is passed. A non-empty selectedId must name an existing organization, because
        // getDataPath is called on the lookup result without a null check.
        List<BaseNode> buildTree = BuildTreeUtils.build(orgTreeFactoryBean.getTree(true, orgId, null), selectedId, StringUtils.isEmpty(selectedId) ? null : organizationService.getOrganization(selectedId).getDataPath());
        // Counts are rolled up after BuildTreeUtils returns, mutating the nodes in place before
        // they are wrapped and serialised.
        buildTree(buildTree);
        return new JsonObject(buildTree);
    }

    @GetMapping("/getOrgTreeDW")
    @ApiOperation("获取党组织树【不含党小组、党支部】")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId",value = "党组织Id",paramType = "query",required = true),
            @ApiImplicitParam(name ="selectedId",value = "选中的党组织Id",paramType = "query")
    })
    public JsonObject getOrgTreeDW(String orgId,String selectedId) {
        // Same flow as getOrgTree; only the tree source differs (orgDwTreeFactoryBean).
        List<BaseNode> buildTree = BuildTreeUtils.build(orgDwTreeFactoryBean.getTree(true, orgId, null), selectedId, StringUtils.isEmpty(selectedId) ? null : organizationService.getOrganization(selectedId).getDataPath());
        buildTree(buildTree);
        return new JsonObject(buildTree);
    }

    @GetMapping("/getOrgTreeAll")
    @ApiOperation("获取党组织树【含党小组】")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId",value = "党组织Id",paramType = "query",required = true),
            @ApiImplicitParam(name ="selectedId",value = "选中的党组织Id",paramType = "query")
    })
    public JsonObject getOrgTreeAll(String orgId,String selectedId) {
        // Same flow as getOrgTree, but the tree comes from orgTreeFactoryBeanAll.
        List<BaseNode> buildTree = BuildTreeUtils.build(orgTreeFactoryBeanAll.getTree(true, orgId, null), selectedId, StringUtils.isEmpty(selectedId) ? null : organizationService.getOrganization(selectedId).getDataPath());
        buildTree(buildTree);
        return new JsonObject(buildTree);
    }

    /**
     * Post-order roll-up. Each child subtree is processed before its parent, so a child's
     * orgCount, linkHrCount and linkUnitCount already include its descendants when they are added
     * to the parent. Every node in the list must be an OrgNode, because of the cast. A null or
     * empty list ends the recursion.
     */
    private void buildTree(List<BaseNode> tree){
        if(tree != null && tree.size() > 0){
            for (BaseNode baseNode : tree) {
                OrgNode orgNode = (OrgNode) baseNode;
                // The recursion must come before the summing loop below; otherwise a parent would
                // add its children's counts before those children had received their own
                // descendants' counts.
                buildTree(baseNode.getChildren());
                if(baseNode.getChildren()!=null && baseNode.getChildren().size() > 0){
                    baseNode.getChildren().forEach(o ->{
                        OrgNode orgNode1 = (OrgNode) o;
                        try {
                            // Children in the DANGXIAOZU category are skipped entirely, so neither
                            // they nor anything counted beneath them adds to the parent. A null
                            // orgCategory throws here and lands in the catch below.
                            if(!orgNode1.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())){
                                // Each counted child adds one for itself plus its own rolled-up
                                // total. Example, starting from zero counts: a node with two
                                // children, each of which has one leaf child of another category.
                                // Each child ends with orgCount 0+1+0 = 1, and the top node gets
                                // 0+(1+1)+(1+1) = 4.
                                orgNode.setOrgCount(orgNode.getOrgCount() + 1L + orgNode1.getOrgCount());
                                // linkHrCount adds one when the direct child's orgHr is non-empty,
                                // plus that child's rolled-up linkHrCount. The next line does the
                                // same for linkUnitCount using orgUnit.
                                orgNode.setLinkHrCount(orgNode.getLinkHrCount() + (StringUtils.isNotEmpty(orgNode1.getOrgHr())?1L:0L) + orgNode1.getLinkHrCount());
                                orgNode.setLinkUnitCount(orgNode.getLinkUnitCount() + (StringUtils.isNotEmpty(orgNode1.getOrgUnit())?1L:0L) + orgNode1.getLinkUnitCount());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    });
                }
            }
        }
    }

    /**
     * 添加党组织表
     * @param valueMap
     * @return
     */
    @ApiOperation("新建党组织表")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgType",value = "组织类型",paramType = "query"),
            @ApiImplicitParam(name ="orgCode",value = "组织编码",paramType = "query"),
            @ApiImplicitParam(name ="orgName",value = "组织全称",required = true,paramType = "query"),
            @ApiImplicitParam(name ="shortName",value = "组织简称",required = true,paramType = "query"),
            @ApiImplicitParam(name ="parentId",value = "上级机构",required = true,paramType = "query"),
            @ApiImplicitParam(name ="orderNum",value = "排序",paramType = "query"),
            @ApiImplicitParam(name ="orgCategory",value = "组织类别",required = true,paramType = "query"),
            @ApiImplicitParam(name ="isTempPartyOrg",value = "是否临时党组织",paramType = "query"),
            @ApiImplicitParam(name ="isUnionPartyOrg",value = "是否联合党支部",paramType = "query"),
            @ApiImplicitParam(name ="partyOrgLeader",value = "党组织书记",paramType = "query"),
            @ApiImplicitParam(name ="zzbCode",value = "中组部标准编码",required = true,paramType = "query"),
            @ApiImplicitParam(name ="partyOrgLocation",value = "党组织所在地址",paramType = "query"),
            @ApiImplicitParam(name ="contactUser",value = "党组织联系人",required = true,paramType = "query"),
            @ApiImplicitParam(name ="contactPhone",value = "联系电话",required = true,paramType = "query"),
            @ApiImplicitParam(name ="belongShip",value = "党组织隶属关系",required = true,paramType = "query"),
            @ApiImplicitParam(name ="workCategory",value = "党组织工作分类",required = true,paramType = "query"),
            @ApiImplicitParam(name ="orgUnit",value = "党组织所在单位",paramType = "query"),
            @ApiImplicitParam(name ="approvalBuildingDate",value = "批准建立党组织日期",required = true,paramType = "query"),
            @ApiImplicitParam(name ="approvalBuildingFile",value = "批准建立党组织文号",required = true,paramType = "query"),
            @ApiImplicitParam(name ="managementCategory",value = "党组织管理分类",paramType = "query"),
            @ApiImplicitParam(name ="isRetiredOrg",value = "是否离退休支部",paramType = "query"),
            @ApiImplicitParam(name ="isForeignOrg",value = "是否境外党组织",paramType = "query"),
            @ApiImplicitParam(name ="isFineOrg",value = "是否优秀党组织",paramType = "query"),
            @ApiImplicitParam(name ="isTerritoriesManagement",value = "是否属地管理",paramType = "query"),
            @ApiImplicitParam(name ="isEqualUpperTerritories",value = "是否与上级党组织属地相同",paramType = "query"),
            @ApiImplicitParam(name ="territoriesOrgName",value = "属地党组织名称",paramType = "query"),
            @ApiImplicitParam(name ="groupLeaderId",value = "党小组组长ID（新增党小组时填写）",paramType = "query"),
            @ApiImplicitParam(name ="groupLeader",value = "党小组组长（新增党小组时填写）",paramType = "query")
    })
    @PostMapping
    public JsonObject add(@ApiIgnore Organization valueMap){
        // Creator id and name come from UserHodler for the current request.
        valueMap.setCreateUserId(UserHodler.getUserId());
        valueMap.setCreateUserName(UserHodler.getUserName());
        // The same Date instance is used for createTime and lastModifyDate, so both carry an
        // identical value.
        Date date = new Date();
        valueMap.setCreateTime(date);
        valueMap.setCreateUserId(UserHodler.getUserId());
        valueMap.setCreateUserName(UserHodler.getUserName());
        valueMap.setLastModifyDate(date);
        // New records always start ACTIVE, whatever orgState the request carried.
        valueMap.setOrgState(OrgStateEnum.ACTIVE.getValue());
        // Sibling name uniqueness is checked only for the DANGXIAOZU category. orgCategory must be
        // non-null, since equals is called on it.
        if(valueMap.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())){
            if(repetition(valueMap)){
                return new JsonObject(valueMap, JsonObject.FAIL.getCode(),"名称重复");
            }
        }
        // Every other category gets orgUnitType EQUAL_PARENT. organizationList relies on this
        // value to take orgUnit from the nearest ancestor that is not EQUAL_PARENT.
        if(!valueMap.getOrgCategory().equals(OrgCategoryEnum.DANGXIAOZU.getValue())){
            valueMap.setOrgUnitType(OrgUnitTypeEnum.EQUAL_PARENT.getValue());
        }
        organizationService.add(valueMap);
        // The response carries the same Organization object that was passed to
        // organizationService.add, so the client sees its state after that call.
        JsonObject jsonObject = new JsonObject();
        jsonObject.setCode(JsonObject.SUCCESS.getCode());
        jsonObject.setData(valueMap);
        return jsonObject;
    }

    /**
     * Returns true when another organization under the same parentId already has exactly the same
     * orgName (case-sensitive String.equals). The listing filters only by parentId and passes no
     * page, so all siblings are compared. When orgId is set, the record with that id is ignored.
     * When orgId is empty, as on add, every sibling counts.
     */
    private Boolean repetition(Organization valueMap){
        OrgQuery orgQuery = new OrgQuery();
        orgQuery.setParentId(valueMap.getParentId());
        ValueMapList list = organizationService.listOrganization(orgQuery, null);
        if(list != null && list.size() > 0){
            for (Organization existsData : list.convertList(Organization::new)) {
                if((StringUtils.isEmpty(valueMap.getOrgId()) || !valueMap.getOrgId().equals(existsData.getOrgId()))
                        &&existsData.getOrgName().equals(valueMap.getOrgName())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 删除党组织表
     * @param ids
     * @return
     */
    @DeleteMapping
    @ApiOperation("删除党组织表")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "ids", value = "党组织ID", paramType = "query", required = true,allowMultiple = true)
    )
    public JsonObject delete(String[] ids){
        // Any exception from the service becomes a FAIL response carrying the exception message
        // instead of reaching the framework.
        try{
            organizationService.delete(ids);
            return JsonObject.SUCCESS;
        }catch (Exception e){
            e.printStackTrace();
            return new JsonObject(null, JsonObject.FAIL.getCode(), e.getMessage());
        }
    }

    /**
     * 修改党组织表
     * @param valueMap
     * @return
     */
    @PutMapping
    @ApiOperation("修改党组织表")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId",value = "党组织ID",paramType = "query"),
            @ApiImplicitParam(name ="orgType",value = "组织类型",paramType = "query"),
            @ApiImplicitParam(name ="orgCode",value = "组织编码",paramType = "query"),
            @ApiImplicitParam(name ="orgName",value = "组织全称",required = true,paramType = "query"),
            @ApiImplicitParam(name ="shortName",value = "组织简称",required = true,paramType = "query"),
            @ApiImplicitParam(name ="orderNum",value = "排序",paramType = "query"),
            @ApiImplicitParam(name ="isTempPartyOrg",value = "是否临时党组织",paramType = "query"),
            @ApiImplicitParam(name ="isUnionPartyOrg",value = "是否联合党支部",paramType = "query"),
            @ApiImplicitParam(name ="partyOrgLeader",value = "党组织书记",paramType = "query"),
            @ApiImplicitParam(name ="zzbCode",value = "中组部标准编码",paramType = "query"),
            @ApiImplicitParam(name ="partyOrgLocation",value = "党组织所在地址",paramType = "query"),
            @ApiImplicitParam(name ="contactUser",value = "党组织联系人",paramType = "query"),
            @ApiImplicitParam(name ="contactPhone",value = "联系电话",paramType = "query"),
            @ApiImplicitParam(name ="belongShip",value = "党组织隶属关系",paramType = "query"),
            @ApiImplicitParam(name ="workCategory",value = "党组织工作分类",paramType = "query"),
            @ApiImplicitParam(name ="approvalBuildingDate",value = "批准建立党组织日期",required = true,paramType = "query"),
            @ApiImplicitParam(name ="approvalBuildingFile",value = "批准建立党组织文号",required = true,paramType = "query"),
            @ApiImplicitParam(name ="managementCategory",value = "党组织管理分类",paramType = "query"),
            @ApiImplicitParam(name ="isRetiredOrg",value = "是否离退休支部",paramType = "query"),
            @ApiImplicitParam(name ="isForeignOrg",value = "是否境外党组织",paramType = "query"),
            @ApiImplicitParam(name ="isFineOrg",value = "是否优秀党组织",paramType = "query"),
            @ApiImplicitParam(name ="isTerritoriesManagement",value = "是否属地管理",paramType = "query"),
            @ApiImplicitParam(name ="isEqualUpperTerritories",value = "是否与上级党组织属地相同",paramType = "query"),
            @ApiImplicitParam(name ="territoriesOrgName",value = "属地党组织名称",paramType = "query"),
            @ApiImplicitParam(name ="groupLeaderId",value = "党小组组长ID（新增党小组时填写）",paramType = "query"),
            @ApiImplicitParam(name ="groupLeader",value = "党小组组长（新增党小组时填写）",paramType = "query")
    })
    public JsonObject update(@ApiIgnore Organization valueMap){
        // Requests without a non-blank orgId get the shared FAIL response and nothing is written.
        // Unlike add, no creator fields, state or duplicate-name check are applied; only
        // lastModifyDate is stamped.
        if(StringUtils.isNotBlank(valueMap.getOrgId())){
            valueMap.setLastModifyDate(new Date());
            organizationService.update(valueMap);
            return JsonObject.SUCCESS;
        }
        return JsonObject.FAIL;
    }

    /**
     * 查询党组织表_根据id
     * @param orgId
     * @return
     */
    @GetMapping("/byOrgId")
    @ApiOperation("党组织表查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId",value = "党组织ID",required = true,paramType = "query")

    })
    public JsonObject byOrgId(String  orgId){
        ValueMap valueMap = organizationService.getOrganization(orgId);
        return new JsonObject(valueMap);
    }

    @GetMapping("/firstDW")
    @ApiOperation("判断是否为大党委（上级无其他党委）")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId",value = "党组织ID",required = true,paramType = "query")

    })
    public JsonObject firstDW(String  orgId){
        // Reports first=true only for a DANGWEI organization none of whose ancestors on its
        // dataPath is also DANGWEI; any other category reports false.
        Organization organization = organizationService.getOrganization(orgId);
        if(organization.getOrgCategory().equals(OrgCategoryEnum.DANGWEI.getValue())){
            // The part of dataPath before the organization's own id is split on '/' to get the
            // ancestor ids. For example, if dataPath were /-1/A/B/C for org C, the prefix /-1/A/B/
            // would split into '', '-1', 'A' and 'B'; String.split drops trailing empty strings
            // but keeps the leading one.
            String[] parentIds = organization.getDataPath().split(organization.getOrgId())[0].split("[/]");
            for (String parentId : parentIds) {
                // This skips the empty segment from the leading slash and the -1 segment. Every
                // other ancestor id must resolve, since getOrgCategory is called on the result.
                if (StringUtils.isNotEmpty(parentId) && !parentId.equals("-1")) {
                    Organization organization1 = organizationService.getOrganization(parentId);
                    // The first ancestor that is also DANGWEI ends the scan with first=false.
                    if(organization1.getOrgCategory().equals(OrgCategoryEnum.DANGWEI.getValue())){
                        return new JsonObject(ParamMap.create("first", false).toMap());
                    }
                }
            }
            return new JsonObject(ParamMap.create("first", true).toMap());
        }
        return new JsonObject(ParamMap.create("first", false).toMap());
    }

    @GetMapping("/getOrganizationInfo")
    @ApiOperation("信息采集获取党组织及其他附加信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId",value = "党组织Id",paramType = "query",required = true)
    })
    public JsonObject getOrganizationUnitInfo(@ApiIgnore ValueMap valueMap){
        // Only orgId is read from the bound parameters and handed to getOrgInfoByCollection.
        ValueMap orgValueMap = this.organizationService.getOrgInfoByCollection(valueMap.getValueAsString("orgId"));
        return new JsonObject(orgValueMap);
    }

    /**
     * 信息采集修改党组织及其他相关信息
     * @param valueMap
     * @return
     */
    @PutMapping("updateOrgInfoByCollection")
    @ApiOperation("信息采集修改党组织及其他符加信息")
    @ApiImplicitParams(
            {

            }
    )
    public JsonObject updateOrgInfoByCollection(ValueMap valueMap) {
        // The whole bound parameter map goes to the service unchanged. SUCCESS is returned unless
        // the service throws.
        organizationService.updateOrgInfoByCollection(valueMap);
        return JsonObject.SUCCESS;

    }


    /**
     * 查询党组织列表
     * @return
     */
    @GetMapping("/organizationList")
    @ApiOperation("党组织列表查询【公共接口】")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="parentId",value = "上级党组织id",paramType = "query",required = true),
            @ApiImplicitParam(name ="orgCategorys",value = "组织类别",allowMultiple = true,paramType = "query"),
            @ApiImplicitParam(name ="drillType",value = "(默认查询当前党组织下一级 ,1 = 所有下级  2 = 所有下级不含本级)",paramType = "query"),
            @ApiImplicitParam(name ="orgName",value = "组织全称",paramType = "query"),
            @ApiImplicitParam(name ="shortName",value = "组织简称",paramType = "query"),
            @ApiImplicitParam(name ="parentOrgName",value = "上级组织简称查询",paramType = "query"),
            @ApiImplicitParam(name ="createTimeStart",value = "创建时间-开始",paramType = "query"),
            @ApiImplicitParam(name ="createTimeEnd",value = "创建时间-结束",paramType = "query"),
            @ApiImplicitParam(name ="isNotLinkHr",value = "查看未关联行政机构[1]，未选中则为空",paramType = "query"),
            @ApiImplicitParam(name ="isNotLinkUnit",value = "查看未关所在单位[1]，未选中则为空",paramType = "query"),
    })
    public JsonObject organizationList(@ApiIgnore OrgQuery valueMap, @ApiIgnore Page page){
        // When parentOrgName is given, ACTIVE organizations whose shortName matches it are listed
        // without paging, and their ids are set as parentIds on the query before the main listing.
        // If none match, parentIds is left untouched.
        if(StringUtils.isNotEmpty(valueMap.getValueAsString("parentOrgName"))){
            OrgQuery orgQuery = new OrgQuery();
            orgQuery.setOrgState(OrgStateEnum.ACTIVE.getValue());
            orgQuery.setShortName(valueMap.getValueAsString("parentOrgName"));
            ValueMapList list = organizationService.listOrganization(orgQuery, null);
            if(list != null && list.size() > 0){
                List<String> parentIds =  new ArrayList<>(list.size());
                list.convertList(Organization::new).forEach(organization1 -> parentIds.add(organization1.getOrgId()));
                valueMap.setParentIds(parentIds.toArray(new String[0]));
            }
        }
        // createTimeEnd is moved forward 24 hours, so an end day given at midnight also covers
        // records created during that day. For example, day D at 00:00 becomes day D+1 at 00:00.
        if(valueMap.getValueAsDate("createTimeEnd") != null){
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(valueMap.getValueAsDate("createTimeEnd"));
            calendar.add(Calendar.HOUR, 24);
            valueMap.put("createTimeEnd", calendar.getTime());
        }
        // Set after binding, so only ACTIVE organizations are listed, whatever orgState the client
        // sent.
        valueMap.setOrgState(OrgStateEnum.ACTIVE.getValue());
        ValueMapList list = organizationService.listOrganization(valueMap, page);
        if (null != list && list.size()> 0){
            for (ValueMap orgMap : list) {
                Organization convert = orgMap.convert(Organization::new);
                // For EQUAL_PARENT rows, the parent chain is climbed until an ancestor that is not
                // EQUAL_PARENT is found, and that ancestor's orgUnit replaces orgUnit in the
                // returned map. Example: C (EQUAL_PARENT) under B (EQUAL_PARENT) under A (another
                // type) shows A's orgUnit on C. Each step costs one getOrganization call.
                if(convert.getOrgUnitType() != null && convert.getOrgUnitType() == OrgUnitTypeEnum.EQUAL_PARENT.getValue()){
                    String parentId = convert.getParentId();
                    while (StringUtils.isNotEmpty(parentId)){
                        Organization organization = organizationService.getOrganization(parentId);
                        // A missing ancestor stops the climb and leaves the row's stored orgUnit
                        // as it is; an empty parentId ends the loop the same way.
                        if(organization == null){
                            break;
                        }
                        if(organization.getOrgUnitType() != null
                                && organization.getOrgUnitType() == OrgUnitTypeEnum.EQUAL_PARENT.getValue()){
                            parentId = organization.getParentId();
                        }else {
                            parentId = null;
                            orgMap.put("orgUnit", organization.getOrgUnit());
                        }
                    }
                }
            }
        }
        // The same page object passed to the service is handed to JsonPageObject with the result
        // list.
        return new JsonPageObject(page, list);
    }


    /**
     * 党组织迁移
     * @param orgIds 要迁移的党组织ID集合
     * @param orgId 新的党组织Id
     * @return JsonObject
     */
    @PutMapping("/updateParentOrg")
    @ApiOperation("迁移党组织")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgIds",value = "要迁移的党组织ID集合",allowMultiple = true,paramType = "query",required = true),
            @ApiImplicitParam(name ="orgId",value = "新的党组织Id",paramType = "query",required = true),
    })
    public JsonObject updateParentOrg(String[] orgIds,String orgId){
        try{
            // Returns code 0 with a success message, or code -1 with the exception message;
            // literal codes are used here rather than JsonObject's constants.
            organizationService.updateParentOrg(orgIds,orgId);
            return new JsonObject(null, 0, "迁移成功");
        }catch (Exception e){
            e.printStackTrace();
            return new JsonObject(null, -1, e.getMessage());
        }
    }

    /**
     * @param orgId1 拖拽的党组织id
     * @param orgId2 被挤下去的党组织id （可能为空）
     * @return
     */
    @PutMapping("/order")
    @ApiOperation("党组织更改排序" +
            "（只能同级修改且 默认orderNum排序下可以修改 将1的排序修改成2的排序 并将2以后的排序顺序+1） " +
            "如果orgId2为空 则 orgId1设置为当前级别最大的排序+1")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="orgId1",value = "拖拽的党组织id",paramType = "query",required = true),
            @ApiImplicitParam(name ="orgId2",value = "被挤下去的党组织id",paramType = "query",required = false),
    })
    public JsonObject order(String orgId1,String orgId2){
        // organization1 must exist, since its parentId is read. When orgId2 is given, both records
        // must share the same parentId, or the call returns FAIL and nothing changes. With orgId2
        // empty, null is passed as the second argument.
        Organization organization1 = this.organizationService.getOrganization(orgId1);
        Organization organization2 = null;
        if(StringUtils.isNotEmpty(orgId2)){
            organization2 = this.organizationService.getOrganization(orgId2);
            if(!organization1.getParentId().equals(organization2.getParentId())){
                return new JsonObject(null, JsonObject.FAIL.getCode(), "非同级数据！不可移动。");
            }
        }
        this.organizationService.updateOrder(organization1,organization2);
        return JsonObject.SUCCESS;
    }


    @PostMapping("/uploadOrgExcel")
    @ApiOperation("上传党组织Excel文件【第一步】")
    @ApiImplicitParams({
    })
    public JsonObject uploadOrgExcel(HttpServletRequest request,MultipartFile file){
        // Only the original file name's suffix is checked, case-sensitively; getOriginalFilename
        // must not be null.
        if(!file.getOriginalFilename().endsWith("xlsx") && !file.getOriginalFilename().endsWith("xls")){
            return new JsonObject(null,-1,"请上传正确的文件!");
        }

        // version stays empty for .xls names and becomes 07 for .xlsx names, and is passed to
        // ExcelUtils.excelConversionMap.
        String version = "";
        if(file.getOriginalFilename().endsWith("xlsx")){
            version = "07";

        }
        List<String> errorList = new ArrayList<>();
        List<Organization> orgList = new ArrayList<>();
        try {

            Map<String, List<Map<String, Object>>> map = ExcelUtils.excelConversionMap(file.getInputStream(), version);
            // Rows are taken from the entry keyed 数据表 in the converted map.
            List<Map<String, Object>> dataList = map.get("数据表");
            for (Map<String, Object> org : dataList) {
                // Each required column is read through ExcelUtils.getValueAsString with the shared
                // errorList, so problems from all rows accumulate instead of stopping at the
                // first. A parent id present in the sheet but not found by the service adds its
                // own error.
                String parentId = ExcelUtils.getValueAsString(org, "上级党组织ID", true, null, errorList);
                if(parentId != null){
                    ValueMap valueMap = this.organizationService.getOrganization(parentId);
                    if(valueMap == null){
                        errorList.add(parentId+"不存在该上级组织");
                    }
                }
                String orgName = ExcelUtils.getValueAsString(org, "党组织名称", true, null, errorList);
                String orgCategory = ExcelUtils.getValueAsString(org, "组织类别", true, "orgCategory", errorList);
                String partyOrgLeader = ExcelUtils.getValueAsString(org, "党组织书记", true, null, errorList);
                String contactUser = ExcelUtils.getValueAsString(org, "党组织联系人", true, null, errorList);
                String contactPhone = ExcelUtils.getValueAsString(org, "联系电话", true, null, errorList);
                // An Organization is built for every row, even after errors; the list is kept only
                // if errorList ends empty.
                Organization organization = new Organization(parentId, orgName, orgCategory, partyOrgLeader, contactUser, contactPhone);
                orgList.add(organization);

            }

            if(errorList.isEmpty()){
                // On success, the parsed list is stored in the servlet context, which is shared
                // application-wide rather than per session, under a random UUID. That token and
                // the row count are returned for importOrgInfoList. In this class, the entry is
                // removed only after a successful import.
                String token = UUID.randomUUID().toString();
                ExcelResult result = new ExcelResult("0", token, orgList.size(), orgList.size());
                request.getSession().getServletContext().setAttribute(token, orgList);
                return new JsonObject(result,JsonObject.SUCCESS.getCode(),null);
            }else{
                // When any error was recorded, nothing is stored, and the full error list is
                // returned with the FAIL code.
                ExcelResult result = new ExcelResult("-1", errorList);
                return new JsonObject(result, JsonObject.FAIL.getCode(),null);
            }
        }catch (IOException e){
            // An IOException while reading the upload returns code -1 with its message.
            return new JsonObject(null,-1,e.getMessage());
        }
    }


    @PostMapping("/importOrgInfoList")
    @ApiOperation("导入党组织信息【第二步】")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="token",value = "token",paramType = "query",required = true),
    })
    public JsonObject importOrgInfoList(@RequestParam("token") String token,@ApiIgnore HttpServletRequest request){
        // The token is bound as a required request parameter, so this null check is a second
        // guard.
        if(token == null){
            return new JsonObject(null,-1,"token不能为空");
        }

        // The token must come from an earlier uploadOrgExcel call. An unknown token, or one
        // already consumed by a successful import, yields null and the expired-file message.
        List<Organization> orgList = (List<Organization>)request.getSession().getServletContext().getAttribute(token);
        if(orgList == null){
            return new JsonObject(null,-1,"文件过期,请重新上传!");
        }
        try {
            Date createDate = new Date();
            // Every row gets the same creation time, the current user and the ACTIVE state before
            // the batch insert. Unlike add, no lastModifyDate, orgUnitType or duplicate-name check
            // is set here.
            for (Organization organization : orgList) {
                organization.setCreateTime(createDate);
                organization.setCreateUserId(UserHodler.getUserId());
                organization.setCreateUserName(UserHodler.getUserName());
                organization.setOrgState(OrgStateEnum.ACTIVE.getValue());
            }
            organizationService.cycleAddOrg(orgList);
            // The entry is removed only after cycleAddOrg returns. If it throws, the list stays
            // stored and the same token can be retried.
            request.getSession().getServletContext().removeAttribute(token);
            return JsonObject.SUCCESS;

        }catch (Exception e) {
            e.printStackTrace();
            return new JsonObject(null,-1, "文件导入失败,请联系管理员检查原因" + e.getMessage());

        }

    }

    @PostMapping("/updatePath")
    @ApiOperation("手动调用从新组合dataPath")
    @ApiImplicitParams({
            @ApiImplicitParam(name ="startOrgId",value = "startOrgId",paramType = "query",required = true),
    })
    public JsonObject updatePath(String startOrgId){
        // Delegates the dataPath rebuild to organizationService.updatePath from startOrgId.
        // firstDW and the selectedId handling in the tree endpoints read dataPath.
        this.organizationService.updatePath(startOrgId);
        return JsonObject.SUCCESS;
    }

	/**
	 * Appends to partyerIdlist the ids that filterPartyer returns for the unit unitId. No branch
	 * runs if unitId is listed in childHasLinkUnitIds. Type 1 reads a user tree from
	 * secondUnitUserTree. Type 2 recurses into each next-level org, dispatching on that org's own
	 * type. Type 3 lists position users directly. Any other type adds nothing. type is unboxed and
	 * childHasLinkUnitIds is passed to Arrays.asList, so neither may be null.
	 */
	public void filterHrOrgPartyerId(List<String> partyerIdlist, String unitId, Integer type, String providerId,
			String[] childHasLinkUnitIds, String userName, List<String> idCardUserIds, String idCardNum)
			throws ExecutionException, InterruptedException {
		// 1 行政机组 2单位 3法人单位
		if (type == 1 && !Arrays.asList(childHasLinkUnitIds).contains(unitId)) {
			OrgInfo orgInfo = crccOrgUserService.secondUnitUserTree(providerId, unitId);
			List<String> hrUserIds = new ArrayList<>();
			// Collection starts from the root's children, so only nodes below the returned root
			// are read.
			listAllHrUserIds(hrUserIds, orgInfo.getChildren(), childHasLinkUnitIds, userName, idCardUserIds, idCardNum);
			logger.info("点击未获取人结束" + new Date());
			List<String> partyer = userService.filterPartyer(hrUserIds, providerId);
			logger.info("点击未获取党员结束" + new Date());
			partyerIdlist.addAll(partyer);
		} else if (type == 2 && !Arrays.asList(childHasLinkUnitIds).contains(unitId)) {
			// Recursion follows the org hierarchy one level per call, so a type 2 unit's
			// descendants can end in type 1 or type 3 branches at any depth.
			List<OrgInfo> orgInfos = crccOrgUserService.listOrgNextOrg(providerId, unitId);
			for (OrgInfo orgInfo : orgInfos) {
				filterHrOrgPartyerId(partyerIdlist, String.valueOf(orgInfo.getId()), orgInfo.getType(), providerId,
						childHasLinkUnitIds, userName, idCardUserIds, idCardNum);
			}

		} else if (type == 3 && !Arrays.asList(childHasLinkUnitIds).contains(unitId)) {
			// Type 3 units skip the tree walk; their direct position users are filtered and passed
			// through filterPartyer in filterUserList.
			partyerIdlist.addAll(filterUserList(providerId, unitId, userName, idCardUserIds, idCardNum));
		}

	}

	/**
	 * Keeps only main-position users, then optionally keeps names containing userName. When
	 * idCardNum is non-empty, it also keeps users whose id is in idCardUserIds; idCardNum itself
	 * only switches that filter on. The surviving ids are turned into strings and passed to
	 * filterPartyer.
	 */
	private List<String> filterUserList(String providerId, String unitId, String userName, List<String> idCardUserIds,
			String idCardNum) {
		// Every returned user must carry a mainPosition entry, since toString is called on it;
		// Boolean parsing of a string treats only true, in any case, as true.
		List<UserInfo> userInfos = crccOrgUserService.listPositionUser(providerId, unitId);
		// 只保留主岗人员
		Stream<UserInfo> stream = userInfos.stream().filter(item -> new Boolean(item.get("mainPosition").toString()));
		if (!StringUtils.isEmpty(userName)) {
			stream = stream.filter(item -> item.getName().contains(userName));
		}
		if (!StringUtils.isEmpty(idCardNum)) {
			stream = stream.filter(item -> idCardUserIds.contains(item.getId()));
		}
		List<String> userIds = stream.map(userInfo -> userInfo.getId().toString()).collect(Collectors.toList());

		return userService.filterPartyer(userIds, providerId);
	}

	/**
	 * Depth-first walk over a tree of maps. A type 3 node that is not excluded contributes the
	 * filtered ids of its users list, and its children are never visited. Any other node that has
	 * children and is not excluded is descended into. Excluded ids cut off the whole subtree.
	 */
	private void listAllHrUserIds(List<String> hrUserIds, List<Map<String, Object>> list, String[] childHasLinkUnitIds,
			String userName, List<String> idCardUserIds, String idCardNum) {
		for (Map<String, Object> map : list) {
			// Every node must carry a type entry, since toString is called on it before any check.
			String type = map.get("type").toString();
			if (type != null && type.equals("3")
					&& !Arrays.asList(childHasLinkUnitIds).contains(String.valueOf(map.get("id")))) {
				List<Map<String, Object>> children = (List<Map<String, Object>>) map.get("users");
				List<String> ids = new ArrayList();
				// A type 3 node without a users entry adds an empty list.
				if (map.get("users") != null) {
					// 只保留主岗人员
					Stream<Map<String, Object>> stream = children.stream()
							.filter(item -> new Boolean(item.get("mainPosition").toString()));
					if (!StringUtils.isEmpty(userName)) {
						stream = stream.filter(item -> item.get("name").toString().contains(userName));
					}
					if (!StringUtils.isEmpty(idCardNum)) {
						stream = stream.filter(item -> idCardUserIds.contains(String.valueOf(item.get("id"))));
					}
					// Ids are collected as strings; the name and id-card filters mirror those in
					// filterUserList.
					ids = stream.map(item -> item.get("id").toString()).collect(Collectors.toList());
				}
				hrUserIds.addAll(ids);
			} else {
				// A non-type-3 node is descended into only if it has a children entry and its id
				// is not in childHasLinkUnitIds.
				if (map.get("children") != null
						&& !Arrays.asList(childHasLinkUnitIds).contains(String.valueOf(map.get("id")))) {
					listAllHrUserIds(hrUserIds, (List<Map<String, Object>>) map.get("children"), childHasLinkUnitIds,
							userName, idCardUserIds, idCardNum);
				}

			}

		}

	}
}

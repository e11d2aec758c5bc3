/*
 * Exposes organization management over HTTP under /organization: create, update, delete, single
 * lookup, paged listing, a tree view and drag reordering. Write endpoints pass the bound
 * Organization to OrganizationService and turn its integer status into a JsonObject. A status with
 * no message of its own becomes JsonObject.SUCCESS. The tree endpoint asks AuthorityService which
 * organizations the current user may see, then either loads the whole tree from the "-1" root or
 * builds one by climbing from each permitted subtree up to "-1" through addFakeOrganziationNode.
 */
package com.belvefen.kduck.module.organization.web;

import com.belvefen.kduck.module.authority.service.AuthorityService;
import com.belvefen.kduck.module.organization.service.Organization;
import com.belvefen.kduck.module.organization.service.OrganizationQuery;
import com.belvefen.kduck.module.organization.service.OrganizationService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.utils.TreeNodeUtils;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;
import com.belvefen.pd.dj.common.module.partyuser.UserHodler;
import com.belvefen.utils.BasicUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/organization")
@Api(tags = "组织机构管理")
@ModelResource(value = "组织机构管理")
public class OrganizationController {

    /**
     * Handles all organization persistence and lookups; every endpoint here delegates to it.
     */
    @Autowired
    private OrganizationService organizationService;

    /**
     * Used only by treeOrganization, to get the organizations the current user holds authority
     * over.
     */
    @Autowired
    private AuthorityService authorityService;

    @PostMapping
    @ApiOperation(value = "添加组织机构")
    @ModelOperate(name = "添加组织机构",group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "parentId", value = "上级主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "orgName", value = "机构名称", paramType = "query", required = true),
            @ApiImplicitParam(name = "orgCode", value = "机构编码", paramType = "query", required = true),
            @ApiImplicitParam(name = "shortName", value = "简称", paramType = "query"),
            @ApiImplicitParam(name = "orgType", value = "机构类型", paramType = "query"),
            @ApiImplicitParam(name = "orgNature", value = "机构性质", paramType = "query")
    })
    public JsonObject addOrganization(@ApiIgnore Organization organization){
        //需校验机构编码(orgCode)、机构名(orgName)、简称(shortName)重复
        int result = organizationService.addOrganization(organization);
        // The service reports duplicates by code: 2 for name, 3 for code, 4 for short name. Any
        // other value, including codes not listed here, is reported to the client as success.
        if (result==2){
            return new JsonObject(null,-1,"机构名称重复");
        }
        if (result==3){
            return new JsonObject(null,-1,"机构编码重复");
        }
        if (result==4){
            return new JsonObject(null,-1,"机构简称重复");
        }
        return JsonObject.SUCCESS;
    }

    @PutMapping
    @ApiOperation(value = "更新组织机构")
    @ModelOperate(name = "更新组织机构",group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "机构主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "parentId", value = "上级主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "orgName", value = "机构名称", paramType = "query"),
            @ApiImplicitParam(name = "orgCode", value = "机构编码", paramType = "query"),
            @ApiImplicitParam(name = "shortName", value = "简称", paramType = "query"),
            @ApiImplicitParam(name = "orgType", value = "机构类型", paramType = "query"),
            @ApiImplicitParam(name = "orderNum", value = "机构排序", paramType = "query"),
            @ApiImplicitParam(name = "orgNature", value = "机构性质", paramType = "query")
    })

    public JsonObject updateOrganization(@RequestParam("orgId") String orgId,@ApiIgnore Organization organization){
        // The key arrives as its own request parameter and is passed beside the bound entity, so
        // the service receives both. The same duplicate codes 2, 3 and 4 as in addOrganization are
        // mapped below.
        int result = organizationService.updateOrganization(orgId,organization);
        if (result==2){
            return new JsonObject(null,-1,"机构名称重复");
        }
        if (result==3){
            return new JsonObject(null,-1,"机构编码重复");
        }
        if (result==4){
            return new JsonObject(null,-1,"机构简称重复");
        }
        return JsonObject.SUCCESS;
    }

    @DeleteMapping
    @ApiOperation(value = "删除组织机构")
    @ModelOperate(name = "删除组织机构",group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgIds", value = "机构主键", paramType = "query", allowMultiple = true)
    })
    public JsonObject deleteOrganization(@RequestParam("orgIds") String[] orgIds){
        //删除需校验该组织下存在子机构、人员、岗位的情形
        int state = organizationService.deleteOrganization(orgIds);
        // Codes 5, 6 and 7 mean the organization still has children, users or posts. Any other
        // state returns success, so an unmapped failure code is not shown as an error.
        if (state==5){
            return new JsonObject(null,-1,"删除失败：机构下存在子机构");
        }
        if (state==6){
            return new JsonObject(null,-1,"删除失败：机构下存在用户");
        }
        if (state==7){
            return new JsonObject(null,-1,"删除失败：机构下存在岗位");
        }
        return JsonObject.SUCCESS;
    }

    @GetMapping("/get")
    @ApiOperation(value = "根据主键查询组织机构")
    @ModelOperate(name = "根据主键查询组织机构",group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgId", value = "机构主键", paramType = "query")
    })
    public JsonObject getOrganization(@RequestParam("orgId") String orgId){
        // The service result is wrapped as is, with no not-found branch in this method.
        Organization organization = organizationService.getOrganization(orgId);
        return new JsonObject(organization);
    }


    @GetMapping
    @ApiOperation(value = "分页查询组织机构列表")
    @ModelOperate(name = "分页查询组织机构列表",group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "parentId", value = "上级主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "orgIds", value = "机构主键数组", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "orgName", value = "机构名称（模糊查询）", paramType = "query"),
            @ApiImplicitParam(name = "orgCode", value = "机构编码", paramType = "query"),
            @ApiImplicitParam(name = "shortName", value = "简称（模糊查询）", paramType = "query"),
            @ApiImplicitParam(name = "orgType", value = "机构类型", paramType = "query"),
            @ApiImplicitParam(name = "orgNature", value = "机构性质", paramType = "query"),
            @ApiImplicitParam(name = "isDrill", value = "是否钻取查询", paramType = "query", dataTypeClass = Boolean.class)
    })
    public JsonObject listOrganization(@RequestParam("parentId") String parentId,
                                       @ApiIgnore OrganizationQuery query, @ApiIgnore Page page){
        // Stays empty only when the service throws, and then the early return sends the exception
        // message with code -1 instead of a page.
        List<Organization> organizations = Collections.emptyList();
        try {
            organizations = organizationService.listOrganization(parentId,query,page);
        }catch (Exception e){
            JsonObject jsonObject = new JsonObject(null,-1,e.getMessage());
            return jsonObject;
        }
        // The same page object given to the service is sent back, so the response carries whatever
        // paging state the service set on it.
        return new JsonPageObject(page,organizations);
    }

    @GetMapping("/tree")
    @ApiOperation(value = "查询组织机构树")
    @ModelOperate(name = "查询组织机构树",group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgIds", value = "机构主键数组", paramType = "query", allowMultiple = true),
            @ApiImplicitParam(name = "orgName", value = "机构名称（模糊查询）", paramType = "query"),
            @ApiImplicitParam(name = "orgCode", value = "机构编码", paramType = "query"),
            @ApiImplicitParam(name = "shortName", value = "简称（模糊查询）", paramType = "query"),
            @ApiImplicitParam(name = "orgType", value = "机构类型", paramType = "query"),
            @ApiImplicitParam(name = "orgNature", value = "机构性质", paramType = "query"),
            @ApiImplicitParam(name = "isDrill", value = "是否钻取查询", paramType = "query", dataTypeClass = Boolean.class)
    })
    public JsonObject treeOrganization(@ApiIgnore OrganizationQuery query){
        // Maps an organization id to the wrapper node built for it. It is shared by all recursive
        // addFakeOrganziationNode calls in this request, so each ancestor is created once and
        // later subtrees attach to it.
        Map<String,TreeNodeUtils.Node> hasFakeMap = new HashMap<>();
        List<TreeNodeUtils.Node<Organization>> nodes =  new ArrayList<TreeNodeUtils.Node<Organization>>();
        String userId = UserHodler.getUserId();
        // 获取用户的所有组织机构权限
        List<Organization> list =  authorityService.listAuthorityOrg(userId);
        // When the authority list is null, nodes stays empty and the client gets an empty tree.
        if(list!=null){
            String[] orgIds = list.stream().map(Organization::getOrgId).toArray(String[]::new);
            List<String> scopeDataPathList = list.stream().map(item->item.getDataPath()).collect(Collectors.toList());
            // An authority entry with id "-1" grants the whole tree, so the scoped building below
            // is skipped.
            if(Arrays.asList(orgIds).contains("-1")){
                //有全部权限
                nodes = organizationService.treeOrganization("-1",query);
            }else{
                // Each returned node is a subtree the user may see, and each one is climbed upward
                // until the "-1" root is reached.
                List<TreeNodeUtils.Node<Organization>> organizations =  organizationService.treeOrganizations(orgIds,query);
                for(TreeNodeUtils.Node<Organization> nodeItrem : organizations){
                    addFakeOrganziationNode(nodeItrem,hasFakeMap);
                }
                // Only a chain that reached "-1" leaves a root entry in the map. The root wrapper
                // and the user's data paths go to BasicUtils.getFirstParentChild2, and its result
                // becomes the single top node. With no root entry, an empty list is returned.
                if(hasFakeMap.get("-1")!=null){//增加节点完成后，构造数据==》顶部是-1
                    nodes = new ArrayList<TreeNodeUtils.Node<Organization>>(){{
                        add(BasicUtils.getFirstParentChild2( hasFakeMap.get("-1"),scopeDataPathList));
                    }};
                }

            }
        }
        return new JsonObject(nodes);
    }

    /**
     * 算法：增加无权限的中间节点，达到构建TreeNodeUtils.Node<Organization>的目的
     * 节点树的最顶部
     * @param organizationTree
     */
    public void addFakeOrganziationNode(TreeNodeUtils.Node<Organization> organizationTree,Map<String,TreeNodeUtils.Node> hasFakeNode) {
        // Recursion stops at "-1"; the root itself is never wrapped.
        if(!"-1".equalsIgnoreCase(organizationTree.getId())){
            Organization organization = organizationService.getOrganization(organizationTree.getId());
            // Two lookups per level: the node's own record for its parentId, then the parent's
            // record, whose data fills any wrapper built for it.
            Organization parent = organizationService.getOrganization( organization.getParentId());
            // A parent seen for the first time gets a new wrapper holding only this node as child.
            // It is recorded, then climbed in turn. Example: permitted C under B under A under
            // "-1" yields B[C], A[B] and finally "-1"[A].
            if(hasFakeNode.get(parent.getOrgId())==null){
                TreeNodeUtils.Node<Organization> fake = new TreeNodeUtils.Node<Organization>(parent);
                fake.setId(parent.getOrgId());
                fake.setTitle(parent.getShortName());
                ArrayList<TreeNodeUtils.Node<Organization>> childs = new ArrayList<TreeNodeUtils.Node<Organization>>();
                childs.add(organizationTree);
                fake.setChildren(childs);
                // This reassigns only the local parameter; the caller's node is unchanged.
                organizationTree = fake;
                hasFakeNode.put(parent.getOrgId(),fake);
                // The recursion runs after the put, so the new wrapper can be found when it
                // becomes a child one level up.
                addFakeOrganziationNode(fake,hasFakeNode);
            }else{
                // The parent already has a wrapper, so its chain to the root exists and no further
                // climbing is needed. Example: permitted D also under B is added to B's children,
                // giving B[C, D].
                TreeNodeUtils.Node<Organization> parentFake = hasFakeNode.get(parent.getOrgId());
                List<TreeNodeUtils.Node<Organization>> children = parentFake.getChildren();
                // Collectors.toMap throws if two children share an id. The presence check below
                // keeps ids unique within each wrapper's list.
                Map<String, TreeNodeUtils.Node> hasNode = children.stream().collect(Collectors.toMap(item -> item.getId(), Function.identity()));
                // A subtree that is already present, for example a permitted node that is also
                // reached as an ancestor, is not added twice.
                if(hasNode.get(organizationTree.getId())==null){
                    children.add(organizationTree);
                    //进行排序工作
                    children.sort(new Comparator<TreeNodeUtils.Node<Organization>>() {
                        @Override
                        public int compare(TreeNodeUtils.Node<Organization> o1, TreeNodeUtils.Node<Organization> o2) {
                            // Orders siblings by ascending orderNum after each insertion.
                            return o1.getData().getOrderNum()-o2.getData().getOrderNum();
                        }
                    });
                    //重新赋值给parentFake
                    parentFake.setChildren(children);
                }
            }
        }
    }


    /**
     * 组织架构拖动后排序
     * @param sourceId 拖动主键
     * @param targetId 目标主键
     */
    @PutMapping("/updateOrder")
    @ApiOperation(value = "拖动更新排序")
    @ModelOperate(name = "拖动更新排序",group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "sourceId", value = "拖动主键", paramType = "query", required = true),
            @ApiImplicitParam(name = "targetId", value = "目标主键", paramType = "query", required = true)
    })
    public JsonObject updateOrder(@RequestParam("sourceId") String sourceId,@RequestParam("targetId") String targetId){
        // Reordering is left entirely to the service. Success is returned unless the call throws.
        organizationService.updateOrderNum(sourceId,targetId);
        return JsonObject.SUCCESS;
    }

}

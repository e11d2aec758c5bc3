/*
 * Serves open portal category endpoints under /portal/open/category, extending CategoryController
 * and using its handleCategory. The crumb and /tree endpoints hand off to CategoryService. The
 * /categorytree endpoint builds its tree here: it finds the category for a code, loads the
 * categories under its tree path, links them into Nodes and marks selected nodes. For the
 * courseCategory code it then drops first-level branches that a course-service call counts as
 * empty, and finally cuts the result to the root and its direct children.
 */
package com.belvefen.pd.elearning.basic.core.category.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.core.category.feignclient.course.MsCourseFeignClient;
import com.belvefen.pd.elearning.basic.core.category.service.Category;
import com.belvefen.pd.elearning.basic.core.category.service.CategoryQuery;
import com.belvefen.pd.elearning.basic.core.category.service.CategoryService;
import com.belvefen.pd.elearning.basic.core.category.service.Node;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/portal/open/category")
@Api(value = "分类管理")
public class PcCategoryController extends CategoryController {

    @Autowired
    private CategoryService categoryService;

    @Autowired
    private MsCourseFeignClient msCourseFeignClient;

    @GetMapping("/getCategoryCrumb")
    @ApiOperation("分类面包屑")
    @ApiImplicitParams(value = {@ApiImplicitParam(name = "categoryID", value = "分类ID", paramType = "query", required = true)})
    public JsonObject<Object> getCategoryCrumb(@RequestParam(name = "categoryID") String categoryID) {
        List<Category> categoryCrumb = categoryService.getCategoryCrumb(categoryID);
        return new JsonSuccessObject(categoryCrumb);
    }

    @GetMapping("/categorytree")
    @ApiOperation("分类树查询：口行定制接口，若其他项目不用过滤没有课程的分类，则无需调用此接口，应调用portal/open/category/tree")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "categoryCode", value = "分类编码", paramType = "query"),
            @ApiImplicitParam(name = "categoryID", value = "分类ID", paramType = "query"),
            @ApiImplicitParam(name = "categoryNoID", value = "过滤分类ID", paramType = "query")
    })
    public JsonObject<Object> categoryTree(@RequestParam(required = false, name = "categoryCode") String categoryCode,
                                           @RequestParam(required = false, name = "categoryID") String categoryID,
                                           @RequestParam(required = false, name = "categoryNoID") String categoryNoID,
                                           @ApiParam(name = "authService.USERID", value = "用户ID", required = true)
                                           @RequestHeader(name = "authService.USERID") String userId) {
        // Only the code drives this lookup; the first category returned becomes the root whose
        // tree path scopes the rest, and a code with no match yields an empty tree.
        CategoryQuery query = new CategoryQuery();
        query.setQueryCategoryCode(categoryCode);
        List<Category> listCategory = categoryService.listCategory(query);
        List<Node<Category>> listCategoryTree = new ArrayList<>();
        if (listCategory.isEmpty()) {
            return new JsonSuccessObject(listCategoryTree);
        }
        Category category = listCategory.get(0);
        List<Category> categoryList = categoryService.getAllCategoryByTree(category.getTreePath());
        List<Node<Category>> formatTreeNode = this.formatTreeNode(categoryList);
        if (null == categoryID || "" == categoryID) {
            listCategoryTree = formatTreeNode;
        }
        // Selection is marked using the root's own tree path, so listSelect descends only into
        // nodes whose path is a prefix of it and otherwise marks a visited node only when its ID
        // equals categoryID.
        this.listSelect(formatTreeNode, category.getTreePath(), categoryID);
        listCategoryTree = formatTreeNode;
        // The return value is not read, so whatever handleCategory does with categoryNoID acts on
        // this tree in place.
        if (null != categoryNoID && "" != categoryNoID) {
            this.handleCategory(listCategoryTree, categoryNoID);
        }

        if ("courseCategory".equals(categoryCode)) {
            // The first tree element is taken as the root, so its children are the first-level
            // categories being counted.
            List<Node<Category>> children = listCategoryTree.get(0).getChildren();
            if (null == children || children.isEmpty()) {
                return new JsonSuccessObject(listCategoryTree);
            }

            // Each first-level child's ID maps to the IDs of all its descendants, not including
            // itself; for a child A with child B, which has child C, the entry is A -> [B, C].
            Map<String, List<String>> categoryMap = new HashMap<>();
            for (Node<Category> node : children) {
                List<String> ids = new ArrayList<>();
                handleCategoryID(node, ids);
                categoryMap.put(node.getId(), ids);
            }

            // One remote call sends the whole map, and its data is read as course counts keyed by
            // first-level child ID.
            Map<String, Integer> courseNumMap = (Map) msCourseFeignClient.listCourseNum(categoryMap).getData();
            List<Node<Category>> listmodels = new ArrayList<>();
            for (Node<Category> node : children) {
                // A first-level child stays only when its count is above zero; survivors keep
                // their original order and replace the root's children.
                Integer num = courseNumMap.get(node.getId());
                if (num > 0) {
                    listmodels.add(node);
                }
            }
            listCategoryTree.get(0).setChildren(listmodels);
        }
        // Runs after counting, which needs the full descendant lists; it leaves the first root's
        // children with no children of their own.
        this.removeSecondChildren(listCategoryTree);
        return new JsonSuccessObject(listCategoryTree);
    }

    private void removeSecondChildren(List<Node<Category>> list) {
        if (null != list && list.size() > 0) {
            List<Node<Category>> first = list.get(0).getChildren();
            if (null != first && first.size() > 0) {
                for (Node<Category> categoryNode : first) {
                    categoryNode.setChildren(null);
                }
            }
        }
    }

    /**
     * Collects descendant IDs depth-first in pre-order, appending to the caller's list: for A with
     * children B (child C) and D, ids becomes [B, C, D]. A node with null or empty children adds
     * nothing.
     */
    private void handleCategoryID(Node<Category> node, List<String> ids) {
        if (null != node.getChildren() && node.getChildren().size() > 0) {
            for (Node<Category> n : node.getChildren()) {
                ids.add(n.getId());
                handleCategoryID(n, ids);
            }
        }
    }

    /* 将从根节点到所选分类路径上的节点标记为选中(isSelect=1) */
    private void listSelect(List<Node<Category>> list, String treePath, String categoryID) {
        // Walks one sibling list. A node whose ID matches categoryID is marked and stops the scan
        // of its remaining siblings. A node whose tree path is a prefix of treePath is marked, and
        // its children are searched the same way.
        if (!list.isEmpty()) {
            for (Node<Category> node : list) {
                Category cg = node.getData();
                if (cg.getCategoryID().equals(categoryID)) {
                    node.setIsSelect(1);
                    break;
                } else {
                    if (treePath.startsWith(cg.getTreePath())) {
                        node.setIsSelect(1);
                        listSelect(node.getChildren(), treePath, categoryID);
                    }
                }
            }
        }
    }

    /**
     * Builds the forest in two passes over the flat list: first one Node per category keyed by ID
     * in input order, then each category is attached to its parent's children. Because every node
     * exists before linking starts, a child listed before its parent is still attached.
     */
    private List<Node<Category>> formatTreeNode(List<Category> dataList) {
        LinkedHashMap<String, Node<Category>> nodeMap = new LinkedHashMap<>();
        for (Category data : dataList) {
            Node<Category> node = new Node(data);
            node.setId(data.getCategoryID());
            node.setTitle(data.getCategoryName());
            nodeMap.put(data.getCategoryID(), node);
        }
        List<String> hasParentList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            Category data = dataList.get(i);
            // A category that is its own parent, or whose parent is not in the list, stays a root;
            // for R (parent R), A (parent R), B (parent A) the result is [R] with R -> A -> B.
            if (!(data.getCategoryID()).equals(data.getParentID())) {
                Node<Category> parentNode = nodeMap.get(data.getParentID());
                if (null != parentNode) {
                    Node<Category> node = nodeMap.get(data.getCategoryID());
                    parentNode.getChildren().add(node);
                    hasParentList.add(data.getCategoryID());
                }
            }
        }
        for (String nodeID : hasParentList) {
            nodeMap.remove(nodeID);
        }
        return new ArrayList<>(nodeMap.values());
    }

    @GetMapping("/tree")
    @ApiOperation("分类树查询")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "categoryCode", value = "分类编码", paramType = "query"),
            @ApiImplicitParam(name = "categoryID", value = "分类ID", paramType = "query"),
            @ApiImplicitParam(name = "categoryNoID", value = "过滤分类ID", paramType = "query")
    })
    public JsonObject<Object> categoryTree(@RequestParam(required = false, name = "categoryCode") String categoryCode,
                                           @RequestParam(required = false, name = "categoryID") String categoryID,
                                           @RequestParam(required = false, name = "categoryNoID") String categoryNoID) {
        // Here the service builds the tree from the code and categoryID; only the categoryNoID
        // step is applied in this controller.
        List<Node<Category>> listCategoryTree = categoryService.listPortalCategoryTree(categoryCode, categoryID);
        if (null != categoryNoID && "" != categoryNoID) {
            handleCategory(listCategoryTree, categoryNoID);
        }
        return new JsonSuccessObject(listCategoryTree);
    }
}

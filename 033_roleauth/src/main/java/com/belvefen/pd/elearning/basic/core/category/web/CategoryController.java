/*
 * REST endpoints under /workbench/category, each delegating to CategoryService and wrapping the
 * result in a success JSON object. The two listAllCategoryByCode endpoints differ only in the
 * scope: the plain one passes null, and the scoped one passes the code taken from a request
 * header. getCateIDByCode combines a walk of the whole tree with optional subtree reads and merges
 * the results by ID.
 */
package com.belvefen.pd.elearning.basic.core.category.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.core.category.service.Category;
import com.belvefen.pd.elearning.basic.core.category.service.CategoryService;
import com.belvefen.pd.elearning.basic.core.category.service.Node;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Categories as the other services read them through their ms-basic clients.
 */
@RestController
@RequestMapping("/workbench/category")
@Api(value = "分类管理")
public class CategoryController {

    /** Flag of getCateIDByCode: "1" adds the categories below each found one. */
    private static final String HAS_CHILD = "1";

    /**
     * Every endpoint here reads or deletes through this service.
     */
    @Autowired
    private CategoryService categoryService;

    @GetMapping("/{categoryID}")
    @ApiOperation("根据分类ID查询分类")
    public JsonObject<Category> getCategory(@PathVariable("categoryID") String categoryID) {
        return new JsonSuccessObject<>(categoryService.getCategory(categoryID));
    }

    @GetMapping("/getChildCategoryID")
    @ApiOperation("分类及其下级分类的ID")
    public JsonObject<List<String>> getChildCategoryID(@RequestParam("categoryID") String categoryID) {
        return new JsonSuccessObject<>(categoryService.getChildCategoryID(categoryID));
    }

    @GetMapping("/listAllCategoryByCode")
    @ApiOperation("按根分类编码查询整棵分类树的分类")
    public JsonObject<List<Category>> listAllCategoryByCode(@RequestParam("categoryCode") String categoryCode) {
        // The scope passed is null; the scoped variant below passes a scope code instead.
        return new JsonSuccessObject<>(categoryService.listAllCategoryByCode(categoryCode, null));
    }

    @GetMapping("/scope/listAllCategoryByCode")
    @ApiOperation("按根分类编码查询当前范围的分类")
    public JsonObject<List<Category>> listScopeCategoryByCode(@RequestParam("categoryCode") String categoryCode,
                                                              @RequestHeader("authService.SCOPECODE") String scopeCode) {
        // The scope code comes from the "authService.SCOPECODE" request header, which is required.
        return new JsonSuccessObject<>(categoryService.listAllCategoryByCode(categoryCode, scopeCode));
    }

    @GetMapping("/getCateIDByCode")
    @ApiOperation("在根分类编码的树中按分类编码查询分类")
    public JsonObject<List<Category>> getCateIDByCode(@RequestParam(value = "queryTreePathHasChild", required = false) String hasChild,
                                                      @RequestParam(value = "queryCategoryCode", required = false) String categoryCode,
                                                      @RequestParam("queryRootCategoryCode") String rootCategoryCode) {
        // Keyed by category ID, so a category reached both as a match and inside another match's
        // subtree appears once, at its first position.
        Map<String, Category> found = new LinkedHashMap<>();
        for (Category category : categoryService.listAllCategoryByCode(rootCategoryCode, null)) {
            // A null or empty code matches every category of the tree, so the whole tree of
            // rootCategoryCode is returned.
            if (categoryCode == null || categoryCode.isEmpty() || categoryCode.equals(category.getCategoryCode())) {
                found.put(category.getCategoryID(), category);
                if (HAS_CHILD.equals(hasChild)) {
                    // getAllCategoryByTree includes the matched category itself; putting it again
                    // under the same key keeps its place. If code X matches category B with path
                    // "/A/B/", this adds B and everything below it.
                    categoryService.getAllCategoryByTree(category.getTreePath()).forEach(c -> found.put(c.getCategoryID(), c));
                }
            }
        }
        return new JsonSuccessObject<>(new ArrayList<>(found.values()));
    }

    @GetMapping("/getCategoryNameByID")
    @ApiOperation("分类名称")
    public JsonObject<String> getCategoryNameByID(@RequestParam("categoryID") String categoryID) {
        Category category = categoryService.getCategory(categoryID);
        // An unknown ID gives a success response with null data.
        return new JsonSuccessObject<>(category == null ? null : category.getCategoryName());
    }

    @DeleteMapping
    @ApiOperation("删除分类")
    public JsonObject<Object> deleteCategory(@RequestParam("ids") String[] ids) {
        categoryService.deleteCategory(ids);
        return new JsonSuccessObject<>();
    }

    /** Removes the node with the given ID, wherever it stands in the tree, with all below it. */
    protected void handleCategory(List<Node<Category>> nodes, String categoryNoID) {
        // Children are initialised to an empty list, but a null list is still tolerated here.
        if (nodes == null) {
            return;
        }
        for (Iterator<Node<Category>> it = nodes.iterator(); it.hasNext(); ) {
            Node<Category> node = it.next();
            if (categoryNoID.equals(node.getId())) {
                // Removing through the iterator avoids a ConcurrentModificationException. The
                // removed node is not descended into, so its whole subtree leaves with it.
                it.remove();
            } else {
                handleCategory(node.getChildren(), categoryNoID);
            }
        }
    }
}

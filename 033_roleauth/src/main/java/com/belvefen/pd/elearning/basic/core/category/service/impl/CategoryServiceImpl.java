/*
 * Builds category trees from flat mapper results. A subtree is selected by tree path prefix
 * through listCategory, and a whole tree is found from the code of its root. toTree then links the
 * rows into Node trees through their parent IDs, and select marks the nodes on the path to one
 * category by comparing paths. The crumb is built the other way, by walking parent IDs upward one
 * getCategory call at a time.
 */
package com.belvefen.pd.elearning.basic.core.category.service.impl;

import com.belvefen.pd.elearning.basic.core.category.dao.CategoryDao;
import com.belvefen.pd.elearning.basic.core.category.service.Category;
import com.belvefen.pd.elearning.basic.core.category.service.CategoryQuery;
import com.belvefen.pd.elearning.basic.core.category.service.CategoryService;
import com.belvefen.pd.elearning.basic.core.category.service.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Category trees read from the database.
 */
@Service
public class CategoryServiceImpl implements CategoryService {

    @Autowired
    private CategoryDao categoryDao;

    @Override
    public Category getCategory(String categoryID) {
        return categoryDao.getCategory(categoryID);
    }

    @Override
    public List<Category> listCategory(CategoryQuery query) {
        return categoryDao.listCategory(query);
    }

    @Override
    public List<Category> getAllCategoryByTree(String treePath) {
        CategoryQuery query = new CategoryQuery();
        // Every query here sets page size -1 so that a whole tree can be read and not just one
        // page of it.
        query.setPageSize(-1);
        query.setQueryTreePathHasChild(treePath);
        return categoryDao.listCategory(query);
    }

    @Override
    public List<String> getChildCategoryID(String categoryID) {
        Category category = categoryDao.getCategory(categoryID);
        // An unknown ID yields an empty list and not an error.
        if (category == null) {
            return Collections.emptyList();
        }
        return getAllCategoryByTree(category.getTreePath()).stream().map(Category::getCategoryID).collect(Collectors.toList());
    }

    @Override
    public List<Category> listAllCategoryByCode(String categoryCode, String scopeCode) {
        // The root is found by its code alone; when no category has the code, the result is empty.
        Category root = getByCode(categoryCode);
        if (root == null) {
            return Collections.emptyList();
        }
        CategoryQuery query = new CategoryQuery();
        query.setPageSize(-1);
        query.setQueryTreePathHasChild(root.getTreePath());
        query.setQueryScopeCode(scopeCode);
        return categoryDao.listCategory(query);
    }

    @Override
    public List<Category> getCategoryCrumb(String categoryID) {
        List<Category> crumb = new ArrayList<>();
        Category category = categoryDao.getCategory(categoryID);
        // Each step puts the category in front, so the list runs from the root down. For root A,
        // child B and grandchild C, the crumb of C is [A, B, C].
        while (category != null) {
            crumb.add(0, category);
            // The walk stops at a category with no parent, or at one that is its own parent, which
            // is how a root can be stored.
            if (category.getParentID() == null || category.getParentID().equals(category.getCategoryID())) {
                break;
            }
            category = categoryDao.getCategory(category.getParentID());
        }
        return crumb;
    }

    @Override
    public List<Node<Category>> listCategoryTree(String categoryCode, String categoryID) {
        // A non-empty code takes precedence, and categoryID is used only when the code is null or
        // empty.
        Category root = categoryCode != null && !categoryCode.isEmpty() ? getByCode(categoryCode) : categoryDao.getCategory(categoryID);
        if (root == null) {
            return new ArrayList<>();
        }
        return toTree(getAllCategoryByTree(root.getTreePath()));
    }

    @Override
    public List<Node<Category>> listPortalCategoryTree(String categoryCode, String categoryID) {
        List<Node<Category>> tree = listCategoryTree(categoryCode, categoryID);
        // The selection is applied only when categoryID names an existing category; otherwise the
        // tree comes back unmarked.
        Category selected = categoryID == null ? null : categoryDao.getCategory(categoryID);
        if (selected != null) {
            select(tree, selected.getTreePath());
        }
        return tree;
    }

    @Override
    public void deleteCategory(String[] ids) {
        categoryDao.deleteCategory(ids);
    }

    private Category getByCode(String categoryCode) {
        CategoryQuery query = new CategoryQuery();
        query.setPageSize(-1);
        query.setQueryCategoryCode(categoryCode);
        List<Category> list = categoryDao.listCategory(query);
        // If several categories share the code, the first row in the mapper's order is taken.
        return list.isEmpty() ? null : list.get(0);
    }

    /** Marks every node on the path down to the selected category. */
    private void select(List<Node<Category>> nodes, String selectedPath) {
        for (Node<Category> node : nodes) {
            // Only ancestors have a path that prefixes the selected path: with "/A/B/C/", the
            // nodes "/A/", "/A/B/" and "/A/B/C/" are marked. Because every path ends in "/",
            // "/A/B/" does not match "/A/BC/". Siblings are never descended into.
            if (selectedPath.startsWith(node.getData().getTreePath())) {
                node.setIsSelect(1);
                select(node.getChildren(), selectedPath);
            }
        }
    }

    /** Links the categories to their parents; those whose parent is not in the list are roots. */
    private List<Node<Category>> toTree(List<Category> categories) {
        // The map is filled in a first pass, so a parent that comes after its child in the list is
        // still found in the second pass. Insertion order keeps children in the mapper's order.
        Map<String, Node<Category>> nodes = new LinkedHashMap<>();
        for (Category category : categories) {
            Node<Category> node = new Node<>(category);
            node.setId(category.getCategoryID());
            node.setTitle(category.getCategoryName());
            nodes.put(category.getCategoryID(), node);
        }
        List<Node<Category>> roots = new ArrayList<>();
        for (Node<Category> node : nodes.values()) {
            Node<Category> parent = nodes.get(node.getData().getParentID());
            // The requested root has its parent outside the list, or is its own parent, so it
            // becomes a root.
            if (parent == null || parent == node) {
                roots.add(node);
            } else {
                parent.getChildren().add(node);
            }
        }
        return roots;
    }
}

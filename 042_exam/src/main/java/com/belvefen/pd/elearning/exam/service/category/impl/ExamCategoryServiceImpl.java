/*
 * Keeps the exam category tree in ExamCategoryDao, each public method in one transaction. A node's
 * path joins its parent's path with the parent's node value, so all nodes below a category share a
 * path prefix. Node values follow the largest so far over the whole table, and order numbers the
 * largest among the same parent.
 */
package com.belvefen.pd.elearning.exam.service.category.impl;

import com.belvefen.kcloud.core.utils.PathUtils;
import com.belvefen.pd.elearning.exam.dao.category.ExamCategoryDao;
import com.belvefen.pd.elearning.exam.service.category.ExamCategory;
import com.belvefen.pd.elearning.exam.service.category.ExamCategoryQuery;
import com.belvefen.pd.elearning.exam.service.category.ExamCategoryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ExamCategoryServiceImpl implements ExamCategoryService {

    @Autowired
    private ExamCategoryDao categoryDao;

    @Override
    public void addExamCategory(ExamCategory examCategory) {
        ExamCategory parent = categoryDao.getExamCategory(examCategory.getParentID());
        if (parent != null) {
            // With no parent found, the path stays as given. With a parent, PathUtils joins the
            // parent's path and its node value, for example path /1 and value 4.
            examCategory.setNodePath(PathUtils.appendPath(parent.getNodePath(), parent.getNodeValue() + ""));
        }
        // Node values grow over all categories, not per parent: an empty table gives 1, and a
        // largest value of 7 gives 8.
        Integer maxNodeValue = categoryDao.getMaxNodeValue();
        examCategory.setNodeValue(maxNodeValue == null ? 1 : maxNodeValue + 1);
        // Order numbers count among siblings only: a parent's first child gets 1, each later one
        // the largest plus one.
        Integer maxOrder = categoryDao.getMaxOrder(examCategory.getParentID());
        examCategory.setOrderNum(maxOrder == null ? 1 : maxOrder + 1);
        categoryDao.addExamCategory(examCategory);
    }

    @Override
    public void updateExamCategory(ExamCategory examCategory) {
        categoryDao.updateExamCategory(examCategory);
    }

    @Override
    public void deleteExamCategory(String[] ids) {
        categoryDao.deleteExamCategory(ids);
    }

    @Override
    public ExamCategory getExamCategory(String id) {
        return categoryDao.getExamCategory(id);
    }

    @Override
    public ExamCategory getCategoryByNameAndPID(String parentID, String categoryName) {
        return categoryDao.getCategoryByNameAndPID(parentID, categoryName);
    }

    /**
     * With searchIncludeSub, the searched category first, then the categories below it at any depth;
     * else the query's own filter.
     */
    @Override
    public List<ExamCategory> listExamCategory(ExamCategoryQuery query) {
        // A missing category ID, or one that finds no row, falls back to the plain filter.
        if (query.isSearchIncludeSub() && query.getSearchCategoryID() != null) {
            ExamCategory parent = categoryDao.getExamCategory(query.getSearchCategoryID());
            if (parent != null) {
                // The path passed is the one the searched category's children carry, so the DAO
                // can match them and every node beneath.
                return categoryDao.listExamCategoryWithChild(
                        PathUtils.appendPath(parent.getNodePath(), parent.getNodeValue() + ""), query);
            }
        }
        return categoryDao.listExamCategory(query);
    }

    @Override
    public Integer countChildExamCategory(String parentID) {
        return categoryDao.countChildExamCategory(parentID);
    }

    /**
     * Puts the category at the target order number among its siblings, shifting those in between.
     */
    @Override
    public void updateTargetOrder(String categoryID, Integer targetOrder) {
        ExamCategory category = categoryDao.getExamCategory(categoryID);
        // Unboxing needs an existing category with an order number, or this line throws.
        int from = category.getOrderNum();
        // Moving from 5 to 2, siblings 2 to 4 go to updateOrderAdd. Moving from 2 to 5, siblings 3
        // to 5 go to updateOrderMinus. An equal target shifts nobody.
        if (targetOrder < from) {
            categoryDao.updateOrderAdd(targetOrder, from - 1, category.getParentID());
        } else if (targetOrder > from) {
            categoryDao.updateOrderMinus(from + 1, targetOrder, category.getParentID());
        }
        // The moved category's old number lies outside each shifted range, so the shifts never
        // touch it; its new number is saved here.
        category.setOrderNum(targetOrder);
        categoryDao.updateExamCategory(category);
    }
}

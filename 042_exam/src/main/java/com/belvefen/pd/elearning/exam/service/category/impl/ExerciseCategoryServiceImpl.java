/*
 * Keeps the exercise category tree in ExerciseCategoryDao, each public method in one transaction.
 * A node's path joins its parent's path with the parent's node value, so all nodes below a
 * category share a path prefix. Node values follow the largest over the whole table, order numbers
 * the largest among the same parent. Both moveToRow forms end in updateTargetOrder.
 */
package com.belvefen.pd.elearning.exam.service.category.impl;

import com.belvefen.kcloud.core.utils.PathUtils;
import com.belvefen.pd.elearning.exam.dao.category.ExerciseCategoryDao;
import com.belvefen.pd.elearning.exam.service.category.ExerciseCategory;
import com.belvefen.pd.elearning.exam.service.category.ExerciseCategoryQuery;
import com.belvefen.pd.elearning.exam.service.category.ExerciseCategoryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ExerciseCategoryServiceImpl implements ExerciseCategoryService {

    @Autowired
    private ExerciseCategoryDao categoryDao;

    @Override
    public void addExerciseCategory(ExerciseCategory exerciseCategory) {
        ExerciseCategory parent = categoryDao.getExerciseCategory(exerciseCategory.getParentID());
        if (parent != null) {
            // With no parent found, the path stays as given. With a parent, PathUtils joins the
            // parent's path and its node value.
            exerciseCategory.setNodePath(PathUtils.appendPath(parent.getNodePath(), parent.getNodeValue() + ""));
        }
        // Node values grow over all categories: an empty table gives 1, and a largest value of 7
        // gives 8.
        Integer maxNodeValue = categoryDao.getMaxNodeValue();
        exerciseCategory.setNodeValue(maxNodeValue == null ? 1 : maxNodeValue + 1);
        // Order numbers count among siblings only: a parent's first child gets 1, each later one
        // the largest plus one.
        Integer maxOrder = categoryDao.getMaxOrder(exerciseCategory.getParentID());
        exerciseCategory.setOrderNum(maxOrder == null ? 1 : maxOrder + 1);
        categoryDao.addExerciseCategory(exerciseCategory);
    }

    @Override
    public void updateExerciseCategory(ExerciseCategory exerciseCategory) {
        categoryDao.updateExerciseCategory(exerciseCategory);
    }

    @Override
    public void deleteExerciseCategory(String[] ids) {
        categoryDao.deleteExerciseCategory(ids);
    }

    @Override
    public ExerciseCategory getExerciseCategory(String id) {
        return categoryDao.getExerciseCategory(id);
    }

    @Override
    public ExerciseCategory getExerciseCategoryByName(String parentID, String categoryName) {
        return categoryDao.getExerciseCategoryByName(parentID, categoryName);
    }

    @Override
    public void moveToRow(String parentID, String targetID, String sourceID) {
        // The target's order number becomes the row, so the source takes the target's place. For
        // example, moving source 5 onto target 2 shifts the target and those after it up to 4.
        moveToRow(parentID, categoryDao.getOrderNum(targetID), sourceID);
    }

    @Override
    public void moveToRow(String parentID, Integer row, String sourceID) {
        // The row is the source's new order number among its own siblings, which updateTargetOrder
        // finds from the source's stored parent.
        updateTargetOrder(sourceID, row);
    }

    /**
     * With searchIncludeSub, the query's parent first, then the categories below it at any depth;
     * else the query's own filter.
     */
    @Override
    public List<ExerciseCategory> listExerciseCategory(ExerciseCategoryQuery query) {
        // A missing parent ID, or one that finds no row, falls back to the plain filter.
        if (query.isSearchIncludeSub() && query.getQueryParentID() != null) {
            ExerciseCategory parent = categoryDao.getExerciseCategory(query.getQueryParentID());
            if (parent != null) {
                // The path passed is the one the parent's children carry, so the DAO can match
                // them and every node beneath.
                return categoryDao.listExerciseCategoryWithChild(
                        PathUtils.appendPath(parent.getNodePath(), parent.getNodeValue() + ""), query);
            }
        }
        return categoryDao.listExerciseCategory(query);
    }

    @Override
    public Integer countChildExerciseCategory(String parentID) {
        return categoryDao.countChildExerciseCategory(parentID);
    }

    /**
     * Puts the category at the target order number among its siblings, shifting those in between.
     */
    @Override
    public void updateTargetOrder(String categoryID, Integer targetOrder) {
        ExerciseCategory category = categoryDao.getExerciseCategory(categoryID);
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
        categoryDao.updateExerciseCategory(category);
    }
}

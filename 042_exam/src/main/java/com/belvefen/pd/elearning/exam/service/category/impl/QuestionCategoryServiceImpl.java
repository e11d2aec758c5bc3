/*
 * Keeps the tree of question categories, where each category stores a node value, a node path
 * built from its ancestors' values, and an order number among its siblings. Adding a category
 * derives all three from the parent and from current maxima. Listing with sub-categories turns a
 * parent into the path its descendants share. Moving rewrites the order numbers of the siblings
 * around the moved row. Every public method runs in a Spring transaction from the class
 * annotation, so the several DAO writes of a delete or a move commit together or roll back
 * together on a runtime exception.
 */
package com.belvefen.pd.elearning.exam.service.category.impl;

import com.belvefen.kcloud.core.utils.PathUtils;
import com.belvefen.pd.elearning.exam.dao.category.QuestionCategoryDao;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategory;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategoryQuery;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategoryService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class QuestionCategoryServiceImpl implements QuestionCategoryService {

    @Autowired
    private QuestionCategoryDao categoryDao;

    @Override
    public void addQuestionCategory(QuestionCategory questionCategory) {
        // The parent is looked up by the new category's parentID; when no category has that ID,
        // the node path is left as the caller set it.
        QuestionCategory parent = categoryDao.getQuestionCategory(questionCategory.getParentID());
        if (parent != null) {
            // The child's path is the parent's node path with the parent's node value appended, so
            // a parent with value 7 passes "7" to PathUtils after its own path.
            questionCategory.setNodePath(PathUtils.appendPath(parent.getNodePath(), parent.getNodeValue() + ""));
        }
        // The node value comes from one maximum taken without a parent argument, unlike the order
        // below; it is that highest value plus one, or 1 when the DAO returns null.
        Integer maxNodeValue = categoryDao.getMaxNodeValue();
        questionCategory.setNodeValue(maxNodeValue == null ? 1 : maxNodeValue + 1);
        // The order number is the highest among the parent's children plus one, so the new
        // category goes last, and a first child gets 1.
        Integer maxOrder = categoryDao.getMaxOrder(questionCategory.getParentID());
        questionCategory.setOrderNum(maxOrder == null ? 1 : maxOrder + 1);
        categoryDao.addQuestionCategory(questionCategory);
    }

    @Override
    public void updateQuestionCategory(QuestionCategory questionCategory) {
        categoryDao.updateQuestionCategory(questionCategory);
    }

    @Override
    public void deleteQuestionCategory(String[] ids) {
        // The rows removed by deleteRecCategoryByCatID are deleted one ID at a time before the
        // categories themselves; an empty array makes no calls here and passes an empty array to
        // the final delete.
        for (String id : ids) {
            categoryDao.deleteRecCategoryByCatID(id);
        }
        categoryDao.deleteQuestionCategory(ids);
    }

    @Override
    public QuestionCategory getQuestionCategory(String id) {
        return categoryDao.getQuestionCategory(id);
    }

    @Override
    public QuestionCategory getQuestionCategoryByName(String scopeCode, String categoryName) {
        return categoryDao.getQuestionCategoryByName(scopeCode, categoryName);
    }

    @Override
    public QuestionCategory getCategoryByNameAndPID(String parentID, String categoryName) {
        return categoryDao.getCategoryByNameAndPID(parentID, categoryName);
    }

    @Override
    public List<QuestionCategory> getQuestionCategoryByParentID(String parentID) {
        return categoryDao.getQuestionCategoryByParentID(parentID);
    }

    /**
     * With searchIncludeSub, the query's parent first, then the categories below it at any depth;
     * else its children.
     */
    @Override
    public List<QuestionCategory> listQuestionCategory(QuestionCategoryQuery query) {
        // Both the flag and a parent ID are needed; when the parent ID names no category, the code
        // falls back to the plain listing.
        if (query.isSearchIncludeSub() && query.getQueryParentID() != null) {
            QuestionCategory parent = categoryDao.getQuestionCategory(query.getQueryParentID());
            if (parent != null) {
                // The path passed is exactly the node path addQuestionCategory gives the parent's
                // direct children, which deeper descendants extend.
                return categoryDao.listQuestionCategoryWithChild(
                        PathUtils.appendPath(parent.getNodePath(), parent.getNodeValue() + ""), query);
            }
        }
        return categoryDao.listQuestionCategory(query);
    }

    @Override
    public Integer countChildQuestionCategory(String parentID) {
        return categoryDao.countChildQuestionCategory(parentID);
    }

    @Override
    public Integer countCategoryQuestion(String[] categoryIDs, String[] questionType) {
        return categoryDao.countCategoryQuestion(categoryIDs, questionType);
    }

    @Override
    public void moveToRow(String parentID, String targetID, String sourceID) {
        // The target's current order number becomes the row the source is moved to.
        moveToRow(parentID, categoryDao.getOrderNum(targetID), sourceID);
    }

    /**
     * Puts the source at the given order number among its siblings, shifting those in between.
     */
    @Override
    public void moveToRow(String parentID, int row, String sourceID) {
        // Example: moving from order 5 to row 2 passes 2 to 4 to updateOrderAdd, and moving from
        // order 2 to row 5 passes 3 to 5 to updateOrderMinus; either way the source then gets the
        // row, and equal orders make no writes.
        int from = categoryDao.getOrderNum(sourceID);
        if (from == row) {
            return;
        }
        if (row < from) {
            categoryDao.updateOrderAdd(row, from - 1, parentID);
        } else {
            categoryDao.updateOrderMinus(from + 1, row, parentID);
        }
        categoryDao.updateOrderNum(sourceID, row);
    }

    @Override
    public void updateTargetOrder(String categoryID, Integer targetOrder) {
        // The category must exist, since its parent ID is read from it, and targetOrder must not
        // be null, since it is unboxed to int.
        moveToRow(categoryDao.getQuestionCategory(categoryID).getParentID(), targetOrder, categoryID);
    }

    @Override
    public void addCategoryRelevance(String categoryID, String recommendID) {
        categoryDao.addCategoryRelevance(categoryID, recommendID);
    }

    @Override
    public List<String> listCategoryID(String recommendID) {
        return categoryDao.listCategoryID(recommendID);
    }
}

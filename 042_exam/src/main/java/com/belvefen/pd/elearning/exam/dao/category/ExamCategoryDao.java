/*
 * MyBatis mapper for the exam category tree. It covers create, update and delete by ID, lookups by
 * name or by parent, listing under a node path, and sibling order helpers keyed by parent ID. Each
 * @Param name is the key that its mapped statement reads.
 */
package com.belvefen.pd.elearning.exam.dao.category;

import com.belvefen.pd.elearning.exam.service.category.ExamCategory;
import com.belvefen.pd.elearning.exam.service.category.ExamCategoryQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ExamCategoryDao {

    void addExamCategory(ExamCategory examCategory);

    void updateExamCategory(ExamCategory examCategory);

    /**
     * The IDs are bound as one array named ids, so a single call can remove several categories.
     */
    void deleteExamCategory(@Param("ids") String[] ids);

    ExamCategory getExamCategory(@Param("id") String id);

    ExamCategory getExamCategoryByName(@Param("categoryName") String categoryName);

    ExamCategory getCategoryByNameAndPID(@Param("parentID")String parentID, @Param("categoryName")String categoryName);

    List<ExamCategory> getExamCategoryByParentID(@Param("parentID") String parentID);

    /**
     * The query bean is bound under the name query, so its properties are reached as
     * query.property in the mapped statement.
     */
    List<ExamCategory> listExamCategory(@Param("query") ExamCategoryQuery query);

    List<ExamCategory> listExamCategoryWithChild(@Param("nodePath") String nodePath,
                                                 @Param("query") ExamCategoryQuery query);

    Integer countChildExamCategory(@Param("parentID")String parentID);

    Integer getMaxNodeValue();
    String getNodePath(@Param("categoryID") String categoryID);
    /**
     * Both order shifts receive a pair of order bounds plus a parent ID, so the parent ID limits
     * them to one parent's children.
     */
    void updateOrderAdd(@Param("order") Integer order, @Param("bigOrder") Integer bigOrder,@Param("parentId") String parentId);
    void updateOrderMinus(@Param("order") Integer order, @Param("bigOrder") Integer bigOrder,@Param("parentId") String parentId);
    Integer getMaxOrder(@Param("parentId") String parentId);
}

/*
 * MyBatis mapper for the exercise category tree. It covers create, update and delete, lookups by
 * parent-scoped name and by parent, node-path listing, and two sets of sibling ordering calls. The
 * first set shifts orders between bounds; the second reads, sets and bumps orderNum, or finds a
 * sibling's ID by row position. Arguments bind by their @Param names.
 */
package com.belvefen.pd.elearning.exam.dao.category;

import com.belvefen.pd.elearning.exam.service.category.ExerciseCategory;
import com.belvefen.pd.elearning.exam.service.category.ExerciseCategoryQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ExerciseCategoryDao {

    void addExerciseCategory(ExerciseCategory exerciseCategory);

    void updateExerciseCategory(ExerciseCategory exerciseCategory);

    void deleteExerciseCategory(@Param("ids") String[] ids);

    ExerciseCategory getExerciseCategory(@Param("id") String id);

    /**
     * Name lookup is scoped by parent ID, so the same name can exist under different parents.
     */
    ExerciseCategory getExerciseCategoryByName(@Param("parentID") String parentID,@Param("categoryName") String categoryName);

    List<ExerciseCategory> getExerciseCategoryByParentID(@Param("parentID") String parentID);

    List<ExerciseCategory> listExerciseCategory(@Param("query") ExerciseCategoryQuery query);

    List<ExerciseCategory> listExerciseCategoryWithChild(@Param("nodePath") String nodePath,
                                                 @Param("query") ExerciseCategoryQuery query);

    Integer countChildExerciseCategory(@Param("parentID")String parentID);

    Integer getMaxNodeValue();

    /**
     * A second maximum query beside getMaxNodeValue, with no arguments either.
     */
    Integer getMaxExerciseNodeValue();

    String getNodePath(@Param("categoryID") String categoryID);

    void updateOrderAdd(@Param("order") Integer order, @Param("bigOrder") Integer bigOrder,@Param("parentId") String parentId);
    void updateOrderMinus(@Param("order") Integer order, @Param("bigOrder") Integer bigOrder,@Param("parentId") String parentId);
    Integer getMaxOrder(@Param("parentId") String parentId);

    /**
     * from and to are primitive ints, so both must be supplied and neither can be null, unlike the
     * boxed Integer bounds of updateOrderAdd.
     */
    void increaseOrderNum(@Param("parentID")String parentID,@Param("from")int from,@Param("to")int to);

    void updateOrderNum(@Param("id")String id,@Param("orderNum")int orderNum);

    /**
     * Together with getOrderNum and updateOrderNum, this lets a caller find the sibling at a row
     * position, read its order number and rewrite it.
     */
    String getIdByRow(@Param("parentID")String parentID,@Param("row")Integer row);

    Integer getOrderNum(@Param("id")String id);
}

/*
 * MyBatis mapper for question categories. It covers tree create, update and delete, lookups by
 * name, scope code and parent, node-path listing and sibling ordering. It also counts questions
 * per category and type, and maintains a link table between category IDs and recommend IDs. Every
 * argument is bound by its @Param name, which the mapped statements use as placeholders.
 */
package com.belvefen.pd.elearning.exam.dao.category;

import com.belvefen.pd.elearning.exam.service.category.CategoryQuestionQueryBean;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategory;
import com.belvefen.pd.elearning.exam.service.category.QuestionCategoryQuery;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface QuestionCategoryDao {

    void addQuestionCategory(QuestionCategory questionCategory);

    void updateQuestionCategory(QuestionCategory questionCategory);

    void deleteQuestionCategory(@Param("ids") String[] ids);

    QuestionCategory getQuestionCategory(@Param("id") String id);

    /**
     * The two name lookups differ in the key paired with the name: scope code here, and parent ID
     * in getCategoryByNameAndPID.
     */
    QuestionCategory getQuestionCategoryByName(@Param("scopeCode") String scopeCode, @Param("categoryName") String categoryName);

    /**
     * Pairs a parent ID with a scope code, without a name, to find the child category for that
     * scope.
     */
    QuestionCategory getQCategoryByScopeAndPID(@Param("parentID") String parentID, @Param("scopeCode") String scopeCode);

    QuestionCategory getCategoryByNameAndPID(@Param("parentID") String parentID, @Param("categoryName") String categoryName);

    List<QuestionCategory> getQuestionCategoryByParentID(@Param("parentID") String parentID);

    List<QuestionCategory> listQuestionCategory(@Param("query") QuestionCategoryQuery query);

    List<QuestionCategory> listQuestionCategoryWithChild(@Param("nodePath") String nodePath,
                                                 @Param("query") QuestionCategoryQuery query);

    Integer getMaxNodeValue();

    String getNodePath(@Param("categoryID") String categoryID);

    Integer countChildQuestionCategory(@Param("parentID")String parentID);

    /**
     * Both filters are arrays, so one call can cover several categories and question types.
     * countCategoryQuestionByGroup takes the same pair and returns one bean per group instead of a
     * single total.
     */
    Integer countCategoryQuestion(@Param("categoryIDs") String[] categoryIDs, @Param("questionType") String[] questionType);

    List<CategoryQuestionQueryBean> countCategoryQuestionByGroup(@Param("categoryIDs") String[] categoryIDs, @Param("questionType") String[] questionType);

    /**
     * Each row comes back as a map from column label to value, so callers read the counts by the
     * labels that the mapped query produces.
     */
    List<Map<String,Object>> countByQuestionType(@Param("categoryID") String categoryID);
    void updateOrderAdd(@Param("order") Integer order, @Param("bigOrder") Integer bigOrder,@Param("parentId") String parentId);
    void updateOrderMinus(@Param("order") Integer order, @Param("bigOrder") Integer bigOrder,@Param("parentId") String parentId);
    Integer getMaxOrder(@Param("parentId") String parentId);

    void increaseOrderNum(@Param("parentID")String parentID,@Param("from")int from,@Param("to")int to);

    void updateOrderNum(@Param("id")String id,@Param("orderNum")int orderNum);

    String getIdByRow(@Param("parentID")String parentID,@Param("row")Integer row);

    Integer getOrderNum(@Param("id")String id);


	/**
	 * The relevance methods manage category and recommend ID pairs. They add one pair, list one
	 * side given the other, and delete every pair by either side.
	 */
	void addCategoryRelevance(@Param("categoryID")String categoryID,@Param("recommendID") String recommendID);

	List<String> listRecommendID(@Param("categoryID") String categoryID);
	
	List<String> listCategoryID(@Param("recommendID") String recommendID);

	void deleteRecommendCategory(@Param("recommendID") String recommendID);

	/**
	 * Removes the links by category ID, the mirror of deleteRecommendCategory, which removes them
	 * by recommend ID.
	 */
	void deleteRecCategoryByCatID(@Param("categoryID") String categoryID);

}

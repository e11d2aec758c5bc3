/*
 * Declares the MyBatis mapper for collected questions. MyBatis builds the implementation from this
 * @Mapper interface, and each method runs the mapped statement of the same name, with @Param names
 * exposing the arguments to it. Every method except addCollectQuestion takes a userAssociateID, so
 * reads, counts and deletes are all scoped to one user. getQuestionIDs, getFirstCollectQuestion
 * and countByQuestionType also take a categoryID, so a caller can fetch the ID list, a starting
 * question and per-type counts within the same category scope.
 */
package com.belvefen.pd.elearning.exam.dao.collection;

import com.belvefen.pd.elearning.exam.service.collection.CollectQuestion;
import com.belvefen.pd.elearning.exam.service.collection.CollectQuestionQuery;
import com.belvefen.pd.elearning.exam.service.question.Question;
import com.belvefen.pd.elearning.exam.web.model.ExerciseListModel;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 收藏习题表数据操作接口
 */
@Mapper
public interface CollectQuestionDao {

    /**
     * 添加收藏习题表
     * @param collectQuestion 收藏习题表信息
     */
    void addCollectQuestion(CollectQuestion collectQuestion);
    /**
     * 获取收藏习题表
     */
    CollectQuestion getCollectQuestion(@Param("questionID") String questionID, @Param("userAssociateID") String userAssociateID);

    /**
     * The ids array and userAssociateID are passed together, so the mapped statement sees both the
     * rows to remove and the user they belong to.
     */
    void deleteCollectQuestion(@Param("ids") String[] ids, @Param("userAssociateID") String userAssociateID);

    /**
     * 查询收藏习题表列表
     * @param collectQuestionQuery 收藏习题表查询对象
     * @return 收藏习题表列表
     */
    List<CollectQuestion> listQuestion(@Param("query")CollectQuestionQuery collectQuestionQuery, @Param("userAssociateID") String userAssociateID);

    /**
     * Returns a boxed Integer, so a statement that yields no row gives null rather than zero, and
     * a caller that unboxes it must guard for that.
     */
    Integer countCollectQuestion(@Param("userAssociateID") String userAssociateID);

    /***
     * 根据考点统计收藏的习题数
     * @param userAssociateID
     * @param searchCategoryName
     * @return
     */
    List<Map<String,Object>> countCollectQuestionByCategory(@Param("userAssociateID") String userAssociateID, @Param("searchCategoryName") String searchCategoryName);

    /***
     * 根据精选练习统计收藏的习题数
     * @param userAssociateID
     * @param searchExerciseName
     * @return
     */
    List<ExerciseListModel> countCollectQuestionByExercise(@Param("userAssociateID") String userAssociateID, @Param("searchExerciseName") String searchExerciseName);

    /**
     * Returns plain ID strings, one per result row, in the order the statement produces them.
     */
    List<String> getQuestionIDs(@Param("userAssociateID") String userAssociateID,
                                @Param("categoryID") String categoryID);

    /**
     * This is a single-object result: MyBatis returns null when no row matches and throws when the
     * statement yields more than one row.
     */
    Question getFirstCollectQuestion(@Param("userAssociateID") String userAssociateID,
                                     @Param("categoryID") String categoryID);

    /**
     * The whole Question is bound under the name question, so the statement reads its properties
     * through that prefix (question.someProperty).
     */
    Integer getOrderNumInCategory(@Param("userAssociateID") String userAssociateID,
                                  @Param("question") Question question);

    /**
     * Each map is one result row keyed by column label, and the caller reads the counts out of
     * those keys.
     */
    List<Map<String,Object>> countByQuestionType(@Param("userAssociateID") String userAssociateID,
                                                 @Param("categoryID") String categoryID);

}

/*
 * MyBatis mapper for recommendation rows: inserts, updates, deletes by recommendation or by
 * business ID, single and paged lookups, and the order-number queries the service uses to append
 * and reorder rows within one parent. Each @Param name is the name the mapped SQL binds to, so
 * renaming one breaks that binding.
 */
package com.belvefen.pd.elearning.basic.information.recommend.dao;

import com.belvefen.pd.elearning.basic.information.recommend.service.Recommend;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendBusiness;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendBusinessCourse;
import com.belvefen.pd.elearning.basic.information.recommend.service.RecommendQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface RecommendDao {

    /**
     * 添加recommend
     * @param recommend
     */
    void addRecommend(Recommend recommend);

    /**
     * 修改recommend
     * @param recommend
     */
    void updateRecommend(Recommend recommend);

    /**
    * 删除recommend
    * @param ids
    */
    int deleteRecommend(@Param("ids")String[] ids);

   /**
    * 通过业务idl来删除 推荐信息
    * @param ids
    */
    int deleteByBusinessID(@Param("ids")String[] ids);

    /**
     * 获取recommend
     * @param recommendID
     * @return
     */
    Recommend getRecommend(String recommendID);

    /**
     * 分页查询recommend
     * @param query
     * @return
     */
    List<RecommendBusiness> listRecommend(@Param("query") RecommendQuery<RecommendBusiness> query);

    /**
     * 课程查询
     * @param query
     * @return
     */
    List<RecommendBusinessCourse> listRecommendCourse(@Param("query") RecommendQuery<RecommendBusinessCourse> query);

    /**
     * Returns a boxed Integer; moveToRow unboxes it when comparing, so a row with no stored number
     * ends in NullPointerException there.
     */
    Integer getOrderNum(@Param("id") String id);

    void increaseOrderNum(@Param("parentID") String parentID, @Param("from") int from, @Param("to") int to);
    void decreaseOrderNum(@Param("parentID") String parentID, @Param("from") int from, @Param("to") int to);
    void updateOrderNum(@Param("id") String id,@Param("orderNum") int orderNum);

    /**
     * May return null when the parent has no rows; addRecommend then starts numbering from 1.
     */
    Integer getMaxOrderNum(@Param("parentID") String parentID);

    /**
     * Maps a row position to a recommendation ID for the position-based moveToRow.
     */
    String getIdByRow(@Param("parentID") String parentID, @Param("row") Integer row);

    List<String> getBusinessIDs(@Param("ids") String[] ids);
}

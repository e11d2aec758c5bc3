/*
 * Service contract for recommendations: adding business IDs under a label, editing, deleting,
 * listing with course details, reordering within a parent, and topping up a label's list with
 * system-chosen courses.
 */
package com.belvefen.pd.elearning.basic.information.recommend.service;

import com.belvefen.pd.elearning.basic.information.recommendlabel.service.RecommendLabel;

import java.util.List;

public interface RecommendService {
    /**
     * 添加recommend
     */
     void addRecommend(String[] businessIDs, String userID, String recommendLabelID);

    /**
     * 修改recommend
     * @param recommend
     */
    void updateRecommend(Recommend recommend);

    /**
    * 删除recommend
    * @param ids
    */
     void deleteRecommend(String[] ids);

    /**
     * 通过业务idl来删除 推荐信息
     * @param ids
     */
     void deleteByBusinessID(String[] ids);

     Recommend getRecommend(String recommendID);

     List<RecommendBusiness> listRecommend(RecommendQuery<RecommendBusiness> query);

    List<RecommendBusinessCourse> listRecommendCourse(RecommendQuery<RecommendBusinessCourse> query);

    void moveToRow(String parentID, String targetID, String sourceID);

    List<String> getBusinessIDs(String[] ids);

    /**
     * Row-based variant; the implementation looks up the ID at that row and delegates to the
     * ID-based overload.
     */
    void moveToRow(String parentID, int targetRow, String sourceID);

    /**
     * Both system-data methods may append to the passed list and return it cut to the label's
     * count.
     */
    List<RecommendBusiness> getSystemData(RecommendLabel recommendLabel,List<RecommendBusiness> recommends,RecommendQuery query,String userID);

    List<RecommendBusinessCourse> getSystemDataNew(RecommendLabel recommendLabel,List<RecommendBusinessCourse> recommends,RecommendQuery query,String userID);
}

/*
 * MyBatis mapper for recommendation labels. It reads one label by ID or lists the labels matching
 * a RecommendLabelQuery, which the mapping sees as "query".
 */
package com.belvefen.pd.elearning.basic.information.recommendlabel.dao;

import com.belvefen.pd.elearning.basic.information.recommendlabel.service.RecommendLabel;
import com.belvefen.pd.elearning.basic.information.recommendlabel.service.RecommendLabelQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Reads recommendation labels.
 */
@Mapper
public interface RecommendLabelDao {

    /**
     * The ID is bound under the name "recommendLabelID".
     */
    RecommendLabel getRecommendLabel(@Param("recommendLabelID") String recommendLabelID);

    List<RecommendLabel> listRecommendLabel(@Param("query") RecommendLabelQuery query);
}

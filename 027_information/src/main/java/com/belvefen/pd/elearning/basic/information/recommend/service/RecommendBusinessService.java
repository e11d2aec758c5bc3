package com.belvefen.pd.elearning.basic.information.recommend.service;

import java.util.List;

/**
 * The recommendations of one type of business object ("course", "classes", ...), filled with the
 * objects themselves.
 */
public interface RecommendBusinessService {

    boolean isSupport(String type);

    List<RecommendBusiness> listRecommend(RecommendQuery<RecommendBusiness> query);
}

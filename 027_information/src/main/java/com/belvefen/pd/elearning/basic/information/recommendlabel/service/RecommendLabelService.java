/*
 * Reads recommendation labels, either one by ID or as a filtered list.
 */
package com.belvefen.pd.elearning.basic.information.recommendlabel.service;

import java.util.List;

/**
 * Recommendation labels.
 */
public interface RecommendLabelService {

    RecommendLabel getRecommendLabel(String recommendLabelID);

    List<RecommendLabel> listRecommendLabel(RecommendLabelQuery query);
}

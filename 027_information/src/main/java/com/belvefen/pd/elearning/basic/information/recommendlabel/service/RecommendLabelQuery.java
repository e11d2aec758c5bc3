package com.belvefen.pd.elearning.basic.information.recommendlabel.service;

import com.belvefen.kcloud.core.service.Query;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Filter of recommendation labels, passed to the mapper as "query".
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RecommendLabelQuery extends Query<RecommendLabel> {
    private String searchRecommendObjectID;
}

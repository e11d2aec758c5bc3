package com.belvefen.pd.elearning.basic.information.recommend.service;

import com.belvefen.kcloud.core.service.Query;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Filter of recommendations, passed to the mapper as "query": by label (one or several), by the
 * type of the recommended business ("classes", "course", ...) and, for classes, by name and type.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class RecommendQuery<T> extends Query<T> {
    private String searchRecommendLabelID;
    private String[] searchRecommendLabelIDs;
    private String searchType;
    private String searchUserID;
    private String searchClassName;
    private Integer searchTrainingClassType;
}

/*
 * Implements the label service by passing each call straight to the mapper, with no caching or
 * checks. Results are therefore exactly what the database mapping returns.
 */
package com.belvefen.pd.elearning.basic.information.recommendlabel.service.impl;

import com.belvefen.pd.elearning.basic.information.recommendlabel.dao.RecommendLabelDao;
import com.belvefen.pd.elearning.basic.information.recommendlabel.service.RecommendLabel;
import com.belvefen.pd.elearning.basic.information.recommendlabel.service.RecommendLabelQuery;
import com.belvefen.pd.elearning.basic.information.recommendlabel.service.RecommendLabelService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Reads recommendation labels from the database.
 */
@Service
public class RecommendLabelServiceImpl implements RecommendLabelService {

    @Autowired
    private RecommendLabelDao recommendLabelDao;

    @Override
    public RecommendLabel getRecommendLabel(String recommendLabelID) {
        // For an unknown ID this returns whatever the mapper gives for no row, which is null for a
        // single-object MyBatis select.
        return recommendLabelDao.getRecommendLabel(recommendLabelID);
    }

    @Override
    public List<RecommendLabel> listRecommendLabel(RecommendLabelQuery query) {
        // The query is passed on unchanged, and its filters are applied by the mapping.
        return recommendLabelDao.listRecommendLabel(query);
    }
}

/*
 * Computes a person's evaluation score for a year by listing all matching records and averaging
 * their fs values, rounded to two decimals.
 */
package com.belvefen.pd.elearning.undergraduateeval.service.impl;

import com.belvefen.pd.elearning.undergraduateeval.dao.UndergraduateEvalDao;
import com.belvefen.pd.elearning.undergraduateeval.service.UndergraduateEval;
import com.belvefen.pd.elearning.undergraduateeval.service.UndergraduateEvalQuery;
import com.belvefen.pd.elearning.undergraduateeval.service.UndergraduateEvalService;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UndergraduateEvalServiceImpl implements UndergraduateEvalService {

    @Autowired
    private UndergraduateEvalDao undergraduateEvalDao;

    @Override
    public Double getEvalScore(String gh, Integer year) {
        UndergraduateEvalQuery query = new UndergraduateEvalQuery();
        // The year becomes a span label, so year 2023 gives searchXn 2022-2023; a null year throws
        // a NullPointerException here.
        String searchXn = (year - 1) + "-" + year.intValue();
        query.setSearchGh(gh);
        query.setSearchXn(searchXn);
        query.setPageSize(-1);
        List<UndergraduateEval> listUndergraduateEval = undergraduateEvalDao.listUndergraduateEval(query);
        // No records yields 0.0 at once; records whose fs values are all empty also end at 0.0,
        // because averagingDouble returns zero over no elements.
        if (listUndergraduateEval.isEmpty()) {
            return 0.00;
        } else {
            Double evalScore = listUndergraduateEval.stream()
                    .filter(item -> StringUtils.isNotEmpty(item.getFs()))
                    .collect(Collectors.averagingDouble(item -> Double.valueOf(item.getFs())));
            BigDecimal b = new BigDecimal(evalScore.doubleValue());
            // Rounds half-up to two places; for example, fs values 80, 85 and 92 average 85.666…,
            // which is returned as 85.67.
            double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            return f1;
        }


    }
}

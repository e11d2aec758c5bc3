/*
 * Spring service that forwards the query unchanged to the MyBatis mapper and returns its rows. It
 * does no filtering, defaulting or unit conversion; the controller does all of that afterwards.
 */
package com.belvefen.pd.elearning.course.learnstat.service.impl;

import com.belvefen.pd.elearning.course.learnstat.dao.LearnStatDao;
import com.belvefen.pd.elearning.course.learnstat.service.LearnStat;
import com.belvefen.pd.elearning.course.learnstat.service.LearnStatQuery;
import com.belvefen.pd.elearning.course.learnstat.service.LearnStatService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LearnStatServiceImpl implements LearnStatService{

    @Autowired
    private LearnStatDao learnStatDao;

    @Override
    public List<LearnStat> listLearnStat(LearnStatQuery query) {
        return learnStatDao.listLearnStat(query);
    }
}

/*
 * Spring service that forwards each call unchanged to the injected LearningDurationDao mapper. It
 * adds no validation or caching of its own, so query results and nulls go straight back to
 * callers.
 */
package com.belvefen.pd.elearning.service.learningduration.impl;

import com.belvefen.pd.elearning.dao.learningduration.LearningDurationDao;
import com.belvefen.pd.elearning.service.learningduration.LearningDuration;
import com.belvefen.pd.elearning.service.learningduration.LearningDurationService;
import com.belvefen.pd.elearning.service.learninghour.LearningHourQuery;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LearningDurationServiceImpl implements LearningDurationService {

    /**
     * Uses field injection, so the mapper is set after construction and stays null if the class is
     * created outside Spring.
     */
    @Autowired
    private LearningDurationDao learningDurationDao;

    @Override
    public void addLearningDuration(LearningDuration learningDuration) {
        // No @Transactional is declared here, so the write runs in whatever transaction the caller
        // already holds.
        learningDurationDao.addLearningDuration(learningDuration);
    }

    @Override
    public void updateLearningDuration(LearningDuration learningDuration) {
        learningDurationDao.updateLearningDuration(learningDuration);
    }

    @Override
    public List<String> ListUserIDs(LearningHourQuery query) {
        return learningDurationDao.ListUserIDs(query);
    }

    @Override
    public List<String> listAllDeptUser(LearningHourQuery query) {
        return learningDurationDao.listAllDeptUser(query);
    }

    @Override
    public Integer countAllDeptUser(LearningHourQuery query) {
        // Returns the mapper's Integer as it is, and that value may be null.
        return learningDurationDao.countAllDeptUser(query);
    }
}

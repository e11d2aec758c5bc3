package com.belvefen.pd.elearning.classes.classesbasic.service;

import java.util.List;

/**
 * Training classes of the portal (the bh class pages); implemented by BhClassServiceImpl.
 */
public interface BhClassService {

    List<TrainingClass> listClassByUserId(String userId, String trainingType);
}

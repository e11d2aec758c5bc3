/*
 * Declares the service for a user's suspend data: a single lookup by SCORMCMICoreQuery, plus add
 * and update of a ScormCmiSuspendDataEntity.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.entity.ScormCmiSuspendDataEntity;

public interface IScormCmiSuspendDataService {
    /**
     * Returns one entity, not a list.
     */
    ScormCmiSuspendDataEntity findSingleCmiSuspendDataByUser(SCORMCMICoreQuery query);
    void addCmiSuspendData(ScormCmiSuspendDataEntity courseSuspendEntity);
    void updateSuspendData(ScormCmiSuspendDataEntity courseSuspendEntity);
}

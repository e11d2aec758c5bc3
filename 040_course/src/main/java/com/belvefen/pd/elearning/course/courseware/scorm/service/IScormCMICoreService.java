/*
 * Declares the service operations for a user's CMI core data: a single lookup by
 * SCORMCMICoreQuery, and add and update of a ScormCmiCore, neither of which returns a count.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.service;

import com.belvefen.pd.elearning.course.courseware.scorm.bean.SCORMCMICoreQuery;
import com.belvefen.pd.elearning.course.courseware.scorm.bean.ScormCmiCore;

public interface IScormCMICoreService {

    /**
     * 查询指定用户的CMI核心数据
     */
    ScormCmiCore findSingleCmiCoreByUser(SCORMCMICoreQuery query);

    /**
     * 添加CMI核心数据
     */
    void addScormCmiCore(ScormCmiCore cmiCoreEntity);

    /**
     * 更新CMI核心数据
     */
    void updateScormCmiCore(ScormCmiCore cmiCoreEntity);
}

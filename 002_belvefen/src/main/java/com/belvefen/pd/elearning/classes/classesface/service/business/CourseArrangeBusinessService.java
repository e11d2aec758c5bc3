/*
 * Defines the contract that each arrangement-type handler implements. checkType picks a handler by
 * its type string, and the other methods load, create, retime, delete or check completion of the
 * business object linked to an arrangement.
 */
package com.belvefen.pd.elearning.classes.classesface.service.business;

import com.belvefen.pd.elearning.classes.classesface.service.CourseArrangement;

public interface CourseArrangeBusinessService {
    /**
     * Returns true when this handler serves the given arrangement type string.
     */
    boolean checkType(String type);

    Object getBusinessObj(String id);

    void addOrUpdateBusinessObj(CourseArrangement courseArrangement);

    void updateTime(CourseArrangement courseArrangement);

    void deleteBusinessObj(CourseArrangement courseArrangement);

    /**
     * 获取课程是否完成学习
     */
    int isFinish(String userID,CourseArrangement courseArrangement);
}

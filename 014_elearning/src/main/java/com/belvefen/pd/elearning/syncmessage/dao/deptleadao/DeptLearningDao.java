/*
 * MyBatis mapper that writes three kinds of department learning records, one insert per call. Each
 * method takes the whole object, so the mapped statement reads that object's properties directly
 * by name.
 */
package com.belvefen.pd.elearning.syncmessage.dao.deptleadao;

import com.belvefen.pd.elearning.syncmessage.service.deptleaservice.DeptFaceLearn;
import com.belvefen.pd.elearning.syncmessage.service.deptleaservice.DeptLearningTime;
import com.belvefen.pd.elearning.syncmessage.service.deptleaservice.DeptOnlineLearn;

import org.apache.ibatis.annotations.Mapper;

/**
 * The annotation lets MyBatis scanning register this interface and supply its implementation at
 * runtime. All three methods return void, so a caller gets no row count back, and a failed insert
 * shows up only as an exception thrown by MyBatis.
 */
@Mapper
public interface DeptLearningDao {
    /**
     * 部门培训时间信息入库
     *
     * @param deptLearningTime 部门培训时间对象
     */
    void addDeptLearning(DeptLearningTime deptLearningTime);

    /**
     * 部门线下学习信息入库
     *
     * @param deptFaceLearn 部门线下学习信息对象
     */
    void addDeptFaceLearn(DeptFaceLearn deptFaceLearn);

    /**
     * 部门线上学习信息入库
     *
     * @param deptOnlineLearn 部门线上学习对象
     */
    void addDeptOnlineLearn(DeptOnlineLearn deptOnlineLearn);
}

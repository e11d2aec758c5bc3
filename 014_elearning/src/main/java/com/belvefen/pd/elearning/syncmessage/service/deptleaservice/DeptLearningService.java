package com.belvefen.pd.elearning.syncmessage.service.deptleaservice;

/**
 * Service layer over the department statistics mapper, with the same three insert operations.
 */
public interface DeptLearningService {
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

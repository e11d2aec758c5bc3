/*
 * Spring service bean that stores three kinds of department learning records. Each add method
 * passes its argument straight to the injected DeptLearningDao, unchanged and without validation.
 * The bean holds no state apart from that DAO reference.
 */
package com.belvefen.pd.elearning.syncmessage.service.deptleaservice.impl;

import com.belvefen.pd.elearning.syncmessage.dao.deptleadao.DeptLearningDao;
import com.belvefen.pd.elearning.syncmessage.service.deptleaservice.DeptFaceLearn;
import com.belvefen.pd.elearning.syncmessage.service.deptleaservice.DeptLearningService;
import com.belvefen.pd.elearning.syncmessage.service.deptleaservice.DeptLearningTime;
import com.belvefen.pd.elearning.syncmessage.service.deptleaservice.DeptOnlineLearn;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeptLearningServiceImpl implements DeptLearningService{
    /**
     * Spring injects this field after construction. If the class is created with new and left
     * unwired, every add method throws NullPointerException.
     */
    @Autowired
    private DeptLearningDao deptLearningDao;

    @Override
    public void addDeptLearning(DeptLearningTime deptLearning) {
        deptLearningDao.addDeptLearning(deptLearning);
    }

    @Override
    public void addDeptFaceLearn(DeptFaceLearn deptFaceLearn) {
        deptLearningDao.addDeptFaceLearn(deptFaceLearn);
    }

    @Override
    public void addDeptOnlineLearn(DeptOnlineLearn deptOnlineLearn) {
        deptLearningDao.addDeptOnlineLearn(deptOnlineLearn);
    }
}

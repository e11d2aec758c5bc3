/*
 * Implements ExamOrgApplyService by passing each call to the Spring-injected ExamOrgApplyDao;
 * every method but the add loop is one DAO call, with no checks or changes of its own.
 */
package com.belvefen.pd.elearning.exam.service.orgapply.impl;

import com.belvefen.pd.elearning.exam.dao.orgapply.ExamOrgApplyDao;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApply;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApplyQuery;
import com.belvefen.pd.elearning.exam.service.orgapply.ExamOrgApplyService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExamOrgApplyServiceImpl implements ExamOrgApplyService {

    /**
     * Field injection; nothing in this class works until Spring has set it.
     */
    @Autowired
    private ExamOrgApplyDao examOrgApplyDao;

    @Override
    public void addExamOrgApply(List<ExamOrgApply> list) {
        // Inserts with one DAO call per record in list order; an empty list does nothing, a null
        // list throws NullPointerException, and an exception partway stops the loop before the
        // rest.
        for (ExamOrgApply examOrgApply : list) {
            examOrgApplyDao.addExamOrgApply(examOrgApply);
        }

    }

    @Override
    public void updateExamOrgApply(ExamOrgApply examOrgApply) {
        examOrgApplyDao.updateExamOrgApply(examOrgApply);
    }

    @Override
    public void deleteExamOrgApplyByExamId(String examID) {
        examOrgApplyDao.deleteExamOrgApplyByExamId(examID);
    }

    @Override
    public List<ExamOrgApply> findExamOrgApplyByExamId(String examID) {
        // Returns the DAO's list as is, with no copying or sorting here.
        List<ExamOrgApply> list = examOrgApplyDao.findExamOrgApplyByExamId(examID);
       return list;
    }


    @Override
    public void deleteExamOrgApply(String[] applyIds) {
        examOrgApplyDao.deleteExamOrgApply(applyIds);
    }

    @Override
    public ExamOrgApply getExamOrgApplyByID(String applyId) {
        return examOrgApplyDao.getExamOrgApplyByID(applyId);
    }

    @Override
    public List<ExamOrgApply> listExamOrgApplyByPage(ExamOrgApplyQuery query) {
        return examOrgApplyDao.listExamOrgApplyByPage(query);
    }
}

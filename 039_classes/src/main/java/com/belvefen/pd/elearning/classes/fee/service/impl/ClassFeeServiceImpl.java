/*
 * Spring service that forwards every call unchanged to ClassFeeDao and adds no checks or logic of
 * its own. The controller relies on it for the delete-then-insert save of a class's fees.
 */
package com.belvefen.pd.elearning.classes.fee.service.impl;

import com.belvefen.pd.elearning.classes.fee.dao.ClassFeeDao;
import com.belvefen.pd.elearning.classes.fee.service.ClassFee;
import com.belvefen.pd.elearning.classes.fee.service.ClassFeeQuery;
import com.belvefen.pd.elearning.classes.fee.service.ClassFeeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassFeeServiceImpl implements ClassFeeService {

    @Autowired
    private ClassFeeDao classFeeDao;
    @Override
    public void addClassFee(ClassFee classFee) {
        classFeeDao.addClassFee(classFee);
    }


    @Override
    public void updateClassFee(ClassFee classFee) {
        classFeeDao.updateClassFee(classFee);
    }


    @Override
    public void deleteClassFee(String[] ids) {
        // The row count from the mapper is dropped, so callers cannot tell whether any row
        // matched.
        classFeeDao.deleteClassFee(ids);
    }


    @Override
    public ClassFee getClassFee(String classFeeID) {
        return classFeeDao.getClassFee(classFeeID);
    }


    @Override
    public List<ClassFee> listClassFee(ClassFeeQuery query) {
        // The returned list is what the controller stores back on the same query object.
        return classFeeDao.listClassFee(query);
    }

}

/*
 * Spring service that hands each of the three fee-statistic queries unchanged to the injected
 * ClassFeeStatisticDao and returns the DAO's list as is. It adds no filtering, paging or caching,
 * and it keeps no state of its own besides the DAO reference.
 */
package com.belvefen.pd.elearning.classes.feeStatistic.service.impl;

import com.belvefen.pd.elearning.classes.feeStatistic.dao.ClassFeeStatisticDao;
import com.belvefen.pd.elearning.classes.feeStatistic.service.ClassFeeDetail;
import com.belvefen.pd.elearning.classes.feeStatistic.service.ClassFeeStatistic;
import com.belvefen.pd.elearning.classes.feeStatistic.service.ClassFeeStatisticQuery;
import com.belvefen.pd.elearning.classes.feeStatistic.service.ClassFeeStatisticService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassFeeStatisticServiceImpl implements ClassFeeStatisticService {

    @Autowired private ClassFeeStatisticDao  classFeeDao;
    @Override
    public List<ClassFeeStatistic> listClassFee(ClassFeeStatisticQuery classFeeStatisticQuery) {
        return classFeeDao.listClassFee(classFeeStatisticQuery);
    }

    @Override
    public List<ClassFeeStatistic> listClassFeeByIDs(ClassFeeStatisticQuery classFeeStatisticQuery) {return classFeeDao.listClassFeeByIDs(classFeeStatisticQuery);}

    @Override
    public List<ClassFeeDetail> listClassFeeDetail(ClassFeeStatisticQuery<ClassFeeDetail> statQuery) {
        return classFeeDao.listClassFeeDetail(statQuery);
    }
}

/*
 * Implements the fee service by handing each call straight to the injected mapper, with no checks,
 * defaults or conversion in between. Every argument reaches the mapper unchanged, and every result
 * comes back exactly as the mapper returns it.
 */
package com.belvefen.pd.elearning.classes.otherunitclassfee.service.impl;

import com.belvefen.pd.elearning.classes.otherunitclassfee.dao.OtherUnitClassFeeDao;
import com.belvefen.pd.elearning.classes.otherunitclassfee.service.OtherUnitClassFee;
import com.belvefen.pd.elearning.classes.otherunitclassfee.service.OtherUnitClassFeeQuery;
import com.belvefen.pd.elearning.classes.otherunitclassfee.service.OtherUnitClassFeeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 外出班级费用上报业务接口实现
 */
@Service
public class OtherUnitClassFeeServiceImpl implements OtherUnitClassFeeService {

    /**
     * Spring injects the mapper into this field after construction, so it stays null if the class
     * is created outside Spring.
     */
    @Autowired
    private OtherUnitClassFeeDao otherUnitClassFeeDao;

    /**
     * 添加
     *
     * @param otherUnitClassFee
     */
    @Override
    public void addOtherUnitClassFee(OtherUnitClassFee otherUnitClassFee) {
        otherUnitClassFeeDao.addOtherUnitClassFee(otherUnitClassFee);
    }

    /**
     * 修改
     *
     * @param otherUnitClassFee
     */
    @Override
    public void updateOtherUnitClassFee(OtherUnitClassFee otherUnitClassFee) {
        otherUnitClassFeeDao.updateOtherUnitClassFee(otherUnitClassFee);
    }

    /**
     * 删除
     *
     * @param idArr
     */
    @Override
    public void deleteOtherUnitClassFee(String[] idArr) {
        // The affected-row count returned by the mapper is not passed on, so callers cannot tell
        // how many ids matched.
        otherUnitClassFeeDao.deleteOtherUnitClassFee(idArr);
    }

    /**
     * 获取信息
     *
     * @param feeID
     * @return
     */
    @Override
    public OtherUnitClassFee getOtherUnitClassFee(String feeID) {
        // For an id with no row, MyBatis returns null from a single-object select, and that null
        // reaches the caller.
        return otherUnitClassFeeDao.getOtherUnitClassFee(feeID);
    }

    /**
     * 查询列表
     *
     * @param otherUnitClassFeeQuery
     * @return
     */
    @Override
    public List<OtherUnitClassFee> listOtherUnitClassFee(OtherUnitClassFeeQuery otherUnitClassFeeQuery) {
        return otherUnitClassFeeDao.listOtherUnitClassFee(otherUnitClassFeeQuery);
    }


}

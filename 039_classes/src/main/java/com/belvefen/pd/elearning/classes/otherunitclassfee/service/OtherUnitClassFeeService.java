package com.belvefen.pd.elearning.classes.otherunitclassfee.service;

import java.util.List;

/**
 * 外出班级费用上报业务接口
 */
public interface OtherUnitClassFeeService {

    /**
     * 添加
     * @param otherUnitClassFee
     */
    public void addOtherUnitClassFee(OtherUnitClassFee otherUnitClassFee);

    /**
     * 修改
     * @param otherUnitClassFee
     */
    public void updateOtherUnitClassFee(OtherUnitClassFee otherUnitClassFee);

    /**
     * 删除
     * @param idArr
     */
    public void deleteOtherUnitClassFee(String[] idArr);

    /**
     * 获取信息
     * @param feeID
     * @return
     */
    public OtherUnitClassFee getOtherUnitClassFee(String feeID);

    /**
     * 查询列表
     * @param otherUnitClassFeeQuery
     * @return
     */
    public List<OtherUnitClassFee> listOtherUnitClassFee(OtherUnitClassFeeQuery otherUnitClassFeeQuery);


}

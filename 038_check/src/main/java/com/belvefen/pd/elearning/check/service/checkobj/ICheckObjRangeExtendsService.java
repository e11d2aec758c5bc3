package com.belvefen.pd.elearning.check.service.checkobj;

/**
 * 考核对象范围扩展：一种考核对象类型（UserRange、OrgRange）可选的一种范围
 */
public interface ICheckObjRangeExtendsService {

    /**
     * @return 考核对象类型编码，如 UserRange
     */
    String getCheckObjRangeCode();

    /**
     * @return 该范围的说明
     */
    CheckRangeBean getCheckRangeBean();

    /**
     * 考核发布时初始化考核对象的考核值
     */
    void publishCheck(String checkID);
}

package com.belvefen.pd.base.core.valueobject;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description 抽取创建类，用于基本信息中创建人信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Creator {

    /**
     * 创建用户id
     */
    private String createUserId;

    /**
     * 创建用户名称
     */
    private String createUserName;

    /**
     * 创建机构id
     */
    private String createOrgId;

    /**
     * 创建机构名称
     */
    private String createOrgName;
}

package com.belvefen.pd.base.core.valueobject;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @Description 抽取修改人类，用于基本信息中修改人信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Modifier {

    /**
     * 修改人id
     */
    private String modifyUserId;

    /**
     * 修改人名称
     */
    private String modifyUserName;

    /**
     * 修改人所属机构id
     */
    private String modifyOrgId;

    /**
     * 修改人所属机构名称
     */
    private String modifyOrgName;
}

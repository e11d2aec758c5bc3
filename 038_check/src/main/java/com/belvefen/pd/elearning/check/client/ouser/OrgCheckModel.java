package com.belvefen.pd.elearning.check.client.ouser;

/**
 * 机构考核参数
 */
public class OrgCheckModel {
}

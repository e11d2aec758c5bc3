package com.belvefen.pd.elearning.check.checkobj.web.model;

import com.belvefen.pd.elearning.check.checkobj.service.CheckObj;

/**
 * 考核对象信息
 */
public class CheckObjInfo extends CheckObj {
}

/*
 * Serializable row pairing an integer cover-type code with a face-to-face class count stored as a
 * String. It has the same shape as DeptOnLineSta but is keyed by coverType instead of classType.
 */
package com.belvefen.pd.elearning.web.model;

import java.io.Serializable;

public class DeptStatisticByCover implements Serializable{

    private static final long serialVersionUID = 1L;
    
    /**
     * 覆盖人员
     */
    private Integer coverType;
    
    /**
     * 面授班数量
     */
    private String fullTimeNum;

	
	public Integer getCoverType() {
		return coverType;
	}

	public void setCoverType(Integer coverType) {
		this.coverType = coverType;
	}

	public String getFullTimeNum() {
		return fullTimeNum;
	}

	public void setFullTimeNum(String fullTimeNum) {
		this.fullTimeNum = fullTimeNum;
	}
    
    


}

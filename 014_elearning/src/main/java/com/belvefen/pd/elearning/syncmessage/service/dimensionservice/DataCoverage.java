/*
 * Mutable bean for one coverage dimension row. It pairs a name with two identifiers plus an enable
 * flag and an invalid date, all exposed through unchecked getters and setters.
 */
package com.belvefen.pd.elearning.syncmessage.service.dimensionservice;

import java.util.Date;

public class DataCoverage {
    private String dataCoverageID;
    private String coverageName;
    private String coverageID;
    /**
     * Nullable Integer; unboxing an unset value throws NullPointerException.
     */
    private Integer isEnable;
    /**
     * Stored and returned by reference, so callers share this mutable Date with the bean.
     */
    private Date invalidDate;

    public String getDataCoverageID() {
        return dataCoverageID;
    }

    public void setDataCoverageID(String dataCoverageID) {
        this.dataCoverageID = dataCoverageID;
    }

    public String getCoverageName() {
        return coverageName;
    }

    public void setCoverageName(String coverageName) {
        this.coverageName = coverageName;
    }

    public String getCoverageID() {
        return coverageID;
    }

    public void setCoverageID(String coverageID) {
        this.coverageID = coverageID;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public Date getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(Date invalidDate) {
        this.invalidDate = invalidDate;
    }
}

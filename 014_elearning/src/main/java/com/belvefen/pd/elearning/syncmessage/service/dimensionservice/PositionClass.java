package com.belvefen.pd.elearning.syncmessage.service.dimensionservice;

import java.util.Date;

/**
 * Mutable bean for one position-class dimension row, carrying a name, two identifiers, an enable
 * flag and an invalid date. Values go in and out through plain accessors that neither check nor
 * copy them.
 */
public class PositionClass {
    private String dataPositionClassID;
    private String positionClassName;
    private String positionClassID;
    /**
     * Integer rather than int, so null means unset, and auto-unboxing a null value throws
     * NullPointerException.
     */
    private Integer isEnable;
    /**
     * The Date is shared by reference with whoever set or read it, so mutating it changes this
     * bean.
     */
    private Date invalidDate;

    public String getDataPositionClassID() {
        return dataPositionClassID;
    }

    public void setDataPositionClassID(String dataPositionClassID) {
        this.dataPositionClassID = dataPositionClassID;
    }

    public String getPositionClassName() {
        return positionClassName;
    }

    public void setPositionClassName(String positionClassName) {
        this.positionClassName = positionClassName;
    }

    public String getPositionClassID() {
        return positionClassID;
    }

    public void setPositionClassID(String positionClassID) {
        this.positionClassID = positionClassID;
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

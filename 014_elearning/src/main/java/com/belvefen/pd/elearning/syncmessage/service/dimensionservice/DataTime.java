/*
 * Mutable bean pairing a string identifier with a Date. The Date is stored and returned by
 * reference, so callers share one mutable instance.
 */
package com.belvefen.pd.elearning.syncmessage.service.dimensionservice;

import java.util.Date;

public class DataTime {
    private String dataTimeID;
    private Date dataData;

    public String getDataTimeID() {
        return dataTimeID;
    }

    public void setDataTimeID(String dataTimeID) {
        this.dataTimeID = dataTimeID;
    }

    public Date getDataData() {
        return dataData;
    }

    public void setDataData(Date dataData) {
        this.dataData = dataData;
    }
}

package com.belvefen.pd.elearning.service.learninghour;

import java.util.Date;

/**
 * A user's learning hours of one year (date is in that year).
 */
public class HisLearnHour {
    private Date date;
    private Double hour;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Double getHour() {
        return hour;
    }

    public void setHour(Double hour) {
        this.hour = hour;
    }
}

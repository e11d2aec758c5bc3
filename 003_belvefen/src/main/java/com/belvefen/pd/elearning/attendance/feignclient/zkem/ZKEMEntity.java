/*
 * Holds one punch record as three Strings, the time included, so no date parsing happens here and
 * callers must parse it themselves.
 */
package com.belvefen.pd.elearning.attendance.feignclient.zkem;

/**
 * One punch record of the attendance machine.
 */
public class ZKEMEntity {
    private String userId;
    /**
     * enrollNumber is kept apart from userId, and nothing here links the two.
     */
    private String enrollNumber;
    private String time;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEnrollNumber() {
        return enrollNumber;
    }

    public void setEnrollNumber(String enrollNumber) {
        this.enrollNumber = enrollNumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

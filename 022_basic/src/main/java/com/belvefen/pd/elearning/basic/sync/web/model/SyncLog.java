/*
 * One synchronisation run: its type, state, added and updated counts, start and end dates, and the
 * running user.
 */
package com.belvefen.pd.elearning.basic.sync.web.model;

import java.util.Date;

import lombok.Data;

@Data
public class SyncLog {

    private String syncLogID;
    private Integer addNum;
    private Integer updateNum;
    private Integer state;
    private String type;
    private Date endDate;
    private Date startDate;
    private String userID;
    private String userName;
}

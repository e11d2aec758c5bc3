/*
 * Holds a log entry: its creation date, message text and type.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user;

import java.util.Date;

import lombok.Data;

@Data
public class ZoomLog {

    private Date crtDate;
    private String message;
    private String type;
}

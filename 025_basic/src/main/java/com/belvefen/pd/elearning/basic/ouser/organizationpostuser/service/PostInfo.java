/*
 * Data holder for a post (job title) with its code, place in the display order, creator and
 * enabled flag.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service;

import java.util.Date;

import lombok.Data;

@Data
public class PostInfo {

    private String postInfoID;
    private String postName;
    private String postCode;
    private Integer orderNum;
    private Date createDate;
    private String createUser;
    private Integer isEnable;
}

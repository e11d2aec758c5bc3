/*
 * Data holder that links a user to an organisation post, with the post's organisation, post info,
 * name and state alongside; Lombok generates accessors and equality.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service;

import java.util.Date;

import lombok.Data;

@Data
public class OrganizationPostUser {

    private String userID;
    private String organizationPostUserID;
    private String organizationID;
    private String postInfoID;
    private String postName;
    private String name;
    private Integer state;
    private Date invalidDate;
    private String organizationPostID;
    private Date createDate;
    private Integer isEnable;
}

/*
 * Data holder for a post as one organisation holds it, with its own organisation-post id beside
 * the post info id; Lombok generates the accessors.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationpostuser.service;

import java.util.Date;

import lombok.Data;

@Data
public class OrganizationPost {

    private String postInfoID;
    private String organizationPostID;
    private String organizationID;
    private String postName;
    private String postCode;
    private Integer orderNum;
    private PostInfo postInfo;
    private String userNames;
    private Date createDate;
    private Integer isEnable;
}

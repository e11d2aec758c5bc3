package com.belvefen.pd.elearning.basic.ouser.user.web.model;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The user fields that statistics keep, published with each user change.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OrgUserStaModel {

    private String userId;
    private String name;
    private Integer gender;
    private Date birthday;
    private String organizationId;
    private String organizationName;
    private String position;
    private String positionClass;
}

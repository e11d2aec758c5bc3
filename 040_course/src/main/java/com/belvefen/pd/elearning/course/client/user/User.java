/*
 * A user's profile as a Lombok bean of independent fields: identity and contact details, job and
 * education facts, creation data, and flags for enabled and checked. Every field is a wrapper
 * type, String or Date, so any of them can be null. Here userId is spelled with a lower-case d,
 * unlike the userID of OrgUserModel and CourseComment.
 */
package com.belvefen.pd.elearning.course.client.user;

import lombok.Data;
import java.util.*;

@Data
public class User {
    private String name;
    private Integer gender;
    private Date birthday;
    private String bornPlace;
    private String businessArea;
    private String company;
    private Date createDate;
    private Integer createType;
    private String createUser;
    private String education;
    private String email;
    private String empNum;
    private String headImg;
    private String idCard;
    private String industry;
    private Boolean isCheck;
    private Boolean isEnable;
    private Date jobDate;
    private String mobileNumber;
    private String nationality;
    private String nickName;
    private String political;
    private String position;
    private String positionClass;
    private String profession;
    private String professionalTitles;
    private String syncCode;
    private String telphone;
    private Integer userAdminCat;
    private String userId;
    private String venue;
}

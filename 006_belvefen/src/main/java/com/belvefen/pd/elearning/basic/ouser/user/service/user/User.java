/*
 * Holds a user's profile fields and, in account, the linked Account. Lombok generates the
 * accessors, equals, hashCode and toString, and a no-argument constructor sits beside the import
 * constructor.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user;

import java.util.Date;

import com.belvefen.pd.elearning.basic.ouser.user.service.account.Account;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class User {

    /** A user read from an import row. */
    public User(String name, Integer gender, Date birthday, String mobileNumber, String position, String email,
            String zcodeEmail, String idCard, String political, String education, String originalName, String country,
            String religion, String idType, Integer isForce) {
        // Sets only the fifteen given fields; userId, account, createDate and every other field
        // stay null until they are set.
        this.name = name;
        this.gender = gender;
        this.birthday = birthday;
        this.mobileNumber = mobileNumber;
        this.position = position;
        this.email = email;
        this.zcodeEmail = zcodeEmail;
        this.idCard = idCard;
        this.political = political;
        this.education = education;
        this.originalName = originalName;
        this.country = country;
        this.religion = religion;
        this.idType = idType;
        this.isForce = isForce;
    }


    private String userId;
    private String email;
    private String mobileNumber;
    private String name;
    private String idCard;
    private Integer userType;
    private Date birthday;
    /**
     * Boxed Boolean fields such as isEnable and isCheck may be null. Lombok names their accessors
     * getIsEnable and setIsEnable, not isEnable.
     */
    private Boolean isEnable;
    private Account account;
    private Integer gender;
    private String originalName;
    private String position;
    private Date createDate;
    private String positionClass;
    private String education;
    private String political;
    private String zcodeEmail;
    private String nationality;
    private String headImg;
    private Boolean isCheck;
    private Date jobDate;
    private String rongToken;
    private String createUser;
    private String bornPlace;
    private String company;
    private Integer createType;
    private String empNum;
    private String industry;
    private String nickName;
    private String profession;
    private String professionalTitles;
    private String syncCode;
    private String telphone;
    private Integer userAdminCat;
    private String country;
    private String idType;
    private String religion;
    private String zcode;
    /**
     * Capitalised names such as GH, MZMC, NL, XBMC, XZC, ZGXL and ZZMMMC keep their spelling.
     * Lombok builds accessors such as getGH and setMZMC from them, and any code that maps by
     * property name must match those accessors.
     */
    private String GH;
    private Integer isForce;
    private String MZMC;
    private String NL;
    private String studentNumber;
    private Date userModifyTime;
    private String userName;
    private Integer userPoints;
    private String XBMC;
    private String XZC;
    private String ZGXL;
    private String ZZMMMC;
    private Integer sequenceNumber;
    /** The device news IDs of the user (column news_ids), that news are pushed to. */
    private String newsId;
}

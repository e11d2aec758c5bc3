/*
 * Carries two separate arrays, professions and userIDs; nothing here ties their lengths together.
 */
package com.belvefen.pd.elearning.basic.ouser.user.web.model;


import lombok.Data;

@Data
public class UserAndProfessions {

    private String[] professions;
    private String[] userIDs;
}

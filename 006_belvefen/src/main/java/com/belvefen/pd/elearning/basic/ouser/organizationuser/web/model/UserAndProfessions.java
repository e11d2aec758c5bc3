/*
 * Pairs an array of professions with an array of user IDs.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationuser.web.model;


import lombok.Data;

@Data
public class UserAndProfessions {

    private String[] professions;
    private String[] userIDs;
}

/*
 * Pairs one organisation ID with an array of professions.
 */
package com.belvefen.pd.elearning.basic.ouser.organizationuser.web.model;


import lombok.Data;

@Data
public class OrgAndProfessions {

    private String orgID;
    private String[] professions;
}

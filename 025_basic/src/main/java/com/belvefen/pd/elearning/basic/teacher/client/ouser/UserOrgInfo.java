/*
 * Contact details of one user, as returned by listUserOrg.
 */
package com.belvefen.pd.elearning.basic.teacher.client.ouser;


import lombok.Data;

@Data
public class UserOrgInfo {

    private String email;
    private String mobileNumber;
    private String name;
    private String userId;
}

/*
 * Organisation as read from the user service, with only its name.
 */
package com.belvefen.pd.elearning.basic.teacher.client.ouser;


import lombok.Data;

@Data
public class OrganizationModel {

    private String organizationName;
}

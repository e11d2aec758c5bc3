/*
 * Person record plus its user id; generated equality includes the inherited fields.
 */
package com.belvefen.pd.elearning.basic.ouser.sync.service;


import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class UserResource extends UserPersonResource {

    private String userID;
}

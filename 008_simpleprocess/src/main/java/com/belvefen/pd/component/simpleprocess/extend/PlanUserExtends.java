/*
 * Turns a planned approver reference of a given user type into concrete user IDs.
 */
package com.belvefen.pd.component.simpleprocess.extend;

import com.belvefen.pd.component.simpleprocess.UserType;

import java.util.List;

public interface PlanUserExtends {

    List<String> getUserIds(UserType userType, String planUserId);
}

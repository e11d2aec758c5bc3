/*
 * Carries a user's ID, user name, name, organisation name and position class, as listUserOrg
 * returns them.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.feignclient;

import lombok.Data;

@Data
public class UserOrgInfo {
    private String userId;
    private String userName;
    private String name;
    private String organizationName;
    private String positionClass;
}

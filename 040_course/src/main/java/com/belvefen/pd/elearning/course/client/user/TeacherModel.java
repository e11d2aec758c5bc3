/*
 * A teacher as a single sysIdentityId string, in a Lombok data class.
 */
package com.belvefen.pd.elearning.course.client.user;

import lombok.Data;

@Data
public class TeacherModel {
    private String sysIdentityId;
}

/*
 * Carries only a sysIdentityId.
 */
package com.belvefen.pd.elearning.course.vod.client.user;

import lombok.Data;

@Data
public class TeacherModel {
    private String sysIdentityId;
}

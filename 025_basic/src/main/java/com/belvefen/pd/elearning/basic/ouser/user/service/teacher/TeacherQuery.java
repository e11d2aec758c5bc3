/*
 * Search criteria for teachers by name, ids, expertise, profession, gender, state, origin or
 * company. listTeacherExport sets pageSize -1 on it, and generated equality leaves out the
 * inherited Query fields.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.teacher;

import java.util.List;

import com.belvefen.kcloud.core.service.Query;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class TeacherQuery<T> extends Query<T> {

    private String searchName;
    private String searchFullTeacherName;
    private String searchUserID;
    private String[] searchTeacherIDs;
    private String[] searchUserIDs;
    private String searchTeachingExpertise;
    private String searchProfession;
    private Integer searchGender;
    private Integer searchState;
    private Integer searchTeacherOrigin;
    private String searchCompany;
}

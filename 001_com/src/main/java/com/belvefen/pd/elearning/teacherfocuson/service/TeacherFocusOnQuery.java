/*
 * Search fields for listing TeacherFocusOn records, passed to the mapper as its query parameter.
 * The tests narrow the list with searchFocusonUserName and read its count.
 */
package com.belvefen.pd.elearning.teacherfocuson.service;

import com.belvefen.kcloud.core.service.Query;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class TeacherFocusOnQuery extends Query<TeacherFocusOn> {

    private Integer searchIsEnable;
    private String searchCategory;
    private String searchConcreteTask;
    private String searchFocusonUserID;
    private String searchFocusonUserName;
    private String searchLevel;
    private String searchLiableDepartmentName;
    private String searchResolutionContent;

}

/*
 * Search criteria for recommendations by admin flag, recommender, state or name, on top of Query's
 * paging.
 */
package com.belvefen.pd.elearning.basic.teacher.teacherrecommend.service;

import java.util.List;

import com.belvefen.kcloud.core.service.Query;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class TeacherRecommendQuery<T> extends Query<T> {

    private Integer searchIsAdmin;
    private String searchRecommendUserID;
    private Integer searchState;
    private String searchName;
}

/*
 * Response wrapper whose data holds the reasons returned by addTeacherByRecommend.
 */
package com.belvefen.pd.elearning.basic.teacher.client.ouser;

import java.util.List;

import lombok.Data;

@Data
public class AddTeacherResultModel {

    private List<String> data;
}

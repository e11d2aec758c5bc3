/*
 * The examinees of one exam as the page posts them, together with the selected IDs.
 */
package com.belvefen.pd.elearning.exam.web.model;

import java.util.List;
import com.belvefen.pd.elearning.exam.service.examinee.Examinee;
import lombok.Data;

@Data
public class ExamineeModel {

    private String examID;
    private String[] selectIds;
    private List<Examinee> examineeList;
}

/*
 * An examinee's paper submission: the paper IDs and the answers given on that paper.
 */
package com.belvefen.pd.elearning.exam.web.model;

import java.util.List;
import lombok.Data;

@Data
public class TsPaperModel {

    private String examineePaperID;
    private List<ExamineeAnswerModel> examineeAnswerModelList;
    private String paperID;
}

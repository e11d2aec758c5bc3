/*
 * One ranking line: position, name, photo and score.
 */
package com.belvefen.pd.elearning.exam.web.model;

import lombok.Data;

@Data
public class RankListModel {

    private String headPhoto;
    private String name;
    private Integer orderNum;
    private Integer score;
}

package com.belvefen.pd.elearning.basic.information.recommendlabel.service;

import lombok.Data;

/**
 * A recommendation label (table k_recommend_label): a named place where recommendations of one
 * kind of object show. With content type 2 the label is topped up with system-chosen objects up to
 * its content number.
 */
@Data
public class RecommendLabel {
    /** Object ID of the labels that recommend training classes. */
    public static final String CLASS_OBJECT_ID = "classes";

    private String recommendLabelID;
    private String recommendLabelName;
    private String recommendLabelCode;
    private String recommendObjectID;
    private Integer recommendContentType;
    private Integer recommendContentNum;
}

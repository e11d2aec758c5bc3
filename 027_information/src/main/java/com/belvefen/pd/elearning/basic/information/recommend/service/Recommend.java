package com.belvefen.pd.elearning.basic.information.recommend.service;

import java.util.Date;

import lombok.Data;

/**
 * A business object (a course, a class, ...) recommended under a label (table k_recommend), in
 * the label's order.
 */
@Data
public class Recommend {
    private String recommendID;
    private String recommendLabelID;
    private String businessID;
    private Integer orderNum;
    private Date addTime;
    private String addUserID;
}

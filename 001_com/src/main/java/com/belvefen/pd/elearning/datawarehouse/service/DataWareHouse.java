/*
 * Carries a named series: a name, one value, integer arrays of data and excellent-teacher counts,
 * and year labels.
 */
package com.belvefen.pd.elearning.datawarehouse.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class DataWareHouse {

    private String name;
    private Integer value;
    private Integer[] data;
    private Integer[] excellentTeacher;
    private String[] years;

}

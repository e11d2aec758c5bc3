/*
 * Holds a comparison filter: a relation code, search values, a search type and a start and end
 * date.
 */
package com.belvefen.pd.elearning.course.vod.course.web.model;

import lombok.Data;
import java.util.*;

@Data
public class CourseComparModel {
    private Integer searchRelation;
    private String[] searchValues;
    private Date endDate;
    private Date startDate;
    private String searchType;
}

/*
 * Query parameters for exam lookups, adding exam IDs, an associate ID, paper state, score and pass
 * flag to Query; equals and hashCode include the inherited fields.
 */
package com.belvefen.pd.elearning.course.client.exam;

import com.belvefen.kcloud.core.service.Query;
import lombok.Data;
import lombok.EqualsAndHashCode;
import java.util.*;

@Data
@EqualsAndHashCode(callSuper = true)
public class ExamQuery<T> extends Query<T> {
    private String[] searchExamIDs;
    private String searchExamineeAssociateID;
    private String paperState;
    private String score;
    private Boolean pass;
}

/*
 * Narrows note listings to one course and one user. Lombok's equals and hashCode also compare the
 * fields of the parent Query.
 */
package com.belvefen.pd.elearning.course.note.service;

import com.belvefen.kcloud.core.service.Query;
import com.belvefen.pd.elearning.course.note.web.model.CourseNoteModel;
import lombok.Data;
import lombok.EqualsAndHashCode;
import java.util.*;

@Data
@EqualsAndHashCode(callSuper = true)
public class CourseNoteQuery<T> extends Query<T> {
    private String queryCourseID;
    private String queryUserID;
}

/*
 * A query filter with only a user ID. Lombok's callSuper adds Query's fields to equals and
 * hashCode.
 */
package com.belvefen.pd.elearning.course.usercourse.service;

import com.belvefen.kcloud.core.service.Query;
import lombok.Data;
import lombok.EqualsAndHashCode;
import java.util.*;

@Data
@EqualsAndHashCode(callSuper = true)
public class CouseClassQuery<T> extends Query<T> {
    private String searchUserID;
}

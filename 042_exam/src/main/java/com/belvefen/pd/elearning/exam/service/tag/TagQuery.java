/*
 * Paged query over tags, filtered by tag name.
 */
package com.belvefen.pd.elearning.exam.service.tag;

import com.belvefen.kcloud.core.service.Query;
import lombok.Data;

@Data
public class TagQuery<T> extends Query<T> {

    private String searchTagName;
}

/*
 * Paged query over wrong questions, filtered by source ID.
 */
package com.belvefen.pd.elearning.exam.service.wrong;

import com.belvefen.kcloud.core.service.Query;
import lombok.Data;

@Data
public class WrongQuestionQuery<T> extends Query<T> {

    private String searchSourceID;
}

/*
 * Holds a position string tied to an exam by its ID.
 */
package com.belvefen.pd.elearning.exam.service.exam;

import lombok.Data;

@Data
public class EnterPosition {

    private String position;
    private String examID;
}

/*
 * One parent-child link of an AICC course structure, ordered by csChildOrder.
 */
package com.belvefen.pd.elearning.course.courseware.aicc.entity;

import lombok.Data;

@Data
public class AiccCsStructureEntity {
    private String csChild;
    private Integer csChildOrder;
    private String resourceId;
    private String systemId;
}

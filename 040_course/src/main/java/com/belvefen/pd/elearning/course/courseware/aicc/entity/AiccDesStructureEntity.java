/*
 * An AICC descriptor row for a resource: a unit's system and developer IDs, title and description.
 */
package com.belvefen.pd.elearning.course.courseware.aicc.entity;

import lombok.Data;

@Data
public class AiccDesStructureEntity {
    private String resourceId;
    private String systemId;
    private String developerId;
    private String title;
    private String description;

}

package com.belvefen.pd.elearning.basic.resource.resource.web.model;

import com.belvefen.pd.elearning.basic.resource.resource.service.Resource;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A resource with its category's name, its average evaluation and whether the user evaluated it.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ResourceModel extends Resource {
    private String categoryName;
    private Double avgEval;
    private Integer hasEval;
}

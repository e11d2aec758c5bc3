package com.belvefen.pd.elearning.basic.resource.client.information;

import lombok.Data;

/**
 * The average evaluation of one source, as the evaluation service gives it.
 */
@Data
public class EvaluateInfo {
    private String sourceID;
    private Double score;
}

/*
 * A dictionary entry, a code and its name, read from JSON with unknown fields ignored.
 */
package com.belvefen.pd.elearning.exam.feignclient.dict;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Dict {

    private String dictCode;
    private String dictName;
}

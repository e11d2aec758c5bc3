/*
 * Holds one draw slot: its key and index, a maximum and matched count, a value, and the matched
 * persons.
 */
package com.belvefen.pd.elearning.draw.model;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class Container {

    private String indexKey;
    private String index;
    private Integer maxCount;
    private Integer matchCount;
    private Integer indexValue;
    private List<Person> matchPersonList;

}

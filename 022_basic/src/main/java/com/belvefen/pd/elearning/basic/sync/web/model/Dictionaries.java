/*
 * A pair of text fields, DM and MC, with Lombok accessors.
 */
package com.belvefen.pd.elearning.basic.sync.web.model;


import lombok.Data;

@Data
public class Dictionaries {

    private String DM;
    private String MC;
}

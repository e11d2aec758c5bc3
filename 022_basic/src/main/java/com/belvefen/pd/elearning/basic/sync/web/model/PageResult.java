/*
 * An untyped data list and a max_page number, with Lombok accessors.
 */
package com.belvefen.pd.elearning.basic.sync.web.model;


import java.util.List;

import lombok.Data;

@Data
public class PageResult {

    private List data;
    private Integer max_page;
}

package com.belvefen.pd.elearning.basic.sync.web.model;


import lombok.Data;

@Data
public class PageResult {

    private String data;
    private Integer max_page;
}

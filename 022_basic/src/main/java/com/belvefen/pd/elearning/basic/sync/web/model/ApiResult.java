/*
 * Wraps one PageResult under the field result; Lombok generates accessors.
 */
package com.belvefen.pd.elearning.basic.sync.web.model;


import lombok.Data;

@Data
public class ApiResult {

    private PageResult result;
}

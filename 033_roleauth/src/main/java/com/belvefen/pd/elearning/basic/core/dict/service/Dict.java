package com.belvefen.pd.elearning.basic.core.dict.service;

import lombok.Data;

/**
 * An entry of a dictionary (table k_dict): a code and its name, in the dictionary's order.
 */
@Data
public class Dict {
    private String dictID;
    private String dictTypeID;
    private String dictCode;
    private String dictName;
    private Integer orderNum;
}

package com.belvefen.pd.elearning.basic.core.dict.service;

import java.util.List;

import lombok.Data;

/**
 * A dictionary (table k_dict_type), named by its code, with its entries.
 */
@Data
public class DictType {
    private String dictTypeID;
    private String dictTypeCode;
    private String dictTypeName;
    private List<Dict> dicts;
}

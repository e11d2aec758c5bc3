package com.belvefen.pd.elearning.basic.information.basic.information.service;

import lombok.Data;

/**
 * The category an information item is filed under (its row of k_information_category).
 */
@Data
public class InformationCateGory {
    private String categoryID;
    private String categoryName;
}

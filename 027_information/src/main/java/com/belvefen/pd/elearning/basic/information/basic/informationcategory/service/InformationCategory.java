package com.belvefen.pd.elearning.basic.information.basic.informationcategory.service;

import lombok.Data;

/**
 * The link of an information item to its category (table k_information_category).
 */
@Data
public class InformationCategory {
    private String informationCategoryID;
    private String informationID;
    private String categoryID;
    private String categoryName;
}

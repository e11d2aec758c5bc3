package com.belvefen.pd.elearning.questionnaire.questionnaire.web.model;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class GroupSheetHeader {

    private String col2;

}

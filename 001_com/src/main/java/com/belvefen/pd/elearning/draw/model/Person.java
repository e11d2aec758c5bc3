package com.belvefen.pd.elearning.draw.model;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class Person {

    private String id;

    // the dimensions a draw rule can name, read by their names (age takes a range such as 30_40)
    private String age;
    private String xbmc;
    private String mzmc;
    private String zgxl;
    private String zzmmmc;
    private String xzc;

}

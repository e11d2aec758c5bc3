package com.belvefen.pd.elearning.draw.model;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class Person {

    private String id;

}

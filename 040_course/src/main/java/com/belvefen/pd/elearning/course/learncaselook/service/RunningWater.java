package com.belvefen.pd.elearning.course.learncaselook.service;

import lombok.Data;

@Data
public class RunningWater {

}

package com.belvefen.pd.elearning.annualassessmentplan.service;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class PlanCollegeStatistics {


}

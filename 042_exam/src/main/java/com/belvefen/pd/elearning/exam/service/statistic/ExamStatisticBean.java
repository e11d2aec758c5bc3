package com.belvefen.pd.elearning.exam.service.statistic;

import lombok.Data;

@Data
public class ExamStatisticBean {


}

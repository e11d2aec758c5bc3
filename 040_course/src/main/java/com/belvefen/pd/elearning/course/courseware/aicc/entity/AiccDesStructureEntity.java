package com.belvefen.pd.elearning.course.courseware.aicc.entity;

import lombok.Data;

@Data
public class AiccDesStructureEntity {

}

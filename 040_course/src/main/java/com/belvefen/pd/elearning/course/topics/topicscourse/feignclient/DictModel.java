/*
 * Holds one dictionary entry: its code and display name.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.feignclient;

import lombok.Data;

@Data
public class DictModel {
    private String dictCode;
    private String dictName;
}

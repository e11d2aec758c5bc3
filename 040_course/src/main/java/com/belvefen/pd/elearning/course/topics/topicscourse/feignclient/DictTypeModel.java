/*
 * Holds a dictionary type code with its entries, as listDicts returns them.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.feignclient;

import java.util.*;
import lombok.Data;

@Data
public class DictTypeModel {
    private List<DictModel> dicts;
    private String dictTypeCode;
}

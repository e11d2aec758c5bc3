/*
 * Holds a string-to-string map in a field named data.
 */
package com.belvefen.pd.elearning.course.vod.client.exam;

import lombok.Data;
import java.util.*;

@Data
public class PaperIDAndExamineeModel {
    private Map<String,String> data;
}

/*
 * Holds an interaction's correct responses and objective IDs as string lists.
 */
package com.belvefen.pd.elearning.course.courseware.scorm.bean;

import java.util.*;
import lombok.Data;

@Data
public class CMIInteractionData {
    private List<String> correctResponses;
    private List<String> objID;
}

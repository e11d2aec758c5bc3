/*
 * Carries a set of courseware IDs, a result string and two hour sums.
 */
package com.belvefen.pd.elearning.course.learncaselook.service;

import lombok.Data;

@Data
public class UserChapterDeatail {
    private String[] coursewareIds;
    private String res;
    private Long sumLearnWareHour;
    private Long sumWareHour;
}

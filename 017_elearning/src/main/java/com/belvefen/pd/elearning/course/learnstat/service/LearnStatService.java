/*
 * Contract for fetching learning statistics rows that match a LearnStatQuery.
 */
package com.belvefen.pd.elearning.course.learnstat.service;

import java.util.List;

public interface LearnStatService {

    List<LearnStat> listLearnStat(LearnStatQuery query);
}

/*
 * MyBatis mapper that lists vote relations of a plan, also keyed by an organisation id and an
 * array of voted person ids.
 */
package com.belvefen.pd.elearning.assessmentvotesrelation.dao;

import com.belvefen.pd.elearning.assessmentvotesrelation.service.AssessmentVotesRelation;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AssessmentVotesRelationDao {

    /**
     * The service fills one of the two last filters and passes null for the other.
     */
    List<AssessmentVotesRelation> listAssessmentVotesRelation(@Param("planID") String planID, @Param("orgID") String orgID,
            @Param("votedPersionIDs") String[] votedPersionIDs);
}

/*
 * MyBatis mapper that returns the evaluation records matching an UndergraduateEvalQuery; the query
 * reaches the mapping statement under the parameter name query.
 */
package com.belvefen.pd.elearning.undergraduateeval.dao;

import com.belvefen.pd.elearning.undergraduateeval.service.UndergraduateEval;
import com.belvefen.pd.elearning.undergraduateeval.service.UndergraduateEvalQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface UndergraduateEvalDao {

    List<UndergraduateEval> listUndergraduateEval(@Param("query")UndergraduateEvalQuery query);
}

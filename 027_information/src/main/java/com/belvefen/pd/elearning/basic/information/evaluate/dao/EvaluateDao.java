/*
 * MyBatis mapper for stored evaluations, with insert, update, batch delete by ids, single lookup
 * and three list queries. Each list query reads its filters from an EvaluateQuery bound under the
 * parameter name "query". MyBatis pairs each method with the mapped statement of the same name.
 */
package com.belvefen.pd.elearning.basic.information.evaluate.dao;

import com.belvefen.pd.elearning.basic.information.evaluate.service.Evaluate;
import com.belvefen.pd.elearning.basic.information.evaluate.service.EvaluateQuery;
import com.belvefen.pd.elearning.basic.information.evaluate.web.model.EvaluateModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface EvaluateDao {

	void addEvaluate(Evaluate evaluate);

	void updateEvaluate(Evaluate evaluate);

	/**
	 * Returns the affected row count, which EvaluateServiceImpl discards.
	 */
	int deleteEvaluate(@Param("ids") String[] ids);

	Evaluate getEvaluate(String evaluateID);

	List<Evaluate> listEvaluate(@Param("query") EvaluateQuery<Evaluate> query);

	List<Evaluate> listGroupBySourceID(@Param("query") EvaluateQuery<Evaluate> query);

	List<EvaluateModel> listEvaluateModel(@Param("query") EvaluateQuery<EvaluateModel> query);

}

/*
 * Declares the MyBatis mapper for visit events: an insert, a lookup by ID, and a count filtered by
 * a VisitEventQuery passed as query.
 */
package com.belvefen.pd.elearning.operate.dao.visit;

import com.belvefen.pd.elearning.operate.service.visit.VisitEvent;
import com.belvefen.pd.elearning.operate.service.visit.VisitEventQuery;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 操作 - 访问事件 持久层
 *
 */
@Mapper
public interface VisitEventDao {

	void addVisitEvent(VisitEvent visitEvent);

	/**
	 * The ID here is a String, while the learning and login event mappers take Long IDs.
	 */
	VisitEvent getVisitEventByID(@Param("eventID") String eventID);

	/**
	 * 访问系统次数
	 */
	Integer countVisitNum(@Param("query") VisitEventQuery query);
}

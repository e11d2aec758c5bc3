/*
 * MyBatis mapper for training-class records of other units. Each method maps to a statement by
 * name, and the service layer calls it directly.
 */
package com.belvefen.pd.elearning.classes.otherunitsclass.dao;

import com.belvefen.pd.elearning.classes.otherunitsclass.service.OtherUnitsClass;
import com.belvefen.pd.elearning.classes.otherunitsclass.service.OtherUnitsClassQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OtherUnitsClassDao {

	public void addOtherUnitsClass(OtherUnitsClass otherUnitsClass);

	public void updateOtherUnitsClass(OtherUnitsClass otherUnitsClass);
	
	/**
	 * The IDs reach the statement as "ids". The int result is the affected-row count, which the
	 * service discards.
	 */
	public int deleteOtherUnitsClass(@Param("ids")String[] classID);
	
	public OtherUnitsClass getOtherUnitsClass(String classID);
	
	public List<OtherUnitsClass> listOtherUnitsClass(@Param("query")OtherUnitsClassQuery query);
	
}

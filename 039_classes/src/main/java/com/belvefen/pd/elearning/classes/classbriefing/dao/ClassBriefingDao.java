/*
 * MyBatis mapper for briefing rows; each method runs the mapped statement of the same name, and
 * the @Param names are the names those statements use. The ordering methods work within one parent
 * group: the service reads order numbers, shifts a range with increaseOrderNum, then writes the
 * moved row's number.
 */
package com.belvefen.pd.elearning.classes.classbriefing.dao;

import com.belvefen.pd.elearning.classes.classbriefing.service.ClassBriefing;
import com.belvefen.pd.elearning.classes.classbriefing.service.ClassBriefingQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassBriefingDao {

	void addClassBriefing(ClassBriefing classBriefing);

	void updateClassBriefing(ClassBriefing classBriefing);

	int deleteClassBriefing(@Param("ids") String[] ids);

	ClassBriefing getClassBriefing(String classBriefingID);

	List<ClassBriefing> listClassBriefing(@Param("query") ClassBriefingQuery query);

	Integer getOrderNum(@Param("id") String id);

	/**
	 * The service passes -1 as to when moving a row later, and the source's number when moving it
	 * earlier.
	 */
	void increaseOrderNum(@Param("parentID") String parentID, @Param("from") int from, @Param("to") int to);

	void updateOrderNum(@Param("id") String id, @Param("orderNum") int targetRow);

	Integer getMaxOrderNum(@Param("parentID") String parentID);

	/**
	 * 通过序号获取ID
	 *
	 * @param parentID
	 * @param row
	 * @return
	 */
	String getIdByRow(@Param("parentID") String parentID, @Param("row") Integer row);

	/**
	 * 更新下载次数
	 * @param id
	 */
	void updateClassBriefingDownloadNum(String id);

	/**
	 * 更新预览次数
	 * @param id
	 */
	void updateClassBriefingPreviewNum(String id);


}

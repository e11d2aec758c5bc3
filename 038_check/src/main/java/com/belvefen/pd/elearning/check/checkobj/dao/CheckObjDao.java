/*
 * MyBatis mapper for the rows of objects assessed within an assessment, covering single and batch
 * writes, lookups by ID or by object and assessment, and paged queries; each @Param name is the
 * name its mapped statement uses for that argument.
 */
package com.belvefen.pd.elearning.check.checkobj.dao;

import com.belvefen.pd.elearning.check.checkobj.service.CheckObj;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObjQuery;
import com.belvefen.pd.elearning.check.checkobj.web.model.CheckObjModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 	考核对象
 * </p>
 */
@Mapper
public interface CheckObjDao {

	void addCheckObj(CheckObj checkObj);

    void updateCheckObj(CheckObj checkObj);

    /**
     * Takes the whole list in one call under the name "list".
     */
    void updateBatchCheckObj(@Param("list") List<CheckObj> checkObj);

    /**
     * Returns the number of rows the delete reported.
     */
    int deleteCheckObj(@Param("ids") String[] ids);

    CheckObj getCheckObj(String checkObjID);

    List<CheckObj> listCheckObj(@Param("query") CheckObjQuery<CheckObj> query);
    
    List<CheckObjModel> listCheckObjModel(@Param("query") CheckObjQuery<CheckObjModel> query);
    
    /**
     * Limits the rows of one assessment to the given object IDs.
     */
    List<CheckObjModel> listCheckObjByCheckID(@Param("checkID") String checkID,@Param("objIDs") String[] objIDs);
    
	List<CheckObjModel> listOrgCheck(@Param("query") CheckObjQuery<CheckObjModel> query);

	void addBatchCheckObj(@Param("list") List<CheckObj> initCheckList);
	
	void deleteObjByCheckIDs(@Param("ids") String[] ids);

	/**
	 * The service passes 2 here to mark a certificate as issued.
	 */
	void updateIssueState(@Param("checkObjID") String checkObjID,@Param("cerIssueState") Integer cerIssueState);

	/**
	 * Looks up the single row for one object in one assessment; issueCertificate reads its issue
	 * state and full-score flag.
	 */
	CheckObj getCheckObjByObjIDCheckID(@Param("objID")String objID,@Param("checkID") String checkID);

	List<CheckObj> listCheckObjEnd(@Param("year") Integer year);

	List<CheckObj> getObjListByCheckID(@Param("query") CheckObjQuery<CheckObj> query);
    
}

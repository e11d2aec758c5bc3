/*
 * MyBatis mapper interface for WfITaskuser rows with no SQL annotations of its own;
 * WfITaskuserServiceImpl calls each method one-to-one.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.service.WfITaskuser;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.service.WfITaskuserQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper

public interface WfITaskuserDao {

    void addWfITaskuser(WfITaskuser wfITaskuser);

    void updateWfITaskuser(WfITaskuser wfITaskuser);

    /**
     * The IDs are bound under the name ids and the query below under query, so renaming either
     * breaks the mapping; the int is the affected-row count.
     */
    int deleteWfITaskuser(@Param("ids") String[] wfITaskuserIDs);

    WfITaskuser getWfITaskuser(String wfITaskuserID);

    List<WfITaskuser> listWfITaskuser(@Param("query") WfITaskuserQuery query);
}

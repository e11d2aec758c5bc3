package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.service.WfISerialtaskuser;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiserialtaskuser.service.WfISerialtaskuserQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis mapper for work item records keyed by workitemid. The array parameter is bound under the
 * name "ids" and the query under "query", so the mapping statements must use those names.
 */
@Mapper
public interface WfISerialtaskuserDao {
    /**
    * 添加 KWfISerialtaskuser
    * @param wfISerialtaskuser
    */
    void addWfISerialtaskuser(WfISerialtaskuser wfISerialtaskuser);

    /**
    * 更新 KWfISerialtaskuser
    * @param wfISerialtaskuser
    */
    void updateWfISerialtaskuser(WfISerialtaskuser wfISerialtaskuser);

    /**
    * 批量删除 KWfISerialtaskuser
    * @param wfISerialtaskuserIDs
    * @return 删除成功的条数
    */
    int deleteWfISerialtaskuser(@Param("ids") String[] wfISerialtaskuserIDs);

    /**
    * 获取 KWfISerialtaskuser
    * @param wfISerialtaskuserID
    * @return WfISerialtaskuser
    */
    WfISerialtaskuser getWfISerialtaskuser(String wfISerialtaskuserID);
    /**
    * 查询 KWfISerialtaskuser 列表
    * @param query
    * @return List<WfISerialtaskuser>
    */
    List<WfISerialtaskuser> listWfISerialtaskuser(@Param("query") WfISerialtaskuserQuery query);

}

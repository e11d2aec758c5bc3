/*
 * Service contract for WfITaskuser records, implemented by WfITaskuserServiceImpl as direct calls
 * into WfITaskuserDao.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.service;

import java.util.List;

public interface WfITaskuserService {

    void addWfITaskuser(WfITaskuser wfITaskuser);

    void updateWfITaskuser(WfITaskuser wfITaskuser);

    /**
     * Returns nothing, unlike the DAO's delete, which reports a count.
     */
    void deleteWfITaskuser(String[] wfITaskuserIDs);

    WfITaskuser getWfITaskuser(String wfITaskuserID);

    List<WfITaskuser> listWfITaskuser(WfITaskuserQuery query);
}

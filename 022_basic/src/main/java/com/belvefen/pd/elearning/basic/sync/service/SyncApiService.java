/*
 * Service contract for the sync module. Each sync call takes an identifier plus a type-code string
 * and returns nothing. Beside these it checks a sync type, lists sync log rows and refreshes user
 * images.
 */
package com.belvefen.pd.elearning.basic.sync.service;

import com.belvefen.pd.elearning.basic.sync.web.model.SyncLog;
import com.belvefen.pd.elearning.basic.sync.web.model.SyncLogQuery;

import java.util.List;

public interface SyncApiService {

   void  syncOrgUser(String oid,String typeCodes);

   void  syncUser(String userId,String typeCodes);

   void syncStudentStatus(String zgh,String esstystcodes);

   void syncHeadMaster(String bjdm,String bzrgh);

   void syncUndergraduateEval(String dfdms,String esstystcodes);

   void checkSync(String syncType);

   /**
    * Returns log entries matching the query.
    */
   List<SyncLog> listSyncLog(SyncLogQuery query);
   /**
    * 获取token
    */
   String getToken();

   void updateUserImage();

}

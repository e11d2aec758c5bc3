/*
 * Runs every night on a Spring schedule to rebuild user check progress. It loads the check basics
 * returned by listProgressCheckBasic for UserRange and the current time. It then fetches every
 * check object tied to those check IDs and hands each one, one at a time, to UserCheckService to
 * save its targets by check ID. An exception from any save ends the loop, and later objects wait
 * for the next run.
 */
package com.belvefen.pd.elearning.check.usercheck.job;

import com.belvefen.pd.elearning.check.checkbasic.service.CheckBasic;
import com.belvefen.pd.elearning.check.checkbasic.service.CheckBasicService;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObj;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObjQuery;
import com.belvefen.pd.elearning.check.checkobj.service.CheckObjService;
import com.belvefen.pd.elearning.check.usercheck.service.UserCheckService;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class UserCheckJob {

    @Autowired
    private UserCheckService userCheckService;
    @Autowired
    private CheckObjService checkObjService;
    @Autowired
    private CheckBasicService checkBasicService;

    Log logger = LogFactory.getLog(getClass());

    //每天23点执行一次
    @Scheduled(cron = "0 0 23 * * ? ")
    public void automaticUserCheck() {
        logger.info("------------- offline userCheck beign------------");
        // The same UserRange type string is passed here and to each save below, keeping the lookup
        // and the saves on one object type.
        List<CheckBasic> checkBasics = checkBasicService.listProgressCheckBasic("UserRange", new Date());
        // Only the check IDs are kept, to filter the check object query.
        List<String> checkBasicsIDs = checkBasics.stream().map(item -> item.getCheckID()).collect(Collectors.toList());
        CheckObjQuery objQuery = new CheckObjQuery();
        objQuery.setPageSize(-1);
        objQuery.setSearchCheckIDs(checkBasicsIDs.toArray(new String[0]));
        List<CheckObj> checkList = checkObjService.listCheckObj(objQuery);

        int i =0 ;
        for(CheckObj checkObj : checkList){
            i++;
            // Each CheckObj supplies the object ID and check ID for one save.
            userCheckService.saveUserCheckTargetByCheckID(checkObj.getObjID(),"UserRange",checkObj.getCheckID());
        }
        logger.info("------------- offline userCheck end------------");
    }

}

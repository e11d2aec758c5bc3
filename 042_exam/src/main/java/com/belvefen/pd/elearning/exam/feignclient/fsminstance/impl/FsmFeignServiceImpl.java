/*
 * Runs the state-machine client contract in-process by calling FsmInstanceService directly instead
 * of over HTTP. fsmInstance first queries by business ID and model code, stops if any instance
 * matches, adds the new instance, then turns it into FsmInstanceData through a JSON round trip.
 * transfer decodes the Base64 user name, asks the service to move the instance's state, and logs
 * and swallows any failure. Both methods split roles on commas before passing them on.
 */
package com.belvefen.pd.elearning.exam.feignclient.fsminstance.impl;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstance;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstanceQuery;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstanceService;
import com.belvefen.pd.elearning.exam.feignclient.fsminstance.FsmFeignClient;
import com.belvefen.pd.elearning.exam.feignclient.fsminstance.FsmInstanceData;

import java.util.Base64;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class FsmFeignServiceImpl implements FsmFeignClient {
    
    Log logger = LogFactory.getLog(this.getClass());
    
    @Autowired
    private FsmInstanceService fsmInstanceService;
    
    /**
     * Builds a new mapper on each call that ignores JSON properties FsmInstanceData does not
     * declare, so extra fields in the serialized wrapper do not make readValue fail.
     */
    private ObjectMapper getObjectMapper(){
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return objectMapper;
    }
    
    @Override
    public FsmInstanceData fsmInstance(String modelCode, String businessID, String instanceName, String userID,
        String userName, String roles) {
        FsmInstance fsmInstance = new FsmInstance();
        fsmInstance.setBusinessID(businessID);
        fsmInstance.setInstanceName(instanceName);
        fsmInstance.setModelCode(modelCode);
        FsmInstanceQuery query = new FsmInstanceQuery();
        query.setSearchBusinessID(businessID);
        query.setSearchModelCode(modelCode);
        List<FsmInstance> insList = this.fsmInstanceService.listFsmInstance(query);
        // The check passes only on a null or empty result. Any existing instance for the same
        // business ID and model code makes Assert throw IllegalArgumentException ("instance
        // already exists") before anything is added.
        Assert.isTrue(insList==null||insList.isEmpty(),"实例已存在");
       
        // roles must not be null. A value like "a,b" becomes {"a","b"}, and a null roles throws
        // NullPointerException here, after the duplicate check.
        fsmInstanceService.addFsmInstance(fsmInstance, userID, userName,  roles.split(","));
         //fsmInstance ->FsmInstanceData
        FsmInstanceData data = new FsmInstanceData();  
        try {
            ObjectMapper objectMapper = getObjectMapper();
            // The instance is wrapped in JsonSuccessObject, written to JSON and read back as
            // FsmInstanceData, so the result holds whatever wrapper fields map onto it. Any
            // serialization error is rethrown unchecked after the instance has already been added.
            data = getObjectMapper().readValue(objectMapper.writeValueAsString(new JsonSuccessObject(fsmInstance)), FsmInstanceData.class);
            return data;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public FsmInstanceData transfer(String modelCode, String businessID, String actionCode, String description,
        String userID, String userName, String roles) {
        // userName arrives Base64-encoded
        String name = "";
        // A null or empty user name leaves name empty. Any other value must be valid Base64, or
        // decode throws IllegalArgumentException outside the try, and that exception reaches the
        // caller.
        if(userName!= null && !"".equals(userName)){
            name = new String(Base64.getDecoder().decode(userName));
        }
        try{
        // Any exception from the transfer is logged as a state-transfer failure and not rethrown,
        // so the outcome is not reported to the caller, and null is returned either way.
        this.fsmInstanceService.transferState(modelCode, businessID, actionCode, userID, name, roles.split(","), description);
        }catch(Exception e){
            logger.error("状态迁移失败",e);
        }
        return null;
    }

}

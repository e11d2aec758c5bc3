/*
 * Exposes the state-machine instance service through the MsFsmFeignClient interface: it creates an
 * instance, moves instances between states by action code, and lists flow details or pending
 * instances. Results from FsmInstanceService and FsmFlowdetailService are wrapped in
 * JsonSuccessObject, written to JSON and read back as FeignDate or FeignListDate, so callers get
 * the client types instead of the biz entities. The transition methods log a failed transition and
 * return null. transferBatch calls transfer once per business ID. listFsmdetail also calls each
 * instance's own URL through RestTemplate and keeps only instances whose reply carries data.
 */
package com.belvefen.pd.elearning.classes.feignclient.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.biz.fsm.instance.fsmflowdetail.service.FsmFlowdetailQuery;
import com.belvefen.pd.elearning.biz.fsm.instance.fsmflowdetail.service.FsmFlowdetailService;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstanceQuery;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstanceService;
import com.belvefen.pd.elearning.classes.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.feignclient.FsmFlowdetail;
import com.belvefen.pd.elearning.classes.feignclient.FsmInstance;
import com.belvefen.pd.elearning.classes.feignclient.MsFsmFeignClient;

import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.web.client.RestTemplate;

@Service
public class MsFsmFeignServiceImpl implements MsFsmFeignClient {

    Log logger = LogFactory.getLog(this.getClass());

    @Autowired
    private FsmInstanceService fsmInstanceService;
    @Autowired
    private FsmFlowdetailService fsmFlowdetailService;

    @Autowired
    private RestTemplate restTemplate;


    /**
     * Builds a new mapper on every call. Unknown properties are ignored, so JSON fields with no
     * match in FeignDate or FeignListDate are dropped during the round trip instead of raising an
     * exception.
     */
    private ObjectMapper getObjectMapper() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return mapper;
    }

    @Override
    public FeignDate<FsmInstance> fsmInstance(String modelCode, String businessID, String instanceName, String userID, String userName, String roles) {

        com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstance fsmInstance =
                new com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstance();
        fsmInstance.setBusinessID(businessID);
        fsmInstance.setInstanceName(instanceName);
        fsmInstance.setModelCode(modelCode);

        // Looks for an existing instance with the same business ID and model code, which limits
        // each such pair to one instance.
        FsmInstanceQuery query = new FsmInstanceQuery();
        query.setSearchBusinessID(businessID);
        query.setSearchModelCode(modelCode);

        List<com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstance> insList
                = fsmInstanceService.listFsmInstance(query);

        // A non-empty result throws IllegalArgumentException before anything is added; a null list
        // counts as empty.
        Assert.isTrue(insList == null || insList.isEmpty(), "实例已存在");

        // roles is a comma-separated string, so "a,b" becomes {"a","b"}. A null roles throws
        // NullPointerException here, after the duplicate check.
        fsmInstanceService.addFsmInstance(fsmInstance, userID, userName, roles.split(","));

        FeignDate date = new FeignDate();

        // Any serialisation failure is rethrown as an unchecked RuntimeException.
        try {
            ObjectMapper mapper = this.getObjectMapper();
            String objectStr = mapper.writeValueAsString(
                    new JsonSuccessObject(fsmInstance)
            );
            date = this.getObjectMapper().readValue(objectStr, FeignDate.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return date;
    }

    @Override
    public FeignDate<FsmInstance> transfer(String modelCode, String businessID, String actionCode, String description, String userID, String userName, String roles) {
        // userName arrives Base64-encoded and is decoded with the platform default charset; null
        // or empty leaves name empty. Invalid Base64 throws IllegalArgumentException here, outside
        // the try, so that exception reaches the caller.
        String name = "";
        if(userName!=null && !"".equals(userName)){
            name = new String(Base64.getDecoder().decode(userName));
        }
        // Any exception from the transition, including one from a null roles, is logged and not
        // rethrown. The method returns null in every case.
        try {
            fsmInstanceService.transferState(modelCode, businessID, actionCode, userID, name, roles.split(","), description);
        }catch (Exception e){
            logger.error("状态迁移失败",e);
        }
        return null;
    }

    @Override
    public FeignDate<FsmInstance> transferBatch(String modelCode, String[] businessIDs, String actionCode, String description, String userID, String userName, String roles) {
        // Each ID is passed on with the still-encoded userName, because transfer decodes it
        // itself. A failed transition is already caught inside transfer, so the loop moves on to
        // the next ID. Only an exception raised outside that inner try, such as invalid Base64 or
        // a null array, ends the loop; it is logged here, and the remaining IDs are skipped.
        try {
            for (String businessID : businessIDs) {
                this.transfer(modelCode, businessID, actionCode, description, userID,  userName,  roles);
            }
        }catch (Exception e){
            logger.error("状态迁移失败",e);
        }
        return null;
    }

    @Override
    public FeignListDate<FsmFlowdetail> listFsmFlowdetail(String searchModelCode, String searchBusinessID) {
        FsmFlowdetailQuery query = new FsmFlowdetailQuery();
        query.setSearchModelCode(searchModelCode);
        query.setSearchBusinessID(searchBusinessID);
        List<com.belvefen.pd.elearning.biz.fsm.instance.fsmflowdetail.service.FsmFlowdetail>
                list = fsmFlowdetailService.listFsmFlowdetail(query);
        FeignListDate<FsmFlowdetail> feignList = new FeignListDate<>();
        try {
            ObjectMapper mapper = this.getObjectMapper();
            String objectStr = mapper.writeValueAsString(
                    new JsonSuccessObject(list)
            );
            feignList = this.getObjectMapper().readValue(objectStr, FeignListDate.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return feignList;
    }

    @Override
    public FeignListDate<FsmInstance> listFsmdetail(String[] searchModelCodes) {
        FsmInstanceQuery query = new FsmInstanceQuery();
        query.setPageSize(-1);
        List<com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstance>
                list = fsmInstanceService.listFsmInstanceAgency(query);

        // Keep only instances whose business endpoint returns data
        Iterator<com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstance> it = list.iterator();
        // Iterator.remove lets entries be dropped while the list is being walked, without a
        // ConcurrentModificationException. Example: exampleURL "A/" with businessID "42" requests
        // "A/42". If the reply's "data" is null or absent, the instance is removed; otherwise that
        // value is attached with setData.
        while (it.hasNext()){
            com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstance instance = it.next();
            // The URL is plain concatenation, so exampleURL must already end where the business ID
            // belongs. Requests run one after another, one per instance.
            ResponseEntity<String> res = restTemplate.getForEntity(
                    instance.getExampleURL()+instance.getBusinessID(),
                    String.class);
            JSONObject jsonObject = JSON.parseObject(res.getBody());
            if(jsonObject.get("data")!=null){
                instance.setData(jsonObject.get("data"));
            }else {
                it.remove();
            }
        }
        query.setResultList(list);
        FeignListDate<FsmInstance> feignList = new FeignListDate<>();
        try {
            ObjectMapper mapper = this.getObjectMapper();
            String objectStr = mapper.writeValueAsString(
                    new JsonSuccessObject(list)
            );
            feignList = this.getObjectMapper().readValue(objectStr, FeignListDate.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return feignList;
    }
}

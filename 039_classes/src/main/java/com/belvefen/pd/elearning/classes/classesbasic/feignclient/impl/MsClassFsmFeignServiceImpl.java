/*
 * Serves the state-machine client contract by calling the injected FsmInstanceService and
 * FsmFlowdetailService directly and reshaping their results into FeignDate or FeignListDate
 * answers. Each method builds a query or entity and calls a service. It then wraps the result in a
 * JsonSuccessObject, writes that to JSON with Jackson and reads it back as the answer type,
 * ignoring unknown properties. Creating an instance first refuses a model code and business ID
 * pair that already has one. Transfer decodes a Base64 user name before moving the state, and the
 * agency listing fetches each instance's data over HTTP through the shared RestTemplate.
 */
package com.belvefen.pd.elearning.classes.classesbasic.feignclient.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.biz.fsm.instance.fsmflowdetail.service.FsmFlowdetailQuery;
import com.belvefen.pd.elearning.biz.fsm.instance.fsmflowdetail.service.FsmFlowdetailService;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstanceQuery;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstanceService;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FsmFlowdetail;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FsmInstance;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsFsmFeignClient;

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
public class MsClassFsmFeignServiceImpl implements MsFsmFeignClient{
    /**
     * Used only by transfer and transferBatch, which log failures instead of throwing them.
     */
    Log logger = LogFactory.getLog(this.getClass());

    @Autowired
    private FsmInstanceService fsmInstanceService;
    @Autowired
    private FsmFlowdetailService fsmFlowdetailService;
    @Autowired
    private RestTemplate restTemplate;

    /**
     * Builds a new mapper on each call; turning off FAIL_ON_UNKNOWN_PROPERTIES lets JSON fields
     * that the answer class lacks be skipped instead of failing the read.
     */
    private ObjectMapper getObjectMapper(){
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,false);
        return objectMapper;
    }

    @Override
    public FeignDate<FsmInstance> fsmInstance(String modelCode, String businessID, String instanceName, String userID, String userName, String roles) {
        com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstance fsmInstance = new com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstance();
        fsmInstance.setBusinessID(businessID);
        fsmInstance.setInstanceName(instanceName);
        fsmInstance.setModelCode(modelCode);

        FsmInstanceQuery query = new FsmInstanceQuery();
        query.setSearchBusinessID(businessID);
        query.setSearchModelCode(modelCode);
        List<com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstance> insList = fsmInstanceService.listFsmInstance(query);
        // Assert.isTrue throws IllegalArgumentException with this message when the list is
        // non-empty, so the add below runs only when no instance has this model code and business
        // ID; roles must be non-null and is split on commas, so "A,B" gives two roles.
        Assert.isTrue((insList==null || insList.isEmpty()),"实例已存在");
        fsmInstanceService.addFsmInstance(fsmInstance,userID,userName,roles.split(","));

        FeignDate<FsmInstance> data = new FeignDate<>();
        try{
            ObjectMapper objectMapper = getObjectMapper();
            // Round-trips through JSON to turn the service entity into the answer type; it reads
            // into the raw FeignDate class, so Jackson gets no element type here, unlike
            // listFsmdetail, and any serialization failure is rethrown unchecked.
            data = getObjectMapper().readValue(objectMapper.writeValueAsString(new JsonSuccessObject(fsmInstance)),FeignDate.class);
        }catch (Exception e){
            throw new RuntimeException(e);
        }
        return data;
    }

    @Override
    public FeignDate<FsmInstance> transfer(String modelCode, String businessID, String actionCode, String description, String userID, String userName, String roles) {
        String name = "";
        // A null or empty userName leaves the name empty; otherwise it is Base64-decoded with the
        // platform default charset, and invalid Base64 throws IllegalArgumentException here,
        // before the try, so that case does not become an error answer.
        if (userName != null && !"".equals(userName)){
            name = new String(Base64.getDecoder().decode(userName));
        }
        FeignDate<FsmInstance> data = new FeignDate<>();
        try {
            // A failure (a null roles included) is logged and answered as the state machine's
            // controller answers it: the error code with the failure's message.
            fsmInstanceService.transferState(modelCode,businessID, actionCode, userID, name, roles.split(","), description);
            ObjectMapper objectMapper = getObjectMapper();
            data = getObjectMapper().readValue(objectMapper.writeValueAsString(new JsonSuccessObject()),FeignDate.class);
        }catch (Exception e){
            logger.error("状态迁移失败",e);
            data.setCode(FeignDate.ERROR_CODE);
            data.setMessage(e.getMessage());
        }
        return data;
    }

    @Override
    public FeignDate<FsmInstance> transferBatch(String modelCode, String[] businessIDs, String actionCode, String description, String userID, String userName, String roles) {
        FeignDate<FsmInstance> data = new FeignDate<>();
        try {
            // IDs are moved one at a time in array order; transfer answers its own failures, so
            // one bad ID does not stop the loop, while a failure that escapes transfer, such as a
            // null array or invalid Base64 name, lands in the catch below and leaves the empty
            // FeignDate as the answer.
            for (String businessID : businessIDs) {
                transfer(modelCode,businessID, actionCode, description, userID, userName, roles);
            }
            ObjectMapper objectMapper = getObjectMapper();
            data = getObjectMapper().readValue(objectMapper.writeValueAsString(new JsonSuccessObject()),FeignDate.class);
        }catch (Exception e){
            logger.error("状态迁移失败",e);
        }
        return data;
    }

    @Override
    public FeignListDate<FsmFlowdetail> listFsmFlowdetail(String searchModelCode, String searchBusinessID) {
        FsmFlowdetailQuery query = new FsmFlowdetailQuery();
        query.setSearchModelCode(searchModelCode);
        query.setSearchBusinessID(searchBusinessID);
        // Flow detail rows for one model code and business ID are wrapped unchanged into the
        // answer.
        List<com.belvefen.pd.elearning.biz.fsm.instance.fsmflowdetail.service.FsmFlowdetail> list = fsmFlowdetailService.listFsmFlowdetail(query);
        FeignListDate<FsmFlowdetail> feignList = new FeignListDate<>();
        try{
            ObjectMapper objectMapper = getObjectMapper();
            feignList = getObjectMapper().readValue(objectMapper.writeValueAsString(new JsonSuccessObject(list)),FeignListDate.class);
        }catch (Exception e){
            throw new RuntimeException(e);
        }
        return feignList;
    }

    @Override
    public FeignListDate<FsmInstance> listFsmdetail(String[] searchModelCodes) {
        FsmInstanceQuery query = new FsmInstanceQuery();
        query.setPageSize(-1);
        query.setSearchModelCodes(searchModelCodes);
        List<com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstance> list = fsmInstanceService.listFsmInstanceAgency(query);
        Iterator<com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstance> it = list.iterator();
        while (it.hasNext()){
            com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstance instance = it.next();
            // The URL is exampleURL with the business ID appended directly, so exampleURL must
            // already end where the ID belongs, for example with a slash; each instance costs one
            // synchronous HTTP GET.
            final ResponseEntity<String> res = restTemplate.getForEntity(instance.getExampleURL()+instance.getBusinessID(), String.class);
            String resBodyString = res.getBody();
            JSONObject jsonObject =JSON.parseObject(resBodyString);
            // Instances whose response has no data field, or a null one, are dropped through the
            // iterator, which allows removal during the walk where a for-each loop would throw
            // ConcurrentModificationException; the rest carry the fetched data.
            if (jsonObject.get("data") != null) {
                instance.setData(jsonObject.get("data"));
            } else {
                it.remove();
            }
        }
        query.setResultList(list);
        FeignListDate<FsmInstance> feignList = new FeignListDate<>();
        try{
            ObjectMapper objectMapper = getObjectMapper();
            // Passing FeignListDate parameterized with FsmInstance tells Jackson the element type
            // instead of leaving it unknown.
            feignList = getObjectMapper().readValue(objectMapper.writeValueAsString(new JsonSuccessObject(list)),
                    objectMapper.getTypeFactory().constructParametricType(FeignListDate.class, FsmInstance.class));
        }catch (Exception e){
            throw new RuntimeException(e);
        }
        return feignList;
    }
}

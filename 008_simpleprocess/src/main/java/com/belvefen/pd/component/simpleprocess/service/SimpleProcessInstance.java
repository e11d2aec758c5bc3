/*
 * Holds one process instance as ValueMap entries: its process code, linked business ID, state,
 * creator and timestamps. The four-argument constructor starts an instance in the undo state (10)
 * with the creation time set to now, leaving the ID and finish time for later setters. The Map
 * constructor wraps stored values without adding any defaults.
 */
package com.belvefen.pd.component.simpleprocess.service;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.component.simpleprocess.constant.ProcessConstants;

import java.util.Date;
import java.util.Map;

/**
 * 流程实例
 */
public class SimpleProcessInstance extends ValueMap {

    /**
     * The instanceId and processCode key strings equal those in SimpleInstanceTask and
     * SimpleProcess, so all three types use the same names for these fields.
     */
    public static final String INSTANCE_ID = "instanceId";//实例ID
    public static final String INSTANCE_NAME = "instanceName";//实例名称
    public static final String PROCESS_CODE = "processCode";//流程编码
    public static final String BUSINESS_ID = "businessId";//业务id
    public static final String INSTANCE_STATE = "instanceState";//实例状态
    public static final String CREATE_TIME = "createTime";//创建时间
    public static final String CREATE_USER_ID = "createUserId";//创建人ID
    public static final String FINISH_TIME = "finishTime";//完成时间

    public SimpleProcessInstance() {
    }

    /**
     * The instance ID is not generated here; it stays empty until setInstanceId is called.
     */
    public SimpleProcessInstance(String instanceName, String processCode, String businessId, String createUserId) {
        setInstanceName(instanceName);
        setProcessCode(processCode);
        setBusinessId(businessId);
        // A new instance starts as undo (10), while each new SimpleInstanceTask starts as doing
        // (20).
        setInstanceState(ProcessConstants.INSTANCE_STATE_UNDO);
        // The creation time is the moment of construction, not a value passed by the caller.
        setCreateTime(new Date());
        setCreateUserId(createUserId);
    }

    /**
     * Used for values read back from storage; state and creation time are taken as they are.
     */
    public SimpleProcessInstance(Map value) {
        super(value);
    }

    public void setInstanceId(String instanceId){
        super.setValue(INSTANCE_ID,instanceId);
    }
    public String getInstanceId(){
       return super.getValueAsString(INSTANCE_ID);
    }

    public void setInstanceName(String instanceName){
        super.setValue(INSTANCE_NAME,instanceName);
    }
    public String getInstanceName(){
        return super.getValueAsString(INSTANCE_NAME);
    }

    public void setProcessCode(String processCode){
        super.setValue(PROCESS_CODE,processCode);
    }
    public String getProcessCode(){
        return super.getValueAsString(PROCESS_CODE);
    }

    public void setBusinessId(String businessId){
        super.setValue(BUSINESS_ID,businessId);
    }
    public String getBusinessId(){
        return super.getValueAsString(BUSINESS_ID);
    }

    /**
     * Instance state codes in ProcessConstants are undo 10, doing 20 and finished 30.
     */
    public void setInstanceState(Integer instanceState){
        super.setValue(INSTANCE_STATE,instanceState);
    }
    public Integer getInstanceState(){
        return super.getValueAsInteger(INSTANCE_STATE);
    }

    public void setCreateTime(Date createTime){
        super.setValue(CREATE_TIME,createTime);
    }
    public Date getCreateTime(){
        return super.getValueAsDate(CREATE_TIME);
    }

    public void setCreateUserId(String createUserId){
        super.setValue(CREATE_USER_ID,createUserId);
    }
    public String getCreateUserId(){
        return super.getValueAsString(CREATE_USER_ID);
    }

    /**
     * Neither constructor sets this, so it stays empty until a caller records completion.
     */
    public void setFinishTime(Date finishTime){
        super.setValue(FINISH_TIME,finishTime);
    }
    public Date getFinishTime(){
        return super.getValueAsDate(FINISH_TIME);
    }
}

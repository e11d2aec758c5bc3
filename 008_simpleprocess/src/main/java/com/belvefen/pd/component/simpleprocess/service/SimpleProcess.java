/*
 * Describes a process definition (ID, code, name and type) as entries in a ValueMap, built either
 * from code, name and type or by wrapping an existing map.
 */
package com.belvefen.pd.component.simpleprocess.service;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.component.simpleprocess.ProcessType;

import java.util.Map;

/**
 * 流程定义
 */
public class SimpleProcess extends ValueMap {

    public static final String PROCESS_ID = "processId";//流程ID
    public static final String PROCESS_CODE = "processCode";//流程编码
    public static final String PROCESS_NAME = "processName";//流程名称
    public static final String PROCESS_TYPE = "processType";//流程类型

    public SimpleProcess() {
    }

    /**
     * The process ID is not set here and stays empty until setProcessId is called.
     */
    public SimpleProcess(String processCode, String processName, ProcessType processType) {
       setProcessCode(processCode);
       setProcessName(processName);
       setProcessType(processType);
    }

    public SimpleProcess(Map value){
        super(value);
    }

    public void setProcessId(String processId){
         super.setValue(PROCESS_ID,processId);
    }
    public String getProcessId(){
        return super.getValueAsString(PROCESS_ID);
    }

    public void setProcessCode(String processCode){
        super.setValue(PROCESS_CODE,processCode);
    }
    public String getProcessCode(){
        return super.getValueAsString(PROCESS_CODE);
    }

    public void setProcessName(String processName){
        super.setValue(PROCESS_NAME,processName);
    }
    public String getProcessName(){
        return super.getValueAsString(PROCESS_NAME);
    }

    /**
     * Stores the enum object itself, unlike SimpleInstanceTask, which stores the plan user type's
     * name.
     */
    public void setProcessType(ProcessType processType){
        super.setValue(PROCESS_TYPE,processType);
    }

    /**
     * Reads the value as a string and parses it with valueOf, which throws if the text matches no
     * ProcessType constant name.
     */
    public ProcessType getProcessType(){
       return ProcessType.valueOf(super.getValueAsString(PROCESS_TYPE));
    }



}

/*
 * Jackson-bound holder for the JSON part of an uploaded process file: a process ID, a router info
 * string, and the arrays of tasks and routes. ProcessFile carries it alongside the process and
 * role records.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.belvefen.pd.elearning.basic.wf.engine.definition.service.ProcessTask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRoute;

/**
 * With no arguments the annotation lists no property names and leaves ignoreUnknown false, so
 * unknown JSON fields are handled as the ObjectMapper's own settings decide.
 */
@JsonIgnoreProperties
public class AddFileJson {
    private String processID;
    private String routerinfo;
    private ProcessTask[] taskList;
    private WfMRoute[] routerList;

    public WfMRoute[] getRouterList() {
        return routerList;
    }

    public void setRouterList(WfMRoute[] routerList) {
        this.routerList = routerList;
    }

    public String getRouterinfo() {
        return routerinfo;
    }

    public void setRouterinfo(String routerinfo) {
        this.routerinfo = routerinfo;
    }

    public String getProcessID() {
        return processID;
    }

    public void setProcessID(String processID) {
        this.processID = processID;
    }

    public ProcessTask[] getTaskList() {
        return taskList;
    }

    public void setTaskList(ProcessTask[] taskList) {
        this.taskList = taskList;
    }
}

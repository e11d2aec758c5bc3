/*
 * In-memory model of one process definition: the process record, its start and end tasks, its
 * start route, and two lookup maps. One map goes from task code to ModelTask, the other from role
 * code to WfMProcessrole. Entries are added one at a time through setTaskMap and setRoleMap and
 * read back with getTaskByCode and getRoleByCode. A task can only be found by code after it has
 * been registered.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.entity;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocess.service.WfMProcess;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.WfMProcessrole;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRoute;

import java.util.HashMap;
import java.util.Map;

public class ModelProcess {
    private WfMProcess mprocess;
    /**
     * This is a raw map, so nothing checks keys or values on insert; getTaskByCode casts each
     * value to ModelTask and would throw ClassCastException if another type had been stored.
     */
    private Map taskMap = new HashMap();
    private Map roleMap = new HashMap();
    private ModelTask startTask;
    private ModelTask endTask;
    private WfMRoute startRoute;
    private Map RouteMap;

    public WfMRoute getStartRoute() {
        return startRoute;
    }

    public void setStartRoute(WfMRoute startRoute) {
        this.startRoute = startRoute;
    }

    public WfMProcess getMprocess() {
        return mprocess;
    }

    public void setMprocess(WfMProcess mprocess) {
        this.mprocess = mprocess;
    }

    public ModelTask getStartTask() {
        return startTask;
    }

    public void setStartTask(ModelTask startTask) {
        this.startTask = startTask;
    }

    public ModelTask getEndTask() {
        return endTask;
    }

    public void setEndTask(ModelTask endTask) {
        this.endTask = endTask;
    }
    /**
     * Returns null for a code that was never registered or has not been registered yet.
     */
    public ModelTask getTaskByCode(String taskid) {
        return (ModelTask) taskMap.get(taskid);
    }
    /**
     * Registering the same code again replaces the earlier task, so each code maps to at most one
     * task.
     */
    public void setTaskMap(String taskid, ModelTask task) {
         taskMap.put(taskid,task);
    }
    /**
     * Returns null for an unknown role code, including one removed by deleteRole.
     */
    public WfMProcessrole getRoleByCode(String reviewrole) {
        return (WfMProcessrole) roleMap.get(reviewrole);
    }
    public void setRoleMap(String rolecode, WfMProcessrole role) {
        roleMap.put(rolecode,role);
    }

    public void deleteRole(String rolecode) {
        roleMap.remove(rolecode);
    }
}

/*
 * Runtime model of one task in a process: the task record, its human-task details, its outgoing
 * routes keyed by target task code, and escalation rules grouped by task option. Routes and
 * escalations are added one at a time through setRouteMap and setTaskescalateMap and read back by
 * key.
 */
package com.belvefen.pd.elearning.basic.wf.engine.definition.entity;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmhumantask.service.WfMHumantask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRoute;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service.WfMTask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service.WfMTaskescalate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelTask {
    private WfMTask mtask;
    private WfMHumantask humanTask;
    private Map routeMap = new HashMap();
    /**
     * Each task option maps to a list, so several escalation rules can share one option.
     */
    private Map<Integer, List<WfMTaskescalate>> taskescalateMap = new HashMap();
    private WfMRoute[] routeList;

    public WfMTask getMtask() {
        return mtask;
    }

    public void setMtask(WfMTask mtask) {
        this.mtask = mtask;
    }

    public WfMHumantask getHumanTask() {
        return humanTask;
    }

    public void setHumanTask(WfMHumantask humanTask) {
        this.humanTask = humanTask;
    }

    public WfMRoute getTaskRouteByCode(String taskroute) {
        return (WfMRoute) routeMap.get(taskroute);
    }

    /**
     * A second route to the same target code replaces the first, so at most one route is kept per
     * target task.
     */
    public void setRouteMap(String toTaskCode,WfMRoute route) {
         this.routeMap.put(toTaskCode,route);
    }
    public void setRouteList(WfMRoute [] routeList) {
        this.routeList = routeList;
    }

    /**
     * Builds the array from routeMap's values, one route per target code, in HashMap iteration
     * order, which follows no insertion or priority order.
     */
    public WfMRoute[] getRouteList() {
        return (WfMRoute[]) routeMap.values().toArray(new WfMRoute[routeMap.size()]);
    }

    /**
     * The list is created lazily. For example, the first call with option 1 creates an empty list,
     * stores it and adds the rule; a second call with option 1 finds that list and appends,
     * leaving two rules under 1.
     */
    public void setTaskescalateMap(Integer taskOption, WfMTaskescalate taskEscalate) {
        List<WfMTaskescalate> list = taskescalateMap.get(taskOption);
        if(list == null){
            list = new ArrayList();
            this.taskescalateMap.put(taskOption,list);
        }
        list.add(taskEscalate);
    }

    /**
     * Returns null, not an empty list, for an option that never had a rule added.
     */
    public List<WfMTaskescalate> getTaskescalateMap(Integer taskOption) {
        return this.taskescalateMap.get(taskOption);
    }
}

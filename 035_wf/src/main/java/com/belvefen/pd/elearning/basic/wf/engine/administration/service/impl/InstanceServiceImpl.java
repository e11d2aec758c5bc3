/*
 * Serves process-instance, work-item and participant lookups by passing each query to the instance
 * DAO, and fills in a route name on the work items returned by the two work-item listings. For
 * each such work item, the owning process instance is fetched by its ID, the process model is
 * loaded by that instance's process code and version, and the item's task code and route code are
 * resolved in that model to read the route's display name. Items whose instance, model, task or
 * route cannot be found are returned as they are, so the result keeps the DAO's items in the DAO's
 * order.
 */
package com.belvefen.pd.elearning.basic.wf.engine.administration.service.impl;

import com.belvefen.pd.elearning.basic.wf.engine.administration.dao.InstanceDao;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.InstanceQuery;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.InstanceService;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.TaskUser;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.WorkItem;
import com.belvefen.pd.elearning.basic.wf.engine.definition.IModelManager;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelProcess;
import com.belvefen.pd.elearning.basic.wf.engine.definition.entity.ModelTask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRoute;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InstanceServiceImpl implements InstanceService {
    @Autowired
    private InstanceDao instanceDao;

    @Autowired
    private IModelManager modelManager;

    @Override
    public List<WfIProcessinstance> listWfIProcessinstance(InstanceQuery query){
        return instanceDao.listWfIProcessinstance(query);
    }

    @Override
    public List<WorkItem> listWorkItem(InstanceQuery query) {
        return getRouteNameByItem(instanceDao.listWorkItem(query));
    }

    @Override
    public  List<WorkItem>  listWorkItemHistory(InstanceQuery query) {
        return getRouteNameByItem(instanceDao.listWorkItemHistory(query));
    }

    /**
     * Sets route names on the DAO's own item objects in place and returns the same list. It runs
     * one instance query and one model load per item, so the cost grows with the list length.
     */
    private List<WorkItem> getRouteNameByItem(List<WorkItem> itemList) {
        for (WorkItem item : itemList) {
            String instanceID = item.getInstanceID();
            // A fresh query per item carries only the instance ID filter, so none of the caller's
            // paging or other criteria apply to this lookup.
            InstanceQuery<WfIProcessinstance> query = new InstanceQuery<WfIProcessinstance>();
            query.setSearchInstanceID(instanceID);
            List<WfIProcessinstance> instanceList = instanceDao.listWfIProcessinstance(query);
            if (instanceList != null && !instanceList.isEmpty()) {
                // Only the first matching instance is used, and any further rows are ignored.
                ModelProcess process =  modelManager.loadProcessModel(instanceList.get(0).getProcesscode(),instanceList.get(0).getProcessver());
                if(process == null){
                    continue;
                }
                ModelTask task = process.getTaskByCode(item.getTaskCode());
                if(task == null){
                    continue;
                }
                WfMRoute route = task.getTaskRouteByCode(item.getRouteCode());
                if(route == null){
                    continue;
                }
                item.setRouteName(route.getRoutename());

            }
        }
        return itemList;
    }


    @Override
    public List<TaskUser> getUsers(String workItemID) {
        return instanceDao.getUsers(workItemID);
    }
}

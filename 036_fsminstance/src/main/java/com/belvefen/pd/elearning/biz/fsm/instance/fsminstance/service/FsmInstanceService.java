/*
 * Contract for the instance lifecycle: starting an instance for a user with roles, updating,
 * reading and listing instances, moving one by an action with the executor's roles and a
 * description, listing options per business ID and role, and running automatic transfers with no
 * caller input.
 */
package com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service;

import java.util.List;

/**
 * Starts state machine instances and moves them by action and role.
 */
public interface FsmInstanceService {

    void addFsmInstance(FsmInstance fsmInstance, String userID, String userName, String[] roles);

    void updateFsmInstance(FsmInstance fsmInstance);

    FsmInstance getFsmInstance(String instanceID);

    List<FsmInstance> listFsmInstance(FsmInstanceQuery query);

    List<FsmInstance> listFsmInstanceAgency(FsmInstanceQuery query);

    void transferState(String modelCode, String businessID, String actionCode, String executorID,
        String executorName, String[] roles, String description);

    List<FsmInstance> listInsOpts(String modelCode, String[] businessIDs, String[] roles);

    void autoTransfer();
}

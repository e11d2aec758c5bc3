/*
 * Drives state-machine instances. addFsmInstance stores a new instance with state 100 and fires a
 * "start" transition, and transferState finds an instance by model code and business ID before
 * firing the given action. The private transfer picks candidate next states, keeps the first one
 * whose role the caller holds, builds a flow-detail record and hands it to every registered
 * FsmInsStateTransfer bean. autoTransfer sends DAO-supplied automatic transitions through the same
 * handlers without a role check. listInsOpts attaches the available operations to each instance,
 * and the remaining methods delegate directly to the DAO.
 */
package com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.impl;

import com.belvefen.kcloud.core.utils.ArrayUtils;
import com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service.FsmFlowdetail;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.dao.FsmInstanceDao;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.exception.FsmException;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.FsmAutoInstance;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.FsmInsOpt;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.FsmInsStateTransfer;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.FsmInstance;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.FsmInstanceQuery;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.FsmInstanceService;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.NextState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
public class FsmInstanceServiceImpl implements FsmInstanceService{
  private Log logger= LogFactory.getLog(getClass());
  @Autowired
  private FsmInstanceDao fsmInstanceDao;
  @Autowired
  private List<FsmInsStateTransfer> stateTransferList;

  @Override
  public void addFsmInstance(FsmInstance fsmInstance,String userID,String userName,String[] roles){
    fsmInstance.setStartDate(new Date());
    // 100 marks a running instance; 200 marks an ended one, which transfer refuses to move.
    fsmInstance.setInstanceState(100);
    fsmInstance.setStartUserID(userID);
    fsmInstanceDao.addFsmInstance(fsmInstance);
    // With no business state set, transfer takes the begin-state branch; the description is empty.
    transfer(fsmInstance,"start", userID, userName,roles,"");
  }

  @Override
  public void transferState(String modelCode, String businessID, String actionCode, String executorID, String executorName, String[] roles,String description){
    FsmInstanceQuery query=new FsmInstanceQuery();
    query.setSearchBusinessID(businessID);
    query.setSearchModelCode(modelCode);
    List<FsmInstance> insList=fsmInstanceDao.listFsmInstance(query);
    // Only the first match is used; an empty result makes get(0) throw IndexOutOfBoundsException.
    FsmInstance ins=insList.get(0);
    transfer(ins,actionCode, executorID, executorName,roles,description);
  }

  private void transfer(FsmInstance ins,String actionCode, String executorID, String executorName, String[] roles,String description) {
    // Instances in state 200 (ended) are rejected before any state lookup happens.
    Assert.isTrue(ins.getInstanceState().intValue()!=200,"业务ID:"+ins.getBusinessID()+"对应实例已结束");
    List<NextState> nextStateList=new ArrayList<>();
    // A null or empty business state means the instance has entered no state yet, so the model's
    // begin state is the only candidate. It is given the caller's first role so the role check
    // below passes for it, which requires roles to be non-empty.
    if(ins.getBusinessState()==null||"".equals(ins.getBusinessState())){
      NextState beginState=fsmInstanceDao.getBeginState(ins.getModelCode());
      beginState.setRoleCode(roles[0]);
      nextStateList.add(beginState);
    }else {
      nextStateList=fsmInstanceDao.getNextState(ins.getModelCode(), ins.getBusinessState(), actionCode);
    }
    // Candidates are tried in DAO order; the first whose role the caller holds wins and the method
    // returns after that single transfer, so later matches are ignored.
    for(NextState nextState:nextStateList){
      if(ArrayUtils.contain(roles,nextState.getRoleCode())==-1){
        continue;
      }
      FsmFlowdetail detail=new FsmFlowdetail();
      detail.setActionCode(actionCode);
      detail.setAfterStateID(nextState.getStateID());
      detail.setAfterStateCode(nextState.getStateCode());
      detail.setExecuteDate(new Date());
      detail.setExecutorID(executorID);
      detail.setExecutorName(executorName);
      detail.setRoleCode(nextState.getRoleCode());
      // The state before the move, which is null or empty on the first transfer.
      detail.setStartStateCode(ins.getBusinessState());
      detail.setInstanceID(ins.getInstanceID());
      detail.setExecuteDesc(description);
      doTransfer(ins.getBusinessID(),ins.getModelCode(),detail,nextState);
      return;
    }
    // Reached when no candidate's role is among the caller's roles, including when the action
    // leads to no next state from the current one.
    throw new FsmException("当前用户没有可执行的角色");
  }

  @Override
  public List<FsmInstance> listInsOpts(String modelCode,String[] businessIDs, String[] roles) {
    FsmInstanceQuery query=new FsmInstanceQuery();
    // Only business IDs filter the instance query; modelCode narrows just the two operation
    // lookups.
    query.setSearchBusinessIDs(businessIDs);
    query.setPageSize(-1);
    List<FsmInstance> insList=fsmInstanceDao.listFsmInstance(query);
    List<FsmInsOpt> insOptList=fsmInstanceDao.getInsOpt(modelCode,businessIDs,roles);
    List<FsmInsOpt> globalOpt=fsmInstanceDao.getGlobalOpt(modelCode);
    return insList.stream().map(ins->{
      List<FsmInsOpt> optList=ins.getOptList();
      // Each instance's own operation list is extended in place, first with the model-wide
      // operations and then with the role-based operations for its business ID, with duplicates
      // among the latter removed by equals.
      optList.addAll(globalOpt);
      optList.addAll(insOptList.stream().filter(insOpt->ins.getBusinessID().equals(insOpt.getBusinessID())).distinct().collect(Collectors.toList()));
      ins.setOptList(optList);
      return ins;
    }).collect(Collectors.toList());
  }

  /**
   * Broadcasts to every handler; each handler's supports check on the next state's type decides
   * whether it acts.
   */
  private void doTransfer(String businessID,String modelCode, FsmFlowdetail detail, NextState nextState){
    for(FsmInsStateTransfer transfer:stateTransferList){
      transfer.doTransfer(businessID,modelCode,detail,nextState);
    }
  }

  @Override
  public void updateFsmInstance(FsmInstance fsmInstance){
    fsmInstanceDao.updateFsmInstance(fsmInstance);
  }

  @Override
  public FsmInstance getFsmInstance(String id){
    return fsmInstanceDao.getFsmInstance(id);
  }

  @Override
  public List<FsmInstance> listFsmInstance(FsmInstanceQuery query){
    return fsmInstanceDao.listFsmInstance(query);
  }

  @Override
  public List<FsmInstance> listFsmInstanceAgency(FsmInstanceQuery query){
    return fsmInstanceDao.listFsmInstanceAgency(query);
  }

  @Override
  public void autoTransfer() {
    List<FsmAutoInstance> autoInsList=fsmInstanceDao.getAutoInsList();
    if(autoInsList.isEmpty()){
      return;
    }
    // Each automatic transition runs on its own, so a failure is logged and the loop carries on
    // with the rest.
    autoInsList.stream().forEach(autoIns->{
      try {
        FsmFlowdetail detail = new FsmFlowdetail();
        detail.setActionCode(autoIns.getActionCode());
        detail.setAfterStateID(autoIns.getStateID());
        detail.setAfterStateCode(autoIns.getStateCode());
        detail.setExecuteDate(new Date());
        // Automatic moves are recorded under executor ID "-1" with a fixed name and role, and they
        // skip the role check that transfer applies.
        detail.setExecutorID("-1");
        detail.setExecutorName("管理员");
        detail.setRoleCode("管理员");
        detail.setStartStateCode(autoIns.getBusinessState());
        detail.setInstanceID(autoIns.getInstanceID());
        // The automatic entry itself is passed as the NextState, supplying the target state and
        // the type that handlers check.
        doTransfer(autoIns.getBusinessID(),autoIns.getModelCode(), detail, autoIns);
      }catch (Exception e){
        logger.error("实例："+autoIns.getInstanceID()+"状态迁移失败",e);
      }
    });
  }
}

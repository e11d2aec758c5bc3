/*
 * Holds the transition steps shared by the state-type handlers, and doTransfer acts only when the
 * subclass's supports accepts the next state's type. It first asks an optional external check URL
 * whether the move is allowed, then saves the flow detail and runs the subclass hook. Next it
 * updates the instance's business state and instance state, stamping an end date when that state
 * is 200. Last, it notifies the model's optional sync URL and the message sender.
 */
package com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.impl.transfer;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.json.BaseJsonObject;
import com.belvefen.kcloud.core.utils.FeignInvoke;
import com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service.FsmFlowdetail;
import com.belvefen.pd.elearning.basic.fsm.instance.fsmflowdetail.service.FsmFlowdetailService;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.exception.FsmException;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.mq.FsmInstanceStateMessage;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.mq.FsmInstanceStateMessageSender;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.FsmInsStateTransfer;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.FsmInstance;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.FsmInstanceService;
import com.belvefen.pd.elearning.basic.fsm.instance.fsminstance.service.NextState;
import com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.service.FsmModel;
import com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.service.FsmModelService;

import java.text.MessageFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

public abstract class AbstractInsStateTransfer implements FsmInsStateTransfer{
  @Autowired
  private FsmFlowdetailService flowDetailService;
  @Autowired
  private FsmInstanceService insService;
  @Autowired
  private FsmInstanceStateMessageSender msgSender;

  @Autowired
  private FsmModelService modelService;
  @Value("${fsm.state.url-placeholder:$businessID$}")
  private String urlPlaceholder;

  /**
   * Query appended to the model's sync URL; for example, model M, business 42 and a move from S1
   * to S2 give ?modelCode=M&businessID=42&fromState=S1&toState=S2.
   */
  private static final String TRANSFER_URL_TEMPLATE="?modelCode={0}&businessID={1}&fromState={2}&toState={3}";

  @Override
  public void doTransfer(String businessID,String modelCode, FsmFlowdetail detail, NextState nextState) {
    if(supports(nextState.getStateType())){
      // Runs before anything is saved, so a refused move throws without leaving a flow detail or a
      // changed instance.
      canTransfer(businessID,nextState);
      flowDetailService.addFsmFlowdetail(detail);
      doTransfer(detail);
      // Only the ID, business state, instance state and possibly the end date are set on the
      // object handed to the update.
      FsmInstance ins=new FsmInstance();
      ins.setInstanceID(detail.getInstanceID());
      ins.setBusinessState(nextState.getStateCode());
      ins.setInstanceState(instanceState());
      if(200 == instanceState().intValue()){
        ins.setEndDate(new Date());
      }
      insService.updateFsmInstance(ins);
      //发送消息
      try {
        // Runs after the detail and instance updates have already been issued; any failure here,
        // including in the sync call, is rethrown as FsmException.
        FsmModel fsmModel = modelService.getFsmModel(modelCode);
        if(fsmModel!=null&&fsmModel.getSyncUrl()!=null&&!"".equals(fsmModel.getSyncUrl())){
          new FeignInvoke(fsmModel.getSyncUrl()+ MessageFormat.format(TRANSFER_URL_TEMPLATE,modelCode,businessID,detail.getStartStateCode(),nextState.getStateCode())).post();
        }
        msgSender.send(new FsmInstanceStateMessage(businessID,detail.getStartStateCode(),nextState.getStateCode(),modelCode));
      }catch (Exception e){
        throw new FsmException("消息发送失败",e);
      }
    }
  }

  /**
   * 是否可迁移
   */
  private void canTransfer(String businessID,NextState nextState){
    // With no transfer URL the move is always allowed.
    if(nextState.getTransferUrl()==null||"".equals(nextState.getTransferUrl())){
      return;
    }
    String url=nextState.getTransferUrl().replace(urlPlaceholder,businessID);
    if(url.contains("?")){
      url+="&afterState="+nextState.getStateCode();
    }else {
      url+="?afterState="+nextState.getStateCode();
    }
    String result=new FeignInvoke(url).get();
    BaseJsonObject resultObject=new BaseJsonObject();
    try {
      resultObject= new ObjectMapper().readValue(result,BaseJsonObject.class);
    }catch (Exception e){
      throw new FsmException("迁移判断请求失败");
    }
    // Any response code other than "2000" vetoes the move, and the response message becomes the
    // exception text.
    if(!"2000".equals(resultObject.getCode())){
      throw new FsmException(resultObject.getMessage());
    }
  }

  /**
   * 执行迁移
   */
  protected void doTransfer(FsmFlowdetail detail){}
}

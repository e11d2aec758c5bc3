/*
 * Base for the state-transfer beans. When a bean's supports accepts the next state's type, it runs
 * an optional remote precondition check, saves the flow detail, calls a subclass hook, and writes
 * the new business and instance state. It then notifies the model's sync target and publishes a
 * state message. Subclasses supply only supports and instanceState. A refused check leaves nothing
 * written, while a sync or messaging failure comes after the history and instance update.
 */
package com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.impl.transfer;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.json.BaseJsonObject;
import com.belvefen.kcloud.core.utils.FeignInvoke;
import com.belvefen.kcloud.core.utils.SpringBeanUtils;
import com.belvefen.pd.elearning.biz.fsm.instance.fsmflowdetail.service.FsmFlowdetail;
import com.belvefen.pd.elearning.biz.fsm.instance.fsmflowdetail.service.FsmFlowdetailService;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.exception.FsmException;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.mq.FsmInstanceStateMessage;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.mq.FsmInstanceStateMessageSender;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInsStateTransfer;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInsStateTransferSync;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstance;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.FsmInstanceService;
import com.belvefen.pd.elearning.biz.fsm.instance.fsminstance.service.NextState;
import com.belvefen.pd.elearning.biz.fsm.model.fsmmodel.service.FsmModel;
import com.belvefen.pd.elearning.biz.fsm.model.fsmmodel.service.FsmModelService;

import java.text.MessageFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

public abstract class AbstractInsStateTransfer implements FsmInsStateTransfer {

    @Autowired
    private FsmFlowdetailService flowDetailService;

    @Autowired
    private FsmInstanceService insService;

    @Autowired
    private FsmInstanceStateMessageSender msgSender;

    @Autowired
    private FsmModelService modelService;

    /**
     * Text in a transfer URL that is replaced by the business ID; it defaults to "$businessID$"
     * when the property is unset.
     */
    @Value("${fsm.state.url-placeholder:$businessID$}")
    private String urlPlaceholder;

    /**
     * MessageFormat fills the slots in order; model "m1", business "b7", from "s1" to "s2" gives
     * "?modelCode=m1&businessID=b7&fromState=s1&toState=s2".
     */
    private static final String TRANSFER_URL_TEMPLATE = "?modelCode={0}&businessID={1}&fromState={2}&toState={3}";

    /**
     * Hook run after the flow detail is saved and before the instance update; empty here, for
     * subclasses to override.
     */
    protected void doTransfer(FsmFlowdetail detail){

    }

    @Override
    public void doTransfer(String businessID,String modelCode, FsmFlowdetail detail, NextState nextState) {
        // Beans whose type does not match return without doing anything, which lets the service
        // call every bean.
        if(supports(nextState.getStateType())){
            //验证是否可以流转
            canTransfer(businessID,nextState);
            //生成历史数据
            flowDetailService.addFsmFlowdetail(detail);
            //特殊业务处拦截处理
            doTransfer(detail);
            //更新实例数据
            FsmInstance ins = new FsmInstance();
            // A new object is built from the detail's instance ID instead of reloading the stored
            // instance.
            ins.setInstanceID(detail.getInstanceID());
            ins.setBusinessState(nextState.getStateCode());
            ins.setInstanceState(instanceState());

            // The end date is set only when instanceState returns 200, the finished state.
            if(200 == instanceState().intValue()){
                ins.setEndDate(new Date());
            }
            insService.updateFsmInstance(ins);

            try{
                // 事务同步
                FsmModel fsmModel = modelService.getFsmModel(modelCode);
                // The sync target is either an HTTP URL, posted with the template's query string
                // appended, or else the name of a Spring bean implementing
                // FsmInsStateTransferSync.
                if(fsmModel != null && fsmModel.getSyncUrl() != null && !"".equals(fsmModel.getSyncUrl())){
                    if(fsmModel.getSyncUrl().startsWith("http")){
                        new FeignInvoke(fsmModel.getSyncUrl() + MessageFormat.format(TRANSFER_URL_TEMPLATE,modelCode,businessID,detail.getStartStateCode(),nextState.getStateCode())).post();
                    }else{
                        FsmInsStateTransferSync fsmInsStateTransferSync = ((FsmInsStateTransferSync)SpringBeanUtils.getBean(fsmModel.getSyncUrl()));
                        fsmInsStateTransferSync.receive(modelCode,businessID,detail.getStartStateCode(),nextState.getStateCode());
                    }
                }

                //发送MQ消息
                this.msgSender.send(new FsmInstanceStateMessage(businessID,detail.getStartStateCode(),nextState.getStateCode(),modelCode));
            }catch (Exception e){
                // Any sync or send failure is rethrown as FsmException, after the history and
                // instance update have already been issued.
                throw new FsmException("消息发送失败",e);
            }
        }
    }

    /**
     * Does nothing when the next state has no transfer URL. Otherwise it substitutes the business
     * ID, appends afterState and sends a GET; "/check/$businessID$" with "b7" and target "s2"
     * becomes "/check/b7?afterState=s2". The reply must parse as BaseJsonObject with code "2000",
     * or FsmException stops the transfer.
     */
    private void canTransfer(String businessID,NextState nextState) {
       try{
           if(nextState.getTransferUrl() != null && !"".equals(nextState.getTransferUrl())){
               String url = nextState.getTransferUrl().replace(urlPlaceholder, businessID);
               // Picks "&" or "?" so afterState joins any existing query string.
               if(url.contains("?")){
                   url += "&afterState=" + nextState.getStateCode();
               }else{
                   url += "?afterState=" + nextState.getStateCode();
               }
               String result = new FeignInvoke(url).get();
               BaseJsonObject resultObject = new BaseJsonObject();
               try {
                   resultObject = new ObjectMapper().readValue(result,BaseJsonObject.class);
               } catch (Exception e) {
                   throw new FsmException("迁移判断请求失败");
               }
               if (!"2000".equals(resultObject.getCode())) {
                   throw new FsmException(resultObject.getMessage());
               }
           }
       }catch (FsmException e){
           // A refusal is rethrown so it blocks the move.
           throw e;
       }catch (Exception e){
           // Any other failure, such as the GET itself failing, is only printed, and the transfer
           // goes on as if allowed.
           System.out.println("迁移失败原因：" + e.getMessage());
       }
    }
}

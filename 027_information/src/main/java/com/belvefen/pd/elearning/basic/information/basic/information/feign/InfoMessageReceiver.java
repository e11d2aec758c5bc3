/*
 * Listens on the RabbitMQ queue queueInformation for platform KMessage objects. onReceive parses a
 * JSON string into FsmInstanceStateMessage and acts only when the model code equals
 * Information.FSM_INFORMATION_RECOMMEND. It then passes the business ID and target state to
 * InformationService.updateInformationRecommendState.
 */
package com.belvefen.pd.elearning.basic.information.basic.information.feign;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.basic.information.basic.information.service.Information;
import com.belvefen.pd.elearning.basic.information.basic.information.service.InformationService;

import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class InfoMessageReceiver extends MessageReceiver {
    @Autowired
    private InformationService informationService;
    /**
     * Overrides only to attach the listener annotations, and the handling itself stays in
     * MessageReceiver.
     */
    @Override
    @RabbitListener(queues = "queueInformation")
    @RabbitHandler
    public void receive(KMessage message){
        super.receive(message);
    }

    public void onReceive(String message){
        try {
            // A fresh mapper is built per message, and turning FAIL_ON_UNKNOWN_PROPERTIES off lets
            // the JSON carry extra fields without a parse failure.
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,false);
            FsmInstanceStateMessage audit = objectMapper.readValue(message,FsmInstanceStateMessage.class);
            /* 非资讯审批的消息过滤 */
            if(Information.FSM_INFORMATION_RECOMMEND.equals(audit.getModelCode())){
                // The state machine's business ID is used as the information ID.
                String informationID = audit.getBusinessID();
                String recommendState = audit.getToState();
                // 将资讯状态更新为状态机的目标状态
                informationService.updateInformationRecommendState(informationID,recommendState);
            }
        } catch (Exception e) {
            // Any parse or update failure is printed and swallowed, so the message is not retried
            // from here.
            e.printStackTrace();
        }
    }
}

/*
 * Consumes class events from the queueMsClassUserRole RabbitMQ queue and keeps class roles in step
 * with them. A received KMessage is handed to the inherited handling. onReceive parses a JSON
 * string into a ClassesMessage and branches on its code. A class-creation event seeds the new
 * class with one system role for each entry of the CLASS_ROLE dictionary fetched from the basic
 * service. A user-removal event deletes that class's user role rows for the listed users.
 */
package com.belvefen.pd.elearning.classes.role.message;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.Dict;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.MsBasicFeignClient;
import com.belvefen.pd.elearning.classes.role.service.ClassRole;
import com.belvefen.pd.elearning.classes.role.service.ClassRoleService;

import java.util.Date;
import java.util.List;

import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ClassRoleMessageReceiver extends MessageReceiver {

    @Autowired
    private ClassRoleService classRoleService;
    @Autowired
    private MsBasicFeignClient msBasicFeignClient;

    @Override
    @RabbitListener(queues = "queueMsClassUserRole")
    @RabbitHandler
    public void receive(KMessage message) {
        super.receive(message);
    }

    public void onReceive(String msg) {
        ObjectMapper objectMapper = new ObjectMapper();
        // Unknown JSON fields are ignored, so payloads carrying more than the four ClassesMessage
        // properties still parse.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        try {
            ClassesMessage classesMessage = objectMapper.readValue(msg, ClassesMessage.class);
            // Only the creation and user-deletion codes act; start, user-add and any other code
            // falls through with no effect.
            if(ClassesMessage.MESS_CODE_CLASS_CREATE.equals(classesMessage.getMessCode())){
                List<Dict> roleList = msBasicFeignClient.listDict("CLASS_ROLE", -1).getData();
                if(roleList != null && roleList.size() >0){
                    for (Dict role : roleList) {
                        ClassRole classRole = new ClassRole();
                        classRole.setRoleName(role.getDictName());
                        classRole.setRoleCode(role.getDictCode());
                        classRole.setClassID(classesMessage.getClassID());
                        classRole.setCreateUser(classesMessage.getCreatUserID());
                        classRole.setCreateDate(new Date());
                        classRole.setRoleType(ClassRole.SYSTEM_TYPE);
                        classRoleService.addClassRole(classRole);

                    }
                }
            }else if(ClassesMessage.MESS_CODE_CLASS_USER_DEL.equals(classesMessage.getMessCode())){
                classRoleService.delClassUserRole(classesMessage.getClassID(),classesMessage.getUserID());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

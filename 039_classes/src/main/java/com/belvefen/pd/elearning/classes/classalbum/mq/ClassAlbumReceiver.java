/*
 * Creates default albums for new classes from RabbitMQ messages on the queueMsClassAlbum queue.
 * receive hands each KMessage to the MessageReceiver base. onReceive parses the text into a
 * ClassesMessage and acts only on MESS_CODE_CLASS_CREATE. It asks ClassalbumConfiguration for the
 * album names of the class's training type and stores one album per name through
 * ClassAlbumService. Other codes are ignored.
 */
package com.belvefen.pd.elearning.classes.classalbum.mq;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.message.KMessage;
import com.belvefen.kcloud.core.message.MessageReceiver;
import com.belvefen.pd.elearning.classes.classalbum.ClassalbumConfiguration;
import com.belvefen.pd.elearning.classes.classalbum.service.ClassAlbum;
import com.belvefen.pd.elearning.classes.classalbum.service.ClassAlbumService;

import java.util.Date;

import org.springframework.amqp.rabbit.annotation.RabbitHandler;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ClassAlbumReceiver extends MessageReceiver {

    @Autowired
    private ClassAlbumService classAlbumService;
    @Autowired
    private ClassalbumConfiguration classalbumConfiguration;

    @RabbitListener(queues = "queueMsClassAlbum")
    @RabbitHandler
    @Override
    public void receive(KMessage message) {
        super.receive(message);
    }

    protected void onReceive(String message) {

        // A new mapper is built for every message. Unknown JSON fields are tolerated, so payloads
        // with extra properties still parse.
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        try {
            ClassesMessage classesMessage = objectMapper.readValue(message,ClassesMessage.class);
            if(ClassesMessage.MESS_CODE_CLASS_CREATE.equals(classesMessage.getMessCode())){
                ClassAlbum classAlbum = new ClassAlbum();
                classAlbum.setClassID(classesMessage.getClassID());
                classAlbum.setCreateTime(new Date());
                classAlbum.setCreateUserID(classesMessage.getCreatUserID());
                // One ClassAlbum instance is reused for all names, and only albumName changes
                // between inserts. Each addClassAlbum call must therefore persist the row before
                // the next name overwrites the field.
                classalbumConfiguration.getDefaults(classesMessage.getTrainingType())
                        .forEach(albumName ->{
                            classAlbum.setAlbumName(albumName);
                            classAlbumService.addClassAlbum(classAlbum);
                        });


            }
        } catch (Exception e) {
            // Parse, lookup and insert failures alike are printed and swallowed, so nothing is
            // rethrown to the listener.
            e.printStackTrace();
        }



    }
}

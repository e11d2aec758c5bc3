/*
 * Declares a Feign client for the ms-classes service, whose base URL comes from the
 * client.ms-classes property. getClassInfo posts a TrainingClassQuery as the JSON body with a
 * scope code header and maps the reply to TrainingClassData.
 */
package com.belvefen.pd.elearning.basic.information.recommend.client.classes;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * <p>Title:MsTrainingClassFeignClient.java</p>
 *
 */
@FeignClient(name = "ms-classes", url = "${client.ms-classes}")
public interface MsTrainingClassFeignClient {

    public static final String AUTHSERVICE_SCOPECODE = "/0";//普通用户对应的code

    /**
     * These equal the TRAINING_CLASS_TYPE constants in TrainingClass, 1 and 2, so a change to one
     * copy has to be made in the other.
     */
    public final static int TRAINING_CLASS_TYPE_ONLINE = 1;
    public final static int TRAINING_CLASS_TYPE_FACE = 2;

    /**
     * 获取包含选课状态的班级信息
     * @param scopeCode
     * @param query
     * @return
     */
    @RequestMapping(method = RequestMethod.POST, value = "/workbench/trainingclass/getFeignClass")
    TrainingClassData getClassInfo(@RequestHeader("authService.SCOPECODE") String scopeCode, @RequestBody TrainingClassQuery<TrainingClass> query);

}

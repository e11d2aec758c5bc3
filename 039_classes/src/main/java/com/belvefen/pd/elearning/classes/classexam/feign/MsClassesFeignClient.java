/*
 * Feign client for the ms-classes service, with its base URL taken from the client.ms-classes
 * property. It fetches a training class, the IDs of the class's members in a given state, the
 * class's assessment settings, and one member's record by user ID and class ID. Single results
 * come wrapped in FeignDate and lists in FeignListDate, and listClassUserID sends its verifyStatus
 * argument as the searchClassUserState parameter.
 */
package com.belvefen.pd.elearning.classes.classexam.feign;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "ms-classes", url = "${client.ms-classes}")
public interface MsClassesFeignClient {

    //获取培训班级信息
    @RequestMapping(method = RequestMethod.GET,value ="/workbench/trainingclass/{classID}" )
    public FeignDate<TrainingClass> getTrainingClass(@RequestParam("classID") String classID);

    //获取符合条件的班级成员ID
    @RequestMapping(method = RequestMethod.GET,value ="/workbench/trainingclass/classuser/listClassUserID" )
    public FeignListDate<String> listClassUserID(@RequestParam("searchClassID") String classID,@RequestParam("searchClassUserState") Integer verifyStatus);

    //根据班级ID获取班级考核设置
    @RequestMapping(method = RequestMethod.GET,value ="/workbench/classAsses/getClassAssesByID")
    FeignListDate<ClassAsses> listClassAssesByID(@RequestParam("classID")String classID);

    //获取班级成员个人信息
    @RequestMapping(method = RequestMethod.GET,value ="/workbench/trainingclass/classuser/getClassUserByIDs")
    FeignDate<ClassUser> getClassUserByIDs(@RequestParam("userID")String userID, @RequestParam("classID")String classID);

}

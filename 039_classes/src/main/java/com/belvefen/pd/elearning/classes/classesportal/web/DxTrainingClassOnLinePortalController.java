/*
 * Extends the dx face controller for online classes: it switches the class type to 1, keeps
 * TRAINING_TYPE_DX, and adds an endpoint that lists one learner's certificates for one class. The
 * list comes from the certificate client. Each entry is then labelled with the class name and, for
 * online classes, with the certificate template it matches.
 */
package com.belvefen.pd.elearning.classes.classesportal.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.feignclient.FeignListDate;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassFace;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassOnLine;
import com.belvefen.pd.elearning.classes.classesonline.feign.StuCertificate;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/trainingclassonline/dx")
@Api(tags = "dx培训班前台接口")
public class DxTrainingClassOnLinePortalController extends DxTrainingClassFacePortalController  {

    /**
     * Only the class type changes; getTrainingType is inherited and still returns
     * TRAINING_TYPE_DX.
     */
    @Override
    protected Integer getTrainingClassType() {
        return 1;
    }

    @GetMapping("/classUserCertificate")
    @ApiOperation("学员班级证书列表")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classID", value = "班级ID", paramType = "query")
    })
    public JsonObject<Object> classUserCertificate(@RequestParam(value = "classID", required = true) String classID,
                                                   @ApiParam(name = "authService.USERID", value = "用户ID", required = true)
                                                   @RequestHeader(name = "authService.USERID") String userID) {
        // The third argument is passed as null; certificateFeignClient and
        // trainingClassBasicService are inherited from the parent classes.
        FeignListDate<StuCertificate> feignListDate = certificateFeignClient.listExamCertificate(userID,classID,null);
        List<StuCertificate> stuCertList = feignListDate.getData();
        // A null or empty list is returned unchanged, so no class lookup happens when the learner
        // has no certificates.
        if (stuCertList != null && stuCertList.size() > 0){
            TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);

            // Only online classes carry the pass and excellent templates; any other class is cast
            // to TrainingClassFace and only gets its name copied.
            if (trainingClass instanceof TrainingClassOnLine){
                TrainingClassOnLine trainingClassOnLine = (TrainingClassOnLine) trainingClass;

                for (StuCertificate stuCert : stuCertList){

                    stuCert.setClassName(trainingClassOnLine.getClassName());
                    //判断是合格证书学习优秀证书
                    if (stuCert.getTempID().equals(trainingClassOnLine.getPassCertificate())){
                        stuCert.setEntityExtend("1");
                    }else if (stuCert.getTempID().equals(trainingClassOnLine.getExcellentCertificate())){
                        stuCert.setEntityExtend("2");
                    }
                }
            }else{
                TrainingClassFace trainingClassFace = (TrainingClassFace) trainingClass;
                for (StuCertificate stuCert : stuCertList){
                    stuCert.setClassName(trainingClassFace.getClassName());
                }
            }
        }

        // The list goes back in the success envelope even when it is null.
        return new JsonSuccessObject(stuCertList);
    }


}

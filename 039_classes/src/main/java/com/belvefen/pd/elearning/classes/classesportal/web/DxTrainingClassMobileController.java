/*
 * Republishes the dx online controller's endpoints, including the certificate list, under
 * /mobile/trainingclass/dx, keeping training type TRAINING_TYPE_DX but reporting a null class type
 * instead of 1.
 */
package com.belvefen.pd.elearning.classes.classesportal.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/mobile/trainingclass/dx")
@Api(tags = "dx培训班移动端接口")
public class DxTrainingClassMobileController extends DxTrainingClassOnLinePortalController  {

    @Override
    protected Integer getTrainingClassType() {
        return null;
    }

    @Override
    protected String getTrainingType() {
        return "TRAINING_TYPE_DX";
    }
}

/*
 * Specialises TrainingClassFacePortalController for dx under /portal/trainingclassface/dx,
 * supplying class type 2 and training type TRAINING_TYPE_DX through the two hooks it overrides.
 */
package com.belvefen.pd.elearning.classes.classesportal.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/trainingclassface/dx")
@Api(tags = "dx培训班前台接口")
public class DxTrainingClassFacePortalController extends TrainingClassFacePortalController {

    @Override
    protected Integer getTrainingClassType() {
        return 2;
    }

    @Override
    protected String getTrainingType() {
        return "TRAINING_TYPE_DX";
    }
}

/*
 * Serves the endpoints inherited from TrainingClassFaceController under its own path, with
 * getClassCategory returning 3 for any inherited logic that reads it.
 */
package com.belvefen.pd.elearning.classes.classesface.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/trainingclasscrossunit")
@Api(tags = "跨单位项目信息")
public class TrainingClassCrossUnitController extends TrainingClassFaceController {

    @Override
    protected int getClassCategory() {
        return 3;
    }

}

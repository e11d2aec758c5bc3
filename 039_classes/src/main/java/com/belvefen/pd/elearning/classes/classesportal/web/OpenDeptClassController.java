/*
 * Exposes one POST endpoint that binds a DeptClassLearningQueryModel from the JSON body and passes
 * it straight to TrainingClassPortalService.listTotalDeptTraining.
 */
package com.belvefen.pd.elearning.classes.classesportal.web;

import com.belvefen.pd.elearning.classes.classesportal.service.TrainingClassPortalService;
import com.belvefen.pd.elearning.classes.classesportal.web.model.DeptClassLearningQueryModel;
import com.belvefen.pd.elearning.classes.classesportal.web.model.DeptClassLearningResultModel;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/open/classuser")
@Api(tags = "单位组织培训情况统计")
public class OpenDeptClassController {

    @Autowired
    private TrainingClassPortalService trainingClassPortalService;

    @PostMapping("/listTotalDeptTraining")
    @ApiOperation("单位组织培训情况统计")
    public List<DeptClassLearningResultModel> listTotalDeptTraining(@RequestBody DeptClassLearningQueryModel queryModel){
        // No checks or defaults are applied here, and the list is returned bare rather than
        // wrapped in a JsonObject envelope like the other controllers' replies.
        return trainingClassPortalService.listTotalDeptTraining(queryModel);
    }

}

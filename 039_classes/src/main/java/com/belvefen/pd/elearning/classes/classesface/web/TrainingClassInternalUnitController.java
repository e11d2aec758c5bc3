/*
 * Exposes every endpoint inherited from TrainingClassFaceController under its own path. The only
 * change is that getClassCategory reports category 2.
 */
package com.belvefen.pd.elearning.classes.classesface.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**班级信息接口
 * 内部项目
 **/
@RestController
@RequestMapping("/workbench/trainingclassinternalunit")
@Api(tags = "单位内部项目信息")
public class TrainingClassInternalUnitController extends TrainingClassFaceController {

    @Override
    protected int getClassCategory() {
        return 2;
    }
}

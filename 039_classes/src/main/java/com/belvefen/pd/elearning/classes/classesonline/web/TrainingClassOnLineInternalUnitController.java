/*
 * Reuses the parent online-class controller's endpoints under the internal-unit path, overriding
 * only the class category it reports, which here is 2.
 */
package com.belvefen.pd.elearning.classes.classesonline.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/trainingclassonlineinternalunit")
@Api(tags="单位内部项目信息")
public class TrainingClassOnLineInternalUnitController extends TrainingClassOnLineController {

    @Override
    protected int getClassCategory() {
        return 2;
    }
}

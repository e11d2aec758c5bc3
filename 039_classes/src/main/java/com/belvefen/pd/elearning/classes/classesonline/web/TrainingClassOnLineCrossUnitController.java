/*
 * Reuses the parent online-class controller's endpoints under the cross-unit path, changing only
 * the class category it reports, which is 3.
 */
package com.belvefen.pd.elearning.classes.classesonline.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController()
@RequestMapping("/workbench/trainingclassonlinecrossunit")
@Api(tags="跨单位项目信息")
public class TrainingClassOnLineCrossUnitController extends TrainingClassOnLineController {

    @Override
    protected int getClassCategory() {
        return 3;
    }
}

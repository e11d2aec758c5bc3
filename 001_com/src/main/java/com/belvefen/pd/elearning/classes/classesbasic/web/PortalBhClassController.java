/*
 * Exposes two GET endpoints that look up the classes linked to the user ID taken from the request
 * header, optionally narrowed by a training type. The first endpoint returns that class list as
 * is. The second endpoint fetches the training-type dictionary from the basic service and counts
 * how many of the same classes fall under each type. Both endpoints get their classes from the
 * same service call with the same arguments, so their results stay consistent.
 */
package com.belvefen.pd.elearning.classes.classesbasic.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.service.BhClassService;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.web.model.TrainingTypeModel;
import com.belvefen.pd.elearning.classes.feignclient.Dict;
import com.belvefen.pd.elearning.classes.feignclient.MsBasicFeignClient;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/portal/bh/trainingclass")
@Api(tags = "北航班级")
public class PortalBhClassController {

    @Autowired
    private BhClassService bhClassService;

    @Autowired
    private MsBasicFeignClient msBasicFeignClient;

    @GetMapping("/listClassByUserId")
    @ApiOperation(value = "查询班级统计信息")
    @ApiImplicitParams({
        @ApiImplicitParam(name = "trainingType", value = "培训类型", paramType = "query"),
    })
    public JsonObject<Object> listClassByUserId(String trainingType,
                                                @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true)
                                                @RequestHeader(name = "authService.USERID")
                                                        String userID) {

        List<TrainingClass> listClassByUserId = bhClassService.listClassByUserId(userID, trainingType);
        return new JsonSuccessObject(listClassByUserId);
    }

    @GetMapping("/listClassCategory")
    @ApiOperation(value = "查询班级统计分类")
    public JsonObject<Object> listClassCategory(String trainingType,
                                                @ApiParam(name = "authService.USERID", value = "当前用户ID", required = true)
                                                @RequestHeader(name = "authService.USERID")
                                                        String userID) {
        // Loads every entry of the TRAINING_TYPE dictionary; each entry becomes one row in the
        // result, whether or not any class uses it.
        List<Dict> dataList = msBasicFeignClient.listDict("TRAINING_TYPE", -1).getData();

        // Runs the same lookup as listClassByUserId, so the per-type counts add up over exactly
        // the list that endpoint returns.
        List<TrainingClass> classList = bhClassService.listClassByUserId(userID, trainingType);

        // For each dictionary entry, counts the classes whose training type equals the entry's
        // code. For example, with dictionary codes A and B and classes of types A, A and C, the
        // result is A→2 and B→0. The class of type C appears in no row. The result keeps the
        // dictionary's order.
        List<TrainingTypeModel> result = dataList.stream().map(dict -> {
            return new TrainingTypeModel(dict.getDictCode(), dict.getDictName(), classList.stream().filter(item -> {
                return item.getTrainingType().equals(dict.getDictCode());

            }).collect(Collectors.toList()).size());
        }).collect(Collectors.toList());
        return new JsonSuccessObject(result);


    }
}

/*
 * REST endpoints for saving and reading a training class's assessment fields. A save flattens the
 * submitted groups into rows, then inserts or updates each one depending on whether a matching row
 * exists. A read fetches the class's rows, groups them by assessment type and overlays their
 * values onto a copy of the configured default groups. One further endpoint returns the raw rows,
 * and another returns a progress map built from the default field codes, with every value "0", for
 * classes of type 1.
 */
package com.belvefen.pd.elearning.classes.classasses.web;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAsses;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAssesQuery;
import com.belvefen.pd.elearning.classes.classasses.service.ClassAssesService;
import com.belvefen.pd.elearning.classes.classasses.service.ClassCheck;
import com.belvefen.pd.elearning.classes.classasses.service.ClassCheckItem;
import com.belvefen.pd.elearning.classes.classasses.service.ClassCheckList;
import com.belvefen.pd.elearning.classes.classasses.service.ClassCheckQuery;
import com.belvefen.pd.elearning.classes.classasses.service.DefClassCheckList;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClass;
import com.belvefen.pd.elearning.classes.classesbasic.service.TrainingClassBasicService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workbench/classAsses")
@Api(tags = "班级考核")
public class ClassAssesController {

    @Autowired
    private ClassAssesService classAssesService;
    @Autowired
    private ClassCheckList classCheckList;
    @Autowired
    private DefClassCheckList defClassCheckList;
    /**
     * Used only to look up a class's type for the progress endpoint.
     */
    @Autowired
    protected TrainingClassBasicService trainingClassBasicService;


    /**
     * Walks every submitted group and item and saves each item that carries a value. Items that
     * fail the check are skipped, so their existing rows stay as they are. Nothing is deleted, and
     * the response is a plain success object however many rows were written.
     */
    @ApiOperation(value = "更新班级考核")
    @ApiImplicitParams({})
    @PutMapping
    public JsonObject<Object> updateClassAsses(@Valid ClassCheckList classCheckList) {
        for (ClassCheck classCheck : classCheckList.getData()) {
            String assType = classCheck.getAssesType();
            String assTypeName = classCheck.getAssesTypeName();
            // The class ID comes from the list as a whole, not from the group, so all groups are
            // saved under one class.
            String classID = classCheckList.getClassID();
            for (ClassCheckItem classCheckItem : classCheck.getCheckItemList()) {
                //只要有一个新入参，就保存数据
                if (classCheckItem.getFieldValue() != null && !"".equals(classCheckItem.getFieldType().trim())) {
                    // Looks up rows for this class, field code and type. The count alone decides
                    // between update and insert.
                    ClassAssesQuery query = new ClassAssesQuery();
                    query.setSearchClassID(classID);
                    query.setSearchFieldCode(classCheckItem.getFieldCode());
                    query.setSearchAssesType(assType);
                    int isHave = classAssesService.listClassAsses(query).size();
                    ClassAsses classAsses = new ClassAsses();
                    // Existing row: the update object carries only the key fields and the new
                    // value, leaving name, type name and field type unset.
                    if (isHave != 0) {
                        classAsses.setClassID(classID);
                        classAsses.setFieldCode(classCheckItem.getFieldCode());
                        // Integer.valueOf throws NumberFormatException if the group's type text is
                        // not a decimal integer.
                        classAsses.setAssesType(Integer.valueOf(assType));
                        classAsses.setFieldValue(classCheckItem.getFieldValue());
                        classAssesService.updateClassAsses(classAsses);
                    } else {
                        // New row: every descriptive field is copied from the item and its group;
                        // no row ID is set here.
                        classAsses.setAssesType(Integer.valueOf(assType));
                        classAsses.setAssesTypeName(assTypeName);
                        classAsses.setClassID(classID);
                        classAsses.setFieldCode(classCheckItem.getFieldCode());
                        classAsses.setFieldName(classCheckItem.getFieldName());
                        classAsses.setFieldType(classCheckItem.getFieldType());
                        classAsses.setFieldValue(classCheckItem.getFieldValue());
                        classAssesService.addClassAsses(classAsses);
                    }
                }
            }
        }
        return new JsonSuccessObject();
    }

    @ApiOperation(value = "根据班级考核ID查询班级考核信息")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "path", name = "classID", value = "班级ID")
    })
    @GetMapping("/{classID}")
    public JsonQueryObject<ClassCheck> getClassAsses(
            @PathVariable("classID") String classID) {

        List<ClassAsses> classAsses = classAssesService.getClassAsses(classID);
        if (classAsses.size() != 0) {
            //1.保存在数据库中的列表
            Map<String, List<ClassCheckItem>> assesMap = new HashMap<>();
            Map<String, String> assesMapType = new HashMap<>();
            int i = 0;
            // Builds one check item per stored row and appends it to the list for its type. For
            // example, rows of types 1, 2, 1 yield key "1" with two items and key "2" with one, in
            // row order. Keys are the Integer type plus "", so they can match the String type of
            // the default groups.
            for (ClassAsses cla : classAsses) {
                ClassAsses ca = classAsses.get(i);
                ClassCheckItem checkItem = new ClassCheckItem();
                checkItem.setFieldCode(ca.getFieldCode());
                checkItem.setFieldName(ca.getFieldName());
                checkItem.setFieldType(ca.getFieldType());
                checkItem.setFieldValue(ca.getFieldValue());
                // The first row of a type creates that type's list and records its type name.
                if (assesMap.get(cla.getAssesType() + "") == null) {
                    List<ClassCheckItem> classAsses1 = new ArrayList<>();
                    classAsses1.add(checkItem);
                    assesMap.put(cla.getAssesType() + "", classAsses1);
                    assesMapType.put(cla.getAssesType() + "", cla.getAssesTypeName());
                } else {
                    List<ClassCheckItem> classAsses2 = assesMap.get(cla.getAssesType() + "");
                    classAsses2.add(checkItem);
                    assesMap.put(cla.getAssesType() + "", classAsses2);
                }
                i++;
            }
            // A copy of the default groups is placed into the injected classCheckList bean, so the
            // merge below writes stored values into the copy and not into the defaults of every class.
            classCheckList.setData(new ObjectMapper().convertValue(this.defClassCheckList.getData(), new TypeReference<List<ClassCheck>>() {}));
            //2.把保存在数据库中的列表，同默认列表进行合并，根据考核列类型
            List<ClassCheck> defClassCheckList = classCheckList.getData();
            // Groups whose type has no stored rows keep their default values.
            for (ClassCheck defCla : defClassCheckList) {
                List<ClassCheckItem> dbCheckItemList = assesMap.get(defCla.getAssesType());
                if (dbCheckItemList != null) {
                    List<ClassCheckItem> checkItemList = defCla.getCheckItemList();
                    // For each default item, every stored item with the same field code overwrites
                    // its value. With duplicate codes the last stored row wins, and stored codes
                    // absent from the defaults are dropped.
                    for (ClassCheckItem defClaItem : checkItemList) {
                        for (ClassCheckItem dbClaItem : dbCheckItemList) {
                            if (defClaItem.getFieldCode().equals(dbClaItem.getFieldCode())) {
                                defClaItem.setFieldValue(dbClaItem.getFieldValue());
                            }
                        }
                    }
                    defCla.setCheckItemList(checkItemList);
                }
            }

            ClassCheckQuery query = new ClassCheckQuery();
            // The merged copy held in the injected bean is what gets returned.
            query.setResultList(classCheckList.getData());
            return new JsonQueryObject(query);
        } else {
            ClassCheckQuery query = new ClassCheckQuery();
            // No stored rows: the default groups themselves are returned, without a copy.
            query.setResultList(this.defClassCheckList.getData());
            return new JsonQueryObject(query);
        }
    }

    /**
     * Returns the class's stored rows as a flat list, without grouping or merging with defaults.
     */
    @GetMapping("/getClassAssesByID")
    @ApiOperation(value = "根据班级考核ID查询班级考核信息")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "path", name = "classID", value = "班级ID")
    })
    public JsonObject<Object> getClassAssesByID(
            @RequestParam("classID") String classID) {

        List<ClassAsses> classAsses = classAssesService.getClassAsses(classID);

        return new JsonSuccessObject(classAsses);
    }

    /**
     * Returns a JSON string mapping every default field code to "0" when the class type is 1, and
     * an empty string for any other type. For example, defaults with codes A and B give
     * {"A":"0","B":"0"}. Duplicate codes across groups collapse to one key, and HashMap fixes no
     * key order.
     */
    @GetMapping("/feign/getClassAssesByID")
    @ApiOperation(value = "根据班级考核ID查询班级考核信息")
    @ApiImplicitParams({
            @ApiImplicitParam(paramType = "path", name = "classID", value = "班级ID")
    })
    public JsonObject<Object> getFeignClassAssesByID(
            @RequestParam("classID") String classID) throws Exception {
        // The class is loaded only to read its type; the stored assessment rows are not consulted.
        TrainingClass trainingClass = trainingClassBasicService.getTrainingClass(classID);
        String assessmentProgress = "";
        if (trainingClass.getTrainingClassType() == 1) {
            Map<String, String> classAssesMap = new HashMap<>();

            List<ClassCheck> classCheckList = defClassCheckList.getData();

            for (ClassCheck classCheck : classCheckList) {
                for (ClassCheckItem item : classCheck.getCheckItemList()) {
                    classAssesMap.put(item.getFieldCode(), "0");
                }
            }

            // Jackson's checked exception from this call propagates through the method's throws
            // clause.
            assessmentProgress = new ObjectMapper().writeValueAsString(classAssesMap);
        }

        return new JsonSuccessObject(assessmentProgress);
    }
}

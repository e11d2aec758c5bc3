/*
 * REST endpoints under /workbench/classFee that bind request parameters into ClassFee objects and
 * pass them to ClassFeeService. Saving replaces the whole set: a PUT first deletes by the given
 * class ID and then inserts every submitted row, so the request must carry the complete fee list
 * for that class. Reads either fetch one row by path ID or list rows by query filters. Each
 * response is wrapped in a JSON success object.
 */
package com.belvefen.pd.elearning.classes.fee.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.fee.service.ClassFee;
import com.belvefen.pd.elearning.classes.fee.service.ClassFeeList;
import com.belvefen.pd.elearning.classes.fee.service.ClassFeeQuery;
import com.belvefen.pd.elearning.classes.fee.service.ClassFeeService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/classFee")
@Api(tags = "培训费用")
public class ClassFeeController {

    @Autowired
    private ClassFeeService classFeeService;

    @ApiOperation(value = "新增培训费用")
    @ApiImplicitParams({
            @ApiImplicitParam(name="trainingClassFeeID",value = "班级培训费用ID",paramType = "query"),
            @ApiImplicitParam(name="feeType",value = "费用类型",paramType = "query"),
            @ApiImplicitParam(name="feeLimit",value = "单位",paramType = "query"),
            @ApiImplicitParam(name="feeNum",value = "实际费用",paramType = "query"),
            @ApiImplicitParam(name="classID",value = "班级Id",paramType = "query")
    })
    @PutMapping
    public JsonObject<Object> addClassFee(@ApiIgnore ClassFeeList classFeeList,String classID){
        // When the list property is null, nothing is deleted. When the list is empty but not null,
        // the delete still runs, so the class's fees are cleared. For example, two submitted rows
        // produce one delete followed by two inserts.
        if(classFeeList != null && classFeeList.getClassFeeList() != null) {
            //保存前先清空原有数据
            this.classFeeService.deleteClassFee(new String[]{classID});
            for(ClassFee cf : classFeeList.getClassFeeList()) {
                // Every inserted row gets feeLimit 1 whatever the client sent. Each row's classID
                // comes only from its own bound value, never from the classID parameter.
                cf.setFeeLimit(1);
                this.classFeeService.addClassFee(cf);
            }
        }

        // Echoes the bound wrapper back, with every row's feeLimit now set to 1.
        return new JsonSuccessObject(classFeeList);
    }

    @ApiOperation(value = "批量删除培训费用")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "班级ID", paramType = "query", allowMultiple = true)
    })
    @DeleteMapping
    public JsonObject<Object> deleteClassFee(String[] ids){
        // ids binds from repeated ids parameters. The response is success whether or not any row
        // was removed.
        classFeeService.deleteClassFee(ids);
        return JsonSuccessObject.SUCCESS;
    }

    @ApiOperation("根据培训费用ID查询培训费用信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "classFeeID", value = "培训费用ID", paramType = "path")
    })
    @GetMapping("/{classFeeID}")
    public JsonObject<ClassFee> getClassFee(@PathVariable("classFeeID") String classFeeID){
        // An unknown ID gives a null ClassFee from MyBatis, and that null is still wrapped as
        // success.
        ClassFee classFee = classFeeService.getClassFee(classFeeID);
        return new JsonSuccessObject(classFee);
    }

    @GetMapping
    @ApiOperation("分页查询培训费用信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name="searchFeeType",value = "查询费用类型",paramType = "query"),
            @ApiImplicitParam(name="searchFeeNum",value = "查询实际费用",paramType = "query")
    })
    public JsonQueryObject<ClassFee> listClassFee(@ApiIgnore ClassFeeQuery query) {
        List<ClassFee> list = classFeeService.listClassFee(query);

        // The results are stored on the query itself, so JsonQueryObject returns the filters and
        // the results together.
        query.setResultList(list);
        return new JsonQueryObject(query);
    }

}

/*
 * REST endpoint under /workbench/dicttype that returns dictionaries by code, each with all its
 * entries, wrapped in a success JSON object.
 */
package com.belvefen.pd.elearning.basic.core.dict.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.core.dict.service.DictType;
import com.belvefen.pd.elearning.basic.core.dict.service.DictTypeService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Dictionaries with their entries, as the other services read them through their ms-basic clients.
 */
@RestController
@RequestMapping("/workbench/dicttype")
@Api(value = "数据字典类型")
public class DictTypeController {

    @Autowired
    private DictTypeService dictTypeService;

    @GetMapping("/findDictList")
    @ApiOperation("按字典类型编码查询字典及其字典项")
    public JsonObject<List<DictType>> findDictList(@RequestParam("typeCodes") String[] typeCodes) {
        // The typeCodes request parameter, which is required, binds to an array; the service fills
        // each dictionary's entries before it is returned.
        return new JsonSuccessObject<>(dictTypeService.findDictList(typeCodes));
    }
}

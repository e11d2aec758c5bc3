/*
 * REST endpoint under /workbench/dict that lists dictionary entries in pages, binding the request
 * parameters into a DictQuery.
 */
package com.belvefen.pd.elearning.basic.core.dict.web;

import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.pd.elearning.basic.core.dict.service.Dict;
import com.belvefen.pd.elearning.basic.core.dict.service.DictQuery;
import com.belvefen.pd.elearning.basic.core.dict.service.DictService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Dictionary entries as the other services read them through their ms-basic clients.
 */
@RestController
@RequestMapping("/workbench/dict")
@Api(value = "数据字典")
public class DictController {

    @Autowired
    private DictService dictService;

    @GetMapping
    @ApiOperation("按字典类型分页查询字典项")
    @SuppressWarnings("unchecked")
    public JsonQueryObject<Dict> listDict(@ApiIgnore DictQuery query) {
        // The results are stored in the query itself, so JsonQueryObject can return them together
        // with the query's paging fields.
        query.setResultList(dictService.listDict(query));
        return new JsonQueryObject<>(query);
    }
}

/*
 * REST endpoints under /workbench/logger that delegate to LoggerService and only shape the
 * response. POST validates a Logger sent as JSON, stores it and echoes it back as the success
 * payload. GET binds a LoggerQuery from request parameters, fetches the matching entries and
 * returns them wrapped together with the query.
 */
package com.belvefen.pd.elearning.basic.core.logger.web;

import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonQueryObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.basic.core.logger.service.Logger;
import com.belvefen.pd.elearning.basic.core.logger.service.LoggerQuery;
import com.belvefen.pd.elearning.basic.core.logger.service.LoggerService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/workbench/logger")
@Api(value = "审计日志")
public class LoggerController {

    @Autowired
    private LoggerService loggerService;


    @PostMapping
    @ApiOperation("新增审计日志")
    public JsonObject<Logger> addLogger(@RequestBody @Valid Logger logger) {
        loggerService.saveLoggerInfo(logger);
        return new JsonSuccessObject(logger);
    }

    @GetMapping
    @ApiOperation("审计日志查询")
    public JsonObject<Logger> loggerList(@ApiIgnore LoggerQuery<Logger> query) {
        List<Logger> res = loggerService.loggerList(query);
        // Must run before wrapping: JsonQueryObject is built from the query, so the rows travel in
        // the same object as the criteria.
        query.setResultList(res);
        return new JsonQueryObject(query);
    }

}

/*
 * Serves GET /auditlogexport/operation, which downloads the audit logs matching the query
 * parameters as an Excel file. The time-range parameters are converted from text to Date objects
 * in the same map before it goes to AuditLogService.listAuditLog. The resulting list, including
 * any orgPath entries, is written through the exportOperationList.xlsx template straight to the
 * response.
 */
package com.belvefen.kduck.module.audit.web;

import com.belvefen.kduck.module.audit.service.AuditLog;
import com.belvefen.kduck.module.audit.service.AuditLogService;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.kcloud.ms.authentication.baseaccount.util.ExcelTempletExport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/auditlogexport")
@Api(tags = "审计日志导出管理")
@ModelResource("审计日志导出管理")
public class AuditLogExportController {
    @Autowired
    private AuditLogService auditLogService;

    /**
     * 操作日志导出
     */
    @ApiOperation("操作日志导出")
    @ModelOperate(name = "操作日志导出",group = "1")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "logType", value = "日志类型，1为安全日志，2为操作日志", paramType = "query"),
            @ApiImplicitParam(name = "moduleName", value = "模块名", paramType = "query"),
            @ApiImplicitParam(name = "moduleCode", value = "模块编码", paramType = "query"),
            @ApiImplicitParam(name = "operateCode", value = "操作编码", paramType = "query"),
            @ApiImplicitParam(name = "operateName", value = "操作名", paramType = "query"),
            @ApiImplicitParam(name = "method", value = "请求类型", paramType = "query"),
            @ApiImplicitParam(name = "ip", value = "请求Ip", paramType = "query"),
            @ApiImplicitParam(name = "url", value = "请求地址", paramType = "query"),
            @ApiImplicitParam(name = "userName", value = "执行用户", paramType = "query"),
            @ApiImplicitParam(name = "createTimeStart", value = "日志创建时间开始", paramType = "query"),
            @ApiImplicitParam(name = "createTimeEnd", value = "日志创建时间结束", paramType = "query")
    })
    @GetMapping("/operation")
    public void listAutitLog(@ApiIgnore @RequestParam Map paramMap, HttpServletResponse response) throws ParseException {
            // Both bounds must match yyyy-MM-dd HH:mm:ss; e.g. a value with only a date part fails
            // to parse, and the ParseException leaves the method before any query runs.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if (paramMap.get("createTimeStart")!= null) {
                String createTimeStartStr = paramMap.get("createTimeStart").toString();
                // Blank strings stay in the map as they are and are not parsed.
                if(!StringUtils.isEmpty(createTimeStartStr)){
                    paramMap.put("createTimeStart",simpleDateFormat.parse(createTimeStartStr));
                }
            }
            if (paramMap.get("createTimeEnd")!= null) {
                String createTimeEndStr = paramMap.get("createTimeEnd").toString();
                if(!StringUtils.isEmpty(createTimeEndStr)){
                    paramMap.put("createTimeEnd",simpleDateFormat.parse(createTimeEndStr));
                }
            }
            // No Page is passed, so the export asks for no paging.
            List<AuditLog> auditLogs = auditLogService.listAuditLog(paramMap, null);
            // Errors from reading the template or writing the workbook are printed and not
            // rethrown, so the request still ends normally.
            try {
                String path = "/template/exportOperationList.xlsx";
                ExcelTempletExport.downloadExcel(path, auditLogs, "网上培训班统计信息", response);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}

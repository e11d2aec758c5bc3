/*
 * Saves and lists the invoice details held for each class and organization. Saving rejects
 * requests that lack either ID. It then stamps the creation date and the caller from the user-ID
 * header and passes the invoice to invoiceService.addOrUpdateInvoice, which decides between insert
 * and update. Listing runs the query through the service and returns the same query object with
 * its results attached.
 */
package com.belvefen.pd.elearning.classes.classesbasic.web;

import com.belvefen.kcloud.core.json.JsonErrorObject;
import com.belvefen.kcloud.core.json.JsonObject;
import com.belvefen.kcloud.core.json.JsonSuccessObject;
import com.belvefen.pd.elearning.classes.classesbasic.service.Invoice;
import com.belvefen.pd.elearning.classes.classesbasic.service.InvoiceQuery;
import com.belvefen.pd.elearning.classes.classesbasic.service.InvoiceService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = {"/workbench/trainingclass/invoice"})
@Api(tags = "班级单位发票信息")
public class InvoiceController {
    @Autowired
    private InvoiceService invoiceService;

    @PostMapping
    @ApiOperation("新增或更新发票信息")
    public JsonObject<Object> addInvoice(@ApiParam(name = "authService.USERID", value = "当前用户ID", required = true)
                                    @RequestHeader(name = "authService.USERID") String userID,
                                    Invoice invoice){
        // Both IDs are required; if either is missing the request fails before any field is
        // stamped or saved.
        if (invoice.getClassId() == null || invoice.getOrganizationId() == null){
            return new JsonErrorObject("参数缺失");
        }
        // The date and user are set on every call, so an update passes the current time and caller
        // as creation values; what gets stored is left to the service.
        invoice.setCreateDate(new Date());
        invoice.setCreateUser(userID);
        invoiceService.addOrUpdateInvoice(invoice);
        return new JsonSuccessObject("编辑成功");
    }

    @GetMapping
    @ApiOperation("批量获取班级发票信息")
    @ApiImplicitParams(value = { })
    public JsonObject<InvoiceQuery<Invoice>> invoiceList(InvoiceQuery<Invoice> query){
        // The result list is attached to the query itself, so the response carries the filters
        // along with the matching invoices.
        List<Invoice> invoiceList = invoiceService.invoiceList(query);
        query.setResultList(invoiceList);
        return new JsonSuccessObject<>(query);
    }
}

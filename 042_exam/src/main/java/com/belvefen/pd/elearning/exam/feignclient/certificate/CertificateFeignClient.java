/*
 * Calls the certificate service at the client.ms-certificate address for three operations. It
 * reads a template's preview data by template ID, and issues a certificate by POSTing an
 * IssueCertificateModel as the request body. It also queries a student's certificates by student
 * ID, business ID and a third search value. Each response is decoded into its own model type.
 */
package com.belvefen.pd.elearning.exam.feignclient.certificate;

import com.belvefen.pd.elearning.exam.web.model.IssueCertificateModel;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The issue call marks its body as not required, so a null model is sent without an error from the
 * binding.
 */
@FeignClient(name = "ms-certificate", url = "${client.ms-certificate}")
@Component
public interface CertificateFeignClient {

    /**
     * 获取证书模板数据
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/certificateTemp/preview")
    public CertificateTemoModel  getCertificateTemp(@RequestParam("tempID") String tempID);

    /**
     * 下发证书
     */
    @RequestMapping(method = RequestMethod.POST, value = "/workbench/stuCertificate/exam")
    public AddCertificateModel addStuCertificate(@RequestBody(required = false) IssueCertificateModel stuCertificateModel);

    /**
     * 查询学员证书
     */
    @RequestMapping(method = RequestMethod.GET, value = "/workbench/stuCertificate/examCertificate")
    public StuCertificateModel listExamCertificate(@RequestParam("searchStuID") String searchStuID, @RequestParam("searchEntityID") String searchEntityID, @RequestParam("searchEntityExpent") String searchEntityExpent);

}

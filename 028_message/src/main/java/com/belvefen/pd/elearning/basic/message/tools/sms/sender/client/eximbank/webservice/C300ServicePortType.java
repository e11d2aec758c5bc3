/*
 * Maps the SOAP operation C300 onto one Java method, c300. A C300Request element goes in and a
 * C300Response element comes back, both bound by JAXB. Because the parameter style is bare, the
 * request element itself forms the message body.
 */
package com.belvefen.pd.elearning.basic.message.tools.sms.sender.client.eximbank.webservice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * XmlSeeAlso makes the JAXB context also load ObjectFactory and the classes it creates, including
 * the header types.
 */
@WebService(targetNamespace = "http://www.csii.com.cn/ws/sms/service", name = "C300ServicePortType")
@XmlSeeAlso({ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface C300ServicePortType {

    // Both message parts use the schema namespace, which is different from the service namespace
    // on the interface.
    @WebResult(name = "C300Response", targetNamespace = "http://www.csii.com.cn/ws/sms", partName = "C300Response")
    @WebMethod(operationName = "C300")
    public C300Response c300(
        @WebParam(partName = "C300Request", name = "C300Request", targetNamespace = "http://www.csii.com.cn/ws/sms")
        C300Request c300Request
    );
}

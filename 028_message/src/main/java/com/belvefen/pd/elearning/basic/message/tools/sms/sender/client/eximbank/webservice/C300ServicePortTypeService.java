/*
 * Builds JAX-WS client proxies for the C300 operation. A static block parses the fixed default
 * WSDL address once when the class loads. Constructors without a URL get that address through
 * __getWsdlLocation. The other constructors take the caller's URL and, optionally, another service
 * QName or WebServiceFeatures. Callers then request the C300ServicePortTypeSoap11 port to get a
 * C300ServicePortType proxy, whose c300 method sends the request.
 */
package com.belvefen.pd.elearning.basic.message.tools.sms.sender.client.eximbank.webservice;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "C300ServicePortTypeService",
                  wsdlLocation = "http://sms.bank.example/SmsWs/ws/C300Service?wsdl",
                  targetNamespace = "http://www.csii.com.cn/ws/sms/service")
public class C300ServicePortTypeService extends Service {

    /**
     * This is null if the default address failed to parse, and in that case the exception field
     * below is set.
     */
    private final static URL C300SERVICEPORTTYPESERVICE_WSDL_LOCATION;
    /**
     * The parse failure is kept here, so it is thrown when a constructor without a URL runs, not
     * while the class loads.
     */
    private final static WebServiceException C300SERVICEPORTTYPESERVICE_EXCEPTION;
    /**
     * Every constructor that takes no QName uses this service name.
     */
    private final static QName C300SERVICEPORTTYPESERVICE_QNAME = new QName("http://www.csii.com.cn/ws/sms/service", "C300ServicePortTypeService");

    static {
        // The locals let both final fields be assigned exactly once, whichever branch runs.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://sms.bank.example/SmsWs/ws/C300Service?wsdl");
        } catch (MalformedURLException ex) {
            // WebServiceException is unchecked, so constructors can throw it without declaring it.
            e = new WebServiceException(ex);
        }
        C300SERVICEPORTTYPESERVICE_WSDL_LOCATION = url;
        C300SERVICEPORTTYPESERVICE_EXCEPTION = e;
    }

    /**
     * Uses the caller's URL, so the default address and any stored error are never consulted.
     */
    public C300ServicePortTypeService(URL wsdlLocation) {
        super(wsdlLocation, C300SERVICEPORTTYPESERVICE_QNAME);
    }

    public C300ServicePortTypeService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Throws the stored error if the default address failed to parse.
     */
    public C300ServicePortTypeService() {
        super(__getWsdlLocation(), C300SERVICEPORTTYPESERVICE_QNAME);
    }

    /**
     * Same as the no-argument constructor, but it also passes the given features to the service.
     */
    public C300ServicePortTypeService(WebServiceFeature ... features) {
        super(__getWsdlLocation(), C300SERVICEPORTTYPESERVICE_QNAME, features);
    }

    public C300ServicePortTypeService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, C300SERVICEPORTTYPESERVICE_QNAME, features);
    }

    public C300ServicePortTypeService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns C300ServicePortType
     */
    @WebEndpoint(name = "C300ServicePortTypeSoap11")
    public C300ServicePortType getC300ServicePortTypeSoap11() {
        // The port QName uses the service namespace, not the schema namespace of the messages.
        return super.getPort(new QName("http://www.csii.com.cn/ws/sms/service", "C300ServicePortTypeSoap11"), C300ServicePortType.class);
    }

    /**
     *
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns C300ServicePortType
     */
    @WebEndpoint(name = "C300ServicePortTypeSoap11")
    public C300ServicePortType getC300ServicePortTypeSoap11(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.csii.com.cn/ws/sms/service", "C300ServicePortTypeSoap11"), C300ServicePortType.class, features);
    }

    // Fails with the error recorded while parsing the default WSDL URL, if any
    private static URL __getWsdlLocation() {
        // This check runs on every call, because the static block stores the error instead of
        // throwing it.
        if (C300SERVICEPORTTYPESERVICE_EXCEPTION != null) {
            throw C300SERVICEPORTTYPESERVICE_EXCEPTION;
        }
        return C300SERVICEPORTTYPESERVICE_WSDL_LOCATION;
    }

}

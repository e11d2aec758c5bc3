package com.belvefen.pd.elearning.basic.message.tools.sms.sender.client.eximbank.webservice;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * in this package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.belvefen.pd.elearning.basic.message.tools.sms.sender.client.eximbank.webservice
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link RequestHeader }
     *
     */
    public RequestHeader createRequestHeader() {
        // JAXB finds this registry through @XmlSeeAlso on the port type. Each method returns a
        // fresh instance whose fields are all null.
        return new RequestHeader();
    }

    /**
     * Create an instance of {@link C300Response }
     *
     */
    public C300Response createC300Response() {
        // C300Response declares no fields of its own. All eight response elements come from
        // ResponseHeader.
        return new C300Response();
    }

    /**
     * Create an instance of {@link ResponseHeader }
     *
     */
    public ResponseHeader createResponseHeader() {
        return new ResponseHeader();
    }

    /**
     * Create an instance of {@link C300Request }
     *
     */
    public C300Request createC300Request() {
        return new C300Request();
    }

}

/**
 * Places this package's JAXB types in one namespace and namespace-qualifies their local elements.
 */
@XmlSchema(namespace = "http://www.csii.com.cn/ws/sms", elementFormDefault = XmlNsForm.QUALIFIED)
package com.belvefen.pd.elearning.basic.message.tools.sms.sender.client.eximbank.webservice;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

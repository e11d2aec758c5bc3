package com.belvefen.pd.elearning.basic.message.tools.sms.sender.client.eximbank.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}MSG_HEAD"/>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}ADDRESS"/>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}MSG"/>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}SENDDATE" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "msghead",
    "address",
    "msg",
    "senddate"
})
@XmlRootElement(name = "C300Request")
public class C300Request {

    // The XML element order comes from propOrder on the class, not from the order of these fields.
    // Reordering the fields changes nothing on the wire, but editing propOrder does. JAXB does not
    // reject a null in a required field when marshalling; the element is simply left out.
    @XmlElement(name = "MSG_HEAD", required = true)
    protected RequestHeader msghead;
    @XmlElement(name = "ADDRESS", required = true)
    protected String address;
    @XmlElement(name = "MSG", required = true)
    protected String msg;
    // SENDDATE is optional in the schema (minOccurs 0). Leaving it null omits the element. It is a
    // plain String, so nothing here imposes a date format.
    @XmlElement(name = "SENDDATE")
    protected String senddate;

    /**
     * Gets the value of the msghead property.
     *
     * @return
     *     possible object is
     *     {@link RequestHeader }
     *
     */
    public RequestHeader getMSGHEAD() {
        // C300Request is the root element of the SOAP body, because the port type uses BARE
        // parameter style.
        return msghead;
    }

    /**
     * Sets the value of the msghead property.
     *
     * @param value
     *     allowed object is
     *     {@link RequestHeader }
     *
     */
    public void setMSGHEAD(RequestHeader value) {
        this.msghead = value;
    }

    /**
     * Gets the value of the address property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getADDRESS() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setADDRESS(String value) {
        this.address = value;
    }

    /**
     * Gets the value of the msg property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMSG() {
        return msg;
    }

    /**
     * Sets the value of the msg property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMSG(String value) {
        this.msg = value;
    }

    /**
     * Gets the value of the senddate property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSENDDATE() {
        return senddate;
    }

    /**
     * Sets the value of the senddate property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSENDDATE(String value) {
        this.senddate = value;
    }

}

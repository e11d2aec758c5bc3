package com.belvefen.pd.elearning.basic.message.tools.sms.sender.client.eximbank.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for requestHeader complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="requestHeader">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}PROTOCOL"/>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}TEMPCODE"/>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}TRANSID"/>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}SRCBRANCH"/>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}SRCSYSTEM"/>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}MACVALUE"/>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}TIMESTAMP"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "requestHeader", propOrder = {
    "protocol",
    "tempcode",
    "transid",
    "srcbranch",
    "srcsystem",
    "macvalue",
    "timestamp"
})
public class RequestHeader {

    // All seven elements are required and are written in the propOrder sequence above. The
    // sequence here is the schema order PROTOCOL, TEMPCODE, TRANSID, SRCBRANCH, SRCSYSTEM,
    // MACVALUE, TIMESTAMP. A null field is dropped from the XML rather than rejected.
    @XmlElement(name = "PROTOCOL", required = true)
    protected String protocol;
    @XmlElement(name = "TEMPCODE", required = true)
    protected String tempcode;
    @XmlElement(name = "TRANSID", required = true)
    protected String transid;
    @XmlElement(name = "SRCBRANCH", required = true)
    protected String srcbranch;
    @XmlElement(name = "SRCSYSTEM", required = true)
    protected String srcsystem;
    // The caller supplies this value. Nothing in this class computes or checks it.
    @XmlElement(name = "MACVALUE", required = true)
    protected String macvalue;
    // This is stored as a plain String, so no timestamp format is enforced here.
    @XmlElement(name = "TIMESTAMP", required = true)
    protected String timestamp;

    /**
     * Gets the value of the protocol property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPROTOCOL() {
        return protocol;
    }

    /**
     * Sets the value of the protocol property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPROTOCOL(String value) {
        this.protocol = value;
    }

    /**
     * Gets the value of the tempcode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTEMPCODE() {
        return tempcode;
    }

    /**
     * Sets the value of the tempcode property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTEMPCODE(String value) {
        this.tempcode = value;
    }

    /**
     * Gets the value of the transid property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTRANSID() {
        return transid;
    }

    /**
     * Sets the value of the transid property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTRANSID(String value) {
        this.transid = value;
    }

    /**
     * Gets the value of the srcbranch property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSRCBRANCH() {
        return srcbranch;
    }

    /**
     * Sets the value of the srcbranch property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSRCBRANCH(String value) {
        this.srcbranch = value;
    }

    /**
     * Gets the value of the srcsystem property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSRCSYSTEM() {
        return srcsystem;
    }

    /**
     * Sets the value of the srcsystem property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSRCSYSTEM(String value) {
        this.srcsystem = value;
    }

    /**
     * Gets the value of the macvalue property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMACVALUE() {
        return macvalue;
    }

    /**
     * Sets the value of the macvalue property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMACVALUE(String value) {
        this.macvalue = value;
    }

    /**
     * Gets the value of the timestamp property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTIMESTAMP() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTIMESTAMP(String value) {
        this.timestamp = value;
    }

	// JAXB needs a no-argument constructor to create instances when unmarshalling. Because the
	// seven-argument constructor exists, the implicit default constructor is gone, so this one
	// must stay.
	public RequestHeader() {

	}
	// The parameters follow the schema sequence. All are Strings, so swapping two arguments still
	// compiles and silently sends the values in the wrong elements. Nulls are stored as given.
	public RequestHeader(String protocol, String tempcode,
			String transid, String srcbranch, String srcsystem,
			String macvalue, String timestamp) {

		this.protocol = protocol;
		this.tempcode = tempcode;
		this.transid = transid;
		this.srcbranch = srcbranch;
		this.srcsystem = srcsystem;
		this.macvalue = macvalue;
		this.timestamp = timestamp;
	}

}

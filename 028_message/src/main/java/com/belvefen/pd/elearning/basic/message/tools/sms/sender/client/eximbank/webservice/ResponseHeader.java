package com.belvefen.pd.elearning.basic.message.tools.sms.sender.client.eximbank.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for responseHeader complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="responseHeader">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}PROTOCOL"/>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}TEMPCODE"/>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}TRANSID"/>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}SRCBRANCH"/>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}RETURNCODE"/>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}RETURNMSG"/>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}TIMESTAMP"/>
 *         &lt;element ref="{http://www.csii.com.cn/ws/sms}JNLNO"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "responseHeader", propOrder = {
    "protocol",
    "tempcode",
    "transid",
    "srcbranch",
    "returncode",
    "returnmsg",
    "timestamp",
    "jnlno"
})
@XmlSeeAlso({
    // @XmlSeeAlso makes JAXB aware of the subclass C300Response whenever ResponseHeader is bound.
    C300Response.class
})
public class ResponseHeader {

    // The order differs from RequestHeader. RETURNCODE and RETURNMSG take the place of SRCSYSTEM
    // and MACVALUE, and JNLNO follows TIMESTAMP as the eighth element. The unmarshalled order must
    // match propOrder.
    @XmlElement(name = "PROTOCOL", required = true)
    protected String protocol;
    @XmlElement(name = "TEMPCODE", required = true)
    protected String tempcode;
    @XmlElement(name = "TRANSID", required = true)
    protected String transid;
    @XmlElement(name = "SRCBRANCH", required = true)
    protected String srcbranch;
    // defaultValue only affects XML binding. A ResponseHeader created in Java still has returncode
    // null until it is set or unmarshalled, so a null check is needed before comparing.
    @XmlElement(name = "RETURNCODE", required = true, defaultValue = "0000")
    protected String returncode;
    // The default text is non-ASCII, so this source file must be compiled with the encoding it was
    // saved in. Like returncode, the field starts out null in Java.
    @XmlElement(name = "RETURNMSG", required = true, defaultValue = "交易成功")
    protected String returnmsg;
    @XmlElement(name = "TIMESTAMP", required = true)
    protected String timestamp;
    // JNLNO is the last element in the sequence and is required. No constructor is declared, so
    // JAXB uses the implicit default one.
    @XmlElement(name = "JNLNO", required = true)
    protected String jnlno;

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
     * Gets the value of the returncode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRETURNCODE() {
        return returncode;
    }

    /**
     * Sets the value of the returncode property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRETURNCODE(String value) {
        this.returncode = value;
    }

    /**
     * Gets the value of the returnmsg property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRETURNMSG() {
        return returnmsg;
    }

    /**
     * Sets the value of the returnmsg property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRETURNMSG(String value) {
        this.returnmsg = value;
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

    /**
     * Gets the value of the jnlno property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getJNLNO() {
        return jnlno;
    }

    /**
     * Sets the value of the jnlno property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setJNLNO(String value) {
        this.jnlno = value;
    }

}

/*
 * Records one certificate issued to a student for an entity: its template, image, serial number
 * and issue date, plus the parameter values filled in on that certificate. The parameter list
 * starts empty rather than null.
 */
package com.belvefen.pd.elearning.check.client.certificate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 发证信息
 */
public class StuCertificate {

    private String stuCertificateID;//主键
    private String stuID;//学员ID
    private String entityID;//实体ID
    private String entityCode;//实体类别Code
    private Date issueDate;//发证日期
    /**
     * tempID and imageID are stored independently, so nothing here keeps imageID in step with the
     * template named by tempID.
     */
    private String imageID;//证书模板图片
    private String certificateSer;//证书编号
	private String tempID;//证书模板ID
    /**
     * 证书参数明细信息
     */
    private List<StuCertificateParameters> list = new ArrayList<StuCertificateParameters>();

    public List<StuCertificateParameters> getList() {
        return list;
    }

    /**
     * Replaces the list reference; passing null makes getList return null despite the empty
     * default.
     */
    public void setList(List<StuCertificateParameters> list) {
        this.list = list;
    }

    public void setStuCertificateID(String stuCertificateID) {
        this.stuCertificateID = stuCertificateID;
    }

    public String getStuCertificateID() {
        return this.stuCertificateID;
    }

    public void setStuID(String stuID) {
        this.stuID = stuID;
    }

    public String getStuID() {
        return this.stuID;
    }

    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getEntityID() {
        return this.entityID;
    }

    public void setEntityCode(String entityCode) {
        this.entityCode = entityCode;
    }

    public String getEntityCode() {
        return this.entityCode;
    }

    public void setIssueDate(Date issueDate) {
        this.issueDate = issueDate;
    }

    public Date getIssueDate() {
        return this.issueDate;
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }

    public String getImageID() {
        return this.imageID;
    }

    public void setCertificateSer(String certificateSer) {
        this.certificateSer = certificateSer;
    }

    public String getCertificateSer() {
        return this.certificateSer;
    }

	public void setTempID(String tempID) {
		this.tempID = tempID;
	}

	public String getTempID() {
		return tempID;
	}

}

/*
 * Pairs one certificate template with its list of TempParameters. Both start as empty objects, so
 * the getters return non-null values until a setter replaces them.
 */
package com.belvefen.pd.elearning.exam.feignclient.certificate;

import java.util.ArrayList;
import java.util.List;

public class CertificateTempModel {

    private CertificateTemp certificateTemp= new CertificateTemp();

    private List<TempParameters> list=new ArrayList<>();

    public CertificateTemp getCertificateTemp() {
        return certificateTemp;
    }

    public void setCertificateTemp(CertificateTemp certificateTemp) {
        this.certificateTemp = certificateTemp;
    }

    public List<TempParameters> getList() {
        return list;
    }

    public void setList(List<TempParameters> list) {
        this.list = list;
    }

    /**
     * The template ID lives only on the wrapped CertificateTemp, so after setCertificateTemp the
     * ID follows the new object. After setCertificateTemp(null), both ID accessors throw
     * NullPointerException.
     */
    public void setTempID(String tempID) {
        this.certificateTemp.setTempID(tempID);
    }

    public String getTempID() {
        return this.certificateTemp.getTempID();
    }
}

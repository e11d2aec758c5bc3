/*
 * Plain holder pairing a codeID with a JSON string, stored and loaded by PaperRedisDao under that
 * codeID.
 */
package com.belvefen.pd.elearning.exam.dao.paperredis;

public class PaperRedis {

    private String codeID;

    private String jsonString;

    public String getCodeID() {
        return codeID;
    }

    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public PaperRedis(String codeID, String jsonString) {
        this.codeID = codeID;
        this.jsonString = jsonString;
    }

    /**
     * The no-argument constructor lets MyBatis create the object and fill it through the setters
     * when it maps a row.
     */
    public PaperRedis() {
    }
}

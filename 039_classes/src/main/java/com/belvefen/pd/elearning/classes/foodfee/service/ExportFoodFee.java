/*
 * Holds tabular export data: head and content are lists of string maps. Both start as empty lists,
 * so the getters return null only after a setter has been given null.
 */
package com.belvefen.pd.elearning.classes.foodfee.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExportFoodFee {
    private List<Map<String,String>> head =  new ArrayList<>();

    private List<Map<String,String>> content =  new ArrayList<>();

    public List<Map<String, String>> getHead() {
        return head;
    }

    public void setHead(List<Map<String, String>> head) {
        this.head = head;
    }

    public List<Map<String, String>> getContent() {
        return content;
    }

    public void setContent(List<Map<String, String>> content) {
        this.content = content;
    }
}

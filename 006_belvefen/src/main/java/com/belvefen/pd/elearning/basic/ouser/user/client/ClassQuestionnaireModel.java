/*
 * Wraps a list of strings in a data field, with Lombok accessors.
 */
package com.belvefen.pd.elearning.basic.ouser.user.client;

import java.util.List;

import lombok.Data;

@Data
public class ClassQuestionnaireModel {

    private List<String> data;
}

/*
 * Wraps a string array in a data field, with Lombok accessors.
 */
package com.belvefen.pd.elearning.basic.ouser.user.client;


import lombok.Data;

@Data
public class ClassUserData {

    private String[] data;
}

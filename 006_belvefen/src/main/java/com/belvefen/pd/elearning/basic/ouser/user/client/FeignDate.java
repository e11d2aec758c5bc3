/*
 * Generic envelope: a data payload of type T, with code and message.
 */
package com.belvefen.pd.elearning.basic.ouser.user.client;


import lombok.Data;

@Data
public class FeignDate<T> {

    private T data;
    private String code;
    private String message;
}

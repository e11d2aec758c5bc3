/*
 * Holds fromUserId and msgTimestamp, both as strings, with Lombok-generated accessors.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user;


import lombok.Data;

@Data
public class RongMessageRouter {

    private String fromUserId;
    private String msgTimestamp;
}

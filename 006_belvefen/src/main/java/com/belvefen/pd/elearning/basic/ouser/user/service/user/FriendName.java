/*
 * Holds a row with an id, a userID, a friendID and a name; Lombok supplies the accessors.
 */
package com.belvefen.pd.elearning.basic.ouser.user.service.user;


import lombok.Data;

@Data
public class FriendName {

    private String friendID;
    private String userID;
    private String id;
    private String name;
}

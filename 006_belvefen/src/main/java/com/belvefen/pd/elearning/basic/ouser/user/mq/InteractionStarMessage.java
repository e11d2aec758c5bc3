package com.belvefen.pd.elearning.basic.ouser.user.mq;

import com.belvefen.pd.elearning.basic.ouser.organization.service.Organization;
import com.belvefen.pd.elearning.basic.ouser.user.service.user.User;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Changed users (and organisations) under one modelCode, sent to the interaction star exchange.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class InteractionStarMessage {

    private String modelCode;
    private List<User> user;
    private List<Organization> organization;
}

package com.belvefen.pd.elearning.basic.message.notifymodel.service;

import java.io.Serializable;

import lombok.Data;

/**
 * A notify model (table k_notify_model): a kind of notification, named by a unique code, that
 * templates belong to.
 */
@Data
public class NotifyModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String notifyModelId;
    private String uniqueCode;
    private String description;
    private Integer type;
}

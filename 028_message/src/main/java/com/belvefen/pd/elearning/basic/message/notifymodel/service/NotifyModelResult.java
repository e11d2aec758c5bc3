/*
 * Service and web-facing notify model type adding nothing to NotifyModel.
 */
package com.belvefen.pd.elearning.basic.message.notifymodel.service;

public class NotifyModelResult extends NotifyModel {
    private static final long serialVersionUID = 1L;
}

/*
 * Service and web-facing notify template type adding nothing to NotifyTemplate.
 */
package com.belvefen.pd.elearning.basic.message.notifytemplate.service;

public class NotifyTemplateResult extends NotifyTemplate {
    private static final long serialVersionUID = 1L;
}

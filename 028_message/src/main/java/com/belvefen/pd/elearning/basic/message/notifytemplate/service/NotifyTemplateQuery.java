/*
 * Concrete query type binding notify template filters to NotifyTemplateResult rows.
 */
package com.belvefen.pd.elearning.basic.message.notifytemplate.service;

public class NotifyTemplateQuery extends NotifyTemplateQueryBasic<NotifyTemplateResult> {

}

/*
 * Concrete query type binding notify model filters to NotifyModelResult rows.
 */
package com.belvefen.pd.elearning.basic.message.notifymodel.service;

public class NotifyModelQuery extends NotifyModelQueryBasic<NotifyModelResult> {

}

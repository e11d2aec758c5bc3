/*
 * Message query that adds nothing to the inherited Query fields.
 */
package com.belvefen.pd.elearning.classes.classdiscussmessage.service;

import com.belvefen.kcloud.core.service.Query;

public class ClassDiscussMessageQuery extends Query<ClassDiscussMessage> {

}

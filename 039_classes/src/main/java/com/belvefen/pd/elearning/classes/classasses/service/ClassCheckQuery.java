/*
 * Carries grouped assessment results back through setResultList.
 */
package com.belvefen.pd.elearning.classes.classasses.service;

import com.belvefen.kcloud.core.service.Query;

public class ClassCheckQuery extends Query<ClassCheck> {

}

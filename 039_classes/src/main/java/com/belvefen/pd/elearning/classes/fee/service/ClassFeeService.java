/*
 * Service contract for class fee create, update, delete and lookup, with each call served by the
 * mapper.
 */
package com.belvefen.pd.elearning.classes.fee.service;

import java.util.List;

public interface ClassFeeService {

    void addClassFee(ClassFee classFee);

    void updateClassFee(ClassFee classFee);

    void deleteClassFee(String[] ids);

    ClassFee getClassFee(String classFeeID);

    List<ClassFee> listClassFee(ClassFeeQuery query);
}

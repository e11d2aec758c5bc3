/*
 * Declares the lookup of the scope codes tied to one admin ID.
 */
package com.belvefen.pd.elearning.exam.service.common;

import java.util.List;

public interface ICommonService {
    List<String> findAdminScopeCodes(String adminID);
}

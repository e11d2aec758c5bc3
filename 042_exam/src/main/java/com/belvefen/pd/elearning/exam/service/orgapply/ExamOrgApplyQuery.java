/*
 * Carries filters for listExamOrgApplyByPage: exam ID, scope code, organisation name and an
 * application ID, on top of whatever the Query base holds.
 */
package com.belvefen.pd.elearning.exam.service.orgapply;

import com.belvefen.kcloud.core.service.Query;

/**
 * Typed on ExamOrgApply, the kind of record the listing returns.
 */
public class ExamOrgApplyQuery extends Query<ExamOrgApply>{

    private String queryExamId;
    private String queryScopeCode;
    private String queryOrgName;
    /**
     * Unlike its neighbours it has no query prefix and shares its name with ExamOrgApply's own ID
     * field.
     */
    private String applyId;

    public String getQueryExamId() {
        return queryExamId;
    }

    public void setQueryExamId(String queryExamId) {
        this.queryExamId = queryExamId;
    }


    public String getQueryScopeCode() {
        return queryScopeCode;
    }

    public void setQueryScopeCode(String queryScopeCode) {
        this.queryScopeCode = queryScopeCode;
    }


    public String getQueryOrgName() {
        return queryOrgName;
    }

    public void setQueryOrgName(String queryOrgName) {
        this.queryOrgName = queryOrgName;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }
}

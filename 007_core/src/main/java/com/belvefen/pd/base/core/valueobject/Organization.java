/*
 * Value holder for an organisation's id, name, parent id and type, created through the Lombok
 * builder.
 */
package com.belvefen.pd.base.core.valueobject;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class Organization {

    /**
     * 机构id
     */
    private String orgId;

    /**
     * 机构名称
     */
    private String orgName;

    /**
     * 父级id
     */
    private String parentId;

    /**
     * 机构类型
     */
    private String orgType;
}

/*
 * Search fields for listing punishments. The tests find a record by searchPunishmentType, and
 * searchPunishmentID narrows the list to one id.
 */
package com.belvefen.pd.elearning.teacherpunishment.service;

import com.belvefen.kcloud.core.service.Query;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class TeacherPunishmentQuery extends Query<TeacherPunishment> {

    private Integer searchIsEnable;
    private String searchPunishmentID;
    private String searchCollegeName;
    private String searchPunishmentCategory;
    private String searchPunishmentContent;
    private String searchPunishmentType;
    private String searchPunishmentUserName;

}

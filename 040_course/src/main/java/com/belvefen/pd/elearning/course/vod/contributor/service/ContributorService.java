/*
 * Contract for contributor maintenance. The two moveToRow overloads place a contributor either at
 * a row number or at another contributor's position, and the first resolves to the second.
 */
package com.belvefen.pd.elearning.course.vod.contributor.service;

import java.util.List;

public interface ContributorService {

    void addContributor(Contributor contributor);

    void updateContributor(Contributor contributor);

    void deleteContributor(String[] contributorIDs);

    Contributor getContributor(String contributorID);

    List<Contributor> listContributor(ContributorQuery query);

    void moveToRow(String parentID, int targetRow, String sourceID);

    void moveToRow(String parentID, String targetID, String sourceID);
}

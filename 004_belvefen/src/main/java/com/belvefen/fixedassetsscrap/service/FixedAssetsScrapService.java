/*
 * Declares add, fetch by id, update and bulk delete by id array for scrap records, exchanged as
 * ValueMaps.
 */
package com.belvefen.fixedassetsscrap.service;

import com.belvefen.kduck.service.ValueMap;

public interface FixedAssetsScrapService {

    void addFixedAssetsScrap(ValueMap valueMap);

    ValueMap getFixedAssetsScrap(String scrapId);

    void updateFixedAssetsScrap(ValueMap valueMap);

    void delFixedAssetsScrap(String[] scrapIds);

}

/*
 * Implements the scrap record service by handing each call to the injected generic service with
 * the ZT_FIXED_ASSETS_SCRAP entity name. No field checks or stock changes happen here; the
 * controller does those before it calls these methods.
 */
package com.belvefen.fixedassetsscrap.service.impl;

import com.belvefen.fixedassetsscrap.service.FixedAssetsScrapService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FixedAssetsScrapServiceImpl extends DefaultService implements FixedAssetsScrapService {

    @Autowired
    private DefaultService defaultService;

    @Override
    public void addFixedAssetsScrap(ValueMap valueMap) {
        defaultService.add("ZT_FIXED_ASSETS_SCRAP",valueMap);
    }

    @Override
    public ValueMap getFixedAssetsScrap(String scrapId) {
        return defaultService.get("ZT_FIXED_ASSETS_SCRAP",scrapId);
    }

    @Override
    public void updateFixedAssetsScrap(ValueMap fixedAssetsScrap) {
        defaultService.update("ZT_FIXED_ASSETS_SCRAP",fixedAssetsScrap);
    }

    @Override
    public void delFixedAssetsScrap(String[] scrapIds) {
        defaultService.delete("ZT_FIXED_ASSETS_SCRAP",scrapIds);
    }
}

/*
 * Deprecated contract for an init step that takes a partition count, a partition index and a
 * DataSyncService.
 */
package com.belvefen.pd.dj.syncentity.core.init.service.impl;

import com.belvefen.pd.dj.syncentity.core.service.impl.DataSyncService;

@Deprecated
public interface InitDateServiceImpl {
    /** 总执行 */
    void init(int partitions,int partition,DataSyncService dataSyncService);
}

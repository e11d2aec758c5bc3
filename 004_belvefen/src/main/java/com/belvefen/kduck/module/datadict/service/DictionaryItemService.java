package com.belvefen.kduck.module.datadict.service;

import com.belvefen.kduck.service.Page;

import java.util.List;

/**
 * 字典服务
 *
 **/
public interface DictionaryItemService {

    /**
     * Entity code passed to getEntityDef by the item queries. It must match the item table's
     * entity definition.
     */
    String CODE_DICTIONARY_ITEM = "k_dictionary_item";

    void addDictionaryItem(DictionaryItem dictionaryItem);

    /**
     * 更新字典信息
     *
     * @param dictId 字典ID
     * @param dictionary 字典
     */
    void updateDictionary(String dictId, DictionaryItem dictionary);

    /**
     * 删除字典
     *
     * @param dictIds 字典ID数组
     */
    void deleteDictionaryItemByIds(String[] dictIds);

    /**
     * 更改数据可用状态
     *
     * @param itemId 字典项ID
     * @param state 数据状态
     */
    void updateItemState(String itemId, boolean state);

    /**
     * Lists items of one dictionary, filtered by name, code, parent and state, with paging through
     * page.
     */
    List<DictionaryItem> listDictionaryItem(String dictId, String name, String code, String parentId, Integer state, Page page);

    /**
     * 更改数据排序
     *
     * @param exchangeItemId 交换数据
     * @param targetItemId 目标数据
     */
    void updateOrder(String exchangeItemId, String targetItemId);
}

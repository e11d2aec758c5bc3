package com.belvefen.kduck.module.datadict.service;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.utils.TreeNodeUtils;

import java.util.List;

/**
 * 字典服务
 *
 **/
public interface DictionaryService {

    /**
     * Entity code for the dictionary table. ExistDictionaryQuery uses it, and DictionaryItemQuery
     * joins it as "dict".
     */
    String CODE_DICTIONARY = "k_dictionary";

    void addDictionary(Dictionary dictionary);

    /**
     * 更新字典信息
     *
     * @param dictId 字典ID
     * @param dictionary 字典
     */
    void updateDictionary(String dictId, Dictionary dictionary);

    /**
     * 删除字典
     *
     * @param dictIds 字典ID数组
     */
    void deleteDictionaryByIds(String[] dictIds);

    /**
     * 查询值域列表
     *
     * @param name 字典名称
     * @param code 字典代码
     * @param type 字典类型
     * @param page 分页信息
     * @return List<Dictionary>
     */
    List<Dictionary> listDictionary(String name, String code, String type, Page page);

    /**
     * 构建字典树
     *
     * @return List<Node<ValueMap>>
     */
    List<TreeNodeUtils.Node<ValueMap>> treeDictionary();

}

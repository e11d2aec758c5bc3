/*
 * Maintains the k_dictionary table of data dictionaries. Adding and editing check that the name
 * and code are not already used by another dictionary. Deleting is refused while any dictionary
 * item still belongs to one of the given dictionaries. Listing filters and sorts by ORDER_NUM, and
 * treeDictionary returns all dictionaries as children of one root node built in memory.
 */
package com.belvefen.kduck.module.datadict.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.SelectBuilder;
import com.belvefen.kduck.module.datadict.query.DictionaryItemQuery;
import com.belvefen.kduck.module.datadict.query.ExistDictionaryQuery;
import com.belvefen.kduck.module.datadict.service.Dictionary;
import com.belvefen.kduck.module.datadict.service.DictionaryService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;
import com.belvefen.kduck.utils.TreeNodeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 数据字典业务具体实现类
 */
@Service
public class DictionaryServiceImpl extends DefaultService implements DictionaryService {

    @Override
    public void addDictionary(Dictionary dictionary) {
        //判断字典名称是否存在，在字典下唯一
        if(this.existDictName(dictionary.getDictName(),null)){
            throw new RuntimeException("字典名称已存在，请重新输入");
        }

        //判断字典编码是否存在，在字典下唯一
        if(this.existDictCode(dictionary.getDictCode(),null)){
            throw new RuntimeException("字典编码已存在，请重新输入");
        }

        super.add("k_dictionary",dictionary);
    }

    /**
     * Passes dictId to the existence queries, where addDictionary passes null, since the
     * dictionary being edited already has an id.
     */
    @Override
    public void updateDictionary(String dictId,Dictionary dictionary) {

        if(this.existDictName(dictionary.getDictName(),dictId)){
            throw new RuntimeException("字典名称已存在，请重新输入");
        }

        if(this.existDictCode(dictionary.getDictCode(),dictId)){
            throw new RuntimeException("字典编码已存在，请重新输入");
        }

        super.update("k_dictionary",dictionary);
    }

    /**
     * One existence query covers all ids before anything is deleted, so if any of them still has
     * items, none are deleted.
     */
    @Override
    public void deleteDictionaryByIds(String[] dictIds){

        //查询所有的字典下的字典项是否有属于该字典的字典项
        Map<String,Object> valueMap = ParamMap.create("dictIds",dictIds).toMap();
        boolean exist = super.exist(super.getQuery(DictionaryItemQuery.class,valueMap));
        if (exist){
            throw new RuntimeException("删除失败，该字典下有字典项");
        }

        super.delete("k_dictionary",dictIds);
    }

    @Override
    public List<Dictionary> listDictionary(String groupName,String dictName, String dictCode, Page page) {

        Map<String,Object> valueMap = ParamMap.create("groupName",groupName).set("dictName",dictName)
                .set("dictCode",dictCode).toMap();

        BeanEntityDef entityDef = super.getEntityDef("k_dictionary");


        // Group name must match exactly while name and code use CONTAINS, e.g. dictCode "sex"
        // would find "user_sex"; rows come back by ORDER_NUM ascending.
        SelectBuilder selectBuilder = new SelectBuilder(entityDef,valueMap);
        selectBuilder.where("GROUP_NAME",ConditionBuilder.ConditionType.EQUALS,"groupName")
                .and("DICT_NAME",ConditionBuilder.ConditionType.CONTAINS,"dictName")
                .and("DICT_CODE",ConditionBuilder.ConditionType.CONTAINS,"dictCode")
                .orderBy().asc("ORDER_NUM");

        return super.listForBean(selectBuilder.build(),page,Dictionary::new);
    }

    @Override
    public List<TreeNodeUtils.Node<ValueMap>> treeDictionary() {
        Map<String,Object> valueMap = ParamMap.create().toMap();
        BeanEntityDef entityDef = super.getEntityDef("k_dictionary");
        SelectBuilder selectBuilder = new SelectBuilder(entityDef, valueMap);
        // An empty where clause reads every dictionary, sorted by group and then by ORDER_NUM.
        selectBuilder.where().orderBy().asc("GROUP_NAME").asc("ORDER_NUM");

        ValueMapList list = super.list(selectBuilder.build());
        ValueMapList resultList = new ValueMapList();
        List<String> groupSet = new ArrayList<>();
        // Each dictionary gets pid "-1", the dictId of the root added below, so formatTreeNode
        // places every dictionary directly under that root as one flat level.
        list.forEach((data)->{
            data.put("pid","-1");
            resultList.add(data);
        });

        // The root is not stored in the table; it is built here with dictId "-1", an empty pid and
        // a fixed display name.
        ValueMap root = new ValueMap();
        root.setValue("dictId","-1");
        root.setValue("dictName","数据字典");
        root.setValue("pid","");
        resultList.add(root);

        List<TreeNodeUtils.Node<ValueMap>> nodeList = TreeNodeUtils.formatTreeNode(resultList,"dictId","dictName","pid");
        return nodeList;
    }

    /**
     * Both existence checks send the value and dictId to ExistDictionaryQuery: null on add, the
     * dictionary's own id on update.
     */
    private boolean existDictName(String dictName,String dictId){
        Map<String,Object> valueMap = ParamMap.create("dictName",dictName).set("dictId",dictId).toMap();
        boolean exist = super.exist(super.getQuery(ExistDictionaryQuery.class,valueMap));
        return exist;
    }

    private boolean existDictCode(String dictCode,String dictId){
        Map<String,Object> valueMap = ParamMap.create("dictCode",dictCode).set("dictId",dictId).toMap();
        boolean exist = super.exist(super.getQuery(ExistDictionaryQuery.class,valueMap));
        return exist;
    }
}

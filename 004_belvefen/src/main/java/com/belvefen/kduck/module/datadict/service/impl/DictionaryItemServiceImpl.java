/*
 * Creates, edits, deletes, enables and lists data dictionary items in the k_dictionary_item table,
 * using the inherited DefaultService for reads, writes and named queries. Adding an item works out
 * its level from its parent item or dictionary. Its code and value are that parent's code plus a
 * two-digit sibling number. It then checks that name and code are unique within the dictionary,
 * picks an order number, saves the item and passes it to updateOrder. Enabling or disabling an
 * item walks its descendants through getChildItem and writes the same state to each.
 */
package com.belvefen.kduck.module.datadict.service.impl;

import com.belvefen.kduck.dao.ParamMap;
import com.belvefen.kduck.dao.definition.BeanEntityDef;
import com.belvefen.kduck.dao.query.QuerySupport;
import com.belvefen.kduck.dao.sqlbuilder.ConditionBuilder;
import com.belvefen.kduck.dao.sqlbuilder.UpdateBuilder;
import com.belvefen.kduck.dao.sqlbuilder.template.update.UpdateFragmentTemplate;
import com.belvefen.kduck.dao.sqlbuilder.template.update.impl.FieldIncrease;
import com.belvefen.kduck.module.datadict.query.DictionaryItemQuery;
import com.belvefen.kduck.module.datadict.query.ExistDictionaryItemQuery;
import com.belvefen.kduck.module.datadict.service.Dictionary;
import com.belvefen.kduck.module.datadict.service.DictionaryItem;
import com.belvefen.kduck.module.datadict.service.DictionaryItemService;
import com.belvefen.kduck.module.utils.UpdateOrderUtils;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 数据字典项业务处理类
 *
 */
@Service
public class DictionaryItemServiceImpl extends DefaultService implements DictionaryItemService {

    /**
     * Runs as one Spring transaction, so a RuntimeException thrown by any check below rolls back
     * everything done in this call. A non-empty parentId makes the item a child of that item;
     * otherwise it is a first-level item under dictId and its level stays 1.
     */
    @Override
    @Transactional
    public void addDictionaryItem(DictionaryItem dictionaryItem) {
        //设置字典项默认等级
        dictionaryItem.setDictLevel(1);

        //设置字典项默认括展位
        Integer childSize = 1;

        //操作前字典项/字典编号
        String itemCode = "";

        //操作前字典项上级
        Map<String,Object> valueMap = null;

        //校验上级字典项
        if (dictionaryItem.getParentId() != null && !"".equalsIgnoreCase(dictionaryItem.getParentId())){
            //查询上级字典项
            ValueMap item = super.get("k_dictionary_item",dictionaryItem.getParentId());
            if (item == null){
                throw new RuntimeException("上级字典项不存在");
            }
            //上级字典项不为空，使用上级字典项生成字典项编号
            DictionaryItem parent = item.convert(DictionaryItem::new);

            //校验字典最大等级
            if (parent.getDictLevel() >= 3){
                // Levels run from 1 to 3, so a level 3 parent cannot take children, while a level
                // 2 parent yields a level 3 child.
                throw new RuntimeException("只支持到三级字典");
            }

            dictionaryItem.setDictLevel(parent.getDictLevel() + 1);

            // The parent item's code becomes the prefix of the new code, and siblings are counted
            // by parentId.
            itemCode = parent.getItemCode();
            valueMap = ParamMap.create("parentId",dictionaryItem.getParentId()).toMap();
        }else{

            //查询字典
            ValueMap item = super.get("k_dictionary",dictionaryItem.getDictId());
            if (item == null){
                 throw new RuntimeException("数据字典不存在");
            }
            Dictionary dict = item.convert(Dictionary::new);

            // For a first-level item the dictionary's code is the prefix, and siblings are counted
            // by dictId instead.
            itemCode = dict.getDictCode();

            //添加一级字典项查询的参数为字典Id
            valueMap = ParamMap.create("dictId",dictionaryItem.getDictId()).toMap();
        }

        //查询已有的所有字典项
        QuerySupport query = super.getQuery(DictionaryItemQuery.class,valueMap);
        // Reads every existing sibling with no paging; their count drives both the limit check and
        // the new sequence number.
        List<DictionaryItem> dictionaryItems = super.listForBean(query,null,DictionaryItem::new);
        //校验每一级字典项的最大数量
        if (dictionaryItems != null && dictionaryItems.size()  >  99){
            throw new RuntimeException("已超过最大的添加数量 '99'");
        }

        if (dictionaryItems != null ){
            childSize = dictionaryItems.size() + 1;
        }

        // DecimalFormat("00") pads to at least two digits, so a prefix "0102" with 4 existing
        // siblings gives childSize 5 and the code "010205".
        itemCode = itemCode + new DecimalFormat("00").format(childSize);

        //设置字典项编号
        dictionaryItem.setItemCode(itemCode);

        //设置字典项值
        dictionaryItem.setItemValue(itemCode);

        //判断字典项名称是否存在，在字典下唯一
        if(this.existItemName(dictionaryItem.getItemName(),null,dictionaryItem.getDictId())){
            // Passes null as itemId because the new item has no id yet; updateDictionary passes
            // the edited item's id here instead.
            throw new RuntimeException("字典项名称已存在，请重新输入");
        }

        //判断字典项编码是否存在，在字典下唯一
        if(this.existItemCode(dictionaryItem.getItemCode(),null,dictionaryItem.getDictId())){
            throw new RuntimeException("字典项编码已存在，请重新输入");
        }

        //设置字典项状态
        dictionaryItem.setState(1);
        //默认排序

        ValueMapList list = super.list(super.getQuery(DictionaryItemQuery.class, ParamMap.create("parentId", dictionaryItem.getParentId()).toMap()));
        // If no item has this parentId yet, the new item is ordered right after its parent's
        // orderNum; a first-level item without any item before it is the first (1).
        if(list==null || list.size()==0){
            ValueMap item = super.get("k_dictionary_item",dictionaryItem.getParentId());
            dictionaryItem.setOrderNum(item == null ? 1 : item.getValueAsInt("orderNum")+1);
        }else{
            // Takes the last row in the order the query returns them and adds one, e.g. a last
            // orderNum of 12 gives 13. This sibling lookup uses parentId alone, even for
            // first-level items.
            ValueMap dictItem = list.get(list.size()-1);
            dictionaryItem.setOrderNum(dictItem.getValueAsInt("orderNum")+1);
        }

        dictionaryItem.setIfDelete(1);

        //保存数据到数据库
        super.add("k_dictionary_item",dictionaryItem);

        // Runs after add, so the row exists when updateOrder loads it by id through getObject;
        // targetId is null.
        this.updateOrder(dictionaryItem.getItemId(),null);

    }

    /**
     * Repeats the add-time uniqueness checks but passes itemId to the existence queries; the code
     * is not regenerated, so the caller's itemCode is what gets checked.
     */
    @Override
    public void updateDictionary(String itemId, DictionaryItem dictionaryItem) {

        //判断字典项名称是否存在，在字典下唯一
        if(this.existItemName(dictionaryItem.getItemName(),itemId,dictionaryItem.getDictId())){
            throw new RuntimeException("字典项名称已存在，请重新输入");
        }

        //判断字典项编码是否存在，在字典下唯一
        if(this.existItemCode(dictionaryItem.getItemCode(),itemId,dictionaryItem.getDictId())){
            throw new RuntimeException("字典项编码已存在，请重新输入");
        }

        super.update("k_dictionary_item",dictionaryItem);
    }

    /**
     * Deletes only the given ids; unlike updateItemState, no child items are looked up.
     */
    @Override
    public void deleteDictionaryItemByIds(String[] itemIds) {

        super.delete("k_dictionary_item",itemIds);
    }

    /**
     * Collects itemId and then every descendant, and writes state 1 for true or 0 for false to
     * each, one update per id. Each update uses a fresh DictionaryItem carrying only itemId and
     * state.
     */
    @Override
    public void updateItemState(String itemId, boolean state) {
        List<String> list = new ArrayList<>();
        list.add(itemId);
        getChildItem(list,itemId);

        list.forEach(entity->{
            DictionaryItem item=new DictionaryItem();
            item.setItemId(entity);
            if(state){
                item.setState(1);
            }else{
                item.setState(0);
            }
            super.update("k_dictionary_item",item);
        });

    }

    /**
     * Appends each child's id to the shared list and recurses into it before the next sibling, so
     * every parent comes before its own children; recursion ends where the query returns no rows.
     */
    private void getChildItem(List<String> list, String itemId) {
        ValueMapList valueMapList = super.list(super.getQuery(DictionaryItemQuery.class, ParamMap.create("parentId", itemId).toMap()));
        if(valueMapList!=null && valueMapList.size()>0){
            valueMapList.forEach(val->{
                list.add(val.getValueAsString("itemId"));
                getChildItem(list,val.getValueAsString("itemId"));
            });
        }
    }

    /**
     * All filters and the page go to DictionaryItemQuery, so how null filters are treated is
     * decided by that query.
     */
    @Override
    public List<DictionaryItem> listDictionaryItem(String dictId, String dictCode, String itemName, String itemCode,  Integer state,Page page) {
        //根据字典及查询条件过滤
        Map<String,Object> valueMap = ParamMap.create("dictId",dictId).set("dictCode",dictCode)
                .set("itemName",itemName).set("itemCode",itemCode).set("state",state).toMap();
        QuerySupport query = super.getQuery(DictionaryItemQuery.class,valueMap);
        return super.listForBean(query,page,DictionaryItem::new);
    }

    private boolean existItemName(String itemName,String itemId,String dictId){
        Map<String,Object> valueMap = ParamMap.create("itemName",itemName).set("itemId",itemId).set("dictId",dictId).toMap();
        boolean exist = super.exist(super.getQuery(ExistDictionaryItemQuery.class,valueMap));
        return exist;
    }

    private boolean existItemCode(String itemCode,String itemId,String dictId){
        Map<String,Object> valueMap = ParamMap.create("itemCode",itemCode).set("itemId",itemId).set("dictId",dictId).toMap();
        boolean exist = super.exist(super.getQuery(ExistDictionaryItemQuery.class,valueMap));
        return exist;
    }

    /**
     * Supplies UpdateOrderUtils with callbacks over k_dictionary_item. getParentId returns dictId,
     * so order numbers are grouped by dictionary rather than by parent item.
     */
    @Override
    public void updateOrder(String sourceId, String targetId) {
        UpdateOrderUtils.updateOrder(sourceId, targetId, new UpdateOrderUtils.OrderExecutor<DictionaryItem>() {
            @Override
            public DictionaryItem getObject(Serializable id) {
                DictionaryItem item = DictionaryItemServiceImpl.this.getForBean("k_dictionary_item", id.toString(), DictionaryItem::new);
                return item;
            }

            @Override
            public Integer getOrder(DictionaryItem obj) {
                return obj.getOrderNum();
            }

            @Override
            public String getParentId(DictionaryItem obj) {
                return obj.getDictId();
            }

            public void updateTarget(String parentId, Integer order, ConditionBuilder.ConditionType conditionType) {
                Map valueMap = ParamMap.create("parentId", parentId).set("order", order).toMap();
                BeanEntityDef entityDef = DictionaryItemServiceImpl.this.getEntityDef("k_dictionary_item");
                // Builds one bulk UPDATE that applies FieldIncrease to orderNum on rows whose
                // DICT_ID equals parentId (a dictId here) and whose ORDER_NUM compares to order
                // under conditionType.
                UpdateBuilder updateBuiler = new UpdateBuilder(entityDef, valueMap, new UpdateFragmentTemplate[]{new FieldIncrease("orderNum")});
                updateBuiler.where("DICT_ID", ConditionBuilder.ConditionType.EQUALS, "parentId")
                        .and("ORDER_NUM", conditionType, "order");
                DictionaryItemServiceImpl.this.executeUpdate(updateBuiler.build());
            }

            // Writes the new orderNum to the single row keyed by itemId.
            public void updateSource(String sourceId, Integer orderNum) {
                Map updateMap = ParamMap.create("itemId", sourceId).set("orderNum", orderNum).toMap();
                DictionaryItemServiceImpl.this.update("k_dictionary_item", "itemId", updateMap);
            }

        });
    }
}

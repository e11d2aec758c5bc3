/*
 * Serves the /dict REST endpoints for dictionaries and their items, passing bound request data to
 * DictionaryService and DictionaryItemService and wrapping results in JsonObject responses.
 * Dictionary add, update and delete, and item add and update, catch RuntimeException and return
 * its message with code -1. Item delete and state update let exceptions escape to Spring. Read
 * endpoints return service results directly, except the item page list, whose flat result
 * buildDictItemTree nests into parent/child form before it is returned.
 */
package com.belvefen.kduck.module.datadict.web;

import com.belvefen.kduck.module.datadict.service.Dictionary;
import com.belvefen.kduck.module.datadict.service.DictionaryItem;
import com.belvefen.kduck.module.datadict.service.DictionaryItemService;
import com.belvefen.kduck.module.datadict.service.DictionaryService;
import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.web.annotation.ModelOperate;
import com.belvefen.kduck.web.annotation.ModelResource;
import com.belvefen.kduck.web.json.JsonObject;
import com.belvefen.kduck.web.json.JsonPageObject;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * Swagger annotations here only describe the API docs. Parameter values reach the handlers through
 * Spring MVC binding.
 */
@RestController
@RequestMapping(value = "/dict")
@Api(tags = "数据字典")
@ModelResource(value = "数据字典")
public class DictionaryController {

    /**
     * Both services are field-injected by Spring, and the controller keeps no other state between
     * requests.
     */
    @Autowired
    private DictionaryService dictionaryService;

    @Autowired
    private DictionaryItemService dictionaryItemService;

    @PostMapping("/add")
    @ApiOperation(value = "新建字典")
    @ModelOperate(name = "新建字典", group = "2")
    @ApiImplicitParams({
            // Dictionary is filled by Spring binding request parameters onto its properties.
            // @ApiIgnore hides that object from the docs, so these entries document the individual
            // parameters instead.
            @ApiImplicitParam(name = "dictName", value = "字典名称", paramType = "query", required = true),
            @ApiImplicitParam(name = "dictCode", value = "字典编码", paramType = "query", required = true),
            @ApiImplicitParam(name = "groupName", value = "分组名称", paramType = "query", required = true),
            @ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query")
    })
    public JsonObject addDictionary(@ApiIgnore Dictionary dictionary){
        // Only RuntimeException is caught. It becomes a JsonObject with null data, code -1 and the
        // exception message, so the handler returns the failure in the body instead of throwing.
        try {
            dictionaryService.addDictionary(dictionary);
        } catch (RuntimeException e) {
            JsonObject jsonObject = new JsonObject(null, -1,e.getMessage());
            return jsonObject;
        }
        return JsonObject.SUCCESS;
    }

    @PutMapping("/update")
    @ApiOperation(value = "修改字典")
    @ModelOperate(name = "修改字典", group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "dictId", value = "字典Id", paramType = "query", required = true),
            @ApiImplicitParam(name = "dictName", value = "字典名称", paramType = "query"),
            @ApiImplicitParam(name = "dictCode", value = "字典编码", paramType = "query"),
            @ApiImplicitParam(name = "groupName", value = "分组名称", paramType = "query"),
            @ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query")
    })
    public JsonObject updateDictionary(@RequestParam String dictId,@ApiIgnore Dictionary dictionary){
        // dictId is a required @RequestParam, so Spring rejects a request without it before the
        // service is called. The remaining dictionary fields are optional here.
        try {
            dictionaryService.updateDictionary(dictId,dictionary);
        } catch (RuntimeException e) {
            JsonObject jsonObject = new JsonObject(null, -1,e.getMessage());
            return jsonObject;
        }
        return JsonObject.SUCCESS;
    }

    @DeleteMapping("/delete")
    @ApiOperation(value = "删除字典")
    @ModelOperate(name ="删除字典", group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "dictIds", value = "字典Ids", paramType = "query", required = true, allowMultiple = true)
    })
    public JsonObject deleteDictionary(String[] dictIds){
        // Spring fills dictIds from repeated dictIds parameters or a comma-separated value. If the
        // parameter is absent, null is passed on to the service.
        try {
            dictionaryService.deleteDictionaryByIds(dictIds);
        } catch (RuntimeException e) {
            JsonObject jsonObject = new JsonObject(null, -1,e.getMessage());
            return jsonObject;
        }
        return JsonObject.SUCCESS;
    }

    @GetMapping("/list")
    @ApiOperation(value = "数据字典列表")
    @ModelOperate(name = "数据字典列表", group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "groupName", value = "分组名称", paramType = "query"),
            @ApiImplicitParam(name = "dictName", value = "字典名称", paramType = "query"),
            @ApiImplicitParam(name = "dictCode", value = "字典编码", paramType = "query")
    })
    public JsonObject listGroupDictionary(String groupName,String dictName,String dictCode,@ApiIgnore Page page){
        // The same Page instance goes to the service and then to JsonPageObject, so paging details
        // the service sets on it appear in the response.
        List<Dictionary> listDictionary = dictionaryService.listDictionary(groupName,dictName,dictCode,page);
        return new JsonPageObject(page, listDictionary);
    }

    @GetMapping("/tree")
    @ApiOperation(value = "数据字典树")
    @ModelOperate(name = "数据字典树", group = "2")
    public JsonObject treeDictionary(){
        // The tree shape is built entirely by the service. This endpoint takes no filters.
        return new JsonObject(dictionaryService.treeDictionary());
    }

    @PostMapping("/item/add")
    @ApiOperation(value = "新建字典项")
    @ModelOperate(name = "新建字典项", group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "dictId", value = "字典Id", paramType = "query", required = true),
            @ApiImplicitParam(name = "parentId", value = "父字典项Id 如果为一级则不传", paramType = "query"),
            @ApiImplicitParam(name = "itemName", value = "字典项名称", paramType = "query", required = true),
            @ApiImplicitParam(name = "itemCode", value = "字典项编码", paramType = "query"),
            @ApiImplicitParam(name = "itemValue", value = "字典项值", paramType = "query", required = true),
            @ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query")
    })
    public JsonObject addDictionaryItem(@ApiIgnore DictionaryItem dictionaryItem){
        try {
            // Failure handling matches the dictionary endpoints: a RuntimeException becomes code
            // -1 with its message.
            dictionaryItemService.addDictionaryItem(dictionaryItem);
        } catch (RuntimeException e) {
            JsonObject jsonObject = new JsonObject(null, -1,e.getMessage());
            return jsonObject;
        }
        return JsonObject.SUCCESS;
    }

    @PutMapping("/item/update")
    @ApiOperation(value = "修改字典项")
    @ModelOperate(name = "修改字典项", group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "itemId", value = "字典项Id", paramType = "query", required = true),
            @ApiImplicitParam(name = "itemName", value = "字典项名称", paramType = "query"),
            @ApiImplicitParam(name = "itemCode", value = "字典项编码", paramType = "query"),
            @ApiImplicitParam(name = "itemValue", value = "字典项值", paramType = "query"),
            @ApiImplicitParam(name = "orderNum", value = "排序", paramType = "query")
    })
    public JsonObject updateDictionaryItem(@RequestParam String itemId,@ApiIgnore DictionaryItem dictionaryItem){
        try {
            // The item service's updateDictionary call updates the item identified by itemId,
            // using the fields bound from this request.
            dictionaryItemService.updateDictionary(itemId, dictionaryItem);
        } catch (RuntimeException e) {
            JsonObject jsonObject = new JsonObject(null, -1,e.getMessage());
            return jsonObject;
        }
        return JsonObject.SUCCESS;
    }

    @DeleteMapping("/item/delete")
    @ApiOperation(value = "删除字典项")
    @ModelOperate(name ="删除字典项", group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "itemIds", value = "字典项Ids", paramType = "query", required = true, allowMultiple = true)
    })
    public JsonObject deleteDictionaryItem(String[] itemIds){
        // There is no try/catch here, so a RuntimeException from the service leaves the handler
        // and is handled by Spring's exception handling.
        dictionaryItemService.deleteDictionaryItemByIds(itemIds);
        return JsonObject.SUCCESS;
    }

    @PutMapping("/item/state/update")
    @ApiOperation(value = "修改字典项启用状态")
    @ModelOperate(name = "修改字典项启用状态", group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "itemId", value = "字典项Id", paramType = "query", required = true),
            @ApiImplicitParam(name = "state", value = "状态", paramType = "query", required = true)
    })
    public JsonObject updateItemState(@RequestParam String itemId,@RequestParam boolean state){
        // state must be present and convertible to boolean, or binding fails before the service
        // runs. Service exceptions are not caught.
        dictionaryItemService.updateItemState(itemId,state);
        return JsonObject.SUCCESS;
    }

    @GetMapping("/item/pagelist")
    @ApiOperation(value = "数据字典项列表")
    @ModelOperate(name = "数据字典项列表", group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "dictId", value = "字典Id", paramType = "query"),
            @ApiImplicitParam(name = "dictCode", value = "字典Code", paramType = "query"),
            @ApiImplicitParam(name = "itemName", value = "字典项名称", paramType = "query"),
            @ApiImplicitParam(name = "itemCode", value = "字典项编码", paramType = "query"),
            @ApiImplicitParam(name = "state", value = "字典项状态", paramType = "query"),
    })
    public JsonObject pagelistDictionaryItem(String dictId ,String dictCode ,String itemName, String itemCode ,Integer state ,@ApiIgnore Page page){
        // The service gets null as its last argument. The flat result is then nested, so the
        // response holds only top-level items, with descendants under their parents' "children"
        // entries.
        List<DictionaryItem> list = dictionaryItemService.listDictionaryItem(dictId, dictCode, itemName, itemCode, state, null);

        List<DictionaryItem> dictionaryItems = buildDictItemTree(list);
        return new JsonObject(dictionaryItems);
    }

    @GetMapping("/item/list")
    @ApiOperation(value = "数据字典项下拉数据")
    @ModelOperate(name = "数据字典项下拉数据", group = "2")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "dictId", value = "字典Id", paramType = "query"),
            @ApiImplicitParam(name = "dictCode", value = "字典Code", paramType = "query"),
    })
    public JsonObject listDictionaryItem(String dictId, String dictCode){
        // State is fixed at 1 for this dropdown query, and the list is returned flat without tree
        // building.
        List<DictionaryItem> list = dictionaryItemService.listDictionaryItem(dictId, dictCode, null, null, 1, null);

        return new JsonObject(list);
    }

    /**
     * Nests items under their parent's "children" entry and returns the top-level items sorted by orderNum.
     */
    private List<DictionaryItem> buildDictItemTree(List<DictionaryItem> list){
        // Items attached to a parent are only collected here and removed from the map after the
        // loop. Removing them during the loop would break lookups for grandchildren, whose parent
        // is itself a child.
        List<DictionaryItem> delDict = new ArrayList<>();
        // Maps itemId to the first item with that id. Later duplicates are left out of the map but
        // are still visited by the loop. groupingBy throws NullPointerException if any itemId is
        // null.
        Map<String, DictionaryItem> collect = list.stream().collect(Collectors.groupingBy(DictionaryItem::getItemId, Collectors.collectingAndThen(Collectors.toList(), item -> item.get(0))));
        for(DictionaryItem currItem : list){
            // An item stays top-level when its parentId is null or names an item missing from this
            // list, for example a parent excluded by the filters.
            if(currItem.getParentId() != null && collect.get(currItem.getParentId()) != null){
                DictionaryItem parentItem = collect.get(currItem.getParentId());
                // The children list is kept as a "children" entry on the parent item itself.
                // Nesting therefore works by object reference, and a child's own children travel
                // with it.
                if(parentItem.get("children") == null){
                    // Creates the list with the current item as its first element, using an
                    // anonymous ArrayList subclass.
                    parentItem.put("children",new ArrayList<DictionaryItem>(){{ add(currItem); }});
                }else{
                    List child = (List)parentItem.get("children");
                    child.add(currItem);
                    parentItem.put("children",child);
                }
                // parentItem is already the map's value under this key, so this put leaves the map
                // unchanged.
                collect.put(currItem.getParentId(), parentItem);
                delDict.add(currItem);
            }
        }

        for(DictionaryItem delItem :delDict){
            // Example: A(id 1, no parent), B(id 2, parent 1), C(id 3, parent 2). B is attached to
            // A and C to B, and delDict holds B and C. The map keeps only A, with A.children=[B]
            // and B.children=[C].
            collect.remove(delItem.getItemId());
        }

        // groupingBy builds a HashMap here, so value order before the sort is unspecified. Items
        // with equal orderNum can therefore come out in any relative order.
        ArrayList<DictionaryItem> dictionaryItems = new ArrayList<>(collect.values());
        dictionaryItems.sort(new Comparator<DictionaryItem>() {
            @Override
            public int compare(DictionaryItem o1, DictionaryItem o2) {
                // Sorts ascending by orderNum. Only the top level is sorted; children lists keep
                // the order in which the service returned the items.
                return o1.getOrderNum() - o2.getOrderNum();
            }
        });
        return dictionaryItems;
    }
}

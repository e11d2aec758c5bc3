/*
 * Filters, sorts and pages an already loaded list of records by request parameters. searchPage
 * strips empty parameters, keeps records in the requested scope whose confirmState and orgType are
 * among the given values and whose orgName contains the given text, then applies each sort field
 * through compare and cuts out the current page. The filtered result is written back into the
 * caller's list, so that list changes even when a separate paged list is returned.
 */
package com.belvefen.pd.dj.common.module.infocollection.util;

import com.belvefen.kduck.service.Page;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class SearchUtil {
    /**
     * deepness 0 keeps records whose dataPath starts with searchDataPath, 1 keeps records whose
     * parentId equals orgId, and null or any other value adds no scope filter. Returns a new paged
     * list when page is given with a size other than -1, otherwise the caller's own list.
     */
    public static ValueMapList searchPage(Page page, ValueMap parameterMap, ValueMapList resultList){
        Integer deepness = parameterMap.getValueAsInteger("deepness");
        String orgId = parameterMap.getValueAsString("orgId");
        String searchDataPath = parameterMap.getValueAsString("searchDataPath");
        //剔除空字符串的参数key
        Set keys=new HashSet<String>();
        // Loops over a copy of the keys so entries can be removed from parameterMap inside the
        // loop; a value that prints as empty is dropped, so later checks treat it as absent.
        keys.addAll(parameterMap.keySet());
        for (Object key : keys) {
            if(StringUtils.isEmpty(parameterMap.get(key).toString())){
                parameterMap.remove(key);
            }
        }
        // Fields in the first array must equal one of the given values exactly; fields in the
        // second need only contain the given text.
        String [] existsFieldNames={"confirmState","orgType"};
        String [] likeFieldNames={"orgName"};
        //存储参数中不为空的字段
        Map<String,Set<String>> existsValuesMap=new HashMap<>();
        Map<String,String> likeValuesMap=new HashMap<>();
        //若存在字段参数不为空，则放入map存储
        for (String existsFiledName : existsFieldNames) {
            if (parameterMap.get(existsFiledName)!=null){
                String [] strings=parameterMap.getValueAsArray(existsFiledName,String.class);
                if(strings!=null&&strings.length>0){
                    Set<String> values=new HashSet<>();
                    values.addAll(Arrays.asList(strings));
                    existsValuesMap.put(existsFiledName,values);
                }
            }
        }
        //若存在字段参数不为空，则放入map存储
        for (String likeFiledName : likeFieldNames) {
            String value=parameterMap.getValueAsString(likeFiledName);
            if (value!=null&&!value.equals("")){
                likeValuesMap.put(likeFiledName,value);
            }
        }
        //用于保存查询到的结果数据
        List<ValueMap> searchlist=new ArrayList<>();
        //进行搜索
        for (ValueMap valueMap : resultList) {
            if(deepness!=null&&deepness==0){
                if(!valueMap.getValueAsString("dataPath").startsWith(searchDataPath)){
                    valueMap=null;
                }
            }else if(deepness!=null&&deepness==1){
                if(!valueMap.getValueAsString("parentId").equals(orgId)){
                    valueMap=null;
                }
            }

            if(valueMap!=null){
                if(existsValuesMap.size()>0){
                    for (String existsFiledName : existsValuesMap.keySet()) {
                        String value=valueMap.getValueAsString(existsFiledName);
                        // Example: orgType given as 1 and 3 keeps a record with orgType 3 and
                        // drops one with 2 or with no orgType.
                        if (StringUtils.isEmpty(value)||!existsValuesMap.get(existsFiledName).contains(value)){
                            valueMap=null;
                            break;
                        }
                    }

                }
            }
            if(valueMap!=null){
                if(likeValuesMap.size()>0){
                    for (String likeFiledName : likeValuesMap.keySet()) {
                        String value=valueMap.getValueAsString(likeFiledName);
                        if (StringUtils.isEmpty(value)||value.indexOf(likeValuesMap.get(likeFiledName))==-1){
                            valueMap=null;
                            break;
                        }
                    }

                }
            }

            if(valueMap!=null){
                searchlist.add(valueMap);
            }
        }
        // The kept list is an order-preserving subset, so equal sizes mean nothing was removed and
        // the copy-back can be skipped.
        if(searchlist.size()!=resultList.size()){
            resultList.clear();
            resultList.addAll(searchlist);
        }
        //排序
        if (parameterMap.get("orderByFieldNames")!=null){
            String [] orderByFieldNames=parameterMap.getValueAsArray("orderByFieldNames",String.class);
            String [] orderByTypes=parameterMap.getValueAsArray("orderByTypes",String.class);
            if (orderByFieldNames!=null&&orderByTypes!=null&&orderByFieldNames.length>0){
                // orderByTypes must pair one to one with the field names; types are upper-cased
                // first, so asc is accepted as ASC.
                if(orderByFieldNames.length!=orderByTypes.length){
                    throw new RuntimeException("排序字段名称和排序类型不对应");
                }
                // Collections.sort is stable, so sorting once per field makes the last field the
                // main key and earlier fields only break its ties: for fields orgName then
                // orgType, the result is ordered by orgType, with equal orgType kept in orgName
                // order.
                for (int i = 0; i < orderByFieldNames.length; i++) {
                    String fieldName=orderByFieldNames[i];
                    String orderType=orderByTypes[i].toUpperCase();
                    if(!"ASC".equals(orderType)&&!"DESC".equals(orderType)){
                        throw new RuntimeException("排序类型错误");
                    }
                    Collections.sort(resultList, (o1, o2) -> {
                        String fieldValue1=o1.getValueAsString(fieldName);
                        String fieldValue2=o2.getValueAsString(fieldName);
                        return compare(fieldValue1,fieldValue2,orderType);
                    });
                }
            }
        }
        //分页
        if(page!=null&&page.getPageSize()!=-1) {
            page.calculate(resultList.size());
            // Caps the page end at the total count: with 23 records, page size 10 and current page
            // 3 the end is 23 rather than 30, so subList stays in range.
            int lastResult = (page.getCount() < (page.getCurrentPage() * page.getPageSize())) ? (int) page.getCount() : page.getCurrentPage() * page.getPageSize();
            List<ValueMap> valueMapPage = resultList.subList(page.getFirstResult(), lastResult);
            resultList = new ValueMapList();
            resultList.addAll(valueMapPage);
        }

        return resultList;
    }

    // null values sort last
    private static int compare(String value1, String value2, String orderType) {
        if(value1==null){
            return value2==null?0:1;
        }
        if (value2==null){
            return -1;
        }
        // Compares as strings, so digits sort by character: 10 comes before 9 in ASC order.
        return orderType.equals("ASC")?value1.compareTo(value2):value2.compareTo(value1);
    }
}

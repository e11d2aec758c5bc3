/*
 * Diffs two lists of objects by a caller-supplied id and reports which objects to add, delete or
 * update. A SyncObjectCompare supplies both lists, the id of each object and the per-pair
 * comparison; getSyncList calls it and wraps each outcome in a SyncObject tagged with a
 * SyncObjectMethod.
 */
package com.belvefen.crccre.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SyncObjectUtils {

    /**
     * Each method carries its own numeric code, which differs from its enum position: delete is 0,
     * add 1, update 2.
     */
    public enum SyncObjectMethod{
        add(1),update(2),delete(0);
        private int code;
        SyncObjectMethod(int code){
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public static class SyncObject<T>{
        private SyncObjectMethod syncObjectMethod;
        private T object;

        public SyncObject(){

        }

        public SyncObject(SyncObjectMethod syncObjectMethod,T object){
            this.syncObjectMethod = syncObjectMethod;
            this.object = object;
        }

        public SyncObjectMethod getSyncObjectMethod() {
            return syncObjectMethod;
        }

        public void setSyncObjectMethod(SyncObjectMethod syncObjectMethod) {
            this.syncObjectMethod = syncObjectMethod;
        }

        public T getObject() {
            return object;
        }

        public void setObject(T object) {
            this.object = object;
        }
    }

    public interface SyncObjectCompare<T>{
        List<T> getSourceList();
        List<T> getTargetList();
        String getObjectId(T object);
        //如果两者对象存在不同，返回需要更新的对象，否则返回null
        T compare(T source,T target);
    }

    /**
     * Objects sharing an id keep only the last one in each map. Result order is adds, then
     * deletes, then updates, each group in hash-set order. Example: source ids a,b and target ids
     * b,c give add a, delete c, and a compare on b.
     */
    public static <T> List<SyncObject<T>> getSyncList(SyncObjectCompare<T> syncObjectCompare){

        List<T> sourceList = syncObjectCompare.getSourceList();
        List<T> targetList = syncObjectCompare.getTargetList();

        Set<String> sourceSet = new HashSet<>();
        Map<String,T> sourceMap = new HashMap<>();
        for(T obj : sourceList){
            sourceMap.put(syncObjectCompare.getObjectId(obj),obj);
            sourceSet.add(syncObjectCompare.getObjectId(obj));
        }

        Set<String> targetSet = new HashSet<>();
        Map<String,T> targetMap = new HashMap<>();
        for(T obj : targetList){
            targetMap.put(syncObjectCompare.getObjectId(obj),obj);
            targetSet.add(syncObjectCompare.getObjectId(obj));
        }

        List<SyncObject<T>> syncObjects = new ArrayList<>();
        //比较两个set
        sourceSet.removeIf(objectId -> {
            if(!targetSet.contains(objectId)){
                T source = sourceMap.get(objectId);
                syncObjects.add(new SyncObject(SyncObjectMethod.add,source));
                return true;
            }
            return false;
        });

        targetSet.removeIf(objectId -> {
            if(!sourceSet.contains(objectId)){
                //delete
                T target = targetMap.get(objectId);
                syncObjects.add(new SyncObject(SyncObjectMethod.delete,target));
                return true;
            }
            return false;
        });

        // The update carries whatever compare returns, not necessarily the source object.
        for(String id : sourceSet){
            T result = syncObjectCompare.compare(sourceMap.get(id),targetMap.get(id));
            if(result != null){
                syncObjects.add(new SyncObject(SyncObjectMethod.update,result));
            }
        }

        return syncObjects;
    }
}

// Stand-in for the kduck framework's TreeNodeUtils: builds a tree of nodes from a flat list by id
// and parent id; nodes whose parent is not in the list are the roots.
package com.belvefen.kduck.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

public class TreeNodeUtils {

    public static List<Node<ValueMap>> formatTreeNode(ValueMapList list, String idName, String titleName,
                                                      String parentIdName) {
        return formatTreeNode(list, v -> v.getValueAsString(idName), v -> v.getValueAsString(titleName),
                v -> v.getValueAsString(parentIdName));
    }

    public static <T> List<Node<T>> formatTreeNode(List<T> list, Function<T, String> id, Function<T, String> title,
                                                   Function<T, String> parentId) {
        Map<String, Node<T>> nodes = new LinkedHashMap<>();
        for (T data : list) {
            Node<T> node = new Node<>(data);
            node.setId(id.apply(data));
            node.setTitle(title.apply(data));
            nodes.put(node.getId(), node);
        }
        List<Node<T>> roots = new ArrayList<>();
        for (Node<T> node : nodes.values()) {
            Node<T> parent = nodes.get(parentId.apply(node.getData()));
            if (parent == null || parent == node) {
                roots.add(node);
            } else {
                parent.getChildren().add(node);
            }
        }
        return roots;
    }

    public static class Node<T> {

        private String id;
        private String title;
        private final T data;
        private List<Node<T>> children = new ArrayList<>();

        public Node(T data) {
            this.data = data;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public T getData() {
            return data;
        }

        public List<Node<T>> getChildren() {
            return children;
        }

        public void setChildren(List<Node<T>> children) {
            this.children = children;
        }
    }
}

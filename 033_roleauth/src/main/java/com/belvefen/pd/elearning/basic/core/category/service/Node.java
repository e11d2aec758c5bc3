package com.belvefen.pd.elearning.basic.core.category.service;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A node of a tree built for display: the item, its ID and title, its children, and whether it
 * lies on the path to the selected item (isSelect 1).
 */
@Data
@NoArgsConstructor
public class Node<T> {
    private String id;
    private String title;
    private T data;
    private Integer isSelect;
    private List<Node<T>> children = new ArrayList<>();

    public Node(T data) {
        this.data = data;
    }
}

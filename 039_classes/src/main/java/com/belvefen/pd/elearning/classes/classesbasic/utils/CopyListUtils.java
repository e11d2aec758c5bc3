/*
 * Copies a list with all its elements by Java serialization: written to a byte buffer, then read
 * back as new objects.
 */
package com.belvefen.pd.elearning.classes.classesbasic.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Deep copies of lists of serializable objects.
 */
public class CopyListUtils {

    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopyList(List<T> list) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Closing the stream before toByteArray flushes its buffered data; reading earlier
            // could miss the tail.
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(list);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (List<T>) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            // Any element that is not Serializable fails here, as NotSerializableException is an
            // IOException.
            throw new IllegalStateException("列表复制失败", e);
        }
    }
}

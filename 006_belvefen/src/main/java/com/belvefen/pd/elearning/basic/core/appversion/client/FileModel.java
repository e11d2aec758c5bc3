/*
 * Holds an array of file strings and a media prefix, with Lombok accessors.
 */
package com.belvefen.pd.elearning.basic.core.appversion.client;


import lombok.Data;

@Data
public class FileModel {

    private String[] files;
    private String mediaPrefix;
}

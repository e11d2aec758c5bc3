/*
 * Binds the class.classes-album properties into a map from a key to a list of default album names,
 * and resolves the list for a key, falling back to the entry stored under "default".
 */
package com.belvefen.pd.elearning.classes.classalbum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "class.classes-album")
public class ClassalbumConfiguration {

    public static final String DEFAULT_ALBUMS_KEY_DEFAULT = "default";

    private Map<String,List<String>> defaultAlbums;

    public Map<String, List<String>> getDefaultAlbums() {
        return defaultAlbums;
    }

    public void setDefaultAlbums(Map<String, List<String>> defaultAlbums) {
        this.defaultAlbums = defaultAlbums;
    }

    /**
     * Returns the key's own list when the key is present, otherwise whatever the map holds under
     * "default". The empty list is returned only when no map was bound at all.
     */
    public List<String> getDefaults(String key){
        List<String> defaults = new ArrayList<>();
        if(defaultAlbums != null){
            if(defaultAlbums.containsKey(key)){
                defaults = defaultAlbums.get(key);
            }else{
                defaults = defaultAlbums.get(DEFAULT_ALBUMS_KEY_DEFAULT);
            }
        }
        return defaults;
    }
}

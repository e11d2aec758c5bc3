// Stand-in for the kduck framework's Manager: create, update, get and remove of one entity type,
// stored in the table that entityDefName() names.
package com.belvefen.kduck.base.core.manager;

import java.io.Serializable;

public interface Manager<K extends Serializable, E> {

    String entityDefName();

    K create(E entity);

    void update(E entity);

    E get(K id);

    void remove(K id);
}

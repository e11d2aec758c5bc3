// Stand-in for the kduck framework's BaseManager: a Manager whose entities (007_core's BaseEntity)
// are turned into rows with toPO and back with valueOf, stored through DefaultService.
package com.belvefen.kduck.base.core.manager.impl;

import java.io.Serializable;

import com.belvefen.kduck.base.core.manager.Manager;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.pd.base.core.entity.BaseEntity;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.GenericTypeResolver;

public abstract class BaseManager<K extends Serializable, E extends BaseEntity<E, ValueMap>> implements Manager<K, E> {

    @Autowired
    protected DefaultService defaultService;

    @Override
    @SuppressWarnings("unchecked")
    public K create(E entity) {
        return (K) defaultService.add(entityDefName(), entity.toPO(ValueMap::new));
    }

    @Override
    public void update(E entity) {
        defaultService.update(entityDefName(), entity.toPO(ValueMap::new));
    }

    @Override
    public E get(K id) {
        ValueMap valueMap = defaultService.get(entityDefName(), id);
        if (valueMap == null) {
            return null;
        }
        E entity = newEntity();
        entity.valueOf(valueMap);
        return entity;
    }

    @Override
    public void remove(K id) {
        defaultService.delete(entityDefName(), new Serializable[]{id});
    }

    @SuppressWarnings("unchecked")
    private E newEntity() {
        Class<?>[] types = GenericTypeResolver.resolveTypeArguments(getClass(), BaseManager.class);
        try {
            return (E) types[1].newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

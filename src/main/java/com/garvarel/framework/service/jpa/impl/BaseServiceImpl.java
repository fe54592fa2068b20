/*
 * Base service that saves entities through a JPA repository; setBaseDao must run before update,
 * which otherwise has no repository to call.
 */
package com.garvarel.framework.service.jpa.impl;

import org.springframework.data.jpa.repository.JpaRepository;

public abstract class BaseServiceImpl<T, ID> {

    private JpaRepository<T, ID> baseDao;

    public void setBaseDao(JpaRepository<T, ID> baseDao) {
        this.baseDao = baseDao;
    }

    public void update(T entity) {
        baseDao.save(entity);
    }
}

/*
 * Contract for clearing all caches or one cache by name.
 */
package com.garvarel.framework.web.service.admin;

public interface IFwCacheService {

	void clearCache();

	void clearCache(String cacheName);
}

/*
 * Empties the application's caches: the message source's bundle cache, the Ehcache manager
 * injected as ehCacheManager, and the Spring CacheManager when it wraps Ehcache. The no-argument
 * method clears all of them; the named overload empties only the cache with that name in each
 * manager, and also in JCS when the Spring manager is a CompositeCacheManager.
 */
package com.garvarel.framework.web.service.admin.impl;

import com.garvarel.framework.web.service.admin.IFwCacheService;

import java.io.IOException;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.cache.CacheManager;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;
import org.springframework.stereotype.Service;

@Service("FwCacheServiceImpl")
public class FwCacheServiceImpl implements IFwCacheService {
	
	@Resource(name = "cacheManager")
	private CacheManager cacheManager;
	
	@Resource(name = "ehCacheManager")
	private net.sf.ehcache.CacheManager shiroEhcacheManager;
	
	@Resource(name = "messageSource")
	private ReloadableResourceBundleMessageSource reloadableResourceBundleMessageSource;
	
	@Override
	public void clearCache() {
		// 清除messageSourceCache
		reloadableResourceBundleMessageSource.clearCache();
		// Each manager is null-checked on its own, so a missing one does not stop the other from
		// being cleared.
		if(shiroEhcacheManager!=null){
			shiroEhcacheManager.clearAll();
		}
		if(cacheManager != null){
			// Spring CacheManager types other than Ehcache are left untouched here.
			if(cacheManager instanceof EhCacheCacheManager){
				((EhCacheCacheManager) cacheManager).getCacheManager().clearAll();
			}
			
		}
	}
	
	
	@Override
	public void clearCache(String cacheName) {
		// A null or blank name clears nothing. Use the no-argument overload to empty every cache.
		if (StringUtils.isNotBlank(cacheName)) {
			// Ehcache returns null for an unknown name, so that manager is skipped rather than
			// failing.
			if(shiroEhcacheManager!=null && shiroEhcacheManager.getCache(cacheName) != null){
				shiroEhcacheManager.getCache(cacheName).removeAll();
			}
			
			if(cacheManager != null){
				if(cacheManager instanceof EhCacheCacheManager && cacheManager.getCache(cacheName) != null){
					cacheManager.getCache(cacheName).clear();
				}
				
				if(cacheManager instanceof org.apache.jcs.engine.control.CompositeCacheManager){
					try {
						((org.apache.jcs.engine.control.CompositeCacheManager) cacheManager).getCache(cacheName).removeAll();
					} catch (IOException e) {
						// An IOException from the JCS cache is only printed, so the method still
						// returns normally and the Ehcache caches above stay cleared.
						e.printStackTrace();
					}
				}
			}
			
		}
		
	}
}

/*
 * Boots the Spring application and defines three beans: an Ehcache manager factory, a Spring cache
 * manager built on the Ehcache manager it yields, and a message source that reads resource
 * bundles.
 */
package com.garvarel.framework;

import net.sf.ehcache.CacheManager;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.cache.ehcache.EhCacheManagerFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.support.ReloadableResourceBundleMessageSource;

@SpringBootApplication
public class FrameworkApplication {

    @Bean
    public EhCacheManagerFactoryBean ehCacheManager() {
        return new EhCacheManagerFactoryBean();
    }

    @Bean
    public EhCacheCacheManager cacheManager(CacheManager ehCacheManager) {
        return new EhCacheCacheManager(ehCacheManager);
    }

    @Bean
    public ReloadableResourceBundleMessageSource messageSource() {
        return new ReloadableResourceBundleMessageSource();
    }
}

/*
 * Holds one Ehcache cache that stores string values under string keys. Every caller shares it
 * through getInstance. putValue stores an entry and getValue reads it back.
 */
package com.jalvonor.util;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

public final class ElementCache {

	private static ElementCache instance = null;
	private CacheManager cacheManager = null;
	private Cache cache = null;
	
	private ElementCache() {
		super();
		// ehcache配置文件名
		cacheManager = new CacheManager("ehcache.xml");
		// cache名称
		cache = cacheManager.getCache("QIANGDUZHI_CACHE");
	}
	
	/**
	 * The first call builds the CacheManager from the configuration file and looks up the named
	 * cache. Later calls return that same instance.
	 */
	public static ElementCache getInstance() {
		if (instance == null) {
			instance = new ElementCache();
		}
		return instance;
	}
	
	/**
	 * 向cache中放入值
	 * @param key
	 * @param value
	 */
    public final void putValue(String key, String value) {
    	Element e = new Element(key, value);
    	cache.put(e);
    }
	
    /**
     * 获得cache中的值
     * @param key
     */
    public final String getValue(String key) {
    	// Cache.get gives null for a key that is not present, so null is returned instead of a
    	// value.
    	Element e = cache.get(key);
    	if (e != null) {
    		return (String) e.getObjectValue();
    	} else {
    		return null;
    	}
    }
}

/*
 * Caches one object per class name, created by reflection through the no-argument constructor on
 * the first request and returned on later calls; the static synchronized method serializes
 * lookups.
 */
package jp.co.solnelin.swc.commons.util;

import java.util.HashMap;

/**
 * Singletonなクラスのインスタンスプールを行う。
 */
public class InstancePool {

    public static HashMap map = new HashMap();

    public static synchronized Object getInstance(String classname) throws InstantiationException
                , IllegalAccessException
                , ClassNotFoundException {

        Object ret = null;
        if (map.containsKey(classname)) {
            ret = map.get(classname);
        } else {
            // If loading or instantiation throws, the exception propagates and nothing is cached,
            // so the next call tries again.
            Object o = Class.forName(classname).newInstance();
            synchronized(map) {
                map.put(classname,o);
                ret = o;
            }
        }
        return ret;
    }
}

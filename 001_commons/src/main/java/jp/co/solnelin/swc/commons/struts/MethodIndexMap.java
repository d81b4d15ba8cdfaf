/*
 * Maps string keys to int indexes, stored as Integer in a HashMap.
 */
package jp.co.solnelin.swc.commons.struts;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MethodIndexMap {
    Map mp = new HashMap();

    public int get(String key) {
        Integer i = (Integer) this.mp.get(key);
        // An absent key makes the unboxing throw NullPointerException, so check containsKey first.
        return i.intValue();
    }

    public void put(String key,int i) {
        Integer in = new Integer(i);
        this.mp.put(key, in);
    }
    
    public boolean containsKey(String key) {
        return this.mp.containsKey(key);
    }
    
    public Set keySet(){
        // Returns the backing map's live key set view.
        return this.mp.keySet();
    }
}

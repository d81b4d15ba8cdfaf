package jp.co.solnelin.swc.commons.dao;

/**
 * バインド変数には渡さない変数に対してこのInterfaceを付ける
 * 
 */
public interface ValueNotBindable {
  
}

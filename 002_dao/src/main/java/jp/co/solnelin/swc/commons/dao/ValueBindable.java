package jp.co.solnelin.swc.commons.dao;

import java.lang.reflect.Field;

/**
 * PrepareStatmentのsetObject()で値をセットできるものはこのInterfaceを実装する事
 */

public interface ValueBindable {
	
	/**
	* PreparedStatementへ渡す値を返す。
	* @return セットする値
	*/
	public Object getBindValue();
	/**
	* PreparedStatementへ値を渡すのに使用されるFieldを返す。
	* @return バインドに使用するField
	*/
	public Field getBindField() throws NoSuchFieldException;
}

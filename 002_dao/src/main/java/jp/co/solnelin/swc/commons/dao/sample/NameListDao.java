/*
 * Sample DAO that runs the statements with the ids create, insert and select through the invoker's
 * database. It inserts each input name in turn and keeps the select result as its output.
 */
package jp.co.solnelin.swc.commons.dao.sample;

import java.util.List;

import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.DaoUtils;
import jp.co.solnelin.swc.commons.dao.DataBaseEx;
import jp.co.solnelin.swc.commons.dao.PreparedStatementEx;

/**
 * サンプルのDao。入力の名前を NAME_LIST に登録し、表の全行を出力とする。
 * <P>
 * SQLは DaoSql.xml の、このクラス名の Dao に id で記述する。
 * </P>
 */
public class NameListDao implements DaoIf {

	private String[] names = new String[0];

	private List rows = null;

	public void executeDataAccess(DaoInvokerIf invoker) throws Exception {
		DataBaseEx db = invoker.getDataBase();
		db.execute("create");
		for (int i = 0; i < names.length; i++) {
			PreparedStatementEx insert = db.prepareStatement("insert");
			insert.setString(1, names[i]);
			insert.executeUpdate();
			invoker.infoLog(names[i] + "を登録しました。");
		}
		// With no names set, only create and select run; rows stays null until this method
		// completes.
		rows = DaoUtils.getListFromRs(db.prepareStatement("select").executeQuery());
	}

	/**
	 * @param input 登録する名前(String[])
	 */
	public void setInputObject(Object input) throws Exception {
		// Input that is not a String array fails here with ClassCastException.
		names = (String[]) input;
	}

	/**
	 * @return 表の全行(列名→値のMapのList)
	 */
	public Object getOutputObject() throws Exception {
		return rows;
	}
}

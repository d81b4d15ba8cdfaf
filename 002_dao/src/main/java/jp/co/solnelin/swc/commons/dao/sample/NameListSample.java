/*
 * Inserts the command-line names through NameListDao in one StandAloneDaoInvoker run on database
 * "sample", then prints every row as tab-separated ID, NAME and CREATED. If the insert run fails
 * with a DaoException, it prints the cause and runs the DAO again with no names, only to read the
 * table. The exit status is 1 after any failure and 0 otherwise.
 */
package jp.co.solnelin.swc.commons.dao.sample;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.solnelin.swc.commons.dao.DaoException;
import jp.co.solnelin.swc.commons.dao.StandAloneDaoInvoker;

/**
 * DAO層のサンプルのバッチ。
 * <P>
 * コマンドラインの名前を1回のDao実行で登録し、表の全行を表示する。
 * 登録できない名前(重複など)があればその実行全体がロールバックされる。
 * 設定ファイルのディレクトリはクラスパスの propertie.location に記載する。
 * </P>
 */
public class NameListSample {

	public static void main(String[] args) throws Exception {
		StandAloneDaoInvoker invoker = new StandAloneDaoInvoker("sample");
		NameListDao dao = new NameListDao();
		int status = 0;
		dao.setInputObject(args);
		try {
			try {
				invoker.InvokeDao(dao);
			} catch (DaoException e) {
				System.out.println("Rolled back, nothing was added: " + e.getCause().getMessage());
				status = 1;
				// An empty name array inserts nothing, so this second run only reads the current
				// rows.
				dao.setInputObject(new String[0]);
				invoker.InvokeDao(dao);
			}
			Iterator rows = ((List) dao.getOutputObject()).iterator();
			while (rows.hasNext()) {
				Map row = (Map) rows.next();
				System.out.println(row.get("ID") + "\t" + row.get("NAME") + "\t" + row.get("CREATED"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 1;
		}
		// ワーカースレッドは待機し続けるので、失敗しても終了コードを返して終わる
		System.exit(status);
	}
}

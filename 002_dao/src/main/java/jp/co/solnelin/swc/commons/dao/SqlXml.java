/*
 * Loads every SQL statement from DaoSql.xml in a given directory into one static map keyed "Dao
 * name.SQL id", and answers lookups from it. get loads the map lazily through initDaoSql, which
 * holds the class lock and calls readXML only while the map is still empty. readXML fills a fresh
 * map and publishes it in one assignment to the volatile field, so readers see either the empty
 * map or the complete one.
 */
package jp.co.solnelin.swc.commons.dao;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import jp.co.solnelin.stc.log.StcLog;
import jp.co.solnelin.stc.util.properties.StcLibProperty;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DaoSql.xmlからDao毎のSQL文を読み込み、保持する。
 */
class SqlXml {

	/** 「Dao名.SQLのid」をkey、SQL文を値とする。*/
	private static volatile Map daoSqlXmlMap = new HashMap();

	private SqlXml() {
	}

	/**
	 * 指定されたDaoのSQLファイルに記述されている指定したSQLを取得します。
	 * 該当するSQLが無い場合はkeyNameをそのまま返します。
	 * @param daoName クラス名
	 * @param keyName SQLファイルの<SQL id><SQL/>のid
	 * @return SQL文字列
	 * @throws IllegalArgumentException SQLファイルの読み込みに失敗した場合
	 */
	public static String get(String daoName , String keyName)
										throws IllegalArgumentException, IllegalStateException {
		String ret = "";
		
		// An empty map means nothing is loaded yet, and a file with no SQL entries leaves it
		// empty, so each call reads the file again.
		if (daoSqlXmlMap.isEmpty()) {
			initDaoSql(StcLibProperty.propertiesDir);
		}
		StringBuffer reseachKey = new StringBuffer(daoName);
		// For example, daoName "UserDao" and keyName "select" give the key "UserDao.select"; if
		// that key is absent, "select" itself is returned.
		reseachKey.append(".").append(keyName);
		if (daoSqlXmlMap.containsKey(reseachKey.toString())) {
  			ret = (String)daoSqlXmlMap.get(reseachKey.toString());
		} else {
			ret = keyName;
		}

		return ret;
	}

  static final String  SQL_DEFINE_FILENAME = "DaoSql.xml";

	/**
	* XMLを読み込んで、SQL情報Mapに格納する。
	* @exception IllegalArgumentException   XMLの形式が間違っている
	*/
	private static void readXML(String dir) throws IllegalArgumentException {

		DocumentBuilder builder;
		Map ret = new HashMap();

		try {
			// { DocumentBuilderの作成 }
			// XMLのパースを行うクラスのインスタンスを得る
			DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
			// Coalescing merges CDATA sections with neighbouring text, so a statement written
			// partly in CDATA is read below as one text node.
			dbfactory.setCoalescing(true);
			// 外部エンティティ・外部DTDは読み込まない
			dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbfactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			builder = dbfactory.newDocumentBuilder();
			final Document doc = builder.parse(new File(dir + "/" + SQL_DEFINE_FILENAME));

			final Element root = doc.getDocumentElement();
			final NodeList daos = root.getElementsByTagName("Dao");
			for (int i = 0; i<daos.getLength(); i++) {
				final Node dao = daos.item(i);
				NamedNodeMap map = dao.getAttributes();
				final Node daoName = map.getNamedItem("name");
				final String daoNameName = daoName.getNodeValue();

	      NodeList sqls = ((Element)dao).getElementsByTagName("SQL");
	      for (int j = 0; j<sqls.getLength(); j++) {
	        final Node sql = sqls.item(j);
	        NamedNodeMap mp = sql.getAttributes();
	        Node sqlId = mp.getNamedItem("id");
	        final String sqlid = sqlId.getNodeValue();

					StringBuffer mapKey = new StringBuffer(daoNameName);
					mapKey.append(".").append(sqlid);
	        if (ret.containsKey(mapKey.toString())) {
	        	// A repeated id under the same Dao name is rejected even across separate Dao
	        	// elements, and the catch below rewraps this exception.
	        	throw new IllegalArgumentException("重複する名前がXMLに存在します。" + mapKey);
	        } else {
		        // A missing name or id attribute, or an SQL element with no child, causes a
		        // NullPointerException that the catch below wraps as well.
		        ret.put(mapKey.toString(), sql.getFirstChild().getNodeValue().trim());
	        }
	      }
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("DaoSql.xml読み込みに失敗しました。" + e.getMessage());
		}
		daoSqlXmlMap = ret;
	}

	/**
	* DaoSqlFile読み込み
	* @param dir 設定ファイルの置き場所(propertie.location)
	*/
	public  static void initDaoSql(String dir) throws IllegalArgumentException {
		synchronized (SqlXml.class) {
			// This second check under the lock stops a thread that waited during another thread's
			// load from reading the file again.
			if (daoSqlXmlMap.isEmpty()) {
				StcLog.getInstance().getLog().info("DaoSql.xmlを読み込みます。");
				readXML(dir);
			}
		}
	}

}

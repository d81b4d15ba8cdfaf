/*
 * Lets callers run SQL by id rather than by text: each id is resolved with SqlXml against the DAO
 * name last set, line breaks are turned into spaces, and the text goes to the inherited DataBase
 * methods. Running SQL that DaoUtils.isTranSql accepts sets a shared flag, and commit and rollback
 * act only while that flag is set. Prepared statements and result sets handed out are kept in sets
 * so close() can release them before the base connection closes.
 */
package jp.co.solnelin.swc.commons.dao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

import jp.co.solnelin.stc.log.StcLog;
import jp.co.solnelin.stc.util.db.DataBase;

/**
 * 
 * SQL文を保持するためにDataBaseクラスを継承して独自拡張を行うクラス
 */
public class DataBaseEx extends DataBase {
    
    /**
     * Set after running any SQL that DaoUtils.isTranSql accepts; only commit or rollback clears
     * it.
     */
    protected boolean startTran = false;
    /**
     * Holds every PreparedStatementEx created by prepareStatement, so close() can close them.
     */
    private HashSet psSet = new HashSet();
    private String dbname = "";
    /**
     * Holds every ResultSet returned by executeQuery, for closing in close().
     */
    private HashSet rsetSet = new HashSet();
    private String currentDaoName = "";
    
    public DataBaseEx(String databaseName) {
        super(databaseName);
        dbname = databaseName;
    }
    
    /**
     * SQLを追加し、エクセキュートする。また、SQLが更新系でトランザクションが必要であれば開始する。
     * ResultSetを返す。
     * @param sqlId 検索SQLを限定するためのID
     * @return 検索結果のResultSet
     * @throws SQLException SQL実行時に問題が発生した場合
     */
    public ResultSet executeQuery(String sqlId)
    throws SQLException {
        String sql = getSql(sqlId);
        ResultSet rEx = super.executeQuery(sql);
        // The flag is set only after the base call returns, so SQL that throws leaves it
        // unchanged.
        if (DaoUtils.isTranSql(sql)) {
            startTran = true;
        }
        rsetSet.add(rEx);
        return rEx;
    }
    
    /**
     * SQLを追加し、エクセキュートする。また、SQLが更新系であればトランザクションを開始する。
     * @param sqlId 更新SQLを限定するためのID
     * @return 更新結果
     * @throws SQLException SQL実行時に問題が発生した場合
     */
    public int executeUpdate(String sqlId)
    throws SQLException {
        int ret = 0;
        String sql = getSql(sqlId);
        ret = super.executeUpdate(sql);
        if (DaoUtils.isTranSql(sql)) {
            startTran = true;
        }
        return ret;
    }
    
    /**
     * SQLを追加し、エクセキュートする。また、SQLが更新系であればトランザクションを開始する。
     * @param sqlId 実行させたいSQLを限定するためのID
     * @throws SQLException SQL実行時に問題が発生した場合
     */
    public void execute(String sqlId)
    throws SQLException {
        String sql = getSql(sqlId);
        super.execute(sql);
        if (DaoUtils.isTranSql(sql)) {
            startTran = true;
        }
    }
    
    /**
     * PreparedStatementを返す
     * @param sqlId 実行させたいSQLを限定するためのID
     * @return 結果
     * @throws SQLException SQL実行時に問題が発生した場合
     */
    public PreparedStatementEx prepareStatement(String sqlId)
    throws SQLException {
        String sql = getSql(sqlId);
        // Connects on demand with the stored database name, because the new statement is built
        // directly on conn.
        if (super.conn == null) {
            super.connect(dbname);
        }
        PreparedStatementEx ex = new PreparedStatementEx(this, super.conn, sql);
        psSet.add(ex);
        return ex;
    }
    
    /**
     * コミットを行う。ただし、コミットを行うのはDBに登録もしくは更新するSQLを発行していた場合のみとする
     */
    public void commit() {
        // If only SQL that isTranSql rejects has run, the flag stays false and this neither logs
        // nor calls the base commit.
        if (startTran) {
            if (stcLog.getLog().isDebugEnabled()) {
                StcLog.getInstance().getLog().debug("commit");
            }
            super.commit();
            // Cleared so that another commit or rollback with no new qualifying SQL does nothing.
            startTran = false;
        }
    }
    
    /**
     * ロールバックを行う。ただし、ロールバックを行うのはDBに登録もしくは更新するSQLを発行していた場合のみとする
     */
    public void rollback() {
        if (startTran) {
            if (stcLog.getLog().isDebugEnabled()) {
                StcLog.getInstance().getLog().debug("rollback");
            }
            super.rollback();
            startTran = false;
        }
    }
    
    /**
     * Statements are closed first, then result sets, then the base connection; each failure is
     * swallowed so the remaining closes still run.
     */
    public void close() {
        Iterator it = psSet.iterator();
        while (it.hasNext()) {
            Object o = it.next();
            if (o != null) {
                try {
                    ((PreparedStatementEx) o).close();
                } catch (Exception e) {
                }
                o = null;
            }
        }
        
        it = rsetSet.iterator();
        while (it.hasNext()) {
            Object o = it.next();
            if (o != null) {
                try {
                    ((ResultSet) o).close();
                } catch (Exception e) {
                }
                o = null;
            }
        }
        super.close();
    }
    
    /**
     * 現在のDAO名とIDでSqlXmlからSQLを取得し、改行を空白に置き換える
     * @param sqlId 実行させたいSQLを限定するためのID
     * @return SqlXmlから取得したSQL文
     * @throws SQLException SQL実行時に問題が発生した場合
     */
    private String getSql(String sqlId)
    throws SQLException {
        String ret = SqlXml.get(currentDaoName, sqlId);
        // Carriage returns and line feeds are replaced separately, so a CRLF line break becomes
        // two spaces.
        ret = DaoUtils.replace(ret, "\n", " ");
        ret = DaoUtils.replace(ret, "\r", " ");
        return ret;
    }
    
    /**
     * Later getSql lookups use this name, so set it before running the SQL ids that belong to that
     * DAO.
     */
    protected void setDaoName(String daoName) {
        currentDaoName = daoName;
    }
}

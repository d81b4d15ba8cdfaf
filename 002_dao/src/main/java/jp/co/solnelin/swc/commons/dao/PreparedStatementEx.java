/*
 * Wraps a driver PreparedStatement, created from a given Connection and SQL, so that each typed
 * parameter binding is recorded in a text buffer and written to the debug log with an instance id
 * when the statement runs. Only the typed setters, the four no-argument execute methods,
 * addBatch(), close() and getParameterMetaData() reach the driver; every other PreparedStatement
 * method throws SQLException saying it is not implemented. When the SQL is one DaoUtils classifies
 * as transaction-related, each execution sets startTran on the owning DataBaseEx. Result sets
 * returned by executeQuery are kept so that close() can close them before the driver statement.
 */
package jp.co.solnelin.swc.commons.dao;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLXML;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;

import jp.co.solnelin.stc.log.StcLog;

/**
 * PreparedStatemntのウラップクラス<br>
 * 以下の機能追加<br>
 * ・ログの出力<br>
 * 
 */
public class PreparedStatementEx implements PreparedStatement
{
	/**
	 * Owning database wrapper; its startTran field is set to true by the execute methods when
	 * isTranSql holds.
	 */
	private DataBaseEx db= null;
	private static final StcLog stcLog = StcLog.getInstance();
	/**
	 * Driver statement that all supported calls delegate to; it is null after close(), so any
	 * delegating call made afterwards throws NullPointerException.
	 */
	private PreparedStatement pstmt =null;
	/**
	 * Parameter text gathered by the setters since the last logged execution, e.g.
	 * setString(1,"abc") then setLong(2,5) gives "[STRING:1:abc][LONG:2:5]".
	 */
	private StringBuffer sb = new StringBuffer();
	/**
	 * Stays empty unless debug logging was on at construction, in which case it holds the hash
	 * part of the default toString().
	 */
	private String ObjectId ="";
	private boolean isTranSql = false;		//トランザクション関係のSQLかのフラグ
	/**
	 * Every ResultSet returned by executeQuery, held so close() can close them; entries are never
	 * removed.
	 */
	HashSet rsetSet = new HashSet();

	/**
	 * The SQL is logged before prepareStatement runs, so it appears in the debug log even when
	 * preparation fails.
	 */
	protected PreparedStatementEx(DataBaseEx dataBase, Connection con, String sql)
		throws SQLException
	{
		db = dataBase;
	    if (stcLog.getLog().isDebugEnabled()) {
            String tmp = toString();
			// Default Object.toString() has the form "ClassName@hex", so taking everything after
			// the "@" keeps just the hex hash, e.g. "PreparedStatementEx@1f2a3b" gives "1f2a3b".
			ObjectId = tmp.substring(tmp.indexOf("@")+1);
			StringBuffer bf = new StringBuffer("CreatePreparedStatement id=");
			bf.append(ObjectId);
			bf.append("   sql=");
			bf.append(sql);
	        StcLog.getInstance().getLog().debug(bf.toString());
        }
		pstmt = con.prepareStatement(sql);
		// Computed once here from the SQL text; every execute method reads this flag instead of
		// checking the SQL again.
		isTranSql = DaoUtils.isTranSql(sql);
	}

    /**
     * 
     * @param pos
     * @param val
     * @exception SQLException
     * @see PreparedStatement#setBigDecimal(int, BigDecimal)
     */
    public void setBigDecimal(int pos, BigDecimal val) throws SQLException
    {
        // The debug check is repeated in each setter, so with debug logging off nothing is
        // appended and the call costs only the delegation.
        if (stcLog.getLog().isDebugEnabled()) {
            sb.append("[BigDecimal:");
            sb.append(pos);
            sb.append(":");
            // A null value is written as the text "null" by StringBuffer.append, which is how it
            // shows up in the log.
            sb.append(val);
            sb.append("]");
		}

        pstmt.setBigDecimal(pos,val);
    }

    /**
     * 
     * @param pos
     * @param val
     * @exception SQLException
     * @see PreparedStatement#setLong(int, long)
     */
    public void setLong(int pos, long val) throws SQLException
    {
        // Entries use the uppercase tag LONG while setBigDecimal uses BigDecimal; the tags are
        // only labels in the log text.
        if (stcLog.getLog().isDebugEnabled()) {
            sb.append("[LONG:");
            sb.append(pos);
            sb.append(":");
            sb.append(val);
            sb.append("]");
		}
        pstmt.setLong(pos,val);
    }

    /**
     * 
     * @param pos
     * @param val
     * @exception SQLException
     * @see PreparedStatement#setDouble(int, double)
     */
    public void setDouble(int pos, double val) throws SQLException {
        if (stcLog.getLog().isDebugEnabled()) {
            sb.append("[DOUBLE:");
            sb.append(pos);
            sb.append(":");
            sb.append(val);
            sb.append("]");
		}
        pstmt.setDouble(pos,val);
    }

    /**
     * 
     * @param pos
     * @param val
     * @exception SQLException
     * @see PreparedStatement#setString(int, String)
     */
    public void setString(int pos, String val) throws SQLException {
        // The value goes into the log line unchanged, so whatever string is bound is printed in
        // full.
        if (stcLog.getLog().isDebugEnabled()) {
            sb.append("[STRING:");
            sb.append(pos);
            sb.append(":");
            sb.append(val);
            sb.append("]");
		}
        pstmt.setString(pos,val);
    }

    /**
     * 
     * @param pos
     * @param val
     * @exception SQLException
     * @see PreparedStatement#setDate(int, Date)
     */
    public void setDate(int pos, Date val) throws SQLException {
        if (stcLog.getLog().isDebugEnabled()) {
            sb.append("[DATE:");
            sb.append(pos);
            sb.append(":");
            sb.append(val);
            sb.append("]");
		}
        pstmt.setDate(pos, val);
    }

    /**
     * 
     * @param pos
     * @exception SQLException
     */
    public void setNullLong(int pos) throws SQLException {

        // Writes the literal NULL under the LONG tag so a null long can be told apart in the log
        // from a bound value.
        if(stcLog.getLog().isDebugEnabled()) {
            sb.append("[LONG:");
            sb.append(pos);
            sb.append(":");
            sb.append("NULL");
            sb.append("]");
		}
        // The null is bound with SQL type INTEGER, not BIGINT, even though the method pairs with
        // setLong.
        pstmt.setNull(pos,Types.INTEGER);
    }

    /**
     * 
     * @param pos
     * @exception SQLException
     */
    public void setNullDouble(int pos) throws SQLException {

        if (stcLog.getLog().isDebugEnabled()) {
            sb.append("[DOUBLE:");
            sb.append(pos);
            sb.append(":");
            sb.append("NULL");
            sb.append("]");
		}
        // The null is bound as DECIMAL to go with setDouble.
        pstmt.setNull(pos,Types.DECIMAL);
    }

    /**
     * 
     * @param pos
     * @exception SQLException
     */
    public void setNullString(int pos) throws SQLException {

        if (stcLog.getLog().isDebugEnabled()) {
            sb.append("[STRING:");
            sb.append(pos);
            sb.append(":");
            sb.append("NULL");
            sb.append("]");
		}
        // The null is bound as CHAR to go with setString.
        pstmt.setNull(pos,Types.CHAR);
    }

    /**
     * 
     * @param pos
     * @exception SQLException
     */
    public void setNullDate(int pos) throws SQLException {

        if (stcLog.getLog().isDebugEnabled()) {
            sb.append("[DATE:");
            sb.append(pos);
            sb.append(":");
            sb.append("NULL");
            sb.append("]");
		}
        // The null is bound as DATE to go with setDate.
        pstmt.setNull(pos,Types.DATE);
    }

    /**
     * 
     * @exception SQLException
     * @see PreparedStatement#execute()
     */
    public boolean execute() throws SQLException {
        // The driver runs first, so if it throws, nothing is logged, the parameter buffer is kept
        // and startTran is left unchanged.
        boolean ret = pstmt.execute();

        if (stcLog.getLog().isDebugEnabled()) {
            StringBuffer bf = new StringBuffer("PreparedStatement.execte() id=");
			bf.append(ObjectId);
			bf.append("  params=");
			bf.append(sb);
            StcLog.getInstance().getLog().debug(bf);
            // The buffer is reset only inside this branch, so with debug logging off, any text
            // appended earlier stays in it for the next logged execution.
            sb = new StringBuffer();
        }
		if (isTranSql) {
			// Only ever sets the flag to true; nothing in this class clears it.
			db.startTran = true;
		}
        return ret;
    }

    /**
     * 
     * @return
     * @exception SQLException
     * @see PreparedStatement#executeUpdate()
     */
    public int executeUpdate() throws SQLException {
        // Same order as execute(): delegate, log id and parameters, reset the buffer, then mark
        // the transaction.
        int ret = pstmt.executeUpdate();

        if (stcLog.getLog().isDebugEnabled()) {
            StringBuffer bf = new StringBuffer("PreparedStatement.execteUpdate() id=");
			bf.append(ObjectId);
			bf.append("  params=");
			bf.append(sb);
            StcLog.getInstance().getLog().debug(bf);
            sb = new StringBuffer();
        }
		if (isTranSql) {
			db.startTran = true;
		}

			return ret;
    }

    /**
     * 
     * @return
     * @exception SQLException
     * @see PreparedStatement#executeQuery()
     */
    public ResultSet executeQuery() throws SQLException {

        // The driver result set itself is returned unwrapped; the caller reads it directly.
        ResultSet ret = pstmt.executeQuery();

        if (stcLog.getLog().isDebugEnabled()) {
            StringBuffer bf = new StringBuffer("PreparedStatement.executeQuery() id=");
			bf.append(ObjectId);
			bf.append("  params=");
			bf.append(sb);
            StcLog.getInstance().getLog().debug(bf);
            sb = new StringBuffer();
        }
		if (isTranSql) {
			db.startTran = true;
		}

			// Kept so close() can close it too; a caller that closes the result set earlier simply
			// has it closed a second time there.
			rsetSet.add(ret);
			return ret;
    }

    /**
     * 
     * @exception SQLException
     * @see PreparedStatement#addBatch()
     */
    public void addBatch( ) throws SQLException {
        // Each added row is logged with its own parameter text, and the buffer is reset so that
        // the next row starts empty.
        pstmt.addBatch();
        if (stcLog.getLog().isDebugEnabled()) {
            StringBuffer bf = new StringBuffer("PreparedStatement.addBatch() id=");
			bf.append(ObjectId);
			bf.append("  params=");
			bf.append(sb);
            StcLog.getInstance().getLog().debug(bf);
            sb = new StringBuffer();
        }
    }

    /**
     * 
     * @return
     * @exception SQLException
     * @see PreparedStatement#executeBatch()
     */
    public int[] executeBatch( ) throws SQLException
    {
		// Unlike the other execute methods, the flag is set before the driver call, so startTran
		// is true even when executeBatch throws.
		if (isTranSql) {
			db.startTran = true;
		}
		
        int[] ret = pstmt.executeBatch();
        // Only the id is logged here; the parameters were already logged per row by addBatch().
        if (stcLog.getLog().isDebugEnabled()) {
            StringBuffer bf = new StringBuffer("PreparedStatement.executeBatch() id=");
			bf.append(ObjectId);
            StcLog.getInstance().getLog().debug(bf);
        }
        return ret;
    }

    /**
     * 
     * @see PreparedStatement#close()
     */
    public void close( ) {
    	
        // Each stored result set is closed on its own, so one failure only prints a stack trace
        // and the loop goes on.
        Iterator iterator = rsetSet.iterator();
        while (iterator.hasNext()) {
        	Object o = iterator.next();
        	if (o != null) {
	            try {
	            	((ResultSet)o).close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		   		o = null;
        	}
        }
    	
        // The null check lets close() be called more than once, e.g. explicitly and then again
        // from finalize(); any failure from the driver close is ignored.
        if (pstmt != null) {
            try {
            	pstmt.close();
            } catch (Exception e) {
            }
            // Clearing the reference marks the wrapper as closed for the later null check.
            pstmt = null;
        }
    }

    /**
     * メタ取得
     * @return ParameterMetaData
     */
    public ParameterMetaData getParameterMetaData() throws SQLException {
        // Delegates directly with no logging; it must be called before close().
        return pstmt.getParameterMetaData();
    }

    /**
     * Finalize ofメソッド<br>
     * DBセッションをgcに解放してもらう<br>
     */
    protected void finalize() throws Throwable {
        // Runs close() when the garbage collector finalizes the wrapper, so the result sets and
        // driver statement are also closed if the caller never did.
        close();
    }

	/**
	 * From here on, methods not wrapped above throw SQLException with a message meaning the method
	 * is not implemented, rather than delegating.
	 */
	public void addBatch(String sql) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void cancel() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void clearBatch() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	/**
	 * Parameters cannot be cleared through the wrapper; each binding must be set again with one of
	 * the supported setters.
	 */
	public void clearParameters() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void clearWarnings() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public boolean execute(String sql, int[] columnIndexes) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public boolean execute(String sql, String[] columnNames) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public boolean execute(String sql) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public ResultSet executeQuery(String sql) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public int executeUpdate(String sql, String[] columnNames) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public int executeUpdate(String sql) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	/**
	 * The connection is not exposed here; code that needs driver features can call
	 * getPreparedStatement().
	 */
	public Connection getConnection() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public int getFetchDirection() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public int getFetchSize() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public ResultSet getGeneratedKeys() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public int getMaxFieldSize() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public int getMaxRows() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public ResultSetMetaData getMetaData() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public boolean getMoreResults() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public boolean getMoreResults(int current) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public int getQueryTimeout() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public ResultSet getResultSet() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public int getResultSetConcurrency() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public int getResultSetHoldability() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public int getResultSetType() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public int getUpdateCount() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public SQLWarning getWarnings() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setArray(int i, Array x) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setBlob(int i, Blob x) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setBoolean(int parameterIndex, boolean x) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setByte(int parameterIndex, byte x) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setBytes(int parameterIndex, byte[] x) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setClob(int i, Clob x) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setCursorName(String name) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setEscapeProcessing(boolean enable) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setFetchDirection(int direction) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setFetchSize(int rows) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setFloat(int parameterIndex, float x) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	/**
	 * Integer parameters must go through setLong, which is also the only path that logs them.
	 */
	public void setInt(int parameterIndex, int x) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setMaxFieldSize(int max) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setMaxRows(int max) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setNull(int paramIndex, int sqlType, String typeName) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	/**
	 * The generic setNull throws; nulls are bound with setNullLong, setNullDouble, setNullString
	 * or setNullDate, which pick the SQL type themselves.
	 */
	public void setNull(int parameterIndex, int sqlType) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType, int scale) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	/**
	 * setObject throws too, so every value has to be bound through one of the typed setters.
	 */
	public void setObject(int parameterIndex, Object x) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setQueryTimeout(int seconds) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setRef(int i, Ref x) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setShort(int parameterIndex, short x) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setTime(int parameterIndex, Time x) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	/**
	 * Timestamps cannot be bound through the wrapper; only setDate is supported for date values.
	 */
	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	/**
	 * @see java.sql.PreparedStatement#setURL(int, java.net.URL)
	 */
	public void setURL(int parameterIndex, URL x) throws SQLException
	{
		throw new SQLException("実装されていないメソッドです");
	}

	/**
	 * Returns the raw driver statement; setters called on it bypass the log buffer, and after
	 * close() the result is null.
	 */
	public PreparedStatement getPreparedStatement()
	{
		return pstmt;
	}

	/**
	 * Appends caller text to the parameter buffer, only while debug logging is on, so it appears
	 * in the next execution's log line.
	 */
	public void appendPreparedStatementDebugLog(String text)
	{
        if (stcLog.getLog().isDebugEnabled()) {
            sb.append(text);
		}
	}

	/**
	 * isClosed throws instead of reporting the state; whether close() has run is visible only as a
	 * null from getPreparedStatement().
	 */
	public boolean isClosed() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setPoolable(boolean poolable) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public boolean isPoolable() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void closeOnCompletion() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public boolean isCloseOnCompletion() throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	/**
	 * Unwrapping throws; getPreparedStatement() is the way to reach the driver object.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setRowId(int parameterIndex, RowId x) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	/**
	 * National-character strings cannot be bound through the wrapper; setString is the supported
	 * path.
	 */
	public void setNString(int parameterIndex, String value) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setNClob(int parameterIndex, NClob value) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setNClob(int parameterIndex, Reader reader) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	/**
	 * All stream, reader and LOB overloads down to the end of the class throw, so large values
	 * must be bound on the driver statement.
	 */
	public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setClob(int parameterIndex, Reader reader) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

	public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
		throw new SQLException("実装されていないメソッドです");
	}

}

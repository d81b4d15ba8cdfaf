/*
 * Static JDBC helpers for DAO code, with no shared state. getListFromRs walks the rows and turns
 * each one into a map from column name to string through getMapFromRs. Each column goes through
 * getValueFromRs, which picks the getter from its JDBC type and formats date and time columns with
 * convertDateToString and modInt. The class also copies beans through CopyUtil, replaces
 * substrings, reads a text file into lines, builds log text from exceptions and decides whether an
 * SQL statement needs a transaction.
 */
package jp.co.solnelin.swc.commons.dao;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DaoUtils
{
  /**
   * Reads every remaining row into one map per row and closes the result set even when reading
   * fails.
   */
  public static List getListFromRs(ResultSet resultSet)
    throws SQLException
  {
    ArrayList ret = new ArrayList();
    try
    {
      while (resultSet.next())
      {
        Map mp = getMapFromRs(resultSet);
        ret.add(mp);
      }
    }
    finally
    {
      resultSet.close();
    }
    return ret;
  }

  /**
   * Keeps zero-based rows from startIndex inclusive to endIndex exclusive: start=2 and end=4 keeps
   * rows 2 and 3, then fetches row 4, skips it and stops. The result set is always closed.
   */
  public static List getListFromRs(ResultSet resultSet, int startIndex, int endIndex)
    throws SQLException
  {
    // An empty or reversed range is rejected before any row is read.
    if ((startIndex < 0) || (endIndex < 0) || (endIndex <= startIndex))
    {
      throw new IllegalArgumentException("開始行あるいは終了行の指定に不正があります" + startIndex + " - " + endIndex);
    }
    ArrayList ret = new ArrayList();
    int index = 0;
    try
    {
      while (resultSet.next())
      {
        if ((index >= startIndex) && (index < endIndex))
        {
          Map mp = getMapFromRs(resultSet);
          ret.add(mp);
        }
        if (index >= endIndex)
          break;
        index++;
      }
    }
    finally
    {
      resultSet.close();
    }
    return ret;
  }

  /**
   * Converts the current row only, without moving the cursor; SQL NULL becomes an empty string,
   * and a repeated column name keeps the last column's value.
   */
  public static Map getMapFromRs(ResultSet resultSet)
    throws SQLException
  {
    Map mp = new HashMap();
    for (int i = 1; i < resultSet.getMetaData().getColumnCount() + 1; i++)
    {
      int type = resultSet.getMetaData().getColumnType(i);
      String name = resultSet.getMetaData().getColumnName(i);
      String value = getValueFromRs(resultSet, name, type);
      mp.put(name, value);
    }
    return mp;
  }

  public static void copy(Object toBean, Object fromBean)
    throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException
  {
    copy(toBean, fromBean, null);
  }

  /**
   * A new CopyUtil does each copy; the two-argument overloads pass null mapping rules.
   */
  public static void copy(Object toBean, Object fromBean, String[][] mappingRules)
    throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException
  {
    CopyUtil cp = new CopyUtil();
    cp.copy(toBean, fromBean, mappingRules);
  }

  public static void copy(Object toBean, Map fromMap)
    throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException
  {
    copy(toBean, fromMap, null);
  }

  public static void copy(Object toBean, Map fromMap, String[][] mappingRules)
    throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException
  {
    CopyUtil cp = new CopyUtil();
    cp.copy(toBean, fromMap, mappingRules);
  }

  /**
   * Looks up the column's JDBC type by name, then converts it like the row mapper does.
   */
  public static String getValueFromRs(ResultSet rsltSt, String columnName)
    throws SQLException
  {
    return getValueFromRs(rsltSt, columnName, rsltSt.getMetaData().getColumnType(rsltSt.findColumn(columnName)));
  }

  // Formats as yyyyMMddHHmmss
  public static String convertDateToString(Date date)
  {
    // Uses the default time zone, so the same instant can give different strings on hosts set to
    // different zones.
    if (date == null)
      return null;
    GregorianCalendar cal = new GregorianCalendar();
    cal.setTime(date);
    StringBuffer buf = new StringBuffer();
    buf.append(modInt(cal.get(Calendar.YEAR), 4));
    // Calendar months start at 0, so adding 1 gives 01 to 12.
    buf.append(modInt(cal.get(Calendar.MONTH) + 1, 2));
    buf.append(modInt(cal.get(Calendar.DATE), 2));
    buf.append(modInt(cal.get(Calendar.HOUR_OF_DAY), 2));
    buf.append(modInt(cal.get(Calendar.MINUTE), 2));
    buf.append(modInt(cal.get(Calendar.SECOND), 2));
    return buf.toString();
  }

  // Zero-pads (or truncates from the left) to the given length
  public static String modInt(int time, int length)
  {
    StringBuffer str = new StringBuffer(Integer.toString(time));
    StringBuffer str0 = new StringBuffer();
    for (int i = 0; i < length; i++)
    {
      str0.append("0");
    }
    str0.append(str.toString());
    int l = str0.length();
    // Prepending length zeros guarantees the substring start is never negative.
    return str0.substring(l - length, l);
  }

  /**
   * A null or empty search string returns the input unchanged.
   */
  public static String replace(String sorce, String from, String to)
  {
    if ((from == null) || (from.length() == 0))
      return sorce;
    StringBuffer b = new StringBuffer(sorce);
    int t = 0;
    while (true)
    {
      t = b.indexOf(from, t);
      if (t < 0)
        break;
      b.delete(t, t + from.length());
      b.insert(t, to);
      // Resumes after the inserted text, so a replacement that contains the search string is not
      // scanned again; replace("a'b", "'", "''") gives "a''b".
      t += to.length();
    }
    return b.toString();
  }

  /**
   * Returns the file's lines decoded as MS932; a missing path or a directory throws
   * FileNotFoundException before anything is opened.
   */
  public static ArrayList readFile(String path)
    throws IOException
  {
    File fl = new File(path);
    if ((!fl.exists()) || (!fl.isFile()))
      throw new FileNotFoundException(path + "が無いですよ！");
    ArrayList ret = new ArrayList();
    FileInputStream fis = null;
    InputStreamReader ir = null;
    BufferedReader br = null;
    try
    {
      fis = new FileInputStream(path);
      ir = new InputStreamReader(fis, "MS932");
      br = new BufferedReader(ir);
      while (br.ready())
      {
        String s = br.readLine();
        ret.add(s);
      }
    }
    catch (IOException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        fis.close();
        ir.close();
        br.close();
      }
      catch (Exception e)
      {
        // Close failures are only printed, so they never hide the method's result or an earlier
        // exception.
        e.printStackTrace();
      }
    }
    return ret;
  }

  /**
   * Doubles each single quote, so the text can sit between quotes in an SQL literal.
   */
  public static String snitizeSQLInjection(String sorce)
  {
    return replace(sorce, "'", "''");
  }

  /**
   * Produces the message followed by "[exception]", then "class,method,line;" for each stack
   * frame, then "[/exception]".
   */
  protected static String createExceptionMessage(Throwable exception)
  {
    StringBuffer logMsgBuffer = new StringBuffer();
    StackTraceElement[] elm = exception.getStackTrace();
    logMsgBuffer.append(exception.getMessage());
    logMsgBuffer.append("[exception]");
    for (int i = 0; i < elm.length; i++)
    {
      logMsgBuffer.append(elm[i].getClassName());
      logMsgBuffer.append(",");
      logMsgBuffer.append(elm[i].getMethodName());
      logMsgBuffer.append(",");
      logMsgBuffer.append(elm[i].getLineNumber());
      logMsgBuffer.append(";");
    }
    logMsgBuffer.append("[/exception]");
    return logMsgBuffer.toString();
  }

  // A plain SELECT (without FOR ... UPDATE) needs no transaction
  protected static boolean isTranSql(String sql)
    throws SQLException
  {
    boolean ret = true;
    if (sql.length() < 5)
    {
      throw new SQLException("無効なSQLです。" + sql);
    }
    sql = sql.toUpperCase();
    if (sql.trim().startsWith("SELECT"))
    {
      // Example: "SELECT * FROM T FOR UPDATE" finds " FOR " and then " UPDATE" after it, so it
      // returns true; "SELECT * FROM T" has no " FOR " and returns false.
      int forindex = sql.indexOf(" FOR ");
      if (forindex > 0)
      {
        // The search starts at the space that ends " FOR ", so " UPDATE" must follow the FOR
        // keyword.
        int updateindex = sql.indexOf(" UPDATE", forindex + 4);
        if (updateindex <= 0)
          ret = false;
      }
      else
      {
        ret = false;
      }
    }
    return ret;
  }

  /**
   * SQL NULL in any supported column type yields an empty string, because value stays at its
   * initial "".
   */
  protected static String getValueFromRs(ResultSet rsltSt, String columnName, int type)
    throws SQLException
  {
    String value = "";
    switch (type)
    {
    case Types.CHAR:
      String st = rsltSt.getString(columnName);
      if (!rsltSt.wasNull())
        value = st;
      break;
    case Types.VARCHAR:
      String st2 = rsltSt.getString(columnName);
      if (!rsltSt.wasNull())
        value = st2;
      break;
    case Types.LONGVARCHAR:
      String st3 = rsltSt.getString(columnName);
      if (!rsltSt.wasNull())
        value = st3;
      break;
    case Types.NUMERIC:
      BigDecimal bgd = rsltSt.getBigDecimal(columnName);
      if (!rsltSt.wasNull())
        value = bgd.toString();
      break;
    case Types.DECIMAL:
      BigDecimal bg = rsltSt.getBigDecimal(columnName);
      if (!rsltSt.wasNull())
        value = bg.toString();
      break;
    case Types.INTEGER:
      int s = rsltSt.getInt(columnName);
      if (!rsltSt.wasNull())
        value = Integer.toString(s);
      break;
    case Types.BIGINT:
      long in = rsltSt.getLong(columnName);
      if (!rsltSt.wasNull())
        value = Long.toString(in);
      break;
    case Types.SMALLINT:
      short b = rsltSt.getShort(columnName);
      if (!rsltSt.wasNull())
        value = Short.toString(b);
      break;
    case Types.FLOAT:
      double d = rsltSt.getDouble(columnName);
      if (!rsltSt.wasNull())
        value = Double.toString(d);
      break;
    case Types.DOUBLE:
      double dl = rsltSt.getDouble(columnName);
      if (!rsltSt.wasNull())
        value = Double.toString(dl);
      break;
    case Types.REAL:
      float fl = rsltSt.getFloat(columnName);
      if (!rsltSt.wasNull())
        value = Float.toString(fl);
      break;
    case Types.BIT:
      boolean bl = rsltSt.getBoolean(columnName);
      if (!rsltSt.wasNull())
        value = Boolean.toString(bl);
      break;
    case Types.TIME:
      Date dt2 = rsltSt.getTime(columnName);
      if (!rsltSt.wasNull())
        value = convertDateToString(dt2).substring(8);
      break;
    // DATE columns are read as timestamps, so they give all 14 digits, including the time of day.
    case Types.DATE:
      Date dt = rsltSt.getTimestamp(columnName);
      if (!rsltSt.wasNull())
        value = convertDateToString(dt);
      break;
    case Types.TIMESTAMP:
      Date dt3 = rsltSt.getTimestamp(columnName);
      if (!rsltSt.wasNull())
      {
        value = convertDateToString(dt3);
      }
      break;
    // Any JDBC type not listed, such as BLOB, throws SQLException naming the column and the type
    // code.
    default:
      throw new SQLException("結果セットを変換できませんでした name=" + columnName + " type=" + type);
    }
    return value;
  }
}

/*
 * Contract for the object that drives a DaoIf: it opens and ends a session for it, invokes it, and
 * supplies the database, logging and the user id.
 */
package jp.co.solnelin.swc.commons.dao;

import java.io.IOException;
import java.sql.SQLException;

public interface DaoInvokerIf
{
  public boolean initSession(DaoIf dao)
    throws SQLException, IOException;

  public boolean endSession(DaoIf dao)
    throws SQLException, IOException;

  public void InvokeDao(DaoIf dao)
    throws DaoException, DaoTimeOutException;

  public DataBaseEx getDataBase();

  public void infoLog(Object message);

  public void errorLog(Object message);

  public void warnLog(Object message);

  public String getUserId();
}

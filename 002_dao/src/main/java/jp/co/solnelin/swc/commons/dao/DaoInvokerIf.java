package jp.co.solnelin.swc.commons.dao;

import java.io.IOException;
import java.sql.SQLException;

public abstract interface DaoInvokerIf
{
  public abstract boolean initSession(DaoIf dao)
    throws SQLException, IOException;

  public abstract boolean endSession(DaoIf dao)
    throws SQLException, IOException;

  public abstract void InvokeDao(DaoIf dao)
    throws DaoException, DaoTimeOutException;

  public abstract DataBaseEx getDataBase();

  public abstract void infoLog(Object message);

  public abstract void errorLog(Object message);

  public abstract void warnLog(Object message);

  public abstract String getUserId();
}

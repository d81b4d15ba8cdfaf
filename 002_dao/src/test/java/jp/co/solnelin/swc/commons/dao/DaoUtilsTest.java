/*
 * Tests DaoUtils' value reading and bean copying, and also SqlXml, DbPropertieAccsessor and
 * StopWatch, using DaoInvokerTest's properties and test database. TypesDao reuses PrefixDao's
 * input and output but reads one row of the "types" query column by column. Bean, Other, Money and
 * Memo are fixtures for copy. Bean is filled from a row map or from another object, Money takes
 * its value through ValueBindable, and Memo, being ValueNotBindable, must be left alone.
 */
package jp.co.solnelin.swc.commons.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DaoUtilsTest {

	/** Reads one row of columns of many SQL types by column name */
	public static class TypesDao extends DaoInvokerTest.PrefixDao {
		/**
		 * A LinkedHashMap keeps the column order, so the toString comparison is stable.
		 */
		Map values = new LinkedHashMap();

		public void executeDataAccess(DaoInvokerIf invoker) throws Exception {
			ResultSet rs = invoker.getDataBase().prepareStatement("types").executeQuery();
			rs.next();
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
				String name = rs.getMetaData().getColumnName(i);
				try {
					values.put(name, DaoUtils.getValueFromRs(rs, name));
				} catch (SQLException e) {
					values.put(name, "refused");
				}
			}
		}
	}

	public static class Bean {
		String userName;
		int age;
		BigDecimal amount;
		List tags;
		String[] codes;
		/**
		 * Created up front, so the test can check that copy writes into these instances or leaves
		 * them as they are.
		 */
		Money price = new Money();
		Memo memo = new Memo();
	}

	public static class Other {
		/**
		 * Underscored, string-typed members check name matching through mapping rules and
		 * conversion to int.
		 */
		String user_name = "ann";
		String age = "41";
		List tags = new ArrayList();
		String[] codes = { "x" };
		Memo memo = new Memo("other");
	}

	/** A wrapper whose value is copied through ValueBindable */
	public static class Money implements ValueBindable {
		String value = "";

		public Object getBindValue() {
			return value;
		}

		public java.lang.reflect.Field getBindField() throws NoSuchFieldException {
			// copy writes the bound value into the field this returns.
			return Money.class.getDeclaredField("value");
		}
	}

	/**
	 * Marked ValueNotBindable, so copy must neither replace nor fill a Memo member.
	 */
	public static class Memo implements ValueNotBindable {
		String text;

		Memo() {
		}

		Memo(String text) {
			this.text = text;
		}
	}

	@Test
	public void getValueFromRsFormatsTheTypesItNamesAndRefusesTheOthers() throws Exception {
		TypesDao dao = new TypesDao();
		new StandAloneDaoInvoker("test").InvokeDao(dao);
		// A DATE comes out as 14 digits with the time as zeros, a TIME as six digits, and numbers
		// in plain form. CLOB, BOOLEAN and BINARY are refused.
		assertEquals("{C_CHAR=c, C_VARCHAR=v, C_CLOB=refused, C_NUMERIC=12.5, C_DECIMAL=3.25, C_INT=7, C_BIGINT=8, C_SMALLINT=9, C_DOUBLE=1.5, C_REAL=2.5, "
				+ "C_BOOLEAN=refused, C_DATE=20240305000000, C_TIME=070809, C_TIMESTAMP=20240305070809, C_BINARY=refused}", dao.values.toString());
	}

	@Test
	public void copyFillsABeanFromARowMapWithMappingRules() throws Exception {
		Bean bean = new Bean();
		Map row = new HashMap();
		row.put("USER_NAME", "bob");
		row.put("AGE", "30");
		row.put("AMOUNT", "");
		row.put("PRICE", "120");
		// The rule {username, user_name} lets userName receive USER_NAME, while AGE reaches age
		// without a rule.
		DaoUtils.copy(bean, row, new String[][] { { "username", "user_name" } });
		assertEquals("bob", bean.userName);
		assertEquals(30, bean.age);
		// An empty string gives null for a BigDecimal member.
		assertNull(bean.amount);
		// PRICE goes into Money.value through getBindField, not by replacing the Money.
		assertEquals("120", bean.price.value);

		// "thirty" cannot become an int, and the RuntimeException names the member age.
		row.put("AGE", "thirty");
		try {
			DaoUtils.copy(new Bean(), row, new String[][] { { "username", "user_name" } });
			fail("a value that does not convert is refused");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().indexOf("age") >= 0);
		}
	}

	@Test
	public void copyFromABeanSkipsCollectionsArraysAndValueNotBindable() throws Exception {
		Bean bean = new Bean();
		Memo memo = bean.memo;
		DaoUtils.copy(bean, new Other(), new String[][] { { "username", "user_name" } });
		assertEquals("ann", bean.userName);
		assertEquals(41, bean.age);
		// Lists and arrays are skipped, so the destination members stay null.
		assertNull(bean.tags);
		assertNull(bean.codes);
		assertTrue(memo == bean.memo && memo.text == null);
		try {
			// Object has none of Other's members, so the copy fails with NoSuchFieldException.
			DaoUtils.copy(new Object(), new Other());
			fail("a member the destination lacks");
		} catch (NoSuchFieldException e) {
		}
	}

	@Test
	public void sqlXmlGivesTheSqlByIdTheIdWhereThereIsNoneAndRefusesDuplicates() throws Exception {
		new StandAloneDaoInvoker("test").initFrameWork(DaoInvokerTest.PROPERTIES);
		assertEquals("INSERT INTO NAME_LIST (NAME) VALUES (?)", SqlXml.get("jp.co.solnelin.swc.commons.dao.sample.NameListDao", "insert"));
		// An id that SqlXml does not define is returned as the SQL text itself.
		assertEquals("SELECT 1", SqlXml.get("jp.co.solnelin.swc.commons.dao.sample.NameListDao", "SELECT 1"));
		// readXML is private, so it is called through reflection, and its exception arrives
		// wrapped in InvocationTargetException. The duplicate folder defines SomeDao.select twice.
		Method readXML = SqlXml.class.getDeclaredMethod("readXML", new Class[] { String.class });
		readXML.setAccessible(true);
		try {
			readXML.invoke(null, new Object[] { DaoInvokerTest.PROPERTIES + "/duplicate" });
			fail();
		} catch (InvocationTargetException e) {
			assertTrue(e.getCause().getMessage().indexOf("SomeDao.select") >= 0);
		}
	}

	@Test
	public void dbPropertieAccsessorGivesTheTopmostDatabaseName() throws Exception {
		new StandAloneDaoInvoker("test").initFrameWork(DaoInvokerTest.PROPERTIES);
		// database.properties under src/test/properties lists "test" first.
		assertEquals("test", new DbPropertieAccsessor().getDefaultDatabaseName());
	}

	@Test
	public void stopWatchTotalsWhatItTimed() throws Exception {
		// Two timings of at least 30 ms each under the same name.
		for (int i = 0; i < 2; i++) {
			StopWatch.start("sleep");
			Thread.sleep(30);
			StopWatch.stop("sleep");
		}
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// StopWatch.end prints to System.out, so the report is captured here and the stream is
		// restored in finally.
		System.setOut(new PrintStream(buffer, true));
		try {
			StopWatch.end();
		} finally {
			System.setOut(out);
		}
		String report = buffer.toString();
		assertTrue(report, report.indexOf("num     2") > 0);
		// Takes the first number after "total   " (eight characters), which must be at least 60
		// for two 30 ms sleeps.
		String total = report.substring(report.indexOf("total   ") + 8).trim().split("\\s")[0];
		assertTrue(report, Long.parseLong(total) >= 60);
	}
}

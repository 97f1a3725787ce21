package net.selvavel.db2monitor.test;

import junit.framework.Assert;
import junit.framework.TestCase;

import net.selvavel.db2monitor.DB2Monitor;
import net.selvavel.db2monitor.SqlmDB2;
import net.selvavel.db2monitor.SqlmDbase;
import net.selvavel.db2monitor.SqlmTable;
import net.selvavel.db2monitor.SqlmTablespace;

public class TestDB2Monitor extends TestCase
{
    public TestDB2Monitor(String name)
    {
        super(name);
    }

    // Sets up the fixture. It is called before every test case method.
    protected void setUp()
        throws Exception
    {
        super.setUp();
        try {
            DB2Monitor.load();
        } catch (Exception e) {
            Assert.fail("Unable to load DB2 native library");
        }
    }

    public void testSqlmDB2()
        throws Exception
    {
        // No instanceAttach here, so these tests use the no-argument constructor and never attach
        // with credentials.
        DB2Monitor monitor = new DB2Monitor();
        SqlmDB2 sqlmDB2 = monitor.getSqlmDB2();
        System.out.println(sqlmDB2);
        // The cast assumes native code stores this counter as a Double; any other type throws
        // ClassCastException.
        Double privateMem = (Double) sqlmDB2.get("CommPrivateMem");
        Assert.assertTrue(privateMem != null);
        // intValue truncates, so a value between 0 and 1 fails this check.
        Assert.assertTrue(privateMem.intValue() > 0);
    }

    public void testSqlmDbase()
        throws Exception
    {
        String dbName;

        DB2Monitor monitor = new DB2Monitor();
        SqlmDbase[] sqlmDbase = monitor.getSqlmDbase();
        System.out.println("Number of databases: " + sqlmDbase.length);
        // Zero databases is not a failure; the loop just prints nothing.
        for (int i = 0; i < sqlmDbase.length; ++i) {
            dbName = sqlmDbase[i].getName();
            System.out.println("Database name: " + dbName);
            System.out.println(sqlmDbase[i]);
            // Each database name from the snapshot is passed back to query its tables and
            // tablespaces.
            SqlmTable[] tables = monitor.getSqlmTable(dbName);
            System.out.println("Number of tables: " + tables.length);
            for (int j = 0; j < tables.length; ++j) {
                System.out.println("Table name: " + tables[j].getName());
                System.out.println(tables[j]);
            }
            SqlmTablespace[] ts = monitor.getSqlmTablespace(dbName);
            System.out.println("Number of tablespaces: " + ts.length);
            for (int j = 0; j < ts.length; ++j) {
                System.out.println("Tablespace name: " + ts[j].getName());
                System.out.println(ts[j]);
            }
        }
    }
}

/*
 * Runs AggregationSQLController end to end against local MariaDB and PostgreSQL servers, which
 * must be reachable. connect sets the dialect through the db.type system property, which
 * RelationalAPI's adapter reads, then rebuilds a one-column table. aggregate returns the value map
 * for a single config key. The cases cover every aggregate type, a key matching no selected
 * column, a failed query's message, null results and statement closing.
 */
package com.zoho.yali.component.table.aggregation.mickeysql;

import com.adventnet.ds.query.Column;
import com.zoho.yali.config.UicontrolConfig;
import com.zoho.yali.config.defs.single_ds.AggregationConfig;
import com.zoho.yali.core.ds.mickey.sql.SQLContext;
import com.zoho.yali.core.ds.twodimensional.Range;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import static com.zoho.yali.config.defs.single_ds.aggregation.TypeConfig.*;
import static org.junit.jupiter.api.Assertions.*;

class AggregationSQLControllerTest
{
    private static final String MARIADB = "jdbc:mariadb://localhost:3306/test?user=root";

    /**
     * Drops and recreates aggregation_test with one INT column, then inserts each amount, so
     * passing no amounts leaves the table empty. db.type is a global property, so the latest call
     * decides the dialect.
     */
    private static Connection connect(String dbType, String url, int... amounts) throws SQLException
    {
        System.setProperty("db.type", dbType);
        Connection connection = DriverManager.getConnection(url);
        connection.createStatement().execute("DROP TABLE IF EXISTS aggregation_test");
        connection.createStatement().execute("CREATE TABLE aggregation_test (amount INT)");
        PreparedStatement insert = connection.prepareStatement("INSERT INTO aggregation_test VALUES (?)");
        for (int amount : amounts)
        {
            insert.setInt(1, amount);
            insert.executeUpdate();
        }
        return connection;
    }

    /**
     * values().get gives null if nothing was recorded under key.
     */
    private static Map<String, Object> aggregate(Connection connection, Column column, String key, AggregationConfig... configs)
    {
        SQLContext context = new SQLContext(connection, "aggregation_test", List.of(column));
        // The one-row window is set in every case, yet aggregatesAllRows expects totals over all
        // four rows.
        context.setRange(new Range(0, 1));
        return new AggregationSQLController(new UicontrolConfig(Map.of(key, List.of(configs)))).getViewModel(context).values().get(key);
    }

    @ParameterizedTest
    @CsvSource({"mysql, " + MARIADB, "postgres, jdbc:postgresql://localhost:5432/test?user=postgres"})
    void aggregatesAllRows(String dbType, String url) throws SQLException
    {
        try (Connection connection = connect(dbType, url, 10, 20, 20, 50))
        {
            Map<String, Object> values = aggregate(connection, new Column("amount", "total"), "total",
                    new AggregationConfig(sum, false, "Sum"), new AggregationConfig(min, false, "Min"),
                    new AggregationConfig(max, false, "Max"), new AggregationConfig(avg, false, "Avg"),
                    new AggregationConfig(count, false, "Count"), new AggregationConfig(count, true, "Distinct"));
            // Rows 10, 20, 20 and 50 give sum 100, min 10, max 50, avg 25, count 4 and a distinct
            // count of 3. doubleValue keeps the check independent of each driver's Number type.
            // The list order checks that display names follow config order.
            assertEquals(List.of("Sum=100.0", "Min=10.0", "Max=50.0", "Avg=25.0", "Count=4.0", "Distinct=3.0"),
                    values.entrySet().stream().map(e -> e.getKey() + "=" + ((Number) e.getValue()).doubleValue()).toList());
        }
    }

    @Test
    void refusesAColumnNotSelectedBeforeAnyQuery()
    {
        // The alias, not the name, must match; with no connection a query would fail otherwise.
        assertThrows(IllegalArgumentException.class,
                () -> aggregate(null, new Column("amount", "total"), "amount", new AggregationConfig(sum, false, "Sum")));
    }

    @Test
    void reportsAFailedQueryWithItsSqlServerText() throws SQLException
    {
        // The dialect is set to SQL Server while the database is MariaDB, so the bracketed query
        // fails and its message must carry the generated text with the alias amount_sum_distinct.
        try (Connection connection = connect("mssql", MARIADB, 10))
        {
            RuntimeException e = assertThrows(RuntimeException.class,
                    () -> aggregate(connection, new Column("amount", null), "amount", new AggregationConfig(sum, true, "Sum")));
            assertEquals("Exception occurred during construction and execution of query: \"SELECT SUM(DISTINCT([derivedQuery].[amount]) )"
                    + "AS [amount_sum_distinct] FROM (SELECT amount FROM aggregation_test) AS [derivedQuery];\"", e.getMessage());
        }
    }

    @Test
    void leavesOutNullAggregates() throws SQLException
    {
        try (Connection connection = connect("mysql", MARIADB))
        {
            // On an empty table SUM is NULL and COUNT is 0, and only Count is expected; 0L demands
            // a Long, since map equality uses equals.
            assertEquals(Map.of("Count", 0L), aggregate(connection, new Column("amount", null), "amount",
                    new AggregationConfig(sum, false, "Sum"), new AggregationConfig(count, false, "Count")));
        }
    }

    @Test
    void closesTheResultItReads() throws SQLException
    {
        try (Connection connection = connect("mysql", MARIADB, 10))
        {
            Statement[] statement = new Statement[1];
            // Forwards every call to the real connection and keeps the last result, so each call
            // the controller makes on it must return a Statement or the cast fails.
            Connection spy = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[] {Connection.class},
                    (proxy, method, args) -> statement[0] = (Statement) method.invoke(connection, args));
            aggregate(spy, new Column("amount", null), "amount", new AggregationConfig(sum, false, "Sum"));
            // Once aggregate returns, the last statement created must already be closed.
            assertTrue(statement[0].isClosed());
        }
    }
}

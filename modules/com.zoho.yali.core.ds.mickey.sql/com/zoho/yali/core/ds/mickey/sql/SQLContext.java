/*
 * Describes one table read over a JDBC connection and renders it as a SELECT of the chosen
 * columns, each optionally aliased. The query is paged only when a Range has been set through the
 * TwoDContext contract. The range is mutable and read on every sql() call, so it must be set
 * before the SQL is built.
 */
package com.zoho.yali.core.ds.mickey.sql;

import com.adventnet.ds.query.Column;
import com.zoho.yali.core.ds.twodimensional.Range;
import com.zoho.yali.core.ds.twodimensional.TwoDContext;

import java.sql.Connection;
import java.util.List;
import java.util.stream.Collectors;

public class SQLContext implements TwoDContext
{
    private final Connection connection;
    private final String tableName;
    private final List<Column> selectColumns;
    /**
     * Null until setRange is called, and null means no LIMIT or OFFSET.
     */
    private Range range;

    public SQLContext(Connection connection, String tableName, List<Column> selectColumns)
    {
        this.connection = connection;
        this.tableName = tableName;
        this.selectColumns = selectColumns;
    }

    public List<Column> selectColumns()
    {
        return selectColumns;
    }

    public Connection getConnection()
    {
        return connection;
    }

    @Override
    public void setRange(Range range)
    {
        this.range = range;
    }

    public String sql()
    {
        // Column(amount, total) renders as "amount AS total", giving "SELECT amount AS total FROM
        // aggregation_test"; names and table are inserted as given, unquoted.
        String sql = "SELECT " + selectColumns.stream()
                .map(column -> column.getColumnAlias() == null ? column.getColumnName() : column.getColumnName() + " AS " + column.getColumnAlias())
                .collect(Collectors.joining(", ")) + " FROM " + tableName;

        if (range != null)
        {
            // Range(0, 1) appends " LIMIT 1 OFFSET 0".
            sql += " LIMIT " + range.rowCount() + " OFFSET " + range.firstRow();
        }
        return sql;
    }
}

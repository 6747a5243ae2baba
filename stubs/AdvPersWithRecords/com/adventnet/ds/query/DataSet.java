// Stand-in for the persistence library's DataSet: reads a JDBC result.
package com.adventnet.ds.query;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DataSet implements AutoCloseable
{
    private final ResultSet resultSet;

    public DataSet(ResultSet resultSet)
    {
        this.resultSet = resultSet;
    }

    public boolean next() throws SQLException
    {
        return resultSet.next();
    }

    public Object getValue(String label) throws SQLException
    {
        return resultSet.getObject(label);
    }

    public void close() throws SQLException
    {
        resultSet.getStatement().close();
    }
}

// Stand-in for the persistence library's RelationalAPI: runs SQL over plain JDBC.
package com.adventnet.db.api;

import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.QueryConstructionException;

import java.sql.Connection;
import java.sql.SQLException;

public class RelationalAPI
{
    private static final RelationalAPI INSTANCE = new RelationalAPI();

    public interface DBAdapter
    {
        String getDBType();
    }

    public static RelationalAPI getInstance()
    {
        return INSTANCE;
    }

    public DBAdapter getDBAdapter()
    {
        return () -> System.getProperty("db.type", "mysql");
    }

    public DataSet executeQuery(String sql, Connection connection) throws SQLException, QueryConstructionException
    {
        return new DataSet(connection.createStatement().executeQuery(sql));
    }
}

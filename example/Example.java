/*
 * Prints aggregates of one column named on the command line after a JDBC URL and a table. A config
 * asks for sum, min, max, average and a distinct count. The controller runs them over an
 * SQLContext that selects just that column. The nested result map is printed before
 * try-with-resources closes the connection.
 */
import com.adventnet.ds.query.Column;
import com.zoho.yali.component.table.aggregation.mickeysql.AggregationSQLController;
import com.zoho.yali.config.UicontrolConfig;
import com.zoho.yali.config.defs.single_ds.AggregationConfig;
import com.zoho.yali.core.ds.mickey.sql.SQLContext;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;
import java.util.Map;

import static com.zoho.yali.config.defs.single_ds.aggregation.TypeConfig.*;

/**
 * Does the host's part: java Example.java JDBC-URL TABLE COLUMN prints that column's aggregates.
 */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        String column = args[2];
        UicontrolConfig config = new UicontrolConfig(Map.of(column, List.of(
                new AggregationConfig(sum, false, "Sum"),
                new AggregationConfig(min, false, "Min"),
                new AggregationConfig(max, false, "Max"),
                new AggregationConfig(avg, false, "Average"),
                new AggregationConfig(count, true, "Distinct count"))));

        try (Connection connection = DriverManager.getConnection(args[0]))
        {
            // With no range set, the generated SELECT has no LIMIT or OFFSET, and the column has
            // no alias.
            SQLContext context = new SQLContext(connection, args[1], List.of(new Column(column, null)));
            System.out.println(new AggregationSQLController(config).getViewModel(context).values());
        }
    }
}

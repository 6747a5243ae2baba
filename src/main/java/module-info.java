/**
 * Declares the module holding this SQL-backed aggregation controller, exporting its package and
 * requiring the core view, data-source, table-aggregation and config modules plus JDBC and JSON
 * libraries.
 */
module com.zoho.yali.component.table.aggregation.mickeysql
{
	requires com.fasterxml.jackson.core;

	requires java.sql;

	requires AdvPersWithRecords;
	requires org.json;

	requires com.zoho.yali.core.view;
	requires com.zoho.yali.core.view.uicontrol.chain;
	requires com.zoho.yali.core.ds.twodimensional;
	requires com.zoho.yali.core.ds.relationaldb;
	requires com.zoho.yali.core.ds.mickey.sql;
	requires com.zoho.yali.component.table.aggregation;
	requires com.zoho.yali.config;


	exports com.zoho.yali.component.table.aggregation.mickeysql;
}
